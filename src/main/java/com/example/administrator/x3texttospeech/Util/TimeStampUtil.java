/*
 * Converts between date strings, epoch-millisecond timestamps and counts of seconds using
 * SimpleDateFormat and integer arithmetic. Each method builds its own formatter, so parsing and
 * formatting use the device's default time zone and locale and share no formatter between calls.
 * The methods keep no state and do not depend on each other.
 */
package com.example.administrator.x3texttospeech.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 概述：
 * 功能：时间戳变法
 */
public class TimeStampUtil {

    /**
     * 日期变时间戳
     */
    public String dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(time);
        // Returns the milliseconds since the epoch for local midnight of the parsed day, as a
        // decimal string.
        return String.valueOf(date.getTime());
    }

    /**
     * 日期变月份日期
     */
    public String dateToMonth(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // parse reads from the start of the string and ignores trailing text, so a year-month-day
        // string yields only its year-month part.
        return simpleDateFormat.format(simpleDateFormat.parse(time));
    }

    /**
     * 时间戳变日期格式字符串
     */
    public String stampToDate(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(time));
    }

    public String stampToDateWithoutHour(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(new Date(time));
    }

    public String stampToDateWithoutHourPoint(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * 秒 转分钟
     */
    public String secondToMinute(int time) {
        int minute;
        if (time < 60) {
            // Any value under 60, including a negative one, gives zero minutes; otherwise seconds
            // are truncated, so 150 gives "2分钟".
            return "0分钟";
        } else {
            minute = time / 60;
        }
        return minute + "分钟";
    }

    /**
     * 秒 转天
     */
    public String secondToDay(int time) {
        if (time < 60) {
            return "0天0时0分";
        } else if (time < 60 * 60) {
            return "0天0时" + time / 60 + "分";
        } else if (time < 60 * 60 * 24) {
            return "0天" + time / 60 / 60 + "时" + (time % 3600) / 60 + "分";
        } else {
            // Example: 90061 seconds gives 90061/86400 = 1 day, 90061/3600 % 24 = 1 hour, and
            // (90061 % 3600)/60 = 1 minute; the leftover seconds are dropped.
            return time / 60 / 60 / 24 + "天" + time / 60 / 60 % 24 + "时" + (time % 3600) / 60 + "分";
        }
    }

    /**
     * 播放时长秒变 时:分:秒
     */
    public String secondsToHms(int time) {
        if (time < 60) {
            return "00:00:" + String.format("%02d",time);
        } else if (time < 60 * 60) {
            return "00:" + String.format("%02d",time/60) + ":" + String.format("%02d",time%60);
        } else {
            // Hours are not capped at 24, so 90061 seconds gives "25:01:01".
            int hours=time/60/60;
            int minutes=(time%3600)/60;
            return String.format("%02d",hours) + ":" + String.format("%02d",minutes) + ":" + String.format("%02d",time%60);
        }
    }

    /**
     * 播放时长秒变分
     */
    public String secondsToMinSec(int time) {
        if (time < 60) {
            return "00:"+String.format("%02d",time);
        } else {
            // Minutes are not folded into hours, so 3725 seconds gives "62:05".
            int minutes=time/60;
            return String.format("%02d",minutes) + ":" + String.format("%02d",time%60);
        }
    }

}

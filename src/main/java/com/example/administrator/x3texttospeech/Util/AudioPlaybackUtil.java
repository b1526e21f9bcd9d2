package com.example.administrator.x3texttospeech.Util;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio URL or file at a time with a MediaPlayer. play() replaces what is playing;
 * playStart comes once playback has begun (the duration is known then) and playEnd only when the
 * track finishes by itself, never after stop() or a switch. A player made off the main thread
 * reports on the main looper, so the callbacks always arrive on the main thread.
 */
public class AudioPlaybackUtil {

    private MediaPlayer mMediaPlayer;
    private boolean prepared = false;

    public AudioPlaybackUtil() {
    }

    /**
     * 播放（替换正在播放的音频）
     *
     * @param url      网络地址或本地路径
     * @param callback 开始/结束回调，可为null
     */
    public synchronized void play(String url, final AudioPlaybackPlay callback) throws IOException {
        stop();
        final MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setDataSource(url);
        mMediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (AudioPlaybackUtil.this) {
                    if (mp != mMediaPlayer) {
                        return;
                    }
                    mp.start();
                    prepared = true;
                }
                if (callback != null) {
                    callback.playStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (AudioPlaybackUtil.this) {
                    if (mp != mMediaPlayer) {
                        return;
                    }
                }
                if (callback != null) {
                    callback.playEnd();
                }
            }
        });
        // 出错不算播放结束：返回true，不再走onCompletion
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return true;
            }
        });
        player.prepareAsync();
    }

    /**
     * 停止（没有在播放时什么也不做）
     */
    public synchronized void stop() {
        if (mMediaPlayer != null) {
            MediaPlayer player = mMediaPlayer;
            mMediaPlayer = null;
            prepared = false;
            player.release();
        }
    }

    /**
     * 暂停/继续
     */
    public void pause(AudioPlaybackPause callback) {
        synchronized (this) {
            if (mMediaPlayer == null || !prepared) {
                return;
            }
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        }
        callback.ispause();
    }

    public synchronized void seekTo(int msec) {
        if (mMediaPlayer != null && prepared) {
            mMediaPlayer.seekTo(msec);
        }
    }

    /**
     * 总时长（毫秒），未在播放时为0
     */
    public synchronized long getDuration() {
        if (mMediaPlayer == null || !prepared) {
            return 0;
        }
        return mMediaPlayer.getDuration();
    }

    /**
     * 当前位置（毫秒），未在播放时为0
     */
    public synchronized long getCurrentPosition() {
        if (mMediaPlayer == null || !prepared) {
            return 0;
        }
        return mMediaPlayer.getCurrentPosition();
    }

    public interface AudioPlaybackPlay {
        void playStart();

        void playEnd();
    }

    public interface AudioPlaybackPause {
        void ispause();
    }
}

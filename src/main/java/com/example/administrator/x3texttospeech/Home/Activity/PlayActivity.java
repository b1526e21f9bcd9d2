/*
 * Plays a list of audio works one item at a time and shows the current item's text, a progress bar
 * counted in seconds, and the play/pause state. The list arrives as JSON in the launching Intent.
 * play() resets the screen on the main thread and then starts AudioPlaybackUtil on a worker
 * thread. The playStart callback fills in the text and duration and starts the polling loop in
 * timelineStyle. The playEnd callback picks the next index from PlaybackMode and calls play()
 * again. Posted work checks the bound views for null because unbinding clears them.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Bean.WorksList;
import com.example.administrator.x3texttospeech.Home.Dialog.ShareDialog;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.example.administrator.x3texttospeech.Util.UmengShareUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.IOException;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class PlayActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.contentText)
    TextView contentText;
    @BindView(R.id.playsImg)
    ImageView playsImg;
    @BindView(R.id.timeline)
    SeekBar timeline;
    @BindView(R.id.playTimeText)
    TextView playTimeText;
    @BindView(R.id.DurationText)
    TextView DurationText;
    @BindView(R.id.PlaybackModeImg)
    ImageView PlaybackModeImg;

    /**
     * A single player instance is reused for every item, and onDestroy stops it.
     */
    private AudioPlaybackUtil mAudioPlayback;
    /**
     * Holds the items parsed from the Intent JSON; every change to position wraps so the index
     * stays within 0..size-1.
     */
    private List<WorksList> listdata;

    /**
     * The Handler is created on the main thread, so everything posted through it runs there,
     * including posts made from worker threads.
     */
    private Handler handler = new Handler();
    /**
     * Marked volatile because the worker thread started in play() reads it away from the main
     * thread.
     */
    private volatile int position = 0;      // 播放位置
    private volatile int PlaybackMode = 2;  //播放模式 0列表循环 1随机播放 2单曲循环
    @BindView(R.id.mmp)
    ScrollView mmp;
    private boolean playJudge = true;       // true 播放 false 暂停

    /**
     * The list travels as a JSON string and the index as a string; onCreate parses the index with
     * Integer.parseInt, so it must be a decimal integer.
     */
    public static void startPlayActivity(Context context, List<WorksList> listdata, String position) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("listdata", JSON.toJSONString(listdata));
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleText.setText("合成语音");
        LButton.setImageResource(R.mipmap.home_backw);
        mAudioPlayback = new AudioPlaybackUtil();
        // Rebuilds the WorksList objects from the JSON written by startPlayActivity.
        listdata = JSON.parseArray(getIntent().getStringExtra("listdata"), WorksList.class);
        position = Integer.parseInt(getIntent().getStringExtra("position"));

        // The bar works in whole seconds, matching setMax in playStart and setProgress in
        // timelineStyle.
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the finger lifts, not while dragging; seconds are
                // scaled back to milliseconds, so progress 42 seeks to 42000.
                mAudioPlayback.seekTo(seekBar.getProgress() * 1000);
            }
        });

        // Posting through the ScrollView defers the first play() until the view is attached and
        // onCreate has returned.
        mmp.post(new Runnable() {
            @Override
            public void run() {
                play();
            }
        });
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.lastSongImg)
    public void lastSongImgClick() {
        // Steps back with wrap-around: with 5 items, position 0 becomes 4.
        if (position > 0) {
            position--;
        } else {
            position = listdata.size() - 1;
        }
        play();
    }

    @OnClick(R.id.nextSongImg)
    public void nextSongImgClick() {
        // Steps forward with wrap-around: with 5 items, position 4 becomes 0; manual skips ignore
        // PlaybackMode.
        if (position + 1 < listdata.size()) {
            position++;
        } else {
            position = 0;
        }
        play();
    }

    @OnClick(R.id.PlaybackModeImg)
    public void PlaybackModeImgClick() {
        // Cycles the mode 0 → 1 → 2 → 0 and swaps the icon to match; the mode is read only when an
        // item finishes, in playEnd.
        if (PlaybackMode == 0) {
            PlaybackMode = 1;
            PlaybackModeImg.setImageResource(R.mipmap.img_random);
        } else if (PlaybackMode == 1) {
            PlaybackMode = 2;
            PlaybackModeImg.setImageResource(R.mipmap.img_single);
        } else if (PlaybackMode == 2) {
            PlaybackMode = 0;
            PlaybackModeImg.setImageResource(R.mipmap.img_order);
        }
    }

    @OnClick(R.id.playsImg)
    public void playsImgClick() {
        // The icon changes only inside the ispause callback, not on the tap itself.
        mAudioPlayback.pause(new AudioPlaybackUtil.AudioPlaybackPause() {
            @Override
            public void ispause() {
                // playJudge true means playing, so pausing shows img_plays (the idle icon
                // Initialization sets) and resuming shows img_plays2 (the icon playStart sets).
                if (playJudge) {
                    playsImg.setImageResource(R.drawable.img_plays);
                } else {
                    playsImg.setImageResource(R.drawable.img_plays2);
                }
                playJudge = !playJudge;
            }
        });
    }

    @OnClick(R.id.playshareImg)
    public void playshareImgClick() {
        requestPermission();
    }

    private void requestPermission() {
        // Request code 1754 links this request to the methods annotated with the same requestCode,
        // so all three must match.
        PermissionGen.needPermission(PlayActivity.this, 1754, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    @PermissionSuccess(requestCode = 1754)
    public void permissionSuccess() {
        new ShareDialog(PlayActivity.this, new ShareDialog.hd() {
            @Override
            public void hdff(SHARE_MEDIA share_media, String description) {
                // Shares the item at position when the platform is chosen, so whatever item is
                // current at that moment is shared.
                Share(share_media, listdata.get(position));
            }
        }).show();
    }

    @PermissionFail(requestCode = 1754)
    public void permissionFail() {
        Toast.makeText(PlayActivity.this, "缺少存储权限，该功能暂时无法使用", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionGen, which then calls permissionSuccess or
        // permissionFail; without this line neither runs.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 播放
     */
    private void play() {
        // Main-thread half: shows the item name and calls Initialization, which also stops any
        // running progress loop; the null check skips this after unbinding.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TitleText == null) {
                    return;
                }
                TitleText.setText(listdata.get(position).getName());
                Initialization();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The one-second wait is ten times the 100 ms poll in timelineStyle, giving a
                    // loop just stopped by Initialization time to exit before playStart sets
                    // timelineJudge back to true.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                try {

                    // position is read after the wait, so a skip made during that second plays the
                    // newer index.
                    mAudioPlayback.play(listdata.get(position).getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                        @Override
                        public void playStart() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (timeline == null) {
                                        return;
                                    }
                                    // Text that begins with '[' and ends with ']' is parsed as a
                                    // JSON array of strings, and each entry is appended after a
                                    // blank line. Because Initialization cleared the view,
                                    // ["a","b"] ends up as "\n\na\n\nb". Other text, and bracketed
                                    // text that is no such array, is shown as it is, and null shows
                                    // the placeholder.
                                    if (listdata.get(position).getText() != null && listdata.get(position).getText().length() >= 2 && "[".equals(listdata.get(position).getText().substring(0, 1)) && "]".equals(listdata.get(position).getText().substring(listdata.get(position).getText().length() - 1, listdata.get(position).getText().length()))) {
                                        try {
                                            List<String> strs = JSON.parseArray(listdata.get(position).getText(), String.class);
                                            for (String str : strs) {
                                                if (contentText == null) {
                                                    break;
                                                }
                                                contentText.setText(contentText.getText() + "\n\n" + str);
                                            }
                                        } catch (JSONException e) {
                                            contentText.setText(listdata.get(position).getText());
                                        }
                                    } else {
                                        if (listdata.get(position).getText() != null) {
                                            contentText.setText(listdata.get(position).getText());
                                        } else {
                                            contentText.setText("没有内容");
                                        }
                                    }
                                    // Duration is in milliseconds and is truncated to seconds for
                                    // the bar: 95400 ms gives a maximum of 95.
                                    timeline.setMax((int) (mAudioPlayback.getDuration() / 1000));
                                    timeline.setProgress(0);
                                    timeline.setEnabled(true);
                                    playsImg.setImageResource(R.drawable.img_plays2);
                                    DurationText.setText(new TimeStampUtil().secondsToMinSec((int) (mAudioPlayback.getDuration() / 1000)));
                                    // The loop starts only now because its condition compares the
                                    // known duration with the current position.
                                    timelineStyle();
                                }
                            });
                        }

                        @Override
                        public void playEnd() {
                            // Chooses the next index by mode, and play() then starts it; mode 0
                            // wraps from the last item back to 0.
                            if (PlaybackMode == 0) {                        //列表循环
                                if (position + 1 < listdata.size()) {
                                    position = position + 1;
                                } else {
                                    position = 0;
                                }
                            } else if (PlaybackMode == 1) {                         //随机播放
                                // Picks any index in 0..size-1, which can be the one that just
                                // ended.
                                position = (int) (Math.random() * listdata.size());
                            } else if (PlaybackMode == 2) {                         //单曲循环

                            }
                            // Mode 2 leaves position unchanged, so the same item restarts.
                            play();
                        }
                    });
                    // A screen closed during the wait found nothing to stop in onDestroy, so what
                    // was just started is stopped here.
                    if (isDestroyed()) {
                        mAudioPlayback.stop();
                    }
                } catch (IOException e) {
                    // A failed start is logged and reported, and the screen stays in the reset
                    // state from Initialization.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (TitleText != null) {
                                new ToastUtil(PlayActivity.this).getToast(false, "播放失败").show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void Initialization() {
        // Puts the screen back to its pre-playback state before each item; playJudge becomes true
        // because a new item is about to play.
        playJudge = true;
        contentText.setText("");
        playsImg.setImageResource(R.drawable.img_plays);
        timeline.setProgress(0);
        playTimeText.setText("00:00");
        DurationText.setText("00:00");
        // Clearing the flag ends any progress loop left from the previous item.
        timelineJudge = false;
    }

    /**
     * Written on the main thread and read by the polling thread; volatile makes each write visible
     * to the loop.
     */
    private volatile boolean timelineJudge = true;

    private void timelineStyle() {
        // Set before the thread starts so the loop's first check passes.
        timelineJudge = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Polls every 100 ms until the flag is cleared, playback reaches its duration, or
                // both views are gone.
                while (timelineJudge && mAudioPlayback.getDuration() > mAudioPlayback.getCurrentPosition() && (playTimeText != null || timeline != null)) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (playTimeText != null) {
                                // Both the label and the bar use whole seconds: 61500 ms becomes
                                // 61.
                                playTimeText.setText(new TimeStampUtil().secondsToMinSec((int) (mAudioPlayback.getCurrentPosition() / 1000)));
                            }
                            if (timeline != null) {
                                timeline.setProgress((int) (mAudioPlayback.getCurrentPosition() / 1000));
                            }
                        }
                    });
                }
                // Runs after the loop exits for any reason, so a loop stopped for a new item also
                // posts this reset.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Skips only when both views are gone; unbind clears them together.
                        if (playTimeText == null && timeline == null) {
                            return;
                        }
                        timeline.setProgress(0);
                        playTimeText.setText("00:00");
                        DurationText.setText("00:00");
                        playsImg.setImageResource(R.drawable.img_plays);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the audio and ends the polling loop so neither keeps running after the screen
        // closes.
        mAudioPlayback.stop();
        timelineJudge = false;
    }

    /**
     * 分享
     */
    private void Share(SHARE_MEDIA share_media, WorksList worksList) {
        UmengShareUtil ums = new UmengShareUtil(PlayActivity.this);

        ums.setUrl(worksList.getResultUrl());
        ums.setTitle(worksList.getName());
        ums.setThumb(R.mipmap.home_logo);
        // Types 1 and 2 get their own label; any other value keeps this default.
        String TypeName = "多人语音制作";
        if (worksList.getType() == 1) {
            TypeName = "合成音频";
        } else if (worksList.getType() == 2) {
            TypeName = "录制音频";
        }
        ums.setDescription("作品类型:" + TypeName);

        // The shared link is the audio URL, titled with the item name, with the type label as its
        // description.
        ums.Share(share_media);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_play;
    }
}

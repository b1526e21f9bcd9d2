/*
 * Opened by SoundRecordingAdapter's MakeText with a local recording, or by DraftsActivityAdapter
 * and FileFragment2Adapter with the id of a type-2 "录制音频" work: shows the recording, its name and
 * length, and plays it. Opened with an id it loads the work through user_works/get; the recording
 * of a saved work is its text (the voiceUrl tts/lzyp returned, or the local path of a draft). 下一步
 * opens AddBgMusicActivity with type "2" and the local recording in voicepath, so that tts/lzyp
 * mixes that voice; a remote recording is downloaded into the cache folder first.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x3texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AddBgMusicPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.x3texttospeech.Util.Download.DownloadUtils;
import com.example.administrator.x3texttospeech.Util.Download.JsDownloadListener;
import com.example.administrator.x3texttospeech.Util.LoadingDialogUtil;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;

import java.io.File;
import java.util.HashMap;

import rx.Subscriber;

public class MakingAudioActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.DurationText)
    TextView DurationText;
    @BindView(R.id.playButtonImg)
    ImageView playButtonImg;

    private Handler handler = new Handler();
    private AudioPlaybackUtil mAudioPlayback;
    private AddBgMusicPresenter mAddBgMusicPresenter;
    /**
     * 传给AddBgMusicActivity的参数（type=2，voicepath，编辑作品时还有id、isTemp、name、text）
     */
    private HashMap<String, String> httpdata = new HashMap<>();
    /**
     * 录音：本地路径或网络地址，作品还没加载完时为null
     */
    private String voice;
    private boolean playJudge = false;

    /**
     * 打开已保存的录音作品或草稿
     */
    public static void startMakingAudioActivity(Context context, String id) {
        Intent intent = new Intent(context, MakingAudioActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 用本地录音制作
     */
    public static void startMakingAudioActivity(Context context, AudioInformationBean bean) {
        Intent intent = new Intent(context, MakingAudioActivity.class);
        intent.putExtra("bean", bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("录制音频");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        mAudioPlayback = new AudioPlaybackUtil();
        mAddBgMusicPresenter = new AddBgMusicPresenter(this, mCompositeSubscriptions);
        httpdata.put("type", "2");

        AudioInformationBean bean = (AudioInformationBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            nameText.setText(bean.getFileName());
            DurationText.setText(new TimeStampUtil().secondsToHms(bean.getDuration() / 1000));
            voice = bean.getFileUrl();
            // 录音作品的text就是录音，保存草稿时随之保存
            httpdata.put("text", voice);
        } else if (getIntent().getStringExtra("id") != null) {
            mAddBgMusicPresenter.getWorks(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
                @Override
                public void getData(Object data) {
                    WorkDetailsBean workDetailsBean = (WorkDetailsBean) data;
                    nameText.setText(workDetailsBean.getName());
                    voice = workDetailsBean.getText();
                    httpdata.put("id", workDetailsBean.getId());
                    httpdata.put("isTemp", workDetailsBean.getIsTemp() + "");
                    httpdata.put("name", workDetailsBean.getName());
                    httpdata.put("text", voice);
                }
            });
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_making_audio;
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.playButtonImg)
    public void playButtonImgClick() {
        if (voice == null) {
            return;
        }
        if (playJudge) {
            mAudioPlayback.stop();
            playButtonImg.setImageResource(R.drawable.img_playbutton);
        } else {
            try {
                mAudioPlayback.play(voice, new AudioPlaybackUtil.AudioPlaybackPlay() {
                    @Override
                    public void playStart() {
                        DurationText.setText(new TimeStampUtil().secondsToHms((int) (mAudioPlayback.getDuration() / 1000)));
                        playButtonImg.setImageResource(R.drawable.home_playbutton2);
                    }

                    @Override
                    public void playEnd() {
                        playJudge = false;
                        playButtonImg.setImageResource(R.drawable.img_playbutton);
                    }
                });
            } catch (Exception e) {
                return;
            }
        }
        playJudge = !playJudge;
    }

    /**
     * 下一步：添加背景音乐
     */
    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        if (voice == null) {
            return;
        }
        mAudioPlayback.stop();
        playJudge = false;
        playButtonImg.setImageResource(R.drawable.img_playbutton);
        if (voice.indexOf("http") != 0) {
            httpdata.put("voicepath", voice);
            AddBgMusicActivity.startAddBgMusicActivity(this, httpdata);
            return;
        }
        // 网络录音先下载到缓存目录（"http://host/" + 之后的路径）
        int hostEnd = voice.indexOf("/", voice.indexOf("//") + 2);
        final String path = getCacheDir() + "/" + voice.substring(voice.lastIndexOf("/") + 1);
        new DownloadUtils(voice.substring(0, hostEnd + 1), new JsDownloadListener() {
            @Override
            public void onStartDownload() {
                LoadingDialogUtil.getInstance(MakingAudioActivity.this).show();
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onFinishDownload() {
                LoadingDialogUtil.getInstance(MakingAudioActivity.this).dismiss();
            }

            @Override
            public void onFail(String errorInfo) {
                LoadingDialogUtil.getInstance(MakingAudioActivity.this).dismiss();
            }
        }).download(voice.substring(hostEnd + 1), path, new Subscriber() {
            @Override
            public void onCompleted() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        httpdata.put("voicepath", path);
                        AddBgMusicActivity.startAddBgMusicActivity(MakingAudioActivity.this, httpdata);
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAudioPlayback.stop();
    }
}

/*
 * Lets the user type text, pick a voice from a horizontal list, and set volume, speech rate and
 * pause marks. From there the user either previews the synthesized audio or moves on to the
 * background-music step. Every request comes from getHttpData, which rewrites the bracketed pause
 * marks into break tags and fills one shared map. When an "id" extra is passed, that map also
 * keeps the fields loaded from an existing work. A preview plays the returned URL while a
 * background thread polls playback every 100 ms and posts timeline updates until the volatile
 * timelineJudge flag is cleared or playback reaches the end.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.HcypBean;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.x3texttospeech.Home.Adapter.AudioSynthesisAdapter;
import com.example.administrator.x3texttospeech.Home.Dialog.PauseDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.SpeechRateDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.VoiceDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AudioSynthesisPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioSynthesisActivity extends BaseActivity {

    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.zIcon)
    ImageView zIcon;




    @BindView(R.id.playButtonImg)
    ImageView playButtonImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.contentEdit)
    EditText contentEdit;

    @BindView(R.id.timeline)
    SeekBar timeline;
    @BindView(R.id.mcTineText)
    TextView mcTineText;

    private AudioSynthesisPresenter mAudioSynthesisPresenter;
    /**
     * Voices shown by the adapter. After onActivityResult the chosen voice always sits at index 0,
     * the position that is then marked as selected.
     */
    private List<RobotListBean> mdata = new ArrayList<>();
    private AudioSynthesisAdapter mAudioSynthesisAdapter;
    /**
     * Selected voice id. It stays null until the list loads or a voice is tapped, and while it is
     * null getHttpData leaves robotVoiceIds unchanged, which may still hold the value loaded by
     * getWorks.
     */
    private Long RobotId;
    /**
     * One map reused by every request. Keys written once, such as id, isTemp and name from
     * getWorks, stay in it and are sent with every later request.
     */
    private Map<String, String> httpdata = new HashMap<>();
    /**
     * Built on the main thread, so Runnables posted from the polling thread run on the UI thread.
     */
    private Handler handler = new Handler();
    private AudioPlaybackUtil mAudioPlayback;
    private int volume = 100;
    private int spechrate = 0;
    /**
     * When true, the next tap on play starts a synthesis; it flips on every tap made while the
     * text is non-empty, and turns true again when a preview ends by itself or fails to play.
     */
    private boolean playButtonImgjudge = true;
    /**
     * Marked volatile because the polling thread reads it in a loop while UI-thread code clears
     * it.
     */
    private volatile boolean timelineJudge = true;

    public static void startAudioSynthesisActivity(Context c) {
        c.startActivity(new Intent(c, AudioSynthesisActivity.class));
    }


    /**
     * The "id" extra marks editing an existing work; both getWorks and the voice-list callback
     * check it.
     */
    public static void startAudioSynthesisActivity(Context c, String id) {
        Intent intent = new Intent(c, AudioSynthesisActivity.class);
        intent.putExtra("id", id);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAudioSynthesisPresenter = new AudioSynthesisPresenter(AudioSynthesisActivity.this, mCompositeSubscriptions);
        TitleText.setText("合成音频");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        zIcon.setImageResource(R.mipmap.home_info);
        zIcon.setVisibility(View.VISIBLE);
        mAudioPlayback = new AudioPlaybackUtil();
        // Seeking stays off until playback starts, because the seekbar's range comes from the
        // duration, which is only known then.
        timeline.setEnabled(false);
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //当拖动改变的时候回调
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress counts whole seconds (the max is set to duration/1000), so multiplying
                // by 1000 gives milliseconds; for example, progress 12 seeks to 12000.
                int percent = seekBar.getProgress();//停止拖动时获取当前进度
                mAudioPlayback.seekTo(percent * 1000);//将进度传递给设置跳转进度方法
            }
        });
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter reports the id of the tapped voice through this callback.
        mAudioSynthesisAdapter = new AudioSynthesisAdapter(this, mdata, new AudioSynthesisAdapter.hd() {
            @Override
            public void hdff(Long id) {
                RobotId = id;
            }
        });
        recyclerView.setAdapter(mAudioSynthesisAdapter);

        // The first voice is selected by default only for a new work; when editing, RobotId stays
        // null so the loaded robotVoiceIds are kept.
        mAudioSynthesisPresenter.getRobotList(true, null, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                mdata.addAll((List<RobotListBean>) data);
                if (mdata.size() > 0 && getIntent().getStringExtra("id") == null) {
                    mdata.get(0).setJudge(true);
                    RobotId = mdata.get(0).getId();
                }
                mAudioSynthesisAdapter.notifyDataSetChanged();
            }
        });
        contentEdit.setHint("使用步骤：\n\n1、点击右上角下一步\n\n2、进行高级设置\n\n3、完成制作\n\n4、列表里可以导出MP3格式");
        // Returns at once when there is no "id" extra.
        getWorks();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 with request code 100 carries the picked voice as a serializable "bean"
        // extra.
        if (resultCode == 2 && requestCode == 100) {
            RobotListBean robotListBean = (RobotListBean) data.getSerializableExtra("bean");
            // If the voice is already listed, it swaps places with the first entry; for example,
            // picking index 3 moves it to 0 and moves the old first entry to 3. Otherwise it is
            // inserted at the front.
            for (int i = 0; i<mdata.size(); i++){
                if (mdata.get(i).getId().longValue() == robotListBean.getId().longValue()){
                    RobotListBean robotListBean1 =  mdata.get(i);
                    RobotListBean robotListBean2 =  mdata.get(0);
                    mdata.set(i,robotListBean2);
                    mdata.set(0,robotListBean1);
                    RobotId = robotListBean.getId();
                    mAudioSynthesisAdapter.setStyle(0);
                    return;
                }
            }
            mdata.add(0,robotListBean);
            RobotId = robotListBean.getId();
            mAudioSynthesisAdapter.setStyle(0);

        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.zIcon)
    public void zIconClick() {
        UseHelpActivity.startUseHelpActivity(this,"帮助");
    }

    @OnClick(R.id.gdView)
    public void gdViewClick() {
        RobotSelectionActivity.startRobotSelectionActivity(this);
    }

    @OnClick(R.id.volumeView)
    public void volumeViewClick() {
        new VoiceDialog(AudioSynthesisActivity.this, new VoiceDialog.hd() {
            @Override
            public void play(int num) {
                // 试听 ends any preview and plays the text again through the play button at the
                // slider's volume; the screen keeps its own volume until 确定.
                int kept = volume;
                volume = num;
                timelineJudge = false;
                playButtonImgjudge = true;
                playButtonImgClick();
                volume = kept;
            }

            @Override
            public void ok(int num) {
                volume = num;
            }
        }, volume).show();
    }

    @OnClick(R.id.pauseView)
    public void pauseViewClick() {
        new PauseDialog(AudioSynthesisActivity.this, new PauseDialog.hd() {
            @Override
            public void hd(String tag) {
                // A pause tag is inserted at the cursor only when the field already has text; with
                // an empty field the dialog's choice is ignored.
                if (!("" + contentEdit.getText()).equals("")) {
                    int index = contentEdit.getSelectionStart();
                    Editable editable = contentEdit.getText();
                    editable.insert(index, tag);
                }
            }
        }).show();
    }


    @OnClick(R.id.spechrateView)
    public void spechrateViewClick() {
        new SpeechRateDialog(AudioSynthesisActivity.this, new SpeechRateDialog.hd() {
            @Override
            public void getNum(int num) {
                spechrate = num;
            }
        }, spechrate).show();
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        if (("" + contentEdit.getText()).equals("")) {
            new ToastUtil(this).getToast(false, "请输入文本内容").show();
        }else {
            String text = "" + contentEdit.getText();
            // The length check counts characters after the break tags are removed, so pause marks
            // never count toward the 300 limit; for example, "你好[1秒]" counts as 2.
            List<String> t = JSON.parseArray(getHttpData(text).get("text"), String.class);
            int s = 0;
            for (String str:t){
                str = str.replace("<break time=\"500ms\"/>","");
                str = str.replace("<break time=\"1s\"/>","");
                s += str.length();
            }
            if (s >300){
                new ToastUtil(this).getToast(false, "总文本字数限300字内，300字以上文字请分多次合成").show();
                return;
            }
            // Clearing the flag ends any running preview thread before the next screen opens.
            timelineJudge = false;
            AddBgMusicActivity.startAddBgMusicActivity(this, getHttpData("" + contentEdit.getText()));
        }

    }

    @OnClick(R.id.playButtonImg)
    public void playButtonImgClick() {
        if (("" + contentEdit.getText()).equals("")) {
            new ToastUtil(this).getToast(false, "请输入需要合成的文本").show();
        } else {
            if (playButtonImgjudge) {
                String value = "" + contentEdit.getText();
                // The preview starts from the cursor: with "abcdef" and the cursor at 2, only
                // "cdef" is synthesized, and a cursor at the end plays the whole text.
                if (value.length() > contentEdit.getSelectionStart()) {
                    String value1 = value.substring(contentEdit.getSelectionStart(), value.length());
                    playSynthesis(getHttpData(value1));
                } else
                    playSynthesis(getHttpData(value));
            } else {
                // A second tap ends the polling loop, and the loop's exit post then stops playback
                // and resets the controls.
                timelineJudge = false;
            }
            // The flag flips before synthesis returns, so it follows the user's taps; a stop tapped
            // before the result arrives keeps that result from playing.
            playButtonImgjudge = !playButtonImgjudge;
        }
    }

    /**
     * playStart sizes the timeline in seconds from the duration and starts polling. playEnd only
     * clears the flags and leaves the reset to the polling thread's exit post.
     */
    private void playSynthesis(Map<String, String> map1) {
        mAudioSynthesisPresenter.hcyp(map1, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                HcypBean hcypBean = (HcypBean) data;
                // The user tapped stop while the synthesis was running.
                if (playButtonImgjudge) {
                    return;
                }
                try {
                    mAudioPlayback.play(hcypBean.getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                        @Override
                        public void playStart() {
                            timeline.setMax((int) (mAudioPlayback.getDuration() / 1000));
                            timeline.setProgress(0);
                            timeline.setEnabled(true);
                            playButtonImg.setImageResource(R.drawable.home_playbutton2);
                            timelineStyle();
                        }

                        @Override
                        public void playEnd() {
                            timelineJudge = false;
                            playButtonImgjudge = true;
                        }
                    });
                } catch (Exception e) {
                    playButtonImgjudge = true;
                    new ToastUtil(AudioSynthesisActivity.this).getToast(false, "播放失败").show();
                }
            }
        });
    }

    /**
     * Returns the same shared map every time, so each call overwrites the keys it sets and keeps
     * all the others.
     */
    private Map<String, String> getHttpData(String text) {
        if (RobotId != null) {
            List<Long> temp = new ArrayList<>();
            temp.add(RobotId);
            httpdata.put("robotVoiceIds", JSON.toJSONString(temp));
        }
        httpdata.put("volume", volume + "");
        httpdata.put("speechRate", spechrate + "");

        // "[0.5秒]" becomes one 500 ms break, and "[1秒]" becomes two 500 ms breaks in a row.
        text = text.replace("[0.5秒]", "<break time=\"500ms\"/>").replace("[1秒]", "<break time=\"500ms\"/><break time=\"500ms\"/>");
        // Removes leftovers of partly deleted marks, longer fragments first. For example, "5秒]" is
        // removed whole; after this, any "]" left anywhere in the text is also dropped.
        text = text.replace("0.5秒]", "").replace(".5秒]", "").replace("5秒]", "").replace("1秒]", "").replace("秒]", "").replace("]", "");
        List<String> textParam = new ArrayList<>();
        // The text is sent as a JSON array holding one string, for example ["abc"].
        textParam.add(text);
        httpdata.put("text", JSON.toJSONString(textParam));
        httpdata.put("type", "1");
        return httpdata;
    }


    private void getWorks(){
        if (getIntent().getStringExtra("id") == null) {
            return;
        }
        mAudioSynthesisPresenter.getWorks(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                WorkDetailsBean workDetailsBean = (WorkDetailsBean) data;
                // The stored text is a JSON array of strings, joined here with no separator; an
                // empty result leaves the field as it was.
                List<String> s = JSON.parseArray(workDetailsBean.getText(),String.class);
                String text = "";
                for (String str:s){
                    text += str;
                }
                if (!"".equals(text)) {
                    contentEdit.setText(text);
                }
                volume = workDetailsBean.getVolume();
                // The speech rate is stored as a string, and parseInt throws if it is not numeric.
                spechrate = Integer.parseInt(workDetailsBean.getSpeechRate());
                // These keys stay in httpdata, so every later request built by getHttpData
                // includes them.
                httpdata.put("id",workDetailsBean.getId());
                httpdata.put("isTemp",workDetailsBean.getIsTemp()+"");
                httpdata.put("name",workDetailsBean.getName());
                httpdata.put("robotVoiceIds",workDetailsBean.getRobotVoiceIds());
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_audio_synthesis;
    }

    /**
     * Sets the flag before starting the thread, so the loop's first check sees true.
     */
    private void timelineStyle() {
        timelineJudge = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (timelineJudge) {
                    // The loop runs only while the current position is before the duration;
                    // reaching the end breaks out even if the flag is still set.
                    if (mAudioPlayback.getDuration() > mAudioPlayback.getCurrentPosition() && (mcTineText != null ||timeline != null)) {
                        try {
                            // One 100 ms sleep per pass, so the display refreshes about ten times
                            // a second.
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Null checks are needed because unbind clears these views while
                                // this thread may still be posting.
                                if (mcTineText != null)
                                    mcTineText.setText(new TimeStampUtil().secondsToMinSec((int) (mAudioPlayback.getCurrentPosition() / 1000)) + "/" + new TimeStampUtil().secondsToMinSec((int) (mAudioPlayback.getDuration() / 1000)));
                                if (timeline != null)
                                    timeline.setProgress((int) (mAudioPlayback.getCurrentPosition() / 1000));

                            }
                        });
                    }else {
                        break;
                    }
                }
                // Runs once whichever way the loop ended: it stops playback and resets the
                // seekbar, the "00:00/00:00" time text and the play icon.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAudioPlayback.stop();
                        if (mcTineText != null || timeline != null) {
                            timeline.setProgress(0);
                            timeline.setEnabled(false);
                            mcTineText.setText("00:00/00:00");
                            playButtonImg.setImageResource(R.drawable.img_playbutton);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any polling thread, and its exit post then stops playback.
        timelineJudge = false;
    }
}

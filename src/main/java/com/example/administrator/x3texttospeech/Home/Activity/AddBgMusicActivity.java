/*
 * Lets the user attach background music to speech being built, set loop count, loop interval,
 * delay and music volume, preview the mix and save it as a final item or a draft. The map passed
 * in the Intent (httpdata) is the shared state. getHttpData writes the counters and music settings
 * into it, and synthesizeVoice sends it with the voice and music files to the presenter's hcyp
 * call. The resulting HcypBean then drives preview playback, a final save through add, or a draft
 * save through saveTemp. A chosen track comes back through onActivityResult, is converted by
 * RxFFmpegUtil and is handed to the embedded fragment. During preview a background thread polls
 * the player and posts SeekBar and time updates through a main-thread Handler.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.HcypBean;
import com.example.administrator.x3texttospeech.Bean.MusicListBean;
import com.example.administrator.x3texttospeech.Home.Dialog.PreservationDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.SaveDraftDialog;
import com.example.administrator.x3texttospeech.Home.Fragment.AddBgMusicFragment;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AddBgMusicPresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.FeedbackPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.x3texttospeech.Util.RxFFmpegUtil;
import com.example.administrator.x3texttospeech.Util.TimeStampUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs this activity with AddBgMusicActivityPermissionsDispatcher, which runs getImg only after
 * the storage permissions are held.
 */
@RuntimePermissions
public class AddBgMusicActivity extends BaseActivity {
    @BindView(R.id.removeImg) ImageView removeImg;
    /**
     * csText holds the loop count as digits. The click handlers parse it with Integer.parseInt and
     * keep it at 1 or more, and getHttpData sends it as loopTimes.
     */
    @BindView(R.id.csText) TextView csText;
    @BindView(R.id.xhremoveImg) ImageView xhremoveImg;
    /**
     * xhText holds the loop interval, sent as loopInterval. It never goes below 0 and can only
     * rise while the loop count is at least 2.
     */
    @BindView(R.id.xhText) TextView xhText;
    @BindView(R.id.ycremoveImg) ImageView ycremoveImg;
    /**
     * ycText holds the delay, sent as loopDelay. ycText2 is moved by the same +1 or -1 on every
     * change.
     */
    @BindView(R.id.ycText) TextView ycText;
    @BindView(R.id.ycText2) TextView ycText2;
    @BindView(R.id.TitleText) TextView TitleText;//标题
    @BindView(R.id.text) TextView text;//按钮
    @BindView(R.id.LButton) ImageView LButton;//左按钮

    @BindView(R.id.bgmicText) TextView bgmicText;
    @BindView(R.id.mcTineText) TextView mcTineText;

    /**
     * While a preview plays, its units are whole seconds: the max is the duration divided by 1000.
     * It is enabled only during playback.
     */
    @BindView(R.id.timeline) SeekBar timeline;
    @BindView(R.id.yliang) SeekBar yliang;
    @BindView(R.id.playButtonImg) ImageView playButtonImg;
    /**
     * Built on the main thread at construction, so runnables posted from the polling thread run
     * where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * True means the next press of the play button starts a preview. It is flipped on every press.
     */
    private boolean playButtonImgjudge = true;

    private AddBgMusicPresenter mAddBgMusicPresenter;
    private FeedbackPresenter mFeedbackPresenter;

    /**
     * The request map from the launching Intent. It is mutated in place by getHttpData and after
     * saves, so earlier settings and a returned id carry over to later requests.
     */
    private Map<String,String> httpdata;
    private RxFFmpegUtil mRxFFmpegUtil;
    private AddBgMusicFragment mfragment;
    /**
     * Assigned only after FFmpeg conversion succeeds. While it is null, synthesizeVoice sends no
     * music file and getHttpData writes no music fields.
     */
    private MusicListBean mMusicListBean;

    private AudioPlaybackUtil mAudioPlayback;
    /**
     * Volatile because the main thread writes it and the polling thread reads it. Setting it false
     * ends the polling loop, which then stops playback.
     */
    private volatile boolean timelineJudge = true;



    @Override
    public int intiLayout() {
        return R.layout.home_activity_add_bg_music;
    }

    /**
     * onCreate casts the extra back to HashMap, so the map passed here must be a HashMap.
     */
    public static void startAddBgMusicActivity(Context context, Map<String,String> data){
        Intent intent = new Intent(context,AddBgMusicActivity.class);
        intent.putExtra("httpdata", (Serializable) data);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("添加背景音乐");
        text.setText("完成制作");
        LButton.setImageResource(R.mipmap.home_backw);
        // Volume runs from 0 to 100 and starts at 30. The progress is sent unchanged as
        // backgroundMusicVolume.
        yliang.setMax(100);
        yliang.setProgress(30);
        // Every handler except addViewClick reads this map without a null check, so the extra is
        // required.
        httpdata = (HashMap<String, String>) getIntent().getSerializableExtra("httpdata");
        mRxFFmpegUtil =new RxFFmpegUtil(this);
        // The fragment declared in the layout. It supplies the startTime and endTime values sent
        // with the music, and it receives the converted file path through go.
        mfragment = (AddBgMusicFragment) getSupportFragmentManager().findFragmentById(R.id.mfragment);
        mAddBgMusicPresenter = new AddBgMusicPresenter(this,mCompositeSubscriptions);
        mFeedbackPresenter= new FeedbackPresenter(this,mCompositeSubscriptions);
        mAudioPlayback = new AudioPlaybackUtil();



        // Kept disabled until playStart so that seeking only happens while a preview is loaded.
        timeline.setEnabled(false);
        //播放时拖动seekbar进行控制
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is in seconds, so multiplying by 1000 gives milliseconds for the
                // player. For example, dropping the thumb at 12 seeks to 12000.
                int progress = seekBar.getProgress();
                //设置当前播放的位置
                mAudioPlayback.seekTo(progress*1000);

            }
        });
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 100 is handled. Any other result, including the picker
        // request 200 started by getImg, is ignored.
        if(resultCode==2 && requestCode ==100){
            final MusicListBean MusicListBeanData = (MusicListBean) data.getSerializableExtra("MusicListBean");
            Map<String,String> httpData = new HashMap<>();
            httpData.put("name",MusicListBeanData.getName());
            httpData.put("url",MusicListBeanData.getUrl());
            httpData.put("voiceSize",""+MusicListBeanData.getVoiceSize());
            httpData.put("voiceLength",MusicListBeanData.getVoiceLength());
            if(MusicListBeanData.getId()!=null){
                httpData.put("backgroundMusicId",MusicListBeanData.getId());
            }
            // When both ids are present, getBackgroundMusicId overwrites the value taken from
            // getId.
            if(MusicListBeanData.getBackgroundMusicId()!=null){
                httpData.put("backgroundMusicId",MusicListBeanData.getBackgroundMusicId());
            }
            // The history entry is sent before conversion, so it is recorded even when the file
            // has no extension or conversion never completes.
            mAddBgMusicPresenter.HistoryAdd(httpData);

            // The split is on the file name's last dot only, and part 0 is the text before it. For
            // "/m.d/song.mp3" with timestamp 1234, the output base is "/m.d/song1234".
            final List<String>pathParts = Arrays.asList(MusicListBeanData.getFileUrl().split("\\.(?=[^./]*$)"));
            final String timestamp = ""+new Date().getTime();
            // With no dot in the file name there is no base to build from, so no conversion runs
            // and the previous selection stays.
            if(pathParts.size() < 2) return;
            // The output base goes to getAli. ok() assumes the converted file is that base plus
            // ".wav".
            mRxFFmpegUtil.start( mRxFFmpegUtil.getAli(MusicListBeanData.getFileUrl(), pathParts.get(0)+timestamp), new RxFFmpegUtil.hd() {
                    @Override
                    public void ok() {
                        // The selection is replaced only here, after a successful conversion.
                        mMusicListBean = MusicListBeanData;
                        mMusicListBean.setFileUrl(pathParts.get(0)+timestamp+".wav");
                        bgmicText.setText(MusicListBeanData.getName());
                        mfragment.go(mMusicListBean.getFileUrl());
                    }
                });
        }
    }


    @Override
    protected void onDestroy() {
        // Halts any conversion still running so that its ok callback does not touch views of a
        // destroyed screen.
        mRxFFmpegUtil.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The draft dialog appears when nothing has been saved yet (no id) or when the saved item
        // is a draft (isTemp present and not "0"). For example, id "5" with isTemp "1" shows the
        // dialog, while id "5" with no isTemp just closes the screen.
        if(httpdata.get("id")==null || (httpdata.get("isTemp")!=null && !"0".equals(httpdata.get("isTemp")))){
            showSaveDraftDialog();
        }else{
            finish();
        }
    }


    @OnClick(R.id.left_button)
    public void left_buttonClick(){
        // Uses the same rule as onBackPressed, so the back arrow and the system back behave alike.
        if(httpdata.get("id")==null || (httpdata.get("isTemp")!=null && !"0".equals(httpdata.get("isTemp")))) {
            showSaveDraftDialog();
        }else{
            finish();
        }
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick(){
        // The name typed in the dialog arrives as content. Synthesis runs first, and only its
        // result is saved through add.
        new PreservationDialog(this, new PreservationDialog.hd() {
                    @Override
                    public void hdff(final String content) {
                        synthesizeVoice(new BasePresenter.Callback() {
                            @Override
                            public void getData(Object o) {
                                HcypBean data = (HcypBean) o;
                                // Synthesis failed: nothing is saved.
                                if(data==null) return;
                                Map<String, String> stringMap = new HashMap<>();
                                stringMap.putAll(httpdata);
                                if(httpdata.get("id")!=null && (httpdata.get("isTemp")==null || "0".equals(httpdata.get("isTemp")))) {
                                    stringMap.put("id", httpdata.get("id"));
                                }
                                stringMap.put("name", content);
                                stringMap.put("type", httpdata.get("type"));
                                // For type "2", the synthesized voiceUrl is stored as text. Every
                                // other type keeps the original text.
                                stringMap.put("text",!"2".equals(httpdata.get("type")) ? httpdata.get("text") : data.getVoiceUrl());
                                stringMap.put("resultUrl", data.getResultUrl());
                                stringMap.put("voiceSize", data.getVoiceSize());
                                stringMap.put("voiceLength", data.getVoiceLength());
                                stringMap.put("img", data.getImg());
                                stringMap.put("intro", data.getIntro());
                                mAddBgMusicPresenter.add(stringMap, new BasePresenter.Callback() {
                                    @Override
                                    public void getData(Object id) {
                                        // Records the returned id in the shared map, then goes
                                        // back to AppActivity.
                                        httpdata.put("id",id.toString());
                                        Intent intent = new Intent(AddBgMusicActivity.this,AppActivity.class);
                                        // CLEAR_TOP with SINGLE_TOP reuses an existing AppActivity
                                        // instance and closes the activities above it, including
                                        // this one.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
                    }
                    @Override
                    public String nameText() {
                        // Pre-fills the dialog with the current name.
                        return httpdata.get("name");
                    }
                }
        ).show();


    }

    @OnClick(R.id.ChooseMusicView)
    public void ChooseMusicViewClick(){
        ChooseMusicActivity.startChooseMusicActivity(this);
    }
    @OnClick(R.id.removeView)
    public void removeViewClick(){
        // The loop count cannot drop below 1. Pressing minus at 1 instead resets the interval to
        // 0, because an interval needs at least 2 loops.
        if(Integer.parseInt(""+csText.getText())==1){
            xhText.setText("0");
            xhremoveImg.setImageResource(Integer.parseInt(""+xhText.getText())==0 ? R.mipmap.home_remove : R.mipmap.home_remove2);
            return;
        }
        csText.setText(""+(Integer.parseInt(""+csText.getText())-1));
        removeImg.setImageResource(Integer.parseInt(""+csText.getText())==1 ? R.mipmap.home_remove : R.mipmap.home_remove2);
    }
    @OnClick(R.id.addView)
    public void addViewClick(){
        // The count rises only when text is a JSON array of strings with at least one element.
        // Unparsable text shows a toast, and empty or missing text returns silently.
        if(httpdata==null || httpdata.size()==0) return;
        if(TextUtils.isEmpty(httpdata.get("text"))) return;
        List<String> list;
        try {
            list  = JSON.parseArray(httpdata.get("text"), String.class);
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(this, "该数据无法变更文本循环次数", Toast.LENGTH_SHORT).show();
            return;
        }

        if(list==null || list.size()==0) return;
        int zify = 0;

        for (String str: list){
            str = str.replace("<break time=\"500ms\"/>", "").replace("<break time=\"1s\"/>", "");
            zify += str.length();
        }

        // The loop count has no upper bound here. Once it is above 1, the minus icon switches to
        // its active image.
        csText.setText(""+(Integer.parseInt(""+csText.getText())+1));
        removeImg.setImageResource(R.mipmap.home_remove2);
    }
    @OnClick(R.id.xhremoveView)
    public void xhremoveViewClick(){
        // The interval stops at 0.
        if(Integer.parseInt(""+xhText.getText())==0) return;
        xhText.setText(""+(Integer.parseInt(""+xhText.getText())-1));
        xhremoveImg.setImageResource(Integer.parseInt(""+xhText.getText())==0 ? R.mipmap.home_remove : R.mipmap.home_remove2);
    }
    @OnClick(R.id.xhaddView)
    public void xhaddViewClick(){
        // Refuses to add an interval while the loop count is 1 or less.
        if(Integer.parseInt(""+csText.getText())<=1) {
            new ToastUtil(this).getToast(false,"文本循环次数不能为最小值").show();
            return;
        }
        xhText.setText(""+(Integer.parseInt(""+xhText.getText())+1));
        xhremoveImg.setImageResource(R.mipmap.home_remove2);
    }
    @OnClick(R.id.ycremoveView)
    public void ycremoveViewClick(){
        // The delay stops at 0. ycText2 is lowered together with ycText but is not itself checked.
        if(Integer.parseInt(""+ycText.getText())==0) return;
        ycText.setText(""+(Integer.parseInt(""+ycText.getText())-1));
        ycText2.setText(""+(Integer.parseInt(""+ycText2.getText())-1));
        ycremoveImg.setImageResource(Integer.parseInt(""+ycText.getText())==0 ? R.mipmap.home_remove : R.mipmap.home_remove2);
    }
    @OnClick(R.id.ycaddView)
    public void ycaddViewClick(){
        ycText.setText(""+(Integer.parseInt(""+ycText.getText())+1));
        ycText2.setText(""+(Integer.parseInt(""+ycText2.getText())+1));
        ycremoveImg.setImageResource(R.mipmap.home_remove2);
    }

    @OnClick(R.id.playButtonImg)
    public void playButtonImgClick(){
        // Starting a preview synthesizes the current settings first and plays the returned
        // resultUrl. Stopping only clears timelineJudge, and the polling thread then stops the
        // player and resets the controls.
        if(playButtonImgjudge){
            synthesizeVoice(new BasePresenter.Callback() {
                @Override
                public void getData(Object o) {
                    HcypBean hcypBean = (HcypBean) o;
                    // Synthesis failed: the next press starts a preview again.
                    if(hcypBean==null){
                        playButtonImgjudge = true;
                        return;
                    }
                    try {
                        mAudioPlayback.play(hcypBean.getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                            @Override
                            public void playStart() {
                                // Duration is in milliseconds and the bar is in seconds. For
                                // example, 95400 ms gives a max of 95.
                                timeline.setMax((int) (mAudioPlayback.getDuration()/1000));
                                timeline.setProgress(0);
                                timeline.setEnabled(true);
                                playButtonImg.setImageResource(R.drawable.home_playbutton2);
                                timelineStyle();
                            }

                            @Override
                            public void playEnd() {
                                // Natural completion ends the polling loop, and the loop's final
                                // post resets the controls; the next press starts a preview again.
                                timelineJudge = false;
                                playButtonImgjudge = true;
                            }
                        });
                    } catch (Exception e) {
                        playButtonImgjudge = true;
                        new ToastUtil(AddBgMusicActivity.this).getToast(false,"播放失败").show();
                    }

                }
            });
        }else{
            timelineJudge = false;
        }
        playButtonImgjudge = !playButtonImgjudge;
    }
    private void timelineStyle(){
        // Reset to true before the thread starts, otherwise a false left by the previous stop
        // would end the new loop at once.
        timelineJudge = true;
        final Thread timelineThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop polls every 100 ms while the flag is set and the position is short of
                // the duration.
                while(timelineJudge && mAudioPlayback.getDuration() > mAudioPlayback.getCurrentPosition()){
                    // Exits when both views are gone, which means the layout is no longer bound.
                    if( mcTineText==null &&  timeline==null ) break;
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Views are updated only through the Handler, because this loop runs off the
                    // main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if( mcTineText!=null) mcTineText.setText(new TimeStampUtil().secondsToMinSec((int)(mAudioPlayback.getCurrentPosition()/1000)) +"/"+ new TimeStampUtil().secondsToMinSec((int)(mAudioPlayback.getDuration()/1000)));
                            if( timeline!=null) timeline.setProgress((int)(mAudioPlayback.getCurrentPosition()/1000));
                        }
                    });
                }
                // Runs once after the loop. It stops the player on the main thread and returns the
                // seek bar, time text and icon to their idle state.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAudioPlayback.stop();
                        // The player is stopped even when the views are gone, but the UI reset is
                        // skipped.
                        if( mcTineText==null &&  timeline==null ) return;
                        timeline.setProgress(0);
                        timeline.setEnabled(false);
                        mcTineText.setText("00:00/00:00");
                        playButtonImg.setImageResource(R.drawable.img_playbutton);
                    }
                });
            }
        });
        timelineThread.start();
    }

    /**
     * The background music file is added only when a track has been converted, and the voice file
     * only when voicepath is set. Both travel with the map from getHttpData.
     */
    private void synthesizeVoice(BasePresenter.Callback callback){
        Map<String, File> voiceMap = new HashMap<>();
        if(mMusicListBean!=null) voiceMap.put("backgroundMusic", new File(mMusicListBean.getFileUrl()));
        if(httpdata.get("voicepath")!=null) voiceMap.put("voice", new File(httpdata.get("voicepath")));
        mAddBgMusicPresenter.hcyp(getHttpData(), voiceMap,callback);
    }
    /**
     * Writes directly into httpdata rather than into a copy, so the counters and music settings
     * stay in the map used by later saves.
     */
    private Map<String, String> getHttpData(){
        httpdata.put("loopTimes",""+csText.getText());
        httpdata.put("loopInterval",""+xhText.getText());
        httpdata.put("loopDelay",""+ycText.getText());
        if(mMusicListBean!=null){
            // backgroundMusicId is preferred over id, as in onActivityResult.
            if(mMusicListBean.getBackgroundMusicId()!=null) httpdata.put("backgroundMusicId",mMusicListBean.getBackgroundMusicId());
            else if(mMusicListBean.getId()!=null) httpdata.put("backgroundMusicId",mMusicListBean.getId());
            // The fragment's selected start and end of the track are converted through secondsToHms
            // before sending.
            httpdata.put("backgroundMusicStart", new TimeStampUtil().secondsToHms(mfragment.startTime()));
            httpdata.put("backgroundMusicLength", new TimeStampUtil().secondsToHms(mfragment.endTime()));
            httpdata.put("backgroundMusicVolume",""+yliang.getProgress());
        }
        return httpdata;
    }
    /**
     * Choosing ok synthesizes, saves a draft through saveTemp, stores the returned id and closes
     * the screen. Choosing no closes the screen without saving.
     */
    private void showSaveDraftDialog(){
        new SaveDraftDialog(this, new SaveDraftDialog.hd() {
                    @Override
                    public void ok() {
                        BasePresenter.Callback callback = new BasePresenter.Callback() {
                            @Override
                            public void getData(Object o) {
                                HcypBean data = (HcypBean) o;
                                // Synthesis failed: no draft is saved and the screen stays.
                                if(data==null) return;
                                Map<String, String> stringMap = new HashMap<>();
                                stringMap.putAll(httpdata);
                                if(httpdata.get("id")!=null ) stringMap.put("id", httpdata.get("id"));
                                if(httpdata.get("name")!=null ) stringMap.put("name", httpdata.get("name"));
                                else  stringMap.put("name", "CG "+new TimeStampUtil().stampToDate(new Date().getTime()));


                                stringMap.put("type", httpdata.get("type"));
                                stringMap.put("text",  httpdata.get("text") );
                                stringMap.put("resultUrl", data.getResultUrl());
                                stringMap.put("voiceSize", data.getVoiceSize());
                                stringMap.put("voiceLength", data.getVoiceLength());
                                mAddBgMusicPresenter.saveTemp(stringMap, new BasePresenter.Callback() {
                                    @Override
                                    public void getData(Object s) {
                                        httpdata.put("id", s.toString());
                                        finish();
                                    }
                                });
                            }
                        };


                        synthesizeVoice(callback);
                    }
                    @Override
                    public void no() {
                        finish();
                    }
                }
        ).show();
    }






//选择文件
@NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
public void getImg(int laveImg){
    // Opens the photo picker with the camera hidden, filtering on and at most laveImg picks.
    // Callers should go through getImgWithCheck so that the storage permissions are held first.
    CameraSdkParameterInfo cameraSdkParameterInfo = new CameraSdkParameterInfo();
    cameraSdkParameterInfo.setShow_camera(false);
    cameraSdkParameterInfo.setFilter_image(true);
    cameraSdkParameterInfo.setMax_image(laveImg);
    Intent i = new Intent();
    i.setClassName(AddBgMusicActivity.this,"com.muzhi.camerasdk.PhotoPickActivity");
    Bundle sdkBundle = new Bundle();
    sdkBundle.putSerializable("extra_camerasdk_parameter",cameraSdkParameterInfo);
    i.putExtras(sdkBundle);
    // The result returns under request 200.
    startActivityForResult(i,200);
}
    //权限
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which runs a pending getImg once every permission
        // is granted.
        AddBgMusicActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}

/*
 * Builds a multi-speaker speech script in which each row pairs a chosen voice with a line of text,
 * then hands the result to AddBgMusicActivity for the next step. On start it loads the voice list,
 * then either rebuilds rows from a saved work (when an "id" extra is given) or seeds rows with the
 * first two voices. Rows are added, or have their voice swapped, through RobotSelectionActivity
 * results, and volume, speech rate and pitch come from ToneOfVoiceSpeedDialog. The httpdata map is
 * shared between loading a saved work and assembling the request, so a saved work's id, isTemp and
 * name travel along with the new content. A single AudioPlaybackUtil plays synthesized previews,
 * and stopView is visible while one plays.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.HcypBean;
import com.example.administrator.x3texttospeech.Bean.MultiplayerSpeechBean;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.Bean.WorkDetailsBean;
import com.example.administrator.x3texttospeech.Home.Adapter.MultiplayerSpeechAdapter;
import com.example.administrator.x3texttospeech.Home.Dialog.ToneOfVoiceSpeedDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.MultiplayerSpeechPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiplayerSpeechActivity extends BaseActivity {
    //返回
    @BindView(R.id.LButton)
    ImageView LButton;
    //标题
    @BindView(R.id.TitleText)
    TextView TitleText;
    //功能按钮文本
    @BindView(R.id.text)
    TextView text;
    //功能图标
    @BindView(R.id.zIcon)
    ImageView zIcon;
    //列表
    @BindView(R.id.listview)
    ListView listview;
    //停止
    @BindView(R.id.stopView)
    View stopView;
    //机器人列表数据
    private List<RobotListBean> RobotListBeanList = new ArrayList<>();
    //适配器
    private MultiplayerSpeechAdapter mMultiplayerSpeechAdapter;
    //处理类
    private MultiplayerSpeechPresenter mMultiplayerSpeechPresenter;
    //多人语音数据
    private List<MultiplayerSpeechBean> MultiplayerSpeechBeanList = new ArrayList<>();
    //音频播放工具类
    private AudioPlaybackUtil mAudioPlayback;
    //音量
    private int ivolume = 50;
    //语速
    private int ispeechRate = 0;
    //语调
    private int ipitchRate = 0;
    //保存数据
    private Map<String, String> httpdata = new HashMap<>();
    //点击了第几个
    private int listindex = 0;

    public static void startMultiplayerSpeechActivity(Context context) {
        Intent mIntent = new Intent(context, MultiplayerSpeechActivity.class);
        context.startActivity(mIntent);
    }

    /**
     * Passing an id opens the screen to edit that saved work instead of starting a new script.
     */
    public static void startMultiplayerSpeechActivity(Context context, String id) {
        Intent mIntent = new Intent(context, MultiplayerSpeechActivity.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("多人语音制作");
        text.setText("下一步");
        LButton.setImageResource(R.mipmap.home_backw);
        zIcon.setImageResource(R.mipmap.home_info);
        zIcon.setVisibility(View.VISIBLE);
        mAudioPlayback = new AudioPlaybackUtil();
        mMultiplayerSpeechPresenter = new MultiplayerSpeechPresenter(this, mCompositeSubscriptions);
        mMultiplayerSpeechAdapter = new MultiplayerSpeechAdapter(this, RobotListBeanList, MultiplayerSpeechBeanList);
        listview.setAdapter(mMultiplayerSpeechAdapter);
        // The saved work or the default rows are built only inside this callback, because both
        // need RobotListBeanList filled to look up voice names and genders.
        mMultiplayerSpeechPresenter.getRobotList(new BasePresenter.Callback() {
            @Override
            public void getData(Object Data) {
                List<RobotListBean> mList = (List<RobotListBean>) Data;
                RobotListBeanList.addAll(mList);
                //作品数据
                if (getIntent().getStringExtra("id") != null) {
                    getWorks();
                } else {
                    TwoData();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 is acted on; any other code, such as a cancelled selection, leaves
        // the rows unchanged.
        switch (resultCode) {
            case 2:
                switch (requestCode) {
                    //添加角色
                    case 200: {
                        // A new row gets the chosen voice's name, gender and id but no text, so
                        // right_buttonClick rejects it while its text is still null.
                        RobotListBean bean = (RobotListBean) data.getSerializableExtra("bean");
                        MultiplayerSpeechBean mBean = new MultiplayerSpeechBean();
                        mBean.setName(bean.getName());
                        mBean.setGender(bean.getSex());
                        mBean.setId(bean.getId());
                        MultiplayerSpeechBeanList.add(mBean);
                        mMultiplayerSpeechAdapter.notifyDataSetChanged();
                        break;
                    }
                    //更换角色
                    case 201: {
                        RobotListBean bean = (RobotListBean) data.getSerializableExtra("bean");
                        // Overwrites the voice of the row remembered by changeSpeaker and keeps that
                        // row's text.
                        MultiplayerSpeechBeanList.get(listindex).setGender(bean.getSex());
                        MultiplayerSpeechBeanList.get(listindex).setId(bean.getId());
                        MultiplayerSpeechBeanList.get(listindex).setName(bean.getName());
                        mMultiplayerSpeechAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 帮助
     */
    @OnClick(R.id.zIcon)
    public void zIconClick() {
        UseHelpActivity.startUseHelpActivity(this, "帮助");
    }

    /**
     * 下一步
     */
    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        // Collects ids and texts in row order, so index i of both lists belongs to the same row;
        // for example, rows (5,"a") and (7,"b") give [5,7] and ["a","b"].
        List<Long> robotVoiceIds = new ArrayList<>();
        List<String> text = new ArrayList<>();
        for (MultiplayerSpeechBean mBean : MultiplayerSpeechBeanList) {
            // The first row with null text stops the whole step with a toast; an empty row list
            // passes and sends empty arrays.
            if (mBean.getText() == null) {
                //请输入文本内容
                new ToastUtil(this).getToast(false, "请输入文本内容").show();
                return;
            }
            robotVoiceIds.add(mBean.getId());
            text.add(mBean.getText());
        }
        // Preview audio is stopped before leaving for the background-music step.
        stop();
        AddBgMusicActivity.startAddBgMusicActivity(this, getHttpData(robotVoiceIds, text));
    }

    /**
     * 添加角色
     */
    @OnClick(R.id.AddCharacterView)
    public void AddCharacterViewClick() {
        stop();
        RobotSelectionActivity.startRobotSelectionActivity(this, 200);
    }

    /**
     * 音调语速
     */
    @OnClick(R.id.ToneOfVoiceSpeedView)
    public void ToneOfVoiceSpeedViewClick() {
        stop();
        // The dialog opens with the current values (50, 0, 0 by default) and writes the chosen
        // ones back through hdff; they are only sent when getHttpData runs.
        new ToneOfVoiceSpeedDialog(this, new ToneOfVoiceSpeedDialog.hd() {

            @Override
            public void hdff(int mvolume, int mspeechRate, int mpitchRate) {
                ivolume = mvolume;
                ispeechRate = mspeechRate;
                ipitchRate = mpitchRate;
            }
        }, ivolume, ispeechRate, ipitchRate).show();
    }

    @OnClick(R.id.stopView)
    public void stopViewClick() {
        stop();
    }

    /**
     * 合成音频
     */
    public void hcyp(Map<String, String> data) {
        // Sends the given parameters to be synthesized and plays the returned resultUrl; stopView
        // is shown on playStart and hidden on playEnd so the user can cut playback short.
        mMultiplayerSpeechPresenter.hcyp(data, new BasePresenter.Callback() {
            @Override
            public void getData(Object Data) {
                HcypBean mBean = (HcypBean) Data;
                try {
                    mAudioPlayback.play(mBean.getResultUrl(), new AudioPlaybackUtil.AudioPlaybackPlay() {
                        //开始播放
                        @Override
                        public void playStart() {
                            stopView.setVisibility(View.VISIBLE);
                        }

                        //播放结束
                        @Override
                        public void playEnd() {
                            stopView.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    new ToastUtil(MultiplayerSpeechActivity.this).getToast(false, "播放失败").show();
                }
            }
        });
    }

    /**
     * 作品数据
     */
    private void getWorks() {
        // Returns early when there is no id extra, so the presenter is never asked for a work
        // without one.
        if (getIntent().getStringExtra("id") == null) {
            return;
        }
        mMultiplayerSpeechPresenter.getWorks(getIntent().getStringExtra("id"), new BasePresenter.Callback() {
            @Override
            public void getData(Object Data) {
                WorkDetailsBean mBean = (WorkDetailsBean) Data;
                // text and robotVoiceIds are parallel JSON arrays, so index i of one belongs with
                // index i of the other.
                List<String> text = JSON.parseArray(mBean.getText(), String.class);
                List<Long> robotVoiceIds = JSON.parseArray(mBean.getRobotVoiceIds(), Long.class);
                for (int i = 0; i < text.size(); i++) {
                    for (RobotListBean mBean_ : RobotListBeanList) {
                        // Ids are compared with longValue() because == on two Long objects would
                        // compare references. For example, saved ids [3, 9] with only voice 3 in
                        // the list yield one row; an entry whose voice is not in the list is
                        // dropped.
                        if (robotVoiceIds.get(i).longValue() == mBean_.getId().longValue()) {
                            MultiplayerSpeechBean mdata = new MultiplayerSpeechBean();
                            mdata.setText(text.get(i));
                            mdata.setId(robotVoiceIds.get(i));
                            mdata.setName(mBean_.getName());
                            mdata.setGender(mBean_.getSex());
                            MultiplayerSpeechBeanList.add(mdata);
                            break;
                        }
                    }
                }
                mMultiplayerSpeechAdapter.notifyDataSetChanged();
                ivolume = mBean.getVolume();
                // speechRate arrives as a string and is parsed here, while volume and pitch are
                // already ints; a non-numeric value would throw NumberFormatException.
                ispeechRate = Integer.parseInt(mBean.getSpeechRate());
                ipitchRate = mBean.getPitchRate();
                // These keys stay in httpdata, so the request built later by getHttpData carries
                // the saved work's id, isTemp and name.
                httpdata.put("id", mBean.getId());
                httpdata.put("isTemp", mBean.getIsTemp() + "");
                httpdata.put("name", mBean.getName());
            }
        });
    }


    /**
     * 组装保存的请求数据
     *
     * @return
     */
    public Map<String, String> getHttpData(List<Long> robotVoiceIds, List<String> text) {
        //保存数据
        List<Long> robotVoiceIdList = new ArrayList<>();
        // Copies the ids into a new list before serializing it as a JSON array such as [5,7].
        for (Long mrobotVoiceIds : robotVoiceIds) {
            robotVoiceIdList.add(mrobotVoiceIds);
        }
        httpdata.put("robotVoiceIds", JSON.toJSONString(robotVoiceIdList));
        List<String> strings = new ArrayList<>();
        for (String mString : text) {
            strings.add(mString);
        }
        httpdata.put("text", JSON.toJSONString(strings));
        // Numbers are sent as strings, so volume 50 becomes "50"; type is always "3".
        httpdata.put("volume", ivolume + "");
        httpdata.put("speechRate", ispeechRate + "");
        httpdata.put("pitchRate", ipitchRate + "");
        httpdata.put("type", 3 + "");
        // Returns the field map itself, not a copy, so keys from getWorks or from earlier calls
        // remain, and repeated calls overwrite the same keys.
        return httpdata;
    }

    /**
     * 停止音频播放
     */
    public void stop() {
        mAudioPlayback.stop();
        // Hides the stop button together with the audio.
        stopView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void TwoData() {
        for (int i = 0; i < RobotListBeanList.size(); i++) {
            // Adds at most the first two voices as starting rows: with one voice only one row is
            // added, and with none the list stays empty.
            if (i == 2) {
                break;
            }
            MultiplayerSpeechBean mBean = new MultiplayerSpeechBean();
            mBean.setName(RobotListBeanList.get(i).getName());
            mBean.setGender(RobotListBeanList.get(i).getSex());
            mBean.setId(RobotListBeanList.get(i).getId());
            MultiplayerSpeechBeanList.add(mBean);
        }
        mMultiplayerSpeechAdapter.notifyDataSetChanged();
    }

    /**
     * 更换发音人
     */
    public void changeSpeaker(int index) {
        // The row index is remembered before picking, because the 201 result comes back later in
        // onActivityResult without it.
        listindex = index;
        RobotSelectionActivity.startRobotSelectionActivity(this, 201);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_multiplayer_speech;
    }
}

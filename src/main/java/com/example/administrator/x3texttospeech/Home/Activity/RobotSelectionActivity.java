/*
 * Lets the user pick a robot and returns it to the caller. On creation it fetches the
 * voice-library types, takes the first type's id and loads that type's robots into the list.
 * Tapping a type in the horizontal RecyclerView swaps robotTypeId and reloads the list.
 * Pull-to-refresh restarts the list and load-more appends to it, both through getRobotList, which
 * shares mdata with the list adapter. The list adapter's callback records the chosen robot, and
 * the confirm button returns it with result code 2 under the extra "bean".
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.RobotListBean;
import com.example.administrator.x3texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x3texttospeech.Home.Adapter.RobotAdapter;
import com.example.administrator.x3texttospeech.Home.Adapter.RobotSelectionAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AudioSynthesisPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RobotSelectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //机器人布局适配器
    private RobotSelectionAdapter mRobotSelectionAdapter;
    //机器人列表数据
    private List<RobotListBean> mdata;
    //机器人音库适配器
    private RobotAdapter mRobotAdapter;

    //机器人音库类型ID
    private Long robotTypeId;

    private AudioSynthesisPresenter mAudioSynthesisPresenter;
    /**
     * Robot last reported by the list adapter's callback. It stays null until one is reported and
     * is kept across refreshes and type changes.
     */
    private RobotListBean IRobotListBean;


    /**
     * Casts context to Activity, so it must be called with an Activity or a ClassCastException
     * follows; the result arrives under request code 100.
     */
    public static void startRobotSelectionActivity(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, RobotSelectionActivity.class), 100);
    }

    public static void startRobotSelectionActivity(Context context, int requestCode) {
        ((Activity) context).startActivityForResult(new Intent(context, RobotSelectionActivity.class), requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound views are used right after super.onCreate, so they must be in place by then.
        super.onCreate(savedInstanceState);
        TitleText.setText("机器人选择");
        text.setText("确定");
        LButton.setImageResource(R.mipmap.home_backw);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        /*在线合成*/
        mAudioSynthesisPresenter = new AudioSynthesisPresenter(this, mCompositeSubscriptions);
        mAudioPlayback = new AudioPlaybackUtil();

        /*机器人选择*/
        mdata = new ArrayList<>();
        // mdata is shared with the adapter: getRobotList changes it in place and calls
        // notifyDataSetChanged, so this list object must never be replaced.
        mRobotSelectionAdapter = new RobotSelectionAdapter(this, mdata, new RobotSelectionAdapter.hd() {
            @Override
            public void hdff(RobotListBean IRobotListBean) {
                // A null report is ignored, so an earlier choice is kept.
                if (IRobotListBean == null) return;
                RobotSelectionActivity.this.IRobotListBean = IRobotListBean;
            }
        });
        listview.setAdapter(mRobotSelectionAdapter);

        /*机器人音库选择*/
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Until this callback runs, robotTypeId is null, so a refresh or load-more triggered
        // earlier sends a null type id to the presenter.
        mAudioSynthesisPresenter.getAllList(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<RobotTypeListBean> list = (List<RobotTypeListBean>) data;
                // The first returned type becomes the initial selection, and its robots are loaded
                // at once.
                robotTypeId = list.get(0).getId();
                getRobotList(true);
                // Choosing another type replaces robotTypeId and reloads from scratch, so robots
                // of the old type are cleared before the new ones arrive.
                mRobotAdapter = new RobotAdapter(RobotSelectionActivity.this, list, new RobotAdapter.hd() {
                    @Override
                    public void hdff(Long id) {
                        RobotSelectionActivity.this.robotTypeId = id;
                        getRobotList(true);
                    }
                });
                recyclerView.setAdapter(mRobotAdapter);
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_robot_selection;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getRobotList(false);
        // The indicator closes after 2000 ms whatever the request's progress; the data callback
        // updates the list on its own.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getRobotList(true);
        refreshLayout.finishRefresh(2000);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        // Confirm is blocked with a toast until a robot has been reported by the list adapter.
        if (IRobotListBean == null) {
            new ToastUtil(this).getToast(false, "请先选择机器人").show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("bean", IRobotListBean);
            // The caller sees result code 2 in onActivityResult, with the chosen bean under the
            // key "bean".
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Empty override: the system back key does nothing, so the screen closes only through the left
     * button or confirm.
     */
    @Override
    public void onBackPressed() {
    }

    //刷新加载
    private void getRobotList(boolean IsRefresh) {
        // A refresh empties the list and redraws at once, so old rows vanish before the request
        // returns; load-more keeps them and appends.
        if (IsRefresh) {
            mdata.clear();
            mRobotSelectionAdapter.notifyDataSetChanged();
        }
        mAudioSynthesisPresenter.getRobotList(IsRefresh, robotTypeId, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Results are always appended; for a refresh the list was emptied beforehand.
                mdata.addAll((List<RobotListBean>) data);
                mRobotSelectionAdapter.notifyDataSetChanged();
            }
        });
    }
    /**播放控制**/

    private AudioPlaybackUtil mAudioPlayback;

    public void play(String temp) throws IOException {
        mAudioPlayback.play(temp, null);
    }

    public void stop() {
        mAudioPlayback.stop();
    }

    @Override
    protected void onDestroy() {
        // Stops any playback before the activity is torn down.
        stop();
        super.onDestroy();
    }


}

/*
 * Shows the user's collected items in a list with two tabs, "百变样音" and "智能主播", and lets each item
 * be previewed or removed from the collection. The current tab is held in type, which every fetch
 * through MeCollectionPayment reads. Fetched beans are appended to listdata, the same list the
 * adapter renders. A first fetch clears listdata before the request, while a load-more fetch
 * appends to the rows already there. One AudioPlaybackUtil is shared for previews and is stopped
 * on tab switches, on removals and on destroy, so a preview does not keep playing after its list
 * changes.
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

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Home.Adapter.MeCollectionAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.MeCollectionPayment;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MeCollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    //返回
    @BindView(R.id.LButton)
    ImageView LButton;
    //标题
    @BindView(R.id.TitleText)
    TextView TitleText;
    //百变样音
    @BindView(R.id.bbyyText)
    TextView bbyyText;
    //百变样音下划线
    @BindView(R.id.bbyyxhxText)
    TextView bbyyxhxText;
    //智能主播
    @BindView(R.id.znzbText)
    TextView znzbText;
    //智能主播下划线
    @BindView(R.id.znzbxhxText)
    TextView znzbxhxText;
    //刷新控件
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    //列表控件
    @BindView(R.id.listview)
    ListView listview;
    //列表数据
    private List<BBListBean> listdata = new ArrayList<>();
    //适配器
    private MeCollectionAdapter mMeCollectionAdapter;
    //播放工具类
    private AudioPlaybackUtil mAudioPlayback;
    //处理类
    private MeCollectionPayment mMeCollectionPayment;
    //列表类型
    private String type = "百变样音";

    /**
     * Launches the screen with no extras; it opens on the "百变样音" tab because type starts with that
     * value.
     */
    public static void startMeCollectionActivity(Context context) {
        Intent mIntent = new Intent(context, MeCollectionActivity.class);
        context.startActivity(mIntent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LButton.setBackgroundResource(R.mipmap.home_backw);
        TitleText.setText("我的收藏");
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The player, presenter and adapter are all built before list(true), since list() clears
        // through the adapter and requests through the presenter.
        mAudioPlayback = new AudioPlaybackUtil();
        mMeCollectionPayment = new MeCollectionPayment(this, mCompositeSubscriptions);
        mMeCollectionAdapter = new MeCollectionAdapter(this, listdata);
        listview.setAdapter(mMeCollectionAdapter);
        // Initial load for the default tab, clearing any rows first.
        list(true);
    }

    @Override
    protected void onDestroy() {
        // Stops preview audio before the activity is torn down.
        stop();
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        // The indicator is closed after a fixed 2000 ms delay, not when the request's callback
        // arrives.
        refreshlayout.finishRefresh(2000);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Passes false so new results are appended after the rows already shown.
        list(false);
        refreshlayout.finishLoadMore(2000);
    }

    /**
     * 返回
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    /**
     * 百变样音
     */
    @OnClick(R.id.bbyyText)
    public void bbyyTextClick() {
        // type must be set before list(true), because list() sends the current type with the
        // request.
        type = "百变样音";
        list(true);
        // Any preview from the previous tab is stopped once the reload has been started.
        stop();
        // Bold text, colour and a visible underline mark the selected tab, and the other tab's are
        // reset.
        bbyyText.getPaint().setFakeBoldText(true);
        znzbText.getPaint().setFakeBoldText(false);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        bbyyxhxText.setVisibility(View.VISIBLE);
        znzbxhxText.setVisibility(View.GONE);
    }

    /**
     * 智能主播
     */
    @OnClick(R.id.znzbText)
    public void znzbTextClick() {
        type = "智能主播";
        list(true);
        stop();
        bbyyText.getPaint().setFakeBoldText(false);
        znzbText.getPaint().setFakeBoldText(true);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        bbyyxhxText.setVisibility(View.GONE);
        znzbxhxText.setVisibility(View.VISIBLE);
    }

    //请求数据
    private void list(boolean isFrist) {
        // On a first load the rows are dropped and the adapter is told at once, so the old tab's
        // items are not shown while the request runs.
        if (isFrist) {
            listdata.clear();
            mMeCollectionAdapter.notifyDataSetChanged();
        }
        mMeCollectionPayment.list(isFrist, type, new BasePresenter.Callback() {
            @Override
            public void getData(Object Data) {
                // The callback's Object is cast to a list of BBListBean and appended; with isFrist
                // false this adds after the existing rows.
                List<BBListBean> mList = (List<BBListBean>) Data;
                listdata.addAll(mList);
                mMeCollectionAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 收藏与取消收藏
     *
     * @param position
     */
    public void Collection(int position) {
        // The bean at position is read now; on success the callback removes that bean, wherever it
        // is by then, and stops any preview.
        final BBListBean bean = listdata.get(position);
        mMeCollectionPayment.Collection(bean.getType(), bean.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object Data) {
                listdata.remove(bean);
                mMeCollectionAdapter.notifyDataSetChanged();
                mAudioPlayback.stop();
            }
        });
    }

    /**
     * 开始播放语音试听
     *
     * @param url
     * @throws IOException
     */
    public void play(String url) throws IOException {
        // Plays the given url with no start or end listener; an IOException from the player is
        // passed on to the caller.
        mAudioPlayback.play(url, null);
    }

    /**
     * 停止播放语音试听
     */
    public void stop() {
        mAudioPlayback.stop();
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_me_collection;
    }
}

/*
 * Shows the user's past feedback in a pull-to-refresh list. list(true) loads from the start, on
 * create and on refresh, and clears mData first; list(false) asks the presenter for more on
 * load-more and appends. Each callback appends to mData, shows noView when nothing is loaded, and
 * refreshes the adapter. Tapping a reply entry in the adapter passes its id to the presenter's
 * reply call, and the ReplyBean result is shown in a FeedbackRecordDialog.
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
import com.example.administrator.x3texttospeech.Bean.ReplyBean;
import com.example.administrator.x3texttospeech.Bean.feedbackListBean;
import com.example.administrator.x3texttospeech.Home.Adapter.FeedbackRecordAdapter;
import com.example.administrator.x3texttospeech.Home.Dialog.FeedbackRecordDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.FeedbackRecordPresenter;
import com.example.administrator.x3texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbackRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    public static void startFeedbackRecordActivity(Context context) {
        context.startActivity(new Intent(context, FeedbackRecordActivity.class));
    }

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.noView)
    View noView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("反馈记录");
        LButton.setImageResource(R.mipmap.home_backw);

        mFeedbackRecordPresenter = new FeedbackRecordPresenter(this, mCompositeSubscriptions);
        mData = new ArrayList<>();
        // The adapter reports the id of the tapped record; the reply lookup is asynchronous, and
        // the dialog opens only when its callback delivers.
        mFeedbackRecordAdapter = new FeedbackRecordAdapter(this, mData, new FeedbackRecordAdapter.hd() {
            @Override
            public void hdff(String id) {
                mFeedbackRecordPresenter.reply(id, new BasePresenter.Callback() {
                    @Override
                    public void getData(Object data) {
                        // The callback data is cast directly, so the presenter must deliver a
                        // ReplyBean here.
                        ReplyBean bean = (ReplyBean) data;
                        new FeedbackRecordDialog(FeedbackRecordActivity.this, bean).show();
                    }
                });
            }
        });
        listview.setAdapter(mFeedbackRecordAdapter);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // The first page is loaded as a refresh, so the list starts from an empty mData.
        list(true);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_feedback_record;
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    private FeedbackRecordPresenter mFeedbackRecordPresenter;

    private FeedbackRecordAdapter mFeedbackRecordAdapter;
    private List<feedbackListBean> mData;

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // The indicator closes after a fixed 2000 ms delay, not when the response arrives, so it
        // may close before or after the new rows appear.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        refreshlayout.finishRefresh(2000);
    }

    private void list(boolean pr) {
        if (pr) {
            // Clearing before the request leaves the list empty while a refresh is in flight; with
            // pr false, the existing rows are kept and the new ones are appended.
            mData.clear();
            mFeedbackRecordAdapter.notifyDataSetChanged();
        }

        mFeedbackRecordPresenter.feedbackList(pr, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<feedbackListBean> list = (List<feedbackListBean>) data;
                // Results are always appended, so a refresh relies on the earlier clear to avoid
                // showing old rows twice.
                mData.addAll(list);
                // noView is visible only while mData is empty, for example when a refresh returns
                // zero records.
                noView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                mFeedbackRecordAdapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * Shows a pull-to-refresh, load-more list of common questions. Every fetch goes through
 * list(isRefresh): with true the list is emptied and reloaded, with false new results are
 * appended, and the presenter receives the same flag. onResume, onRefresh and onLoadMore are the
 * three callers.
 * noView shows whenever the list is empty after a response.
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
import com.example.administrator.x3texttospeech.Bean.CommonProblemBean;
import com.example.administrator.x3texttospeech.Home.Adapter.CommonProblemAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.CommonProblemPresenter;
import com.example.administrator.x3texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */
public class CommonProblemActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.noView)
    View noView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared by reference with the adapter; list() is the only place it changes.
     */
    private List<CommonProblemBean> mData;
    private CommonProblemAdapter mCommonProblemAdapter;
    private CommonProblemPresenter mCommonProblemPresenter;
    public static void startCommonProblemActivity(Context context) {
        context.startActivity(new Intent(context, CommonProblemActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_common_problem;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("常见问题");
        LButton.setImageResource(R.mipmap.home_backw);
        mCommonProblemPresenter=new CommonProblemPresenter(this,mCompositeSubscriptions);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mData=new ArrayList<>();
        mCommonProblemAdapter=new CommonProblemAdapter(this,mData);
        listview.setAdapter(mCommonProblemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from scratch on every resume, including the first one after onCreate, so coming
        // back from another screen refreshes the list.
        list(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        list(false);
        // The indicator closes after a fixed 2000 ms, not when the data arrives.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list(true);
        refreshLayout.finishRefresh(2000);
    }
    @OnClick({R.id.left_button})
    public void left_buttonClick() {
        finish();
    }
    private void list(final boolean isRefresh) {
        if(isRefresh){
            // The clear is shown at once, before the request returns, so the old rows are gone
            // before the new ones are added.
            mData.clear();
            mCommonProblemAdapter.notifyDataSetChanged();
        }
        mCommonProblemPresenter.list(isRefresh, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                List<CommonProblemBean> data=(List<CommonProblemBean>)object;
                mData.addAll(data);
                // Example: a refresh that returns an empty list leaves mData at size 0, so noView
                // turns visible; a later response with rows hides it again.
                noView.setVisibility(mData.size() > 0 ? View.GONE : View.VISIBLE);
                mCommonProblemAdapter.notifyDataSetChanged();
            }
        });
    }
}

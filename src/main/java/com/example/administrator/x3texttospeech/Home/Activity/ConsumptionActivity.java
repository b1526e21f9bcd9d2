/*
 * Shows a paged list of order records inside a pull-to-refresh layout. onCreate wires the refresh
 * and load-more listeners and binds an adapter to the mdata list. onResume and pull-to-refresh
 * reload from the first page, while load-more appends more. Every path goes through OrderList,
 * which can empty mdata and then asks ConsumptionPresenter for data, appending whatever its
 * callback delivers. The adapter reads the same mdata object, so the list is changed in place and
 * never reassigned after onCreate.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.OrderListBean;
import com.example.administrator.x3texttospeech.Home.Adapter.ConsumptionActivityTimeAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.ConsumptionPresenter;
import com.example.administrator.x3texttospeech.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConsumptionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    public static void startConsumptionActivity(Context context) {
        Intent intent = new Intent(context, ConsumptionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_consumption;
    }

    private ConsumptionPresenter mConsumptionPresenter;
    private ConsumptionActivityTimeAdapter mConsumptionActivityTimeAdapter;
    /**
     * Each element is one group of OrderListBean entries; the adapter holds this exact list, so
     * adding or clearing here is what the ListView shows after notifyDataSetChanged.
     */
    private List<List<OrderListBean>> mdata;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("消费记录");
        LButton.setImageResource(R.mipmap.home_backw);
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        // Shares BaseActivity's mCompositeSubscriptions with the presenter along with this
        // activity.
        mConsumptionPresenter = new ConsumptionPresenter(this, mCompositeSubscriptions);
        mdata = new ArrayList<>();
        mConsumptionActivityTimeAdapter = new ConsumptionActivityTimeAdapter(this, mdata);
        listview.setAdapter(mConsumptionActivityTimeAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so coming back from another screen fetches
        // the first page again.
        OrderList(true);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        OrderList(false);
        // Ends the load-more indicator after a fixed 2000 ms, whether or not the presenter's
        // callback has arrived by then.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        OrderList(true);
        refreshLayout.finishRefresh(2000);
    }

    /**
     * isRefresh true means start over from an empty list; false means append to what is already
     * shown, and the flag is also passed on to the presenter.
     */
    private void OrderList(boolean isRefresh) {

        if (isRefresh) {
            // Clearing and notifying right away empties the screen while the first page loads;
            // changing the list without notifying would leave the ListView with a stale item
            // count.
            mdata.clear();
            mConsumptionActivityTimeAdapter.notifyDataSetChanged();
        }
        mConsumptionPresenter.OrderList(isRefresh, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The callback delivers an Object; the unchecked cast only verifies that it is a
                // List, so elements of another type fail later, when they are read as
                // OrderListBean lists.
                List<List<OrderListBean>> mdatas = (List<List<OrderListBean>>) data;
                mdata.addAll(mdatas);
                mConsumptionActivityTimeAdapter.notifyDataSetChanged();
            }
        });
    }
}

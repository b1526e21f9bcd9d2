/*
 * Lists saved drafts with search, pull-to-refresh and load-more, and lets rows be deleted or
 * renamed. onCreate binds the adapter to listdata, creates DraftsPresenter and loads the first
 * page. A keyboard search stores the term in name and reloads. list, delete and update all reset
 * the shared SwipeLayoutManager before changing data. They then change listdata only inside the
 * presenter's callback, so the screen reflects what the server accepted.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.WorksList;
import com.example.administrator.x3texttospeech.Home.Adapter.DraftsActivityAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.DraftsPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.View.SwipeLayout.SwipeLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.listview)
    ListView listview;
    private DraftsActivityAdapter mDraftsActivityAdapter;
    /**
     * Created with the field, so it exists before onCreate hands it to the adapter; it is only
     * changed in place afterwards.
     */
    private List<WorksList> listdata = new ArrayList<>();
    private DraftsPresenter mDraftsPresenter;
    /**
     * The search term sent with every list request. It starts empty and changes only when the
     * search action fires, so later refresh and load-more calls keep the last term.
     */
    private String name = "";

    public static void startDraftsActivity(Context context) {
        Intent intent = new Intent(context, DraftsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_drafts;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LButton.setBackgroundResource(R.mipmap.home_backw);
        TitleText.setText("草稿箱");
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        mDraftsActivityAdapter = new DraftsActivityAdapter(this, listdata);
        listview.setAdapter(mDraftsActivityAdapter);
        mDraftsPresenter = new DraftsPresenter(this, mCompositeSubscriptions);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Appending to an empty string turns the Editable into a String; the new term
                    // then reloads from the first page.
                    name = searchEdit.getText() + "";
                    list(true);
                    // Returning true consumes the search action; for any other action it returns
                    // false, so the default editor handling still runs.
                    return true;
                }
                return false;
            }
        });
        list(true);
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        finish();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        list(false);
        // Ends the load-more indicator after a fixed 2000 ms, whatever the timing of the
        // presenter's callback.
        refreshLayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        list(true);
        refreshLayout.finishRefresh(2000);
    }

    private void list(boolean isRefresh) {
        // The shared SwipeLayoutManager is reset here, as in delete and update, every time before
        // the data behind the rows changes.
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        // A refresh empties the list and notifies at once, so the old rows disappear before the
        // first page arrives.
        if (isRefresh) {
            listdata.clear();
            mDraftsActivityAdapter.notifyDataSetChanged();
        }
        mDraftsPresenter.worklist(isRefresh, name, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                List<WorksList> mlist = (List<WorksList>) data;
                listdata.addAll(mlist);
                mDraftsActivityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Deletes the draft at a row index; the request uses the item's id, and the local row is
     * removed only when the callback runs.
     */
    public void delete(final int position) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        // position must be a valid index when this runs, or get throws before any request is sent.
        mDraftsPresenter.delete(listdata.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // Removes by the position captured when delete was called, so it relies on
                // listdata keeping the same order until the callback arrives.
                listdata.remove(position);
                mDraftsActivityAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Renames the draft at position by sending its id and the new name as a map. The local
     * WorksList takes the name only after the callback, so a failed request leaves the old name on
     * screen.
     */
    public void update(final int position, final String name) {
        SwipeLayoutManager.getInstance().closeCurrentLayout();
        SwipeLayoutManager.getInstance().clearCurrentLayout();
        Map<String, String> parmap = new HashMap<>();
        // The map keys id and name are the parameters handed to DraftsPresenter.update.
        parmap.put("id", listdata.get(position).getId());
        parmap.put("name", name);
        mDraftsPresenter.update(parmap, new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                listdata.get(position).setName(name);
                mDraftsActivityAdapter.notifyDataSetChanged();
            }
        });
    }
}

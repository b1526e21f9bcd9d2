/*
 * Shows the home screen: a picture banner, a horizontal robot selector, three feature entries with
 * text from the server, and a paged list of sample audio under one of two tabs. operation creates
 * the presenters and the list adapter, wires the views and starts the banner and robot requests.
 * LazyLoad then loads the first list page and the feature descriptions. listdata holds the rows;
 * list() fills it, and the adapter, Collection and play read and change it by position. type and
 * robotTypeId go with every list request, and playback is handed to the hosting AppActivity.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseFragment;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Bean.FuncDescGetBean;
import com.example.administrator.x3texttospeech.Bean.RobotTypeListBean;
import com.example.administrator.x3texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.DraftsActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x3texttospeech.Home.Activity.SoundRecordingActivity;
import com.example.administrator.x3texttospeech.Home.Adapter.HomeFragmentAdapter;
import com.example.administrator.x3texttospeech.Home.Adapter.RobotAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AudioSynthesisPresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Fragment.HomePresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Img.PicassoEqualProportionTransformation2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.picasso.Picasso;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh and load-more listener, so pulling down reloads page one through
 * list(true) and pulling up asks for more through list(false).
 */
public class HomeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.RButton)
    ImageView RButton;
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bbyyText)
    TextView bbyyText;
    @BindView(R.id.bbyyxhxText)
    TextView bbyyxhxText;
    @BindView(R.id.znzbText)
    TextView znzbText;
    @BindView(R.id.znzbxhxText)
    TextView znzbxhxText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.IScrollView)
    ScrollView IScrollView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.hechengIntroduceText)
    TextView hechengIntroduceText;
    @BindView(R.id.luzhiIntroduceText)
    TextView luzhiIntroduceText;
    @BindView(R.id.duorenIntroduceText)
    TextView duorenIntroduceText;
    private HomePresenter mHomePresenter;
    private AudioSynthesisPresenter mAudioSynthesisPresenter;
    /**
     * Set to the first robot's id when the robot list arrives, then replaced on each pick; it
     * stays null until that reply comes.
     */
    private Long robotTypeId;
    private RobotAdapter mRobotAdapter;

    /**
     * The adapter is given this same list object, so it is only changed in place and each change
     * is followed by notifyDataSetChanged rather than a new list.
     */
    private List<BBListBean> listdata = new ArrayList<>();
    private HomeFragmentAdapter mHomeFragmentAdapter;
    /**
     * Tab name sent as the list filter; the starting value matches the bold first tab set up in
     * operation.
     */
    private String type = "百变样音";

    /**
     * list() uses both mHomePresenter and mHomeFragmentAdapter, so this setup must run before any
     * list request.
     */
    @Override
    public void operation(View view) {
        mHomePresenter = new HomePresenter(getContext(), mCompositeSubscriptions);
        mAudioSynthesisPresenter = new AudioSynthesisPresenter(getContext(), mCompositeSubscriptions);

        LButton.setBackgroundResource(R.mipmap.home_img_collection);
        RButton.setBackgroundResource(R.mipmap.home_img_drafts);

        //轮播图
        banner.setImageLoader(new PicassoImageLoader());

        mHomePresenter.carouselList(new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                // Each map needs an "img" key for the picture and a "url" key for the click
                // target; PicassoImageLoader reads both.
                List<Map<String, String>> mapList = (List<Map<String, String>>) obj;

                // The banner keeps the raw maps as its image paths and hands each one back to
                // PicassoImageLoader; setImages comes before start so the first cycle has data.
                banner.setImages(mapList);
                banner.start();
            }
        });

        //机器人列表
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        mAudioSynthesisPresenter.getAllList(new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                List<RobotTypeListBean> mRobotTypeListBeanList = (List<RobotTypeListBean>) obj;

                // Expects at least one robot, because an empty reply throws here. The first robot
                // is preselected so the 智能主播 tab has an id before the user picks one.
                robotTypeId = mRobotTypeListBeanList.get(0).getId();
                // Picking a robot replaces robotTypeId and reloads from the first page, so the list
                // always belongs to one robot.
                mRobotAdapter = new RobotAdapter(getContext(), mRobotTypeListBeanList, new RobotAdapter.hd() {
                    @Override
                    public void hdff(Long id) {
                        robotTypeId = id;
                        list(true);

                    }
                });

                recyclerView.setAdapter(mRobotAdapter);
            }
        });

        // Matches the default type: the 百变样音 tab starts bold.
        bbyyText.getPaint().setFakeBoldText(true);

        mHomeFragmentAdapter = new HomeFragmentAdapter(this, listdata);
        listview.setAdapter(mHomeFragmentAdapter);


        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void LazyLoad() {
        list(true);

        // Posting defers the scroll until after the pending layout pass, so it acts on the
        // measured list rather than on the old content height.
        IScrollView.post(new Runnable() {
            @Override
            public void run() {
                IScrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

        mHomePresenter.FuncDescGet(new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                FuncDescGetBean mFuncDescGetBean = (FuncDescGetBean) obj;

                // Each description is replaced only when the server sent it; a null field leaves
                // the layout's own text in place.
                if (mFuncDescGetBean.getHcyp() != null) {
                    hechengIntroduceText.setText(mFuncDescGetBean.getHcyp());
                }

                if (mFuncDescGetBean.getLzyp() != null) {
                    luzhiIntroduceText.setText(mFuncDescGetBean.getLzyp());
                }

                if (mFuncDescGetBean.getDryylz() != null) {
                    duorenIntroduceText.setText(mFuncDescGetBean.getDryylz());
                }

            }
        });

    }

    /**
     * Stops any playing sample when the fragment leaves the foreground; the cast requires the host
     * activity to be an AppActivity.
     */
    @Override
    public void onPause() {
        ((AppActivity) getContext()).stop();
        super.onPause();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false);
        // finishLoadMore(2000) closes the footer after 2000 ms whether or not the reply has
        // arrived; it does not wait for list().
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        list(true);
        // Same fixed 2000 ms close as load-more, independent of the request.
        refreshlayout.finishRefresh(2000);
    }

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_home;
    }

    //轮播图加载类

    private class PicassoImageLoader extends com.youth.banner.loader.ImageLoader {

        @Override
        public void displayImage(Context context, Object path, final ImageView imageView) {
            // Banner passes back each element given to setImages, so path is one of the carousel
            // maps.
            final Map<String, String> map = (Map<String, String>) path;

            Picasso.with(getContext())
                    .load(map.get("img"))
                    .transform(new PicassoEqualProportionTransformation2(imageView))
                    .into(imageView);

            // The listener is set on every displayImage call, so an image view the banner reuses
            // always opens the url of the map it now shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AgreementActivity.startAgreementActivity(getContext(), "首页", map.get("url"));

                    // Records the banner click through the presenter's statistics call after the
                    // page is opened.
                    mHomePresenter.Statistics("2");

                }
            });
        }
    }

    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        MeCollectionActivity.startMeCollectionActivity(getContext());
    }

    @OnClick(R.id.right_button)
    public void right_buttonClick() {
        DraftsActivity.startDraftsActivity(getContext());
    }

    @OnClick(R.id.hechengView)
    public void hechengViewClick() {
        AudioSynthesisActivity.startAudioSynthesisActivity(getContext());
    }

    @OnClick(R.id.luzhiView)
    public void luzhiViewClick() {
        SoundRecordingActivity.startSoundRecordingActivity(getContext());
    }

    @OnClick(R.id.duorenView)
    public void duorenViewClick() {
        MultiplayerSpeechActivity.startMultiplayerSpeechActivity(getContext());
    }

    @OnClick(R.id.bbyyText)
    public void bbyyTextClick() {
        // Switching tabs changes the filter first so the reload in list(true) asks for the new
        // tab.
        type = "百变样音";

        list(true);

        ((AppActivity) getContext()).stop();

        bbyyText.getPaint().setFakeBoldText(true);
        znzbText.getPaint().setFakeBoldText(false);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        bbyyxhxText.setVisibility(View.VISIBLE);
        znzbxhxText.setVisibility(View.GONE);
        // The robot selector is hidden on this tab, but robotTypeId keeps its last value and is
        // still sent.
        recyclerView.setVisibility(View.GONE);
    }

    @OnClick(R.id.znzbText)
    public void znzbTextClick() {
        type = "智能主播";

        list(true);

        ((AppActivity) getContext()).stop();

        bbyyText.getPaint().setFakeBoldText(false);
        znzbText.getPaint().setFakeBoldText(true);
        bbyyText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText2));
        znzbText.setTextColor(getResources().getColor(R.color.HomeFragmentHomeText1));
        bbyyxhxText.setVisibility(View.GONE);
        znzbxhxText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * With refresh true, listdata is emptied and redrawn at once, so old rows vanish before the
     * new page arrives. With false, the rows are kept. The flag is passed on so
     * mHomePresenter.list can choose the page.
     */
    private void list(final boolean refresh) {
        if (refresh) {
            listdata.clear();
            mHomeFragmentAdapter.notifyDataSetChanged();
        }

        mHomePresenter.list(refresh, type, robotTypeId + "", new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                List<BBListBean> mBBListBeanList = (List<BBListBean>) obj;

                // Results are appended; the presenter drops the reply to any request that a later
                // one replaced, so overlapping requests cannot duplicate or mix rows.
                listdata.addAll(mBBListBeanList);
                mHomeFragmentAdapter.notifyDataSetChanged();

                // Only a refresh jumps back to the top; after load-more the user stays where they
                // scrolled.
                if (refresh) {
                    IScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            IScrollView.fullScroll(ScrollView.FOCUS_UP);
                        }
                    });
                }

            }
        });
    }

    /**
     * isCollected 0 means not collected, so collected is true when the tap should add. Example: a
     * row with 0 sends Collection(true, …) and becomes 1 on the reply; a row with 1 sends false
     * and becomes 0.
     */
    public void Collection(final int position) {
        final boolean collected = listdata.get(position).getIsCollected() == 0;
        final BBListBean bean = listdata.get(position);

        mHomePresenter.Collection(collected, listdata.get(position).getType(), listdata.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object obj) {
                // The tapped item itself is marked, so a refresh in the meantime cannot shift the
                // mark to another row or past the end of the list.
                bean.setIsCollected(collected ? 1 : 0);
                mHomeFragmentAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * judge marks the one row shown as playing. Tapping a playing row: judge becomes false, every
     * row is cleared and false is passed to play. Tapping another row: every row is cleared and
     * only that row becomes true.
     */
    public void play(String url, final int position) {
        boolean judge = !listdata.get(position).isJudge();

        for (BBListBean mBBListBean : listdata) {
            mBBListBean.setJudge(false);
        }

        listdata.get(position).setJudge(judge);
        mHomeFragmentAdapter.notifyDataSetChanged();

        try {
            ((AppActivity) getContext()).play(url, judge, new AppActivity.PlayListener() {
                @Override
                public void start() {

                }

                @Override
                public void stop() {
                    // The stop callback does not say which row ended, so every row is cleared.
                    for (BBListBean mBBListBean : listdata) {
                        mBBListBean.setJudge(false);
                    }
                    mHomeFragmentAdapter.notifyDataSetChanged();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing plays, so the row must not stay marked as playing.
            listdata.get(position).setJudge(false);
            mHomeFragmentAdapter.notifyDataSetChanged();
        }
    }
}

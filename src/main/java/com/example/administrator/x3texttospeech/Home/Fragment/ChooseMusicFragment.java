/*
 * A music picker with three modes chosen by recyclerViewVisibility. With null it shows a
 * horizontal strip of categories plus the network tracks for the selected one. With true it shows
 * the history or favourites lists from the presenter. With false it lists audio files found on the
 * device, filtered by the search box. setBgFlList, MusicList and History all fill the shared mData
 * behind one list adapter, and each returns early while DownloadJudge is false. Adapter rows call
 * back to play, pause, collect or download; a download first asks for storage permission, then
 * splits the URL, writes into the external storage root, and updates the row's progress and path.
 * The mode must be set before operation() runs, since it shows views and loads data from it.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseFragment;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.AudioInformationBean;
import com.example.administrator.x3texttospeech.Bean.MusicCategoryListBean;
import com.example.administrator.x3texttospeech.Bean.MusicListBean;
import com.example.administrator.x3texttospeech.Home.Adapter.ChooseMusicAdapter;
import com.example.administrator.x3texttospeech.Home.Adapter.ChooseMusicRAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Fragment.ChooseMusicPresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioInformationUtil;
import com.example.administrator.x3texttospeech.Util.Download.DownloadUtils;
import com.example.administrator.x3texttospeech.Util.Download.JsDownloadListener;
import com.example.administrator.x3texttospeech.Util.MediaUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscriber;

public class ChooseMusicFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, ChooseMusicAdapter.OnPlayMusicListner {

    //用于判断界面类型，然后设置适配器
    private Boolean recyclerViewVisibility = null;
    //音乐分类列表数据源
    private List<MusicCategoryListBean> MusicCategoryList = new ArrayList();
    //音乐列表数据源
    private List<MusicListBean> mData = new ArrayList();

    @BindView(R.id.cnmb)
    View cnmb;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.MoreView)
    View MoreView;
    @BindViews({R.id.HistoryText, R.id.CollectionText})
    TextView[] MoreText;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    //判断用户是历史、收藏哪个界面
    private String More = "历史";
    //音频播放器
    private MediaPlayer mp;
    //待下载音乐的位置
    private int index;
    //待下载音乐的地址
    private String url;
    //请求数据的Presenter
    private ChooseMusicPresenter mChooseMusicPresenter;
    private ChooseMusicAdapter mChooseMusicAdapter;
    private ChooseMusicRAdapter mChooseMusicRAdapter;

    /**
     * Bound to the looper of the thread that constructs the fragment; the download callbacks post
     * their adapter refreshes through it rather than touching the adapter directly.
     */
    private Handler handler = new Handler();

    //当前选中的音乐分类id
    private String BgFlId;
    //当前播放的音频地址
    private String musicUrl = "";

    //用于判断音频下载是否完成
    private volatile boolean DownloadJudge = true;

    /**
     * Stores the mode and returns the same instance, so it can be chained right after construction
     * and before the fragment is attached.
     */
    public ChooseMusicFragment getChooseMusicFragment(Boolean recyclerViewVisibility) {


        this.recyclerViewVisibility = recyclerViewVisibility;

        return this;
    }

    @Override
    public void LazyLoad() {

    }

    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_choose_music;
    }

    @Override
    public void operation(View view) {

        // One player serves onPlayMusic, onPauseMusic and setUserVisibleHint; it is released and
        // set to null in onDestroy.
        mp = new MediaPlayer();

        // Only the device-file mode (false) makes cnmb visible; in the other two modes it keeps
        // its state from the layout.
        if (recyclerViewVisibility != null)
            if (!recyclerViewVisibility)
                cnmb.setVisibility(View.VISIBLE);

        // The presenter receives the base class's subscription set, so its requests are tied to
        // this fragment's subscriptions.
        mChooseMusicPresenter = new ChooseMusicPresenter(getContext(), mCompositeSubscriptions);


        //智能下拉刷新布局
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);


        //列表的ListView适配器
        mChooseMusicAdapter = new ChooseMusicAdapter(this, mData);
        listview.setAdapter(mChooseMusicAdapter);
        mChooseMusicAdapter.setOnPlayMusicListner(this);


        // The initial load has no search filter, so in device mode every file with a path and a
        // name appears.
        setBgFlList(null);

        //根据文件名称来搜索音乐
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Every edit reloads from scratch. In device mode the text filters by file name.
                // In the other two modes the text is ignored: null mode rebuilds the category
                // adapter and refetches categories, and true mode reruns History(true).
                setBgFlList(searchEdit.getText() + "");
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });


    }

    @OnClick(R.id.HistoryText)
    public void HistoryTextClick() {
        // The label is passed to the presenter by History to choose the list; MoreStyle(0)
        // highlights the first tab and reloads.
        More = "历史";
        MoreStyle(0);
    }

    @OnClick(R.id.CollectionText)
    public void CollectionTextClick() {
        More = "收藏";
        MoreStyle(1);
    }


    //加载更多
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

        // Load-more appends (clear is false) in the two network modes only; device mode has
        // nothing to page.
        if (recyclerViewVisibility == null) {
            MusicList(false, BgFlId);
        } else if (recyclerViewVisibility) {
            History(false);
        }
        // The indicator closes after a fixed delay of 2000 ms, not when the data arrives.
        refreshlayout.finishLoadMore(2000);


    }

    //下拉刷新
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

        // A refresh passes clear as true, so the list is emptied and refilled rather than appended
        // to; device mode does nothing here.
        if (recyclerViewVisibility == null) {
            MusicList(true, BgFlId);
        } else if (recyclerViewVisibility) {
            History(true);
        }


        refreshlayout.finishRefresh(2000);
    }


    //根据界面跳转的的recyclerViewVisibility变量来设置界面的资源
    private void setBgFlList(String searchText) {

        // Blocked while a download runs, like the reloads below, so its row position stays valid.
        if (!DownloadJudge)
            return;

        // Cleared before any branch runs, so in the network modes the list stays empty until a
        // callback fills it.
        mData.clear();

        if (recyclerViewVisibility == null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setFocusable(false);
            //建一个横向LinearLayoutManager
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // A new category adapter is built on every call. Tapping a category stores its id in
            // BgFlId, which load-more and refresh reuse, and reloads that category from scratch.
            mChooseMusicRAdapter = new ChooseMusicRAdapter(getContext(), MusicCategoryList, new ChooseMusicRAdapter.hd() {
                @Override
                public void hdff(String MusicCategoryId) {
                    BgFlId = MusicCategoryId;
                    MusicList(true, BgFlId);
                }
            });
            recyclerView.setAdapter(mChooseMusicRAdapter);

            // When the answer arrives, the first category is marked selected and its tracks are
            // requested. An empty answer leaves BgFlId as it was and sends no track request.
            mChooseMusicPresenter.MusicCategoryList(new BasePresenter.Callback() {
                @Override
                public void getData(Object object) {
                    MusicCategoryList.clear();
                    MusicCategoryList.addAll((List<MusicCategoryListBean>) object);
                    //默认选中首个条目
                    if (MusicCategoryList.size() > 0) {
                        MusicCategoryList.get(0).setJudge(true);
                        BgFlId = MusicCategoryList.get(0).getId();
                        MusicList(true, BgFlId);
                    }
                    mChooseMusicRAdapter.notifyDataSetChanged();

                }
            });


        } else if (recyclerViewVisibility) {
            MoreView.setVisibility(View.VISIBLE);
            History(true);
        } else {
            List<AudioInformationBean> mAudio = AudioInformationUtil.getAudioInformation(getContext());
            for (AudioInformationBean bean : mAudio) {

                try {
                    if (bean.getFileUrl() == null) {
                        // An entry missing a path or name is skipped; the scan goes on.
                        continue;
                    } else if (bean.getFileName() == null) {
                        continue;
                    }

                    // Each device entry is copied into a MusicListBean with path, name and size,
                    // so the same adapter serves all three modes.
                    MusicListBean musicListBean = new MusicListBean();
                    musicListBean.setFileUrl(bean.getFileUrl());
                    musicListBean.setName(bean.getFileName());
                    musicListBean.setVoiceSize(bean.getSize());

                    // Null or empty text keeps every file. Otherwise the match is a case-sensitive
                    // substring of the file name: "rain" matches "rain_01.mp3" but not "Rain.mp3".
                    if (searchText == null || "".equals(searchText)) {
                        mData.add(musicListBean);
                    } else {
                        String fileName = bean.getFileName();
                        if (fileName != null && fileName.indexOf(searchText) != -1) {
                            mData.add(musicListBean);
                        }
                    }
                } catch (Exception e) {

                }
            }
            mChooseMusicAdapter.notifyDataSetChanged();
        }
    }


    //获取网络数据
    private void MusicList(boolean clear, String MusicCategoryId) {

        if (!DownloadJudge)
            return;

        // Emptying the list at once clears the view while the request is still in flight.
        if (clear) {
            mData.clear();
            mChooseMusicAdapter.notifyDataSetChanged();
        }

        mChooseMusicPresenter.MusicList(clear, MusicCategoryId, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // A reload clears again when its answer arrives, so overlapping reloads show it once.
                if (clear)
                    mData.clear();
                mData.addAll((List<MusicListBean>) object);
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });

    }

    //获取网络数据
    private void History(boolean clear) {

        if (!DownloadJudge)
            return;

        if (clear) {
            mData.clear();
            mChooseMusicAdapter.notifyDataSetChanged();
        }
        // More is the label of the selected tab, set by the two click handlers.
        mChooseMusicPresenter.History(clear, More, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // A reload clears again when its answer arrives, so overlapping reloads show it once.
                if (clear)
                    mData.clear();
                mData.addAll((List<MusicListBean>) object);
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });

    }


    //设置音乐的是否收藏的属性值
    public void Collection(final boolean judge, final int position) {

        // The item itself is kept, so a reload before the callback arrives marks no other row.
        final MusicListBean item = mData.get(position);
        mChooseMusicPresenter.Collection(judge, item.getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                // The flag is stored as 1 or 0 only when the presenter's callback runs, so a
                // request that never calls back leaves the row unchanged.
                item.setIsCollected(judge ? 1 : 0);
                mChooseMusicAdapter.notifyDataSetChanged();
            }
        });


    }


    //下载音乐，下载完成后通知媒体库扫描该音频文件
    public void downloadMusic(final int position, String path) {

        List<String> mURL = Arrays.asList(path.split("//"));
        if (mURL == null || mURL.size() != 2)
            return;
        List<String> mURL2 = Arrays.asList(mURL.get(1).split("/"));
        if (mURL2 == null || mURL2.size() < 2)
            return;
        String baseURL = mURL.get(0) + "//" + mURL2.get(0) + "/";
        final String musicName = mURL2.get(mURL2.size() - 1);
        String ext = "";
        for (int i = 1; i < mURL2.size() - 1; i++)
            ext = ext + mURL2.get(i) + "/";

        // With no mounted external storage getSDPath returns null and nothing is downloaded;
        // otherwise the file lands directly in the storage root under its URL file name.
        String SD = getSDPath();
        if (SD == null)
            return;
        final String SDPath = SD;

        // DownloadUtils gets the base URL, while download gets the remaining relative path and the
        // target file path.
        new DownloadUtils(baseURL, new JsDownloadListener() {

            @Override
            public void onStartDownload() {
                // Reloads are shut off as soon as the transfer starts, because the callbacks below
                // index mData by the position fixed at start.
                DownloadJudge = false;

            }

            @Override
            public void onProgress(int progress) {
                // The progress value is stored on that row. At 100 or more the row's path switches
                // from the URL to the saved file, and the media scanner is told about it so the
                // device library can find it.
                mData.get(position).setJd(progress);
                // Stays false until progress reaches 100; a failed download clears it in onFail.
                DownloadJudge = false;
                if (progress >= 100) {
                    DownloadJudge = true;

                    mData.get(position).setFileUrl(SDPath + "/" + musicName);

                    MediaUtil.MediaScanner(getContext(), new File(mData.get(position).getFileUrl()));
                }
                // Adapter refreshes are posted to the handler's thread, the one the list was built
                // on.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mChooseMusicAdapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFinishDownload() {

            }

            @Override
            public void onFail(String errorInfo) {
                // Reopens reloads and puts the row back to "下载" so the download can be retried.
                mData.get(position).setJd(null);
                DownloadJudge = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        mChooseMusicAdapter.notifyDataSetChanged();
                    }
                });
            }
        }).download(ext + musicName, SDPath + "/" + musicName, new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Object o) {
            }
        });


    }


    //请求存储权限，用于音频下载，文件创建写入
    public void requestPermission(int index, String url) {

        // Saved because the permission answer arrives later in permissionSuccess, which needs both
        // values to start the download.
        this.index = index;
        this.url = url;

        // 1621 ties this request to the two annotated handlers below; all three must use the same
        // number.
        PermissionGen.needPermission(this, 1621,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
        );
    }


    //权限申请成功时使用的方法
    @PermissionSuccess(requestCode = 1621)
    public void permissionSuccess() {
        downloadMusic(index, url);
    }


    //权限申请失败时使用的方法
    @PermissionFail(requestCode = 1621)
    public void permissionFail() {
        Toast.makeText(getContext(), "缺少存储权限，该功能无法使用", Toast.LENGTH_SHORT).show();
    }


    //权限申请完成时调用此方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets PermissionGen dispatch to permissionSuccess or permissionFail
        // by request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    //获取SD卡根目录的位置信息
    public String getSDPath() {

        File sdDir = null;

        // Only MEDIA_MOUNTED counts as available; any other state, including read-only, makes this
        // return null.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取跟目录
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }

        return sdDir != null ? sdDir.toString() : null;
    }


    //用于设置音频的历史和收藏的状态值
    private void MoreStyle(int More) {

        // The parameter is a tab index (0 for history, 1 for favourites) and hides the String
        // field of the same name. Every tab is reset, then the chosen one is highlighted and the
        // list reloaded.
        for (TextView i : MoreText) {
            i.setBackground(null);
            i.setTextColor(getContext().getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        }

        MoreText[More].setBackgroundResource(R.drawable.xml_bg_light_blue_img6);
        MoreText[More].setTextColor(getContext().getResources().getColor(R.color.ChooseMusicActivityTextColor4));

        History(true);
    }


    //实现ChooseMusicAdapter的监听器，播放音频
    @Override
    public void onPlayMusic(String musicUrl) {

        // Three cases: an empty URL only shows a toast; the same URL as last time resumes the
        // player without reloading; a new URL replaces the source and starts loading it.
        if (TextUtils.isEmpty(musicUrl)) {
            Toast.makeText(getContext(), "资源缺失，无法播放", Toast.LENGTH_SHORT).show();
        } else if (this.musicUrl.equals(musicUrl)) {
            mp.start();
        } else {
            this.musicUrl = musicUrl;

            try {
                // stop and seekTo do not clear the old source, so the player is reset before the
                // new one is set.
                mp.stop();
                mp.seekTo(0);
                mp.reset();
                mp.setDataSource(musicUrl);
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepareAsync returns at once; playback begins in the prepared listener, not
                // here.
                mp.prepareAsync();
                // Looping keeps the preview repeating until onPauseMusic or hiding the page pauses
                // it.
                mp.setLooping(true);
                mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mediaplayer) {
                        mediaplayer.start();        //播放
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Forgotten again, so a later tap on the same track tries it anew.
                this.musicUrl = "";
            }
        }
    }

    //暂停音频播放
    @Override
    public void onPauseMusic() {

        if (mp.isPlaying())
            mp.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mp.release();
        // Set to null so that setUserVisibleHint, which checks for null, leaves the released
        // player alone.
        mp = null;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);

        // When the page is hidden, playback pauses and every row's playing flag is cleared, so no
        // row shows as playing when it comes back.
        if (!isVisibleToUser) {
            if (mp != null)
                if (mp.isPlaying())
                    mp.pause();
            if (mData != null)
                if (mData.size() > 0)
                    if (mChooseMusicAdapter != null) {
                        for (int i = 0; i < mData.size(); i++) {
                            mData.get(i).setPlaying(false);
                        }
                        mChooseMusicAdapter.notifyDataSetChanged();
                    }
        }
    }
}

/*
 * Shows the user's works, or demo examples when the works request yields null, in one ListView
 * with pull-to-refresh and load-more, and offers actions on each work. list() asks FilePresenter
 * for works first, falls back to examples, and on refresh swaps the ListView's adapter to match.
 * Item clicks and export store a position and a type code, then request storage permission;
 * permissionSuccess reads those shared fields to finish the action. The export dialog dispatches
 * to sharing, QR or link screens, export or Download, which splits the result URL into base, key
 * path and file name and saves the file under the external storage root.
 */
package com.example.administrator.x3texttospeech.Home.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseFragment;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.ExampleList;
import com.example.administrator.x3texttospeech.Bean.WorksList;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ExportActivity;
import com.example.administrator.x3texttospeech.Home.Activity.GetQrActivity;
import com.example.administrator.x3texttospeech.Home.Activity.YourMotherBlastActivity;
import com.example.administrator.x3texttospeech.Home.Adapter.FileFragment2Adapter;
import com.example.administrator.x3texttospeech.Home.Adapter.FileFragmentAdapter;
import com.example.administrator.x3texttospeech.Home.Dialog.DownloadBdDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.ExportDialog;
import com.example.administrator.x3texttospeech.Home.Presenter.Fragment.FilePresenter;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.Download.DownloadUtils;
import com.example.administrator.x3texttospeech.Util.Download.JsDownloadListener;
import com.example.administrator.x3texttospeech.Util.LoadingDialogUtil;
import com.example.administrator.x3texttospeech.Util.ToastUtil;
import com.example.administrator.x3texttospeech.Util.UmengShareUtil;
import com.example.administrator.x3texttospeech.listener.OnFileFragment2ItemClickListener;
import com.example.administrator.x3texttospeech.listener.OnFileFragmentItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.Subscriber;

public class FileFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnFileFragmentItemClickListener, OnFileFragment2ItemClickListener {


    /**
     * Demo examples shown through mFileFragmentAdapter; filled only when the works request returns
     * null.
     */
    private List<ExampleList> listdata = new ArrayList<>();
    private FileFragmentAdapter mFileFragmentAdapter;
    private FilePresenter mFilePresenter;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    /**
     * Created in operation on the thread that runs it; Download later posts toasts and the dialog
     * through it, so operation must run before any download.
     */
    private Handler handler;
    /**
     * The user's works shown through mFileFragment2Adapter; delete, setAudit, export and Download
     * all index into it by position.
     */
    private List<WorksList> listdatax = new ArrayList<>();
    private FileFragment2Adapter mFileFragment2Adapter;


    @BindView(R.id.RButton)
    ImageView RButton;
    @BindView(R.id.TitleText)
    TextView TitleText;

    @BindView(R.id.ExampleNumText)
    TextView ExampleNumText;

    @BindView(R.id.listview)
    ListView listview;

    @BindView(R.id.MoreView)
    View MoreView;


    @BindView(R.id.MoreText)
    TextView MoreText;
    /**
     * Pending action for the permission callback: 1 opens an example row, 2 opens a work row, 3
     * exports a work, 0 means nothing pending. Set just before the request and reset to 0 after a
     * handled success.
     */
    private int type = 0;
    /**
     * Final with a constant initializer so it can serve as the requestCode in the
     * PermissionSuccess and PermissionFail annotations.
     */
    private final int mRequestCode = 1514;
    /**
     * Saved with type because the permission callback takes no arguments and must know which row
     * to act on.
     */
    private int clickPosition;


    @Override
    protected int intiLayout() {
        return R.layout.home_fragment_file;

    }

    @Override
    public void operation(View view) {


        RButton.setBackgroundResource(R.mipmap.home_add);
        TitleText.setText("作品");


        mFileFragmentAdapter = new FileFragmentAdapter(getContext(), listdata);
        mFileFragmentAdapter.setOnFileFragmentItemClickListener(this);


        mFileFragment2Adapter = new FileFragment2Adapter(this, listdatax);
        mFileFragment2Adapter.setOnFileFragment2ItemClickListener(this);

        mFilePresenter = new FilePresenter(getContext(), mCompositeSubscriptions);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
        handler = new Handler();

    }

    @Override
    public void onFileFragmentItemClick(int position) {
        type = 1;
        this.clickPosition = position;
        requestStoragePermission();
    }


    @Override
    public void onFileFragment2ItemClick(int position) {
        type = 2;
        this.clickPosition = position;
        requestStoragePermission();
    }


    /**
     * Read and write permissions are requested together under mRequestCode; PermissionGen then
     * calls permissionSuccess or permissionFail for that code.
     */
    private void requestStoragePermission() {
        String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionGen.needPermission(this, mRequestCode, permission);

    }

    @PermissionSuccess(requestCode = mRequestCode)
    public void permissionSuccess() {
        // With type 0 nothing happens; for 1 to 3 the action runs on the saved clickPosition and
        // type returns to 0.
        switch (type) {
            case 1:
                mFileFragmentAdapter.itemClick(clickPosition);
                type = 0;
                break;
            case 2:
                mFileFragment2Adapter.itemClick(clickPosition);
                type = 0;
                break;
            case 3:
                export(clickPosition);
                type = 0;
                break;
        }


    }

    @PermissionFail(requestCode = mRequestCode)
    public void permissionFail() {
        Toast.makeText(getContext(), "缺少存储权限，该功能无法使用", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to PermissionGen, which is what invokes the annotated success
        // and fail methods; without it neither would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Stores the works-list position and type 3 so permissionSuccess calls export for that row
     * once storage permission is granted.
     */
    public void fileExport(int position) {
        this.clickPosition = position;
        type = 3;
        requestStoragePermission();
    }

    @Override
    public void LazyLoad() {
        // The first load runs as a refresh, which clears both lists and installs the adapter that
        // matches the response.
        list(true, null);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        list(false, null);
        // The load-more indicator closes after a fixed 2000 ms delay, whenever the response
        // actually arrives.
        refreshlayout.finishLoadMore(2000);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        list(true, null);
        // Same fixed 2000 ms delay as load-more; the refresh indicator does not wait for the
        // request.
        refreshLayout.finishRefresh(2000);
    }


    @OnClick(R.id.right_button)
    public void left_buttonClick() {
        AudioSynthesisActivity.startAudioSynthesisActivity(getContext());
    }

    @OnClick(R.id.MoreView)
    public void MoreViewClick() {
        // Compares MoreText's current label with the first label, the empty-string concatenation
        // turning the CharSequence into a String. On a match the label switches and ckgd(true)
        // goes to the example adapter; otherwise the label reverts and ckgd(false) is passed.
        if ("查看更多".equals("" + MoreText.getText())) {
            MoreText.setText("收起");
            mFileFragmentAdapter.ckgd(true);

        } else {
            MoreText.setText("查看更多");
            mFileFragmentAdapter.ckgd(false);
        }

    }


    /**
     * data goes straight to worklist, and every caller here passes null. On refresh both lists are
     * cleared up front so the old rows vanish while the request runs.
     */
    private void list(final boolean refresh, String data) {
        if (refresh) {
            listdata.clear();
            listdatax.clear();
            mFileFragmentAdapter.notifyDataSetChanged();
            mFileFragment2Adapter.notifyDataSetChanged();

        }
        mFilePresenter.worklist(refresh, data, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {

                // Clearing again on arrival means a refreshed list holds only this response, even
                // if rows were added between the request and its reply.
                if (refresh) {
                    listdata.clear();
                    listdatax.clear();
                    mFileFragmentAdapter.notifyDataSetChanged();
                    mFileFragment2Adapter.notifyDataSetChanged();
                }
                // A null result selects the example branch; any non-null result is cast to a List
                // of WorksList.
                if (object == null) {


                    mFilePresenter.examplelist(refresh, new BasePresenter.Callback() {
                        @Override
                        public void getData(Object object) {

                            if (refresh) {
                                listdata.clear();
                                listdatax.clear();
                                mFileFragmentAdapter.notifyDataSetChanged();
                                mFileFragment2Adapter.notifyDataSetChanged();
                            }
                            // The count label is read from getNum after the response, and MoreView
                            // is shown for examples only, while the works branch hides it.
                            ExampleNumText.setText("演示示例（" + mFilePresenter.getNum() + "）");
                            MoreView.setVisibility(View.VISIBLE);
                            List<ExampleList> list = (List<ExampleList>) object;
                            listdata.addAll(list);


                            // The adapter is set only on refresh; load-more appends to the list
                            // that the current adapter already holds and just redraws it.
                            if (refresh) listview.setAdapter(mFileFragmentAdapter);
                            mFileFragmentAdapter.notifyDataSetChanged();

                        }
                    });

                } else {


                    ExampleNumText.setText("我的作品（" + mFilePresenter.getNum() + "）");
                    MoreView.setVisibility(View.GONE);
                    List<WorksList> list = (List<WorksList>) object;
                    listdatax.addAll(list);


                    if (refresh) listview.setAdapter(mFileFragment2Adapter);
                    mFileFragment2Adapter.notifyDataSetChanged();

                }


            }
        });
    }


    /**
     * Deletes the work on the server, then updates locally: with two or more rows the row is
     * removed in place, but when it was the only row the list reloads as a refresh, so the
     * works-or-examples choice is made again.
     */
    public void delete(final int position) {
        mFilePresenter.delete(listdatax.get(position).getId(), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {

                if (listdatax.size() > 1) {
                    listdatax.remove(position);
                    mFileFragment2Adapter.notifyDataSetChanged();
                } else {
                    list(true, null);
                }
            }
        });
    }

    /**
     * Opens YourMotherBlastActivity for the work's id; the four-argument overload below is the one
     * that sends the request to the presenter.
     */
    public void setAudit(int position) {
        YourMotherBlastActivity.startYourMotherBlastActivity(getContext(), listdatax.get(position).getId());

    }


    /**
     * Sends id, name, introduction and image URL through the presenter; its callback shows a toast
     * and redraws the works adapter without changing listdatax.
     */
    public void setAudit(String id, String name, String introduction, String imgUrl) {
        mFilePresenter.setAudit(id, name, introduction, imgUrl, new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                new ToastUtil(getContext()).getToast(false, "申请成功，请耐心等待").show();
                mFileFragment2Adapter.notifyDataSetChanged();
            }
        });
    }


    public void export(final int position) {
        // One Intent is built before the dialog and reused by the QR (3) and link (4) choices,
        // which differ only in the title extra.
        final Intent intent = new Intent(getContext(), GetQrActivity.class);
        ExportDialog exportDialog = new ExportDialog(getContext(), new ExportDialog.hd() {
            @Override
            public void hdff(int type) {
                // The dialog's code picks the action: 1 QQ share, 2 WeChat share, 3 QR screen, 4
                // link screen, 5 ExportActivity, 6 Download of the work's result URL; other codes
                // do nothing. This parameter shadows the fragment's type field.
                switch (type) {
                    case 1:
                    case 2:
                        Share(type == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN, listdatax.get(position));
                        break;

                    case 3:
                        intent.putExtra("url", listdatax.get(position).getResultUrl());
                        intent.putExtra("title", "生成二维码");
                        getContext().startActivity(intent);

                        break;
                    case 4:
                        intent.putExtra("url", listdatax.get(position).getResultUrl());
                        intent.putExtra("title", "链接");
                        getContext().startActivity(intent);
                        break;
                    case 5:
                        ExportActivity.startExportActivity(getContext(), listdatax.get(position).getName(), listdatax.get(position).getResultUrl());
                        break;
                    case 6:
                        Download(listdatax.get(position).getResultUrl(), listdatax.get(position).getName());
                        break;


                }

            }
        });


        exportDialog.show();
    }

    /**
     * Shares the work's result URL with its name as title and the app logo as thumbnail.
     */
    private void Share(SHARE_MEDIA shareMedia, WorksList worksList) {
        UmengShareUtil shareUtil = new UmengShareUtil((Activity) getContext());
        shareUtil.setUrl(worksList.getResultUrl());
        shareUtil.setTitle(worksList.getName());// 标题
        shareUtil.setThumb(R.mipmap.home_logo);
        String type = "多人语音制作";
        // Work types 1 and 2 each get their own description label; any other value keeps the
        // default label.
        if (worksList.getType() == 1) {
            type = "合成音频";
        } else if (worksList.getType() == 2) {
            type = "录制音频";
        }
        shareUtil.setDescription("作品类型:" + type);

        shareUtil.Share(shareMedia);

    }


    public void Download(String url, String name) {

        // Splitting on "//" must give exactly two parts, scheme and remainder, or the download is
        // skipped; a URL with another "//" later in it fails this check.
        List<String> lista = Arrays.asList(url.split("//"));

        if (lista == null || lista.size() != 2) {
            return;
        }
        List<String> listb = Arrays.asList(lista.get(1).split("/"));
        if (listb == null || listb.size() < 2) {
            return;
        }
        url = lista.get(0) + "//" + listb.get(0) + "/";
        String fileUrl = listb.get(listb.size() - 1);
        String key = "";
        for (int i = 1; i < listb.size() - 1; i++) {
            key += listb.get(i) + "/";
        }
        // Without mounted external storage the method returns with no message to the user.
        String path = getSDPath();
        if (path == null) {

            return;
        }
        // Files go into the aanmd folder under the storage root; mkdir creates only this last
        // level, and the root already exists.
        File file = new File(path + "/aanmd");
        if (!file.exists()) {
            file.mkdir();

        }
        // The relative path key + fileUrl is fetched from the base url. The local name is the
        // work's name plus fileUrl from its first dot on, so f.mp3 for a work named Demo is saved
        // as Demo.mp3.
        new DownloadUtils(url, new JsDownloadListener() {
            @Override
            public void onStartDownload() {
                LoadingDialogUtil.getInstance(getContext()).show();

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFinishDownload() {
                LoadingDialogUtil.getInstance(getContext()).dismiss();
            }

            @Override
            public void onFail(String errorInfo) {

            }
        }).download(key + fileUrl, path + "/aanmd/" + name + fileUrl.substring(fileUrl.indexOf("."), fileUrl.length()), new Subscriber() {
            @Override
            public void onCompleted() {
                LoadingDialogUtil.getInstance(getContext()).dismiss();
                // The toast and dialog are posted through handler so they run on the thread that
                // created it in operation.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil toastUtil = new ToastUtil(getContext());
                        toastUtil.getToast(false, "保存成功").show();
                        new DownloadBdDialog(getContext(), path + "/aanmd").show();
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtil.getInstance(getContext()).dismiss();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        new ToastUtil(getContext()).getToast(false, "保存失败").show();
                    }
                });
            }

            @Override
            public void onNext(Object o) {

            }
        });

    }


    /**
     * Returns the external storage root as a string when its state is MEDIA_MOUNTED, otherwise
     * null.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
            Log.e("qq", "外部存储可用..." + sdDir.toString());
        }
        return sdDir != null ? sdDir.toString() : null;
    }
}

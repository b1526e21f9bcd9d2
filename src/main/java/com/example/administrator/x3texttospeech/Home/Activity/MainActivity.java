/*
 * Decides where the app goes at launch. onCreate stores the channel name, read from the manifest's
 * application meta-data, in the Constants singleton. onStart builds both presenters on the shared
 * mCompositeSubscriptions and asks for app data. Once that data arrives, BootPageDao counts the
 * stored GuidePage rows. When the table is empty, updateBootPageDao saves a row and opens the
 * guide screen. Otherwise the ad request decides between the advertisement screen and sign-in, and
 * this activity always finishes after moving on.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Constants;
import com.example.administrator.x3texttospeech.Dao.Rx.GuidePageRx;
import com.example.administrator.x3texttospeech.Dao.Table.GuidePage;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.MainActivityPresenter;
import com.example.administrator.x3texttospeech.R;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@RuntimePermissions
public class MainActivity extends BaseActivity {
    private AdvertisementPresenter mAdvertisementPresenter;
    Thread go = new Thread(new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    });
    private MainActivityPresenter mMainActivityPresenter;
    @BindView(R.id.gsText)
    TextView gsText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.getConstants().setChannelCode(getChannelName(this));//友盟渠道标记
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenters are built in onStart, so every return to the foreground creates new ones
        // and repeats the app data request.
        mMainActivityPresenter = new MainActivityPresenter(this, mCompositeSubscriptions);
        mAdvertisementPresenter = new AdvertisementPresenter(this, mCompositeSubscriptions);
        mMainActivityPresenter.getAppData(new BasePresenter.Callback() {
            @Override
            public void getData(Object data) {
                // The company name is read from the Constants singleton; the callback's data
                // argument is not used.
                String companyName = Constants.getConstants().getmAppDataBean().getCompanyName();
                if (companyName != null) {
                    gsText.setText(companyName);
                }
                // BootPageDao is called directly here, not through
                // MainActivityPermissionsDispatcher.BootPageDaoWithCheck.
                BootPageDao();
            }
        });

    }


    /**
     * The annotation makes PermissionsDispatcher generate the check-and-request wrapper and the
     * result routing that calls back into this method.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void BootPageDao() {
        // The query runs on the io scheduler and results arrive on the main thread, because the
        // handlers below start activities. Adding the subscription to mCompositeSubscriptions ties
        // it to the activity's other subscriptions.
        mCompositeSubscriptions.add(new GuidePageRx().queryAll().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<GuidePage>>() {
            @Override
            public void onCompleted() {

            }

            // When the query fails, no screen change follows and this activity stays open.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<GuidePage> lst) {
                // Only the row count matters. First launch finds 0 rows and goes to the guide
                // after saving one. Every later launch finds at least 1 and takes the ad path.
                if (lst.size() != 0) {
                    mAdvertisementPresenter.ad(new BasePresenter.Callback() {
                        @Override
                        public void getData(Object data) {
                            // A null result from the ad request sends the user to sign-in, and
                            // anything else to the advertisement screen. finish in both cases
                            // keeps this screen off the back stack.
                            if (data == null) {
                                startActivity(new Intent(MainActivity.this, SignInActivity.class));
                            } else {
                                AdvertisementActivity.StartAdvertisementActivity(MainActivity.this);
                            }
                            finish();
                        }
                    });
                } else {
                    updateBootPageDao();
                }
            }
        }));
    }

    private void updateBootPageDao() {
        GuidePage mGuidePage = new GuidePage();
        // The stored value is never read back; BootPageDao only checks whether any row exists.
        mGuidePage.setData("ok");
        new GuidePageRx().saveData(mGuidePage, new GuidePageRx.CallbackGuidePageRx() {
            @Override
            public void Method() {
                GuideActivity.startGuideActivity(MainActivity.this);
                finish();
            }
        });
    }


    @Override
    public int intiLayout() {
        return R.layout.home_activity_main;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwards the result so the dispatcher can call BootPageDao once the storage
        // permissions are granted.
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 获取渠道名
     *
     * @param ctx 此处习惯性的设置为activity，实际上context就可以
     * @return 如果没有获取成功，那么返回值为空
     */
    public static String getChannelName(Activity ctx) {
        // A null context yields null, while missing meta-data yields "". A present meta-data
        // bundle without the UMENG_CHANNEL key also yields null, from getString.
        if (ctx == null) {
            return null;
        }
        String channelName = "";
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo，读取的是application标签中的meta-data
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // GET_META_DATA above is what makes metaData filled in at all; without
                        // that flag it stays null and the result is "".
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }
}

/*
 * Shows an update-check screen. onCreate reads this app's version name and version code into a
 * CheckBean and passes it to ToUpdatePresenter.Check. The callback appends the returned CheckBean
 * list to mData and refreshes the ListView. The adapter wraps that same mData instance, so results
 * appear only because items are added to it in place and notifyDataSetChanged follows. Assigning a
 * new list to mData would leave the adapter showing the old one.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Bean.CheckBean;
import com.example.administrator.x3texttospeech.Home.Adapter.ToUpdateAdapter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.ToUpdatePresenter;
import com.example.administrator.x3texttospeech.R;

import java.util.ArrayList;
import java.util.List;

public class ToUpdateActivity extends BaseActivity {

    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.listview)
    ListView listview;

    private ToUpdateAdapter mToUpdateAdapter;
    private List<CheckBean> mData;//数据源
    private ToUpdatePresenter mToUpdatePresenter;

    /**
     * Starts the screen with no extras, since everything it needs comes from the app's own package
     * info.
     */
    public static void startToUpdateActivity(Context context) {
        context.startActivity(new Intent(context, ToUpdateActivity.class));
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_to_update;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("检查更新");
        LButton.setImageResource(R.mipmap.home_backw);
        // The presenter gets the activity's shared mCompositeSubscriptions, so its work is grouped
        // with the activity's other subscriptions.
        mToUpdatePresenter = new ToUpdatePresenter(this, mCompositeSubscriptions);


        mData = new ArrayList<>();
        //初始化适配器
        mToUpdateAdapter = new ToUpdateAdapter(this, mData);
        listview.setAdapter(mToUpdateAdapter);
        // The callback casts object straight to List<CheckBean>; any other type makes getData
        // throw ClassCastException.
        mToUpdatePresenter.Check(packageName(), new BasePresenter.Callback() {
            @Override
            public void getData(Object object) {
                mData.addAll((List<CheckBean>) object);
                mToUpdateAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Bound to R.id.left_button, which is a different view from the LButton image whose icon is
     * set above.
     */
    @OnClick(R.id.left_button)
    public void left_buttonClick() {
        this.finish();
    }


    /**
     * Builds the request bean from PackageInfo with flags 0. If the lookup throws
     * NameNotFoundException, the stack trace is printed and a CheckBean with neither version field
     * set is still returned, so Check always runs.
     */
    private CheckBean packageName() {
        //包管理操作管理类
        PackageManager pm = this.getPackageManager();
        CheckBean mCheckBean = new CheckBean();
        //获取包的信息，
        try {
            /**
             * getPackageName()是当前应用的包名，0表示不附加额外标志
             */
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            //versionName对应build.gradle中的versionName,往往是1.0.0之类
            mCheckBean.setAppVersion(packageInfo.versionName);
            //versionCode对应build.gradle中的versionCode，往往是数字1，2，3
            mCheckBean.setInnerVersion(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return mCheckBean;
    }


}

/*
 * Shows a three-page introduction in a ViewPager and, from the last page, moves the user on to
 * either the advertisement screen or sign-in. setView builds all three pages up front from one
 * shared layout, and ViewPageAdapter only adds and removes those prebuilt views. The last page's
 * button asks AdvertisementPresenter for an ad. A null result opens SignInActivity, anything else
 * opens AdvertisementActivity, and the guide finishes in both cases.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Base.BasePresenter;
import com.example.administrator.x3texttospeech.Home.Presenter.Activity.AdvertisementPresenter;
import com.example.administrator.x3texttospeech.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;

    private AdvertisementPresenter mAdvertisementPresenter;


    public static void startGuideActivity(Context content) {
        Intent intent = new Intent(content, GuideActivity.class);
        content.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MeViewPage.setAdapter(new ViewPageAdapter(setView()));
        // Created after the adapter is set, which is enough because the presenter is read only
        // when the last page's button is clicked.
        mAdvertisementPresenter = new AdvertisementPresenter(this, mCompositeSubscriptions);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_guide;
    }

    /**
     * Each page inflates home_view_guide with no parent and fills its image and text by index.
     * Pages 0 and 1 show a dot indicator image; page 2 hides that and shows GoText instead.
     */
    private List<View> setView() {
        List<View> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View mView = LayoutInflater.from(this).inflate(R.layout.home_view_guide, null);
            ImageView img = (ImageView) mView.findViewById(R.id.img);
            TextView ContentText = (TextView) mView.findViewById(R.id.ContentText);
            ImageView DianImg = (ImageView) mView.findViewById(R.id.DianImg);
            TextView GoText = (TextView) mView.findViewById(R.id.GoText);
            switch (i) {
                case 0:
                    img.setImageResource(R.drawable.home_pic1);
                    ContentText.setText("专业级语音合成软件");
                    DianImg.setImageResource(R.mipmap.home_guide01);
                    break;
                case 1:
                    img.setImageResource(R.drawable.home_pic2);
                    ContentText.setText("男声  女声  童声  英文  方言\n\n几十种声音任你选择");
                    DianImg.setImageResource(R.mipmap.home_guide02);

                    break;
                case 2:
                    img.setImageResource(R.drawable.home_pic3);
                    ContentText.setText("多角色语音合成\n\n可添加背景音乐");
                    DianImg.setVisibility(View.GONE);
                    GoText.setVisibility(View.VISIBLE);
                    GoText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The callback picks the next screen: null opens sign-in, and any
                            // other value opens AdvertisementActivity. finish runs in both cases,
                            // so pressing back does not return to the guide.
                            mAdvertisementPresenter.ad(new BasePresenter.Callback() {
                                @Override
                                public void getData(Object o) {
                                    if (o == null) {
                                        startActivity(new Intent(GuideActivity.this, SignInActivity.class));
                                    } else {
                                        AdvertisementActivity.StartAdvertisementActivity(GuideActivity.this);
                                    }
                                    finish();
                                }
                            });
                        }
                    });
                    break;
            }
            list.add(mView);
        }
        return list;
    }

    /**
     * The pages are fixed views built once, so the adapter never creates or recycles them, and
     * each view serves as its own page key.
     */
    private class ViewPageAdapter extends PagerAdapter {
        private List<View> views;

        /**
         * 构造函数
         *
         * @param views 布局View数据
         */
        public ViewPageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }//数据总数

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt view for position and returns that same view, which
            // isViewFromObject then compares by identity.
            container.addView(views.get(position));
            return views.get(position);
        }//创建界面

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view from the pager without discarding it, so the same instance is added
            // again when the page comes back.
            container.removeView(views.get(position));
        }//销毁界面

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }//判断是否有数据  是否显示界面
    }
}

/*
 * Lets the user pick background music from three fragment pages and returns the choice to the
 * caller. Three tabs (texts with underline views) are kept in step with a ViewPager by index. A
 * tab click finds its index, and style() recolors the tabs, shows one underline and moves the
 * pager. A fragment reports the pick through toData, which sets result code 2 with the bean and
 * closes.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.example.administrator.x3texttospeech.Base.BaseActivity;
import com.example.administrator.x3texttospeech.Bean.MusicListBean;
import com.example.administrator.x3texttospeech.Home.Fragment.ChooseMusicFragment;
import com.example.administrator.x3texttospeech.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择背景音乐
 */

public class ChooseMusicActivity extends BaseActivity {
    @BindView(R.id.TitleText)
    TextView TitleText;
    @BindView(R.id.LButton)
    ImageView LButton;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * texts, views and mFragment are all indexed 0 to 2 in the same tab order, and style() relies
     * on that.
     */
    @BindViews({R.id.zxText, R.id.bdText, R.id.gdText})
    TextView[] texts;
    @BindViews({R.id.zxImg, R.id.bdImg, R.id.gdImg})
    View[] views;
    private List<ChooseMusicFragment> mFragment = new ArrayList<>();

    /**
     * Starts for a result with request code 100; the context must be an Activity or the cast
     * throws.
     */
    public static void startChooseMusicActivity(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, ChooseMusicActivity.class), 100);
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_choose_music;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleText.setText("选择背景音乐");
        LButton.setImageResource(R.mipmap.home_backw);

        // The order of these adds fixes the page index: 0 is the plain instance, 1 is built with
        // false, 2 with true.
        mFragment.add(new ChooseMusicFragment());
        mFragment.add(new ChooseMusicFragment().getChooseMusicFragment(false));
        mFragment.add(new ChooseMusicFragment().getChooseMusicFragment(true));
        viewpager.setAdapter(new meAdapter(getSupportFragmentManager()));
        // A swipe to another page restyles the tabs as a tap on its tab would.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                style(position);
            }
        });
    }

    @OnClick({R.id.zxText, R.id.bdText, R.id.gdText})
    public void styleClick(View v) {
        // Example: a tap on bdText matches texts[1], so style(1) runs; the loop scans all three
        // ids.
        for (int i = 0; i < 3; i++) {
            if (texts[i].getId() == v.getId()) {
                style(i);
            }
        }
    }

    @OnClick({R.id.left_button})
    public void left_buttonClick() {
        finish();
    }

    private void style(int i) {
        // All three tabs are reset first and only index i is then highlighted, so exactly one
        // underline is visible.
        for (int j = 0; j < 3; j++) {
            texts[j].setTextColor(getResources().getColor(R.color.ChooseMusicActivityTextColor2));
            views[j].setVisibility(View.GONE);
        }
        texts[i].setTextColor(getResources().getColor(R.color.ChooseMusicActivityTextColor1));
        views[i].setVisibility(View.VISIBLE);
        // onHiddenChanged(false) is called directly on the chosen fragment as the pager switches
        // to it.
        mFragment.get(i).onHiddenChanged(false);
        viewpager.setCurrentItem(i);
    }


    private class meAdapter extends FragmentPagerAdapter {

        public meAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public ChooseMusicFragment getItem(int position) {
            return mFragment.get(position);
        }

        @Override
        public int getCount() {
            return mFragment.size();
        }
    }

    /**
     * The bean goes under key "MusicListBean" with result code 2, so a caller must check for 2
     * rather than RESULT_OK.
     */
    public void toData(MusicListBean musicListBean) {
        Intent intent = new Intent();
        intent.putExtra("MusicListBean", musicListBean);
        setResult(2, intent);
        finish();
    }

}

/*
 * Hosts the main three-tab screen: a ViewPager holding HomeFragment, FileFragment and MeFragment,
 * with a bottom bar of three icon and label pairs. The bar indices match the pager positions 0, 1
 * and 2. Tapping a bar entry calls Style, which stops any audio, resets all entries to unselected,
 * highlights the chosen one and moves the pager. The activity also owns one AudioPlaybackUtil that
 * callers drive through play and stop, and it forwards one activity result to the file fragment.
 */
package com.example.administrator.x3texttospeech.Home.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.example.administrator.x3texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.x3texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.x3texttospeech.Home.Fragment.MeFragment;
import com.example.administrator.x3texttospeech.R;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppActivity extends BaseActivity {
    private static final String[] PERMISSION_BOOTPAGEDAO = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;
    /**
     * Index 0, 1 and 2 of imgs and texts must line up with the order in which onCreate adds the
     * fragments.
     */
    @BindViews({R.id.DistinguishImg, R.id.FileImg, R.id.MeImg})
    ImageView[] imgs;
    @BindViews({R.id.DistinguishText, R.id.FileText, R.id.MeText})
    TextView[] texts;
    /**
     * Filled once in onCreate in the order home, file, me (the restored ones after a recreate); the
     * adapter and Style both index it directly.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept separately so onActivityResult can pass results to the file tab.
     */
    private FileFragment mFileFragment;
    private AudioPlaybackUtil mAudioPlayback;


    public static void startAppActivity(Context context) {
        context.startActivity(new Intent(context, AppActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFileFragment = new FileFragment();
        fragments.add(new HomeFragment());
        fragments.add(mFileFragment);
        fragments.add(new MeFragment());
        // After a recreate the pager reuses the fragments the manager restored, which its adapter
        // tagged "android:switcher:<pager id>:<position>", so the list must hold those.
        for (int i = 0; savedInstanceState != null && i < fragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.MeViewPage + ":" + i);
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        mFileFragment = (FileFragment) fragments.get(1);
        // With only three pages, a limit of 3 keeps every fragment attached while switching, so
        // none is recreated.
        MeViewPage.setOffscreenPageLimit(3);
        MeViewPage.setAdapter(new meAdapter(getSupportFragmentManager()));
        // Created last in onCreate; play and stop use it, so they must not be called before
        // onCreate.
        mAudioPlayback = new AudioPlaybackUtil();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 is handled. Its intent carries the four string extras, which go to
        // the file fragment's setAudit in the order id, bt, jj, img.
        if (resultCode == 10) {
            String bt = data.getStringExtra("bt");
            String jj = data.getStringExtra("jj");
            String img = data.getStringExtra("img");
            String id = data.getStringExtra("id");
            mFileFragment.setAudit(id, bt, jj, img);
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down the activity.
        stop();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the existing activity always switches to the file tab at index
        // 1.
        Style(1);
    }

    @OnClick({R.id.DistinguishView, R.id.FileView, R.id.MeView})
    public void StyleClick(View view) {
        switch (view.getId()) {
            case R.id.DistinguishView:
                Style(0);
                break;
            case R.id.FileView:
                Style(1);
                break;
            case R.id.MeView:
                Style(2);
                break;
        }
    }

    /**
     * i must be 0, 1 or 2, since it indexes imgs, texts and fragments directly. Any audio is
     * stopped first, so switching tabs silences playback.
     */
    private void Style(int i) {
        stop();
        imgs[0].setImageResource(R.mipmap.home_shibie);
        imgs[1].setImageResource(R.mipmap.home_wendang);
        imgs[2].setImageResource(R.mipmap.home_wode);
        texts[0].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[1].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        texts[2].setTextColor(getResources().getColor(R.color.HomeActivityAppText2));
        switch (i) {
            case 0:
                imgs[i].setImageResource(R.mipmap.home_shibie2);
                break;
            case 1:
                imgs[i].setImageResource(R.mipmap.home_wendang2);
                break;
            case 2:
                imgs[i].setImageResource(R.mipmap.home_wode2);
                break;

        }
        texts[i].setTextColor(getResources().getColor(R.color.HomeActivityAppText1));
        // Called directly on the chosen fragment so it can refresh as if it had just been shown,
        // before the pager moves to it.
        fragments.get(i).onHiddenChanged(false);
        MeViewPage.setCurrentItem(i);
    }

    /**
     * With type false, any current playback stops and url and listener are ignored. With type
     * true, url starts playing and listener hears start when playback begins and stop when it
     * ends.
     */
    public void play(String url, boolean type, final PlayListener listener) throws IOException {
        if (!type)
            mAudioPlayback.stop();
        else {
            mAudioPlayback.play(url, new AudioPlaybackUtil.AudioPlaybackPlay() {
                @Override
                public void playStart() {
                    listener.start();
                }

                @Override
                public void playEnd() {
                    listener.stop();
                }
            });
        }

    }

    public void stop() {
        mAudioPlayback.stop();

    }

    private class meAdapter extends FragmentPagerAdapter {

        public meAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances built in onCreate rather than new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public int intiLayout() {
        return R.layout.home_activity_app;
    }

    /**
     * Callback for play: start fires when playback begins, stop when it ends.
     */
    public interface PlayListener {
        void start();

        void stop();
    }

}

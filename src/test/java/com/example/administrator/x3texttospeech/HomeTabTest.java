/*
 * Tests the Home tab of the main screen and the favourites screen against the test server and
 * Robolectric shadows. openHome signs in a new user, builds the main activity, and stores the Home
 * fragment's view and sample list in fields that the helpers and tests share. The tests cover the
 * banner link and its tap counter, switching between the two sample tabs and the robot chips,
 * paging by pull gestures, playback state, and favourites. For favourites, both the heart icon and
 * the server's collect keys are checked. Tests that grow the shared seed sample array trim it back
 * to four entries in a finally block.
 */
package com.example.administrator.x3texttospeech;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x3texttospeech.Home.Adapter.HomeFragmentAdapter;
import com.example.administrator.x3texttospeech.Home.Fragment.HomeFragment;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The Home tab's banner, voice samples, playback, favourites, and my favourites. */
public class HomeTabTest extends AppTest {

    /**
     * Set by openHome, or directly by tests that do not open Home. uid replaces the UID
     * placeholder in collect keys.
     */
    private String token;
    private String uid;
    private ActivityController<AppActivity> controller;
    private AppActivity app;
    private HomeFragment fragment;
    private View home;
    private ListView list;

    /**
     * Runs before each test. Every media source reports a 1000 ms length, so playing returns 1000
     * while a sample plays and a two-second idle lets it finish.
     */
    @Before
    public void mediaInfo() {
        // the host's part: every sample plays for one second
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
    }

    /**
     * Four rows matches the seed samples, which the paging tests restore to four entries.
     */
    private void openHome() throws Exception {
        openHome(4);
    }

    /**
     * Builds AppActivity through the full create-start-resume cycle, then takes the Home
     * fragment's view from the fragment manager. If no HomeFragment is attached, home stays null
     * and the findViewById call fails.
     */
    private void openHome(int rows) throws Exception {
        token = signedIn(newMobile(), "abc12345");
        uid = server.userOf(token).getString("id");
        controller = Robolectric.buildActivity(AppActivity.class, new Intent()).setup();
        app = controller.get();
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                fragment = (HomeFragment) f;
                home = f.getView();
            }
        }
        list = home.findViewById(R.id.listview);
        waitRows(list, rows);
        // the robot categories (and the 智能主播 tab's robot) come from their own request
        final RecyclerView chips = home.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chips.getAdapter() != null;
            }
        }));
    }

    /**
     * The failure message is built before waiting, so it reports the row count at the start and
     * not at the timeout.
     */
    private static void waitRows(final ListView list, final int n) throws Exception {
        assertTrue("rows " + list.getAdapter().getCount() + " != " + n, waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == n;
            }
        }));
    }

    /**
     * Idles first so pending layout is done. getChildAt is given the adapter position minus the
     * first visible one, so only rows on screen are found; any other row gives null.
     */
    private static View row(ListView list, int i) {
        idle();
        return list.getChildAt(i - list.getFirstVisiblePosition());
    }

    /**
     * Builds a fresh row from the adapter, so unlike row it also works for positions that are off
     * screen.
     */
    private static String title(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.TitleText)).getText().toString();
    }

    /**
     * Reads which drawable or mipmap resource the image was created from, using Robolectric's
     * drawable shadow.
     */
    private static int icon(ListView list, int i, int id) {
        return shadowOf(((ImageView) row(list, i).findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void tap(ListView list, int i, int id) {
        click(row(list, i).findViewById(id));
    }

    /**
     * Waits because a favourite change updates the icon only after the server answers.
     */
    private static boolean waitIcon(final ListView list, final int i, final int id, final int res) throws Exception {
        return waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return icon(list, i, id) == res;
            }
        });
    }

    /** Adds n copies of the first seed sample, "更多1".."更多n"; the caller trims the list back to 4. */
    private static JSONArray moreExamples(int n) {
        JSONArray examples = server.seed.getJSONArray("examples");
        for (int i = 1; i <= n; i++) {
            JSONObject e = (JSONObject) examples.getJSONObject(0).clone();
            e.put("id", "" + (900 + i));
            e.put("name", "更多" + i);
            examples.add(e);
        }
        return examples;
    }

    /** A finger drag on the refresh layout: down to refresh at the top, up to load more at the bottom. */
    private static void pull(View layout, int dy) {
        long t = SystemClock.uptimeMillis();
        float y = 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dy * i / 5, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y + dy, 0));
        idle();
    }

    /** Length of what the screen's player is playing, 0 when nothing plays. */
    private static long playing(Activity activity) throws Exception {
        Field f = activity.getClass().getDeclaredField("mAudioPlayback");
        f.setAccessible(true);
        idle();
        return ((AudioPlaybackUtil) f.get(activity)).getDuration();
    }

    /**
     * Keys in tests use UID as a placeholder. For example, with uid 42 the key "e:UID:1:1" is
     * looked up as "e:42:1:1".
     */
    private boolean collected(String key) {
        return server.collects.contains(key.replace("UID", uid));
    }

    @Test
    public void bannerSlidesOpenTheirLinkAndCountTheTap() throws Exception {
        openHome();
        JSONArray slides = server.seed.getJSONArray("carousel");
        final ImageView slide = (ImageView) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertTrue(waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return slide.hasOnClickListeners() && slide.getDrawable() != null;
            }
        }));
        // The tap counter under key "2" may not exist yet, so the expected value is 1 when it is
        // absent and otherwise one more than before.
        Integer before = server.statistics.get("2");
        click(slide);
        Intent open = nextStarted(app);
        assertEquals(AgreementActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(slides.getJSONObject(0).getString("url"), open.getStringExtra("content"));
        AgreementActivity page = start(AgreementActivity.class, open);
        assertEquals("首页", ((TextView) page.findViewById(R.id.TitleText)).getText().toString());
        assertEquals(slides.getJSONObject(0).getString("url"), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        final int counted = before == null ? 1 : before + 1;
        assertTrue(waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Integer.valueOf(counted).equals(server.statistics.get("2"));
            }
        }));
        // the banner moves on to the next slide, whose tap opens its own link
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(slide);
        assertEquals(slides.getJSONObject(1).getString("url"), nextStarted(app).getStringExtra("content"));
    }

    @Test
    public void samplesOnBothTabsWithIntroTextsAndRobotChips() throws Exception {
        openHome();
        JSONObject desc = server.seed.getJSONObject("funcDesc");
        // the intro texts come from their own request
        MusicTest.shows(home, R.id.hechengIntroduceText, desc.getString("hcyp"));
        assertEquals(desc.getString("hcyp"), ((TextView) home.findViewById(R.id.hechengIntroduceText)).getText().toString());
        assertEquals(desc.getString("lzyp"), ((TextView) home.findViewById(R.id.luzhiIntroduceText)).getText().toString());
        assertEquals(desc.getString("dryylz"), ((TextView) home.findViewById(R.id.duorenIntroduceText)).getText().toString());
        assertEquals("超市促销", title(list, 0));
        assertEquals("英语问候", title(list, 3));
        RecyclerView chips = home.findViewById(R.id.recyclerView);
        // The chips show only on the second sample tab, which loads 3 rows. Choosing chip 1
        // narrows the list to 2 rows.
        assertEquals(View.GONE, chips.getVisibility());

        click(home.findViewById(R.id.znzbText));
        assertEquals(View.VISIBLE, chips.getVisibility());
        waitRows(list, 3);
        assertEquals("小美", title(list, 0));
        assertEquals("温柔女声", ((TextView) row(list, 0).findViewById(R.id.NameText)).getText().toString());
        assertEquals(3, chips.getAdapter().getItemCount());
        // Idles so the RecyclerView has laid out its holders before one is looked up by position.
        idle();
        click(chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.nameText));
        waitRows(list, 2);
        assertEquals("晓晓", title(list, 0));

        click(home.findViewById(R.id.bbyyText));
        assertEquals(View.GONE, chips.getVisibility());
        waitRows(list, 4);
        assertEquals("超市促销", title(list, 0));
    }

    @Test
    public void pullToRefreshAndLoadMorePageByTen() throws Exception {
        // 4 seed samples plus 7 copies give 11. The first page shows 10 rows, loading more adds
        // the 11th, and refreshing goes back to the first page of 10.
        JSONArray examples = moreExamples(7);
        try {
            openHome(10);
            View layout = home.findViewById(R.id.smartRefreshLayout);
            ScrollView scroll = home.findViewById(R.id.IScrollView);
            // Scrolls to the bottom so the upward drag loads more. The later scroll back to the
            // top lets the downward drag refresh.
            scroll.scrollTo(0, 100000);
            idle();
            pull(layout, -300);
            waitRows(list, 11);
            assertEquals("更多7", title(list, 10));
            scroll.scrollTo(0, 0);
            idle();
            pull(layout, 300);
            waitRows(list, 10);
            assertEquals("超市促销", title(list, 0));
        } finally {
            // Restores the four seed samples even if an assertion failed, because server.seed is
            // shared with the other tests.
            examples.subList(4, examples.size()).clear();
        }
    }

    @Test
    public void aRefreshWhileTheTabStillLoadsShowsItsRowsOnce() throws Exception {
        openHome();
        // performClick without idling leaves the tab's own request pending when the refresh
        // starts. After the sleep and a final idle, a count of exactly 3 shows that the late
        // responses did not add the rows twice.
        home.findViewById(R.id.znzbText).performClick();
        pull(home.findViewById(R.id.smartRefreshLayout), 300);
        waitRows(list, 3);
        Thread.sleep(300);
        idle();
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void aSampleWithoutFavouriteFlagHidesTheHeart() throws Exception {
        openHome();
        // A bean with only a name, passed straight to the adapter, shows the heart hidden when no
        // favourite flag is set.
        BBListBean bean = new BBListBean();
        bean.setName("无标记");
        View row = new HomeFragmentAdapter(fragment, Arrays.asList(bean)).getView(0, null, list);
        assertEquals(View.GONE, row.findViewById(R.id.CollectionImg).getVisibility());
    }

    @Test
    public void playingSampleShowsItsIconAndStopsOnSwitchOrPause() throws Exception {
        openHome();
        tap(list, 0, R.id.playImg);
        // The playing row shows the animated icon, and the player reports the 1000 ms length set
        // in mediaInfo.
        assertEquals(R.drawable.img_plays2, icon(list, 0, R.id.playImg));
        assertEquals(1000, playing(app));
        // another row takes over; tapping it again stops
        tap(list, 1, R.id.playImg);
        assertEquals(R.mipmap.home_img_play, icon(list, 0, R.id.playImg));
        assertEquals(R.drawable.img_plays2, icon(list, 1, R.id.playImg));
        tap(list, 1, R.id.playImg);
        assertEquals(R.mipmap.home_img_play, icon(list, 1, R.id.playImg));
        assertEquals(0, playing(app));
        // the end of the sample resets the icon
        tap(list, 2, R.id.playImg);
        // Two seconds of looper time outlasts the one-second sample, so its completion resets the
        // icon.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.mipmap.home_img_play, icon(list, 2, R.id.playImg));
        // switching the sample tab, the app tab, or leaving the screen stops it
        tap(list, 0, R.id.playImg);
        click(home.findViewById(R.id.znzbText));
        assertEquals(0, playing(app));
        waitRows(list, 3);
        tap(list, 0, R.id.playImg);
        // Switching to another app tab stops playback. Coming back to the Home tab shows 3 rows
        // again before the next play.
        click(app.findViewById(R.id.FileView));
        assertEquals(0, playing(app));
        click(app.findViewById(R.id.DistinguishView));
        waitRows(list, 3);
        tap(list, 0, R.id.playImg);
        assertEquals(1000, playing(app));
        // Pausing the activity stops playback.
        controller.pause();
        assertEquals(0, playing(app));
    }

    @Test
    public void favouriteFlipsTheHeartAndTheServerFollows() throws Exception {
        openHome();
        assertEquals(R.mipmap.home_img, icon(list, 0, R.id.CollectionImg));
        tap(list, 0, R.id.CollectionImg);
        assertTrue(waitIcon(list, 0, R.id.CollectionImg, R.mipmap.home_img_fav));
        assertTrue(collected("e:UID:1:1"));
        // The server's own collected list confirms the new favourite, not just the key set.
        assertEquals("超市促销", post("music_example/collectedList", token, "page", "1", "limit", "10")
                .getJSONArray("data").getJSONObject(0).getString("name"));
        tap(list, 0, R.id.CollectionImg);
        assertTrue(waitIcon(list, 0, R.id.CollectionImg, R.mipmap.home_img));
        assertFalse(collected("e:UID:1:1"));

        click(home.findViewById(R.id.znzbText));
        waitRows(list, 3);
        tap(list, 1, R.id.CollectionImg);
        assertTrue(waitIcon(list, 1, R.id.CollectionImg, R.mipmap.home_img_fav));
        assertTrue(collected("v:UID:2"));
        // a reload shows the server's state
        click(home.findViewById(R.id.bbyyText));
        waitRows(list, 4);
        click(home.findViewById(R.id.znzbText));
        waitRows(list, 3);
        // After switching tabs the list is reloaded from the server, which still has the
        // favourite, so the heart shows filled.
        assertEquals(R.mipmap.home_img_fav, icon(list, 1, R.id.CollectionImg));
        tap(list, 1, R.id.CollectionImg);
        assertTrue(waitIcon(list, 1, R.id.CollectionImg, R.mipmap.home_img));
        assertFalse(collected("v:UID:2"));
    }

    @Test
    public void myFavouritesListPlayAndRemove() throws Exception {
        openHome();
        // Favourites added through the API: one sample of type 1 and one robot voice, one on each
        // tab of the favourites screen.
        post("music_example_collect/add", token, "musicExampleId", "2", "type", "1");
        post("robot_voice_collect/add", token, "robotVoiceId", "4");
        click(home.findViewById(R.id.left_button));
        Intent open = nextStarted(app);
        assertEquals(MeCollectionActivity.class.getName(), open.getComponent().getClassName());
        MeCollectionActivity mine = start(MeCollectionActivity.class, open);
        assertEquals("我的收藏", ((TextView) mine.findViewById(R.id.TitleText)).getText().toString());
        ListView rows = mine.findViewById(R.id.listview);
        waitRows(rows, 1);
        assertEquals("睡前故事", title(rows, 0));
        tap(rows, 0, R.id.playImg);
        assertEquals(1000, playing(mine));
        // Unfavouriting the row that is playing removes it from the list and stops playback.
        tap(rows, 0, R.id.CollectionImg);
        waitRows(rows, 0);
        assertEquals(0, playing(mine));
        assertFalse(collected("e:UID:1:2"));

        click(mine.findViewById(R.id.znzbText));
        // Switching to the second favourites tab shows that tab's marker view, then loads the
        // collected robot voice.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.znzbxhxText).getVisibility());
        waitRows(rows, 1);
        assertEquals("晓晓", title(rows, 0));
        tap(rows, 0, R.id.CollectionImg);
        waitRows(rows, 0);
        assertFalse(collected("v:UID:4"));

        // the Me tab opens the same screen
        click(app.findViewById(R.id.MeView));
        click(app.findViewById(R.id.scView));
        assertEquals(MeCollectionActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    @Test
    public void myFavouritesLoadMoreByPullingUp() throws Exception {
        // 4 seed samples plus 9 copies give 13 favourites. The first page shows 10, and loading
        // more brings the last three.
        JSONArray examples = moreExamples(9);
        try {
            token = signedIn(newMobile(), "abc12345");
            for (int i = 0; i < examples.size(); i++) {
                post("music_example_collect/add", token, "musicExampleId", examples.getJSONObject(i).getString("id"), "type", "1");
            }
            MeCollectionActivity mine = start(MeCollectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), MeCollectionActivity.class));
            ListView rows = mine.findViewById(R.id.listview);
            waitRows(rows, 10);
            // Selects the last loaded row so the list is at its bottom when the pull up starts.
            rows.setSelection(9);
            idle();
            pull(mine.findViewById(R.id.smartRefreshLayout), -300);
            waitRows(rows, 13);
            assertEquals("更多9", title(rows, 12));
        } finally {
            examples.subList(4, examples.size()).clear();
        }
    }

    @Test
    public void expiredSessionKeepsTheHeartAndSaysWhy() throws Exception {
        openHome();
        // Dropping the token on the server makes the session invalid. The favourite tap then gives
        // a toast, the heart stays as it was, and no collect key is recorded.
        server.tokens.remove(token);
        tap(list, 0, R.id.CollectionImg);
        assertEquals("请先登录", toastAfter(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        }));
        assertEquals(R.mipmap.home_img, icon(list, 0, R.id.CollectionImg));
        assertFalse(collected("e:UID:1:1"));
    }
}

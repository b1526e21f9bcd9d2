/*
 * End-to-end Robolectric tests of the Works tab and the screens reached from it: the player,
 * sharing, QR code and link export, e-mail export, saving to external storage, browsing local
 * files, editing, deleting and recommending. Each test seeds works on the test server through the
 * inherited post helper and opens the tab with worksTab. It then drives views by clicking them and
 * polls with waitUntil until the expected text, row count or toast appears. The app and files
 * fields are set only by worksTab, so row, list, shows, refreshed and export need it to have run
 * first.
 */
package com.example.administrator.x3texttospeech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ExportActivity;
import com.example.administrator.x3texttospeech.Home.Activity.GetQrActivity;
import com.example.administrator.x3texttospeech.Home.Activity.LocalFileActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x3texttospeech.Home.Activity.PlayActivity;
import com.example.administrator.x3texttospeech.Home.Activity.YourMotherBlastActivity;
import com.example.administrator.x3texttospeech.Home.Fragment.FileFragment;
import com.example.administrator.x3texttospeech.Util.AudioPlaybackUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.muzhi.camerasdk.model.CameraSdkParameterInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Works tab, player, share, QR code, link, e-mail, save to phone, local files, edit, delete, recommend. */
public class WorksTest extends AppTest {
    /**
     * Both external storage permissions, in the order that GRANTED matches index by index when
     * results are fed to onRequestPermissionsResult.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * One grant result per STORAGE entry, so the two arrays must keep the same length.
     */
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};

    /**
     * The activity started by worksTab; it stays null in tests that never call worksTab.
     */
    AppActivity app;
    /**
     * The FileFragment found among the activity's fragments; if several matched, the last would
     * win because the loop overwrites the field.
     */
    FileFragment files;

    /** FileProvider keeps its roots statically, while each test has its own external storage folder. */
    @Before
    public void freshFileProvider() throws Exception {
        // The cache is a private static field, so it is reached by reflection and read with a null
        // receiver; the cast assumes the field holds a Map.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * URL of the first music entry in the server's seed data; every work made by work() points at
     * it, and downloads, shared text and decoded QR codes are compared against it.
     */
    static String audio() {
        return server.seed.getJSONArray("music").getJSONObject(0).getString("url");
    }

    /**
     * Reads the whole resource into memory so the tests can compare it byte for byte with files
     * the app wrote.
     */
    static byte[] download(String url) throws Exception {
        return new URL(url).openStream().readAllBytes();
    }

    /** Makes a finished work on the server, as "完成制作" does; returns its id. */
    static String work(String token, String name, int type) throws Exception {
        // The two text lines go as a JSON array, which the player test expects as two paragraphs;
        // voiceLength 30 is what a row shows as 00:30, and the data field of the reply is taken as
        // the new id.
        return post("user_works/add", token, "name", name, "type", "" + type, "text", "[\"第一句\",\"第二句\"]",
                "resultUrl", audio(), "voiceSize", "1000", "voiceLength", "30").getString("data");
    }

    /**
     * Iterates the server's works while holding the server object's monitor and returns a clone of
     * the first work whose id matches, or null when none does.
     */
    static JSONObject find(String id) {
        synchronized (server) {
            for (JSONObject w : server.works) {
                if (id.equals(w.getString("id"))) {
                    return (JSONObject) w.clone();
                }
            }
        }
        return null;
    }

    /** The app's toasts carry their text in a custom view. */
    static String toast() {
        // Returns null before any toast is shown, so callers that compare a literal with equals
        // just get false and keep polling.
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView(), R.id.text);
    }

    static void click(View v) {
        v.performClick();
        // Each click is followed by idle(), so callers do not repeat it after clicking.
        idle();
    }

    static void click(View parent, int id) {
        // If id is not in parent's hierarchy, the lookup yields null and performClick throws,
        // which fails the test at that point.
        click(parent.findViewById(id));
    }

    static String text(View parent, int id) {
        // Casts to TextView, which also covers EditText, so this reads the current content of edit
        // fields too.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static View dialog() {
        // Decor view of the most recent dialog; it still returns that dialog after it is
        // dismissed, which is why some tests also check isShowing.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static View screen(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    static int icon(ImageView v) {
        // Resource id the drawable was created from, which lets the tests tell the mode and play
        // icons apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /** Signs a new user in, makes the given works and opens the Works tab; returns the token. */
    String worksTab(String... names) throws Exception {
        // Signs in with a number from newMobile, so each call can start with its own works list.
        String token = signedIn(newMobile(), "abc12345");
        for (String n : names) {
            // Works are added in argument order; the list shows the newest first, so the last name
            // becomes row 0.
            work(token, n, 1);
        }
        app = start(AppActivity.class, new Intent());
        // Keeps the previous value for every fragment that is not a FileFragment.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            files = f instanceof FileFragment ? (FileFragment) f : files;
        }
        click(app.findViewById(R.id.FileView));
        // With no works the tab falls back to the examples header with three rows; otherwise it
        // must list every work, e.g. two names wait for a header with 2 and two rows.
        assertTrue(shows(names.length == 0 ? "演示示例" : "我的作品（" + names.length + "）", names.length == 0 ? 3 : names.length));
        return token;
    }

    /** Refreshes the tab as a pull down does, then waits for the header and row count. */
    boolean refreshed(String header, int rows) throws Exception {
        // Calls the fragment's refresh callback directly instead of simulating the gesture.
        files.onRefresh((SmartRefreshLayout) files.getView().findViewById(R.id.smartRefreshLayout));
        return shows(header, rows);
    }

    boolean shows(final String header, final int rows) throws Exception {
        // Polls because the list fills only after a server reply. It is true only once the header
        // starts with header and the adapter exists and holds exactly rows entries; the prefix
        // match lets callers pass the title alone, without its count.
        return waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(files.getView(), R.id.ExampleNumText).startsWith(header) && list().getAdapter() != null
                        && list().getAdapter().getCount() == rows;
            }
        });
    }

    ListView list() {
        return (ListView) files.getView().findViewById(R.id.listview);
    }

    /** Row i as shown, the list laid out tall enough for every row. */
    View row(int i) {
        ListView l = list();
        // A ListView creates children only for rows that fit. Measuring and laying it out 9000
        // pixels tall makes every row of these short lists exist, so getChildAt(i) returns row i
        // rather than null.
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 480, 9000);
        return l.getChildAt(i);
    }

    /** Opens the row's export sheet and taps one of its options; returns the screen it starts. */
    Intent export(int row, int option) {
        // Taps the row's export button, then the chosen option in the sheet that opens.
        click(row(row), R.id.exportView);
        click(dialog(), option);
        // Null when the option starts no activity.
        return shadowOf(app).getNextStartedActivity();
    }

    static File external(String rel) {
        // Paths are resolved against the external storage root, the folder where the tests look
        // for the app's saved files.
        return new File(Environment.getExternalStorageDirectory(), rel);
    }

    @Test
    public void examplesWhenNoWorksThenMyWorksPaged() throws Exception {
        // No works yet, so the tab shows the examples, collapsed to three rows.
        String token = worksTab();
        // The example count comes from the server, so the header check does not hardcode it.
        int examples = post("music_example/list", token).getIntValue("count");
        assertTrue(shows("演示示例（" + examples + "）", 3));
        // Expanding changes the toggle label and shows every example.
        click(files.getView(), R.id.MoreView);
        assertEquals("收起", text(files.getView(), R.id.MoreText));
        assertEquals(examples, list().getAdapter().getCount());
        click(row(1));
        // Tapping a row starts the player with the list passed as JSON text in listdata; the URL
        // of the example at that index must appear in it.
        String played = shadowOf(app).getNextStartedActivity().getStringExtra("listdata");
        assertTrue(played.contains(post("music_example/list", token).getJSONArray("data").getJSONObject(1).getString("url")));

        // Eleven works exceed one page of ten, so the refresh shows 11 in the header but only ten
        // rows until load more fetches the rest.
        for (int i = 1; i <= 11; i++) {
            work(token, "作品" + i, 1);
        }
        // A draft saved with saveTemp must not be counted, which keeps the header at 11.
        post("user_works/saveTemp", token, "name", "草稿", "type", "1", "voiceLength", "3");
        assertTrue(refreshed("我的作品（11）", 10));
        // The newest work comes first with the latest marker, and its voiceLength of 30 shows as
        // 00:30.
        assertEquals("作品11(最新)", text(row(0), R.id.TitleText));
        assertEquals("00:30", text(row(0), R.id.ContentText));
        files.onLoadMore((SmartRefreshLayout) files.getView().findViewById(R.id.smartRefreshLayout));
        assertTrue(shows("我的作品（11）", 11));
    }

    @Test
    public void playerWrapsAroundFollowsModesPausesAndSeeks() throws Exception {
        // Every data source reports 30 seconds, so the length reads 00:30 and idling 31 seconds
        // passes the end of a track.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        worksTab("甲", "乙", "丙");
        // Row 2 is the oldest work, 甲, because the newest is listed first.
        click(row(2));
        ActivityController<PlayActivity> c = Robolectric.buildActivity(PlayActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        PlayActivity play = c.get();
        assertTrue(playing(play, "甲", 0));
        // Each of the two lines from work() is preceded by a blank line in the text view.
        assertEquals("\n\n第一句\n\n第二句", text(screen(play), R.id.contentText));
        // 甲 is the last of the player's three entries, so next wraps to entry 0, 丙, and last wraps
        // back to 甲.
        click(play.findViewById(R.id.nextSongImg));
        assertTrue(playing(play, "丙", 0));
        click(play.findViewById(R.id.lastSongImg));
        assertTrue(playing(play, "甲", 0));

        // single (the default) plays the same work again at its end, list loop the next one, wrapping
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        // In single mode the end of the track restarts 甲 at 00:00.
        assertTrue(playing(play, "甲", 0));
        ImageView mode = play.findViewById(R.id.PlaybackModeImg);
        // One tap switches to list order; at the next end 甲, the last entry, wraps to 丙.
        click(mode);
        assertEquals(R.mipmap.img_order, icon(mode));
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertTrue(playing(play, "丙", 0));
        // Modes cycle order, random, single; the test ends back on single.
        click(mode);
        assertEquals(R.mipmap.img_random, icon(mode));
        click(mode);
        assertEquals(R.mipmap.img_single, icon(mode));

        ImageView plays = play.findViewById(R.id.playsImg);
        // Each tap toggles the play button between its two icons.
        click(plays);
        assertEquals(R.drawable.img_plays, icon(plays));
        click(plays);
        assertEquals(R.drawable.img_plays2, icon(plays));
        SeekBar bar = play.findViewById(R.id.timeline);
        // Setting progress alone does not seek; the stop-tracking callback does, and progress 20
        // shows as 00:20, so the bar counts seconds here.
        bar.setProgress(20);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertTrue(playing(play, "丙", 20));
        click(play.findViewById(R.id.playshareImg));
        click(dialog(), R.id.kjView);
        // The link share wraps its send intent in a chooser; the text is the name, the label for
        // type 1 and the audio URL.
        Intent link = shadowOf(play).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("丙\n作品类型:合成音频\n" + audio(), link.getStringExtra(Intent.EXTRA_TEXT));
        c.destroy();
    }

    @Test
    public void playerShowsBracketedTextAsItIsAndStaysSilentWhenClosedAtOnce() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(30000, 0);
            }
        });
        // The text starts with a bracket but is not valid JSON, and the player must show it
        // unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("position", "0")
                .putExtra("listdata", "[{\"name\":\"括号\",\"text\":\"[旁白]\",\"resultUrl\":\"" + audio() + "\"}]");
        ActivityController<PlayActivity> c = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        assertTrue(playing(c.get(), "括号", 0));
        assertEquals("[旁白]", text(screen(c.get()), R.id.contentText));
        c.destroy();

        // closed while play() still waits its second: nothing may start playing afterwards
        c = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        idle();
        c.destroy();
        // Waits two real seconds, longer than that delay, then idles, so any late start would
        // already have happened before the check.
        Thread.sleep(2000);
        idle();
        // The player field is private, so it is read by reflection; a duration of 0 is the
        // expected state when no audio was started.
        Field player = PlayActivity.class.getDeclaredField("mAudioPlayback");
        player.setAccessible(true);
        assertEquals(0, ((AudioPlaybackUtil) player.get(c.get())).getDuration());
    }

    @Test
    public void tabsOfARecreatedScreenStillTakeTheRecommendResult() throws Exception {
        // A real work on the server gives the recommendation request a valid id.
        String id = work(signedIn(newMobile(), "abc12345"), "重建后推荐", 1);
        ActivityController<AppActivity> c = Robolectric.buildActivity(AppActivity.class, new Intent()).setup();
        // After recreate the result is delivered to the rebuilt activity, whose tabs must still
        // handle it.
        c.recreate();
        idle();
        // Request and result code 10 with id, title, intro and image extras carry the same data
        // that the recommend form returns.
        shadowOf(c.get()).callOnActivityResult(10, 10, new Intent().putExtra("id", id).putExtra("bt", "标题")
                .putExtra("jj", "简介").putExtra("img", audio()));
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "申请成功，请耐心等待".equals(toast());
            }
        }));
        // auditStatus 1 is the pending state, which the badge test below shows as the first
        // status.
        assertEquals(1, find(id).getIntValue("auditStatus"));
    }

    @Test
    public void saveAndShareOfAMissingFileEndTheirLoadingAndSaySo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        String token = worksTab();
        // The work's URL names a file the server is expected not to have, so downloading it fails.
        post("user_works/add", token, "name", "丢失", "type", "1", "resultUrl", server.baseUrl() + "files/missing.mp3", "voiceLength", "3");
        assertTrue(refreshed("我的作品（1）", 1));
        export(0, R.id.bdView);
        // Both the failure toast and the closed loading dialog are required, so a dialog left open
        // fails the test.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "保存失败".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        click(row(0), R.id.fxView);
        click(dialog(), R.id.wxView);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "分享失败".equals(toast()) && !ShadowDialog.getLatestDialog().isShowing();
            }
        }));
    }

    /** Waits until the player shows the work, its length and the position in seconds. */
    boolean playing(final PlayActivity play, final String name, final int at) throws Exception {
        // All three texts must match in one poll; the position is formatted as two-digit seconds,
        // so 20 expects 00:20 and only positions under a minute fit.
        return waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(screen(play), R.id.TitleText).equals(name) && text(screen(play), R.id.DurationText).equals("00:30")
                        && text(screen(play), R.id.playTimeText).equals(String.format("00:%02d", at));
            }
        });
    }

    @Test
    public void shareExampleToQQThenWorkToWeChatAndMoments() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        String token = worksTab();
        // With no works, row 0 is an example, and its share option opens the chat app by package
        // name.
        click(row(0), R.id.shareImg);
        click(dialog(), R.id.qqView);
        assertEquals("com.tencent.mobileqq", nextStarted(app).getPackage());

        // Type 2 works carry the recording label in their shared text.
        work(token, "分享作品", 2);
        assertTrue(refreshed("我的作品（1）", 1));
        // The share action sits behind the row's more toggle.
        click(row(0), R.id.moreView);
        click(row(0), R.id.fxView);
        View sheet = dialog();
        click(sheet, R.id.wxView);
        assertEquals("com.tencent.mm", nextStarted(app).getPackage());
        // Sharing to the chat app first copies the audio to external storage as the work's name
        // plus .mp3, and its bytes must equal the server's.
        assertArrayEquals(download(audio()), Files.readAllBytes(external("分享作品.mp3").toPath()));
        // The same sheet is used for a second option after the first.
        click(sheet, R.id.puqView);
        Intent link = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("分享作品\n作品类型:录制音频\n" + audio(), link.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", toast());
    }

    @Test
    public void shareRefusedOrIncomplete() throws Exception {
        String token = worksTab();
        // No resultUrl is sent, so the link share lacks its audio.
        post("user_works/add", token, "name", "无音频", "type", "1", "voiceLength", "3");
        assertTrue(refreshed("我的作品（1）", 1));
        click(row(0), R.id.fxView);
        // Request code 1514 is the one the fragment answers; denial gives a plain toast, so it is
        // read as plain text rather than through toast().
        files.onRequestPermissionsResult(1514, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("缺少存储权限，该功能无法使用", ShadowToast.getTextOfLatestToast());
        // Granting afterwards lets the share sheet be used, and the link option then reports the
        // missing parameters.
        files.onRequestPermissionsResult(1514, STORAGE, GRANTED);
        click(dialog(), R.id.kjView);
        assertEquals("参数不齐", toast());
    }

    @Test
    public void qrCodeIsSavedAndDecodesToTheWorkUrl() throws Exception {
        worksTab("二维码");
        // export returns the intent for the QR screen, which is then started.
        GetQrActivity qr = start(GetQrActivity.class, export(0, R.id.qrView));
        assertEquals("生成二维码", text(screen(qr), R.id.TitleText));
        click(qr.findViewById(R.id.okText));
        assertEquals("保存成功", toast());
        // The saved image, the only file in that folder, is read back and decoded with ZXing; its
        // text must be the audio URL.
        BufferedImage img = ImageIO.read(external("yingtan").listFiles()[0]);
        int[] px = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        assertEquals(audio(), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)))).getText());
    }

    @Test
    public void copyLink() throws Exception {
        worksTab("链接");
        // The link option opens the same screen and shows the URL instead.
        GetQrActivity link = start(GetQrActivity.class, export(0, R.id.linkView));
        assertEquals(audio(), text(screen(link), R.id.ljText));
        click(link.findViewById(R.id.okText));
        assertEquals("复制成功", toast());
        assertEquals(audio(), ((ClipboardManager) link.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void exportByEmailNeedsAnAddressAndMailsTheLink() throws Exception {
        worksTab("邮件作品");
        final ExportActivity mail = start(ExportActivity.class, export(0, R.id.yxView));
        click(mail.findViewById(R.id.okText));
        assertEquals("请输入邮箱", toast());
        // A nanoTime-based address keeps this mail apart from others in the shared outbox.
        final String to = "w" + System.nanoTime() + "@example.com";
        ((EditText) mail.findViewById(R.id.yxEdit)).setText(to);
        click(mail.findViewById(R.id.okText));
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return mail.isFinishing();
            }
        }));
        assertEquals("导出成功", toast());
        // The To header is matched with its CRLF, so an address that merely begins the same way
        // does not count.
        for (File m : server.outboxDir().listFiles()) {
            String eml = new String(Files.readAllBytes(m.toPath()), "UTF-8");
            if (eml.contains("To: " + to + "\r\n")) {
                assertTrue(eml.contains("《邮件作品》") && eml.contains(audio()));
                return;
            }
        }
        // Reached only when no message in the outbox is addressed to this recipient.
        throw new AssertionError("no mail to " + to);
    }

    @Test
    public void saveToPhoneThenBrowseRenameDeleteAndOpenSavedFiles() throws Exception {
        worksTab("存到手机");
        export(0, R.id.bdView);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "保存成功".equals(toast());
            }
        }));
        // Saving writes into aanmd under the work's name, and the bytes must equal the server's
        // file.
        assertArrayEquals(download(audio()), Files.readAllBytes(external("aanmd/存到手机.mp3").toPath()));
        // The success dialog shows the folder and offers to copy the path or open the file list.
        View done = dialog();
        String folder = external("aanmd").getPath();
        assertEquals("路径：" + folder, text(done, R.id.ljText));
        click(done, R.id.fzljText);
        assertEquals("复制成功", toast());
        assertEquals(folder, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        click(done, R.id.wzText);
        // The list opened from the dialog starts at that folder, which is the outermost level it
        // allows, so going up only shows a toast.
        LocalFileActivity local = start(LocalFileActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(folder, text(screen(local), R.id.ljText));
        click(screen(local), R.id.fzljText);
        assertEquals("已经是最外层了", toast());
        ListView rows = local.findViewById(R.id.listview);
        // Row views come straight from the adapter, without layout.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("存到手机", text(row, R.id.nameText));
        click(row);
        // Opening a file goes through the FileProvider authority and its external root, with the
        // file name percent-encoded as UTF-8.
        assertEquals("content://" + local.getPackageName() + ".fileProvider/external/aanmd/%E5%AD%98%E5%88%B0%E6%89%8B%E6%9C%BA.mp3", shadowOf(local).getNextStartedActivity().getDataString());

        // On a file row the same id opens the rename dialog, prefilled with the name without its
        // extension.
        click(row, R.id.fzljText);
        View rename = dialog();
        assertEquals("存到手机", text(rename, R.id.NameEdit));
        ((EditText) rename.findViewById(R.id.NameEdit)).setText("");
        click(rename, R.id.okText);
        assertEquals("请输入标题", toast());
        ((EditText) rename.findViewById(R.id.NameEdit)).setText("改名");
        click(rename, R.id.okText);
        assertEquals("修改成功", toast());
        // Renaming moves the file, so the old path must be gone.
        assertFalse(external("aanmd/存到手机.mp3").exists());
        // The adapter is asked again because the earlier row view still holds the old name.
        row = rows.getAdapter().getView(0, null, rows);
        assertEquals("改名", text(row, R.id.nameText));
        // Deleting removes both the file and the row.
        click(row, R.id.deleteText);
        assertFalse(external("aanmd/改名.mp3").exists());
        assertEquals(0, rows.getAdapter().getCount());
        // Opening the now empty folder directly gives the empty-folder toast.
        start(LocalFileActivity.class, new Intent().putExtra("path", folder));
        assertEquals("还没有文件", toast());
    }

    @Test
    public void editOpensTheEditorOfTheWorkTypeWithItsId() throws Exception {
        String token = worksTab();
        // Editors are indexed by type minus one.
        Class<?>[] editors = {AudioSynthesisActivity.class, MakingAudioActivity.class, MultiplayerSpeechActivity.class};
        String[] ids = {work(token, "合成", 1), work(token, "录制", 2), work(token, "多人", 3)};
        assertTrue(refreshed("我的作品（3）", 3));
        for (int type = 1; type <= 3; type++) {
            // Newest first, so type 3 is row 0 and type 1 is row 2, hence row 3 minus type.
            click(row(3 - type), R.id.bjView);
            Intent edit = shadowOf(app).getNextStartedActivity();
            assertEquals(editors[type - 1].getName(), edit.getComponent().getClassName());
            assertEquals(ids[type - 1], edit.getStringExtra("id"));
        }
    }

    @Test
    public void deleteWorkThenTheLastOneShowsExamples() throws Exception {
        String token = worksTab("留下", "删掉");
        // Deleting row 0 removes the newest work, leaving 留下; deleting the last one brings back
        // the examples, and the server count follows both steps.
        click(row(0), R.id.scView);
        assertTrue(shows("我的作品", 1));
        assertEquals("留下", text(row(0), R.id.TitleText));
        assertEquals(1, post("user_works/list", token, "isTemp", "0").getIntValue("count"));
        click(row(0), R.id.scView);
        assertTrue(shows("演示示例", 3));
        assertEquals(0, post("user_works/list", token, "isTemp", "0").getIntValue("count"));
    }

    @Test
    public void recommendWorkWithTitleIntroAndUploadedPicture() throws Exception {
        String token = worksTab("推荐作品");
        // The id is read from the server because worksTab returns only the token.
        String id = post("user_works/list", token, "isTemp", "0").getJSONArray("data").getJSONObject(0).getString("id");
        click(row(0), R.id.tjView);
        Intent intent = shadowOf(app).getNextStartedActivity();
        final YourMotherBlastActivity form = start(YourMotherBlastActivity.class, intent);
        // Even entries are the expected toasts and odd ones the values typed next; each tap on ok
        // reports the next missing field, in the order title, intro, picture.
        String[] fields = {"请输入作品标题", "示例标题", "请输入简介", "示例简介", "请选择图片"};
        int[] ids = {R.id.exampleNameText, R.id.jjText};
        for (int i = 0; i < 3; i++) {
            click(form.findViewById(R.id.okText));
            assertEquals(fields[2 * i], toast());
            if (i < 2) {
                ((EditText) form.findViewById(ids[i])).setText(fields[2 * i + 1]);
            }
        }
        click(form.findViewById(R.id.bjImg));
        // The picture button asks for storage with request code 4.
        assertEquals(4, shadowOf(form).getLastRequestedPermission().requestCode);
        // Discards whatever the tap started, so the next read gets the picker started after the
        // grant.
        shadowOf(form).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        form.onRequestPermissionsResult(4, STORAGE, GRANTED);
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals("com.muzhi.camerasdk.PhotoPickActivity", pick.getComponent().getClassName());
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "cover.png");
        picture.getParentFile().mkdirs();
        // A three-byte file becomes the picked picture, and the server must later serve the same
        // bytes from exampleImg.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        CameraSdkParameterInfo chosen = (CameraSdkParameterInfo) pick.getSerializableExtra("extra_camerasdk_parameter");
        // The picker's own parameter object is sent back with only its image list changed.
        chosen.setImage_list(new ArrayList<String>(Arrays.asList(picture.getPath())));
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_camerasdk_parameter", chosen));
        // The upload is asynchronous, so ok is pressed on each poll until the form finishes.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                click(form.findViewById(R.id.okText)); // "请选择图片" until the upload has answered
                return form.isFinishing();
            }
        }));
        // Result code 10 is the one the Works tab handles, so the form's result is passed to it to
        // send the request.
        assertEquals(10, shadowOf(form).getResultCode());
        shadowOf(app).receiveResult(intent, 10, shadowOf(form).getResultIntent());
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "申请成功，请耐心等待".equals(toast());
            }
        }));
        JSONObject w = find(id);
        assertEquals(1, w.getIntValue("auditStatus"));
        assertEquals("示例标题|示例简介", w.getString("exampleName") + "|" + w.getString("jj"));
        assertArrayEquals(new byte[]{1, 2, 3}, download(w.getString("exampleImg")));

        // Status 1 comes from the request itself; statuses 2 and 3 are set through
        // server.auditWork, passing or failing with the given reason, which a rejected row shows
        // with an exclamation mark.
        String[] badges = {"审核中", "推荐通过", "推荐不通过"};
        String[] toasts = {"审核中", "推荐申请已通过", "音质不佳!"};
        for (int status = 1; status <= 3; status++) {
            if (status > 1) {
                server.auditWork(Long.parseLong(id), status == 2, "音质不佳");
            }
            assertTrue(refreshed("我的作品（1）", 1));
            assertEquals(badges[status - 1], text(row(0), R.id.sbdoText));
            // A rejected row is tapped on its badge, the others on the recommend button.
            click(row(0), status == 3 ? R.id.sbdoText : R.id.tjView);
            assertEquals(toasts[status - 1], toast());
        }
        // After a rejection, the recommend button opens the form again.
        click(row(0), R.id.tjView);
        assertEquals(YourMotherBlastActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

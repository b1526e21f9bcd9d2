/*
 * Checks the background-music editor and the track picker, and checks the real audio the app and
 * the test server produce by running ffprobe and ffmpeg as host processes. Before each test a
 * media info provider makes every MediaPlayer data source report its true length and records it in
 * played. A test can then find the last file the app played, such as the preview mix. Tracks are
 * either chosen through ChooseMusicActivity (downloaded, searched, favourited) or written to
 * external storage by picked and handed back with useTrack as the picker's result. Other tests
 * cover the loop, interval and delay limits, the preview mix's timing and loudness, saving works
 * and drafts, and what happens when the server stops or a file is bad.
 */
package com.example.administrator.x3texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Bean.MusicListBean;
import com.example.administrator.x3texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ChooseMusicActivity;
import com.example.administrator.x3texttospeech.Home.Fragment.AddBgMusicFragment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Background music, loops and delay, preview of the mix, saving works and drafts. */
public class MusicTest extends AppTest {
    /** Every source the app's players were given, in order. */
    static final List<String> played = new ArrayList<String>();

    @Before
    public void probedMedia() {
        // played is static and shared by every test, so the provider is set again and the list
        // emptied before each test.
        mediaInfo();
        // Storage permissions are granted up front so the app can read and write files on external
        // storage without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The host's part for MediaPlayer: each data source (file or URL) gets its real length from ffprobe. */
    static void mediaInfo() {
        played.clear();
        // Robolectric's player needs media info for each data source; the provider gives it the
        // real duration in milliseconds and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            public ShadowMediaPlayer.MediaInfo get(DataSource ds) {
                // The source is read from the DataSource's private field, whether it is a path or
                // a URL.
                String src = ReflectionHelpers.getField(ds, "dataSource");
                played.add(src);
                // For example, a 30.04 s file gives 30040 ms; the cast drops any fraction of a
                // millisecond.
                return new ShadowMediaPlayer.MediaInfo((int) (seconds(src) * 1000), 0);
            }
        });
    }

    static String run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).start();
        // The output is read to its end before waiting and then trimmed, so a single value such as
        // a duration comes back bare; the exit code is not checked.
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    static double seconds(String src) {
        try {
            // ffprobe prints only the container duration in seconds, and csv=p=0 drops the key, so
            // the output parses as a double.
            return Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", src));
        } catch (Exception e) {
            // Wrapped as unchecked so it can be called inside the media info provider, which
            // cannot throw checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /** Loudness (RMS, 0..1) of each 0.5 s of the audio, decoded by ffmpeg. */
    static double[] loudness(String src) throws Exception {
        // Decodes to raw 16-bit little-endian mono at 8000 Hz, which is 16000 bytes a second, so
        // 8000 bytes hold half a second (4000 samples).
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", src, "-f", "s16le", "-ac", "1", "-ar", "8000", "-").start();
        byte[] b = p.getInputStream().readAllBytes();
        // Only whole half-seconds count: e.g. 36800 bytes (2.3 s) make four slots, and the last
        // 4800 bytes are dropped.
        double[] r = new double[b.length / 8000];
        for (int i = 0; i < b.length / 8000 * 8000; i += 2) {
            // The low byte is taken unsigned and the high byte signed, giving a sample in
            // -32768..32767 that is scaled to -1..1.
            double v = (short) ((b[i] & 255) | (b[i + 1] << 8)) / 32768.0;
            // Each slot sums the squares divided by its 4000 samples, which is the mean square;
            // the square root below turns it into RMS.
            r[i / 8000] += v * v / 4000;
        }
        for (int i = 0; i < r.length; i++) {
            r[i] = Math.sqrt(r[i]);
        }
        return r;
    }

    /** The map AudioSynthesisActivity hands on (type 1, one voice). */
    static HashMap<String, String> speech(String text) {
        // The fixed map is copied into a HashMap so tests can change it, as the plain-text case
        // does with put; the text is a JSON array holding the one string.
        return new HashMap<String, String>(Map.of("robotVoiceIds", "[1]", "volume", "100", "speechRate", "0", "text", "[\"" + text + "\"]", "type", "1"));
    }

    static AddBgMusicActivity editor(HashMap<String, String> httpdata) {
        return start(AddBgMusicActivity.class, new Intent().putExtra("httpdata", httpdata));
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static void click(Activity a, int... ids) {
        for (int id : ids) {
            click(a.findViewById(id));
        }
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static View dialog() {
        // Gives the latest dialog shown, whichever screen opened it, and helpers read its views
        // through its window.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Types the name into the latest dialog and confirms it.
     */
    static void name(String name) {
        ((EditText) dialog().findViewById(R.id.NameEdit)).setText(name);
        click(dialog().findViewById(R.id.okText));
    }

    /** The page of ChooseMusicActivity (0 online, 1 local, 2 history and favourites). */
    static View page(ChooseMusicActivity c, int i) {
        // The pager's fragments are found by the tag FragmentPagerAdapter gives them, built from
        // the pager's id and the page position.
        return c.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getView();
    }

    static ListView list(View v) {
        return (ListView) v.findViewById(R.id.listview);
    }

    /** Row i of a list as shown, laid out tall enough for every row. */
    static View row(ListView l, int i) {
        // An exact, tall measure and layout make the list create a child for every row, so
        // getChildAt(i) returns row i as drawn; a row past the adapter's count gives null.
        l.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        l.layout(0, 0, 480, 9000);
        return l.getChildAt(i);
    }

    static void until(Callable<Boolean> c) throws Exception {
        // Every wait asserts that it succeeded, so a condition that is never met fails the test.
        assertTrue(waitUntil(c));
    }

    static void rows(final ListView l, final int n) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return l.getAdapter().getCount() == n;
            }
        });
    }

    static void shows(final View v, final int id, final String text) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(v, id));
            }
        });
    }

    static void showsRow(final ListView l, final String title) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The list must hold exactly one row with that title, so a leftover extra row
                // keeps it waiting.
                return l.getAdapter().getCount() == 1 && title.equals(text(row(l, 0), R.id.TitleText));
            }
        });
    }

    static int icon(View row) {
        // Reports the resource id the heart's drawable was made from, which the favourite tests
        // compare against the two mipmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.CollectionImg)).getDrawable()).getCreatedFromResId();
    }

    /** The picker's result for a server track saved on the device, as its "使用" button gives it. */
    static MusicListBean picked(int track) throws Exception {
        JSONObject m = server.seed.getJSONArray("music").getJSONObject(track);
        // The file is named after the URL's last path segment, since everything up to the last
        // slash is dropped: e.g. ".../music/tone.mp3" gives "tone.mp3".
        File f = new File(Environment.getExternalStorageDirectory(), m.getString("url").replaceAll(".*/", ""));
        InputStream in = new URL(m.getString("url")).openStream();
        Files.write(f.toPath(), in.readAllBytes());
        // The seed entry becomes the bean, and its file path then points at the local copy, as it
        // would for a downloaded track.
        MusicListBean b = m.toJavaObject(MusicListBean.class);
        b.setFileUrl(f.getPath());
        return b;
    }

    /** Chooses the track (the picker's result) and waits until its name and length show. */
    static void useTrack(AddBgMusicActivity a, MusicListBean b) throws Exception {
        click(a.findViewById(R.id.ChooseMusicView));
        // Answers with result code 2 and the bean, the same answer the picker gives for a used
        // track.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 2, new Intent().putExtra("MusicListBean", b));
        // Discards the started intent the tap left behind, so it does not turn up in later checks.
        shadowOf(a).getNextStartedActivity();
        // voiceLength is in whole seconds, and the label shows minutes and two-digit seconds, e.g.
        // 75 gives "1:15" and 30 gives "0:30".
        int s = Integer.parseInt(b.getVoiceLength());
        shows(a.getWindow().getDecorView(), R.id.bgmicText, b.getName());
        shows(a.getWindow().getDecorView(), R.id.tvDuration, s / 60 + ":" + String.format("%02d", s % 60));
    }

    @Test
    public void chooseDownloadAndUseTrack() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        AddBgMusicActivity a = editor(speech("你好"));
        click(a.findViewById(R.id.ChooseMusicView));
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        // The editor asks the picker for a result with request code 100.
        assertEquals(100, req.requestCode);
        ChooseMusicActivity c = start(ChooseMusicActivity.class, req.intent);
        ListView online = list(page(c, 0));
        rows(online, 2);
        assertEquals("清晨", text(row(online, 0), R.id.TitleText));
        assertEquals("下载", text(row(online, 0), R.id.buttonText));
        // The first fragment's player is taken by reflection; EMULATE makes calls made in a wrong
        // state act as a real player would, instead of asserting.
        final MediaPlayer mp = ReflectionHelpers.getField(c.getSupportFragmentManager().getFragments().get(0), "mp");
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        click(row(online, 1).findViewById(R.id.play_iv));
        // Playing track 1 and then track 0 checks that the second tap switches source: the last
        // source given to a player must be track 0's URL.
        click(row(online, 0).findViewById(R.id.play_iv));
        until(new Callable<Boolean>() {
            public Boolean call() {
                return mp.isPlaying();
            }
        });
        assertEquals(server.seed.getJSONArray("music").getJSONObject(0).getString("url"), played.get(played.size() - 1));
        click(row(online, 0).findViewById(R.id.buttonText));
        // After the download the button changes its label; a second tap uses the track and closes
        // the picker with code 2.
        shows(online, R.id.buttonText, "使用");
        click(row(online, 0).findViewById(R.id.buttonText));
        assertEquals(2, shadowOf(c).getResultCode());
        assertTrue(c.isFinishing());

        // The picker's result intent is handed back to the editor as if the picker had returned.
        shadowOf(a).receiveResult(req.intent, 2, shadowOf(c).getResultIntent());
        shows(a.getWindow().getDecorView(), R.id.bgmicText, "清晨");
        shows(a.getWindow().getDecorView(), R.id.tvDuration, "0:30");
        File ext = Environment.getExternalStorageDirectory();
        // The converted file's name is taken from the directory listing by pattern: "tone_330_30"
        // followed by digits and ".wav".
        String wav = java.util.Arrays.toString(ext.list()).replaceAll(".*(tone_330_30\\d+\\.wav).*", "$1");
        // The converted copy must have a 16000 Hz sample rate and one channel.
        assertEquals("16000,1", run("ffprobe", "-v", "error", "-show_entries", "stream=sample_rate,channels", "-of", "csv=p=0", ext + "/" + wav));
        // the history entry comes from its own request
        until(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return post("music_history/list", token, "page", "1", "limit", "10").getIntValue("count") > 0;
            }
        });
        JSONObject h = post("music_history/list", token, "page", "1", "limit", "10").getJSONArray("data").getJSONObject(0);
        // The saved history entry points at the first seed track's id "1".
        assertEquals("1", h.getString("backgroundMusicId"));

        // a second visit: the local page lists the file (the search box filters it), the history page the track
        c = start(ChooseMusicActivity.class, req.intent);
        EditText search = page(c, 1).findViewById(R.id.searchEdit);
        search.setText(".mp3");
        // Search filters the local page without any wait: ".mp3" leaves the one downloaded file,
        // and "xyz" leaves none.
        assertEquals(1, list(page(c, 1)).getAdapter().getCount());
        assertEquals("tone_330_30.mp3", text(row(list(page(c, 1)), 0), R.id.TitleText));
        search.setText("xyz");
        assertEquals(0, list(page(c, 1)).getAdapter().getCount());
        click(c, R.id.gdText);
        // The history page must show the used track as already downloaded.
        rows(list(page(c, 2)), 1);
        assertEquals("使用", text(row(list(page(c, 2)), 0), R.id.buttonText));
    }

    @Test
    public void comingBackToOnlineMusicListsEachTrackOnce() throws Exception {
        signedIn(newMobile(), "abc12345");
        ChooseMusicActivity c = start(ChooseMusicActivity.class, new Intent());
        rows(list(page(c, 0)), 2);
        // Visits the other three tabs and then returns to online, which reloads it.
        click(c, R.id.bdText, R.id.gdText, R.id.zxText);
        ListView online = list(page(c, 0));
        rows(online, 2);
        // Keeps idling for 1.5 s of real time so late answers from the reload land before the rows
        // are counted; duplicated tracks would push the count past two.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
        }
        assertEquals("清晨 午后 2", text(row(online, 0), R.id.TitleText) + " " + text(row(online, 1), R.id.TitleText) + " " + online.getAdapter().getCount());
    }

    @Test
    public void aSecondTrackShowsItsOwnLength() throws Exception {
        AddBgMusicActivity a = editor(speech("你好"));
        MediaPlayer mp = ReflectionHelpers.getField(a.getSupportFragmentManager().findFragmentById(R.id.mfragment), "mp");
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        useTrack(a, picked(4));
        useTrack(a, picked(5));
    }

    @Test
    public void typingDuringADownloadLetsItFinish() throws Exception {
        signedIn(newMobile(), "abc12345");
        ChooseMusicActivity c = start(ChooseMusicActivity.class, new Intent());
        ListView online = list(page(c, 0));
        rows(online, 2);
        // No idle follows the tap, so the search text is set while the download is still running.
        row(online, 0).findViewById(R.id.buttonText).performClick();
        ((EditText) page(c, 0).findViewById(R.id.searchEdit)).setText("清");
        downloaded(online);
        String url = server.seed.getJSONArray("music").getJSONObject(0).getString("url");
        File f = new File(Environment.getExternalStorageDirectory(), url.replaceAll(".*/", ""));
        // The saved file must be as long as the served one, so typing did not cut the download
        // short.
        assertEquals(new URL(url).openStream().readAllBytes().length, f.length());
    }

    @Test
    public void failedDownloadLeavesTheListReloadable() throws Exception {
        signedIn(newMobile(), "abc12345");
        ChooseMusicActivity c = start(ChooseMusicActivity.class, new Intent());
        ListView online = list(page(c, 0));
        rows(online, 2);
        // With the server stopped the download fails; the finally block restarts the server for
        // the rest of the run.
        server.stop();
        try {
            click(row(online, 0).findViewById(R.id.buttonText));
            // Half a second of real time lets the failed request come back before the server is up
            // again.
            Thread.sleep(500);
        } finally {
            server.start();
        }
        // the track reaches the device another way; a reload shows it as downloaded
        picked(0);
        ((EditText) page(c, 0).findViewById(R.id.searchEdit)).setText("清");
        // Changing the search text reloads the list, which must now find the file written by
        // picked and offer the track for use.
        downloaded(online);
    }

    /** Waits until the first row's track shows as on the device. */
    static void downloaded(final ListView l) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                // An empty list is skipped, so a list that is still reloading is not read.
                return l.getAdapter().getCount() > 0 && "使用".equals(text(row(l, 0), R.id.buttonText));
            }
        });
    }

    @Test
    public void favouriteAndUnfavouriteTrack() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        // A history entry for the first track makes the history page list it before anything is
        // favourited.
        post("music_history/add", token, "name", "清晨", "url", picked(0).getUrl(), "backgroundMusicId", "1");
        ChooseMusicActivity c = start(ChooseMusicActivity.class, new Intent());
        final ListView online = list(page(c, 0));
        rows(online, 2);
        // Favouriting the second online track must turn its heart to the favourite icon once the
        // server answers.
        heart(online, 1, R.mipmap.home_img_fav);
        click(c, R.id.gdText);
        final ListView mine = list(page(c, 2));
        showsRow(mine, "清晨");
        // This tap switches the page from history to favourites, which holds only the track just
        // favourited.
        click(page(c, 2).findViewById(R.id.CollectionText));
        showsRow(mine, "午后");
        // typing in the search box empties the list and reloads the tab shown, not the history
        ((EditText) page(c, 2).findViewById(R.id.searchEdit)).setText("午");
        showsRow(mine, "午后");

        // Unfavouriting turns the heart back, and the server's favourite list must then be empty.
        heart(online, 1, R.mipmap.home_img);
        assertEquals(0, post("background_music/collectedList", token, "page", "1", "limit", "10").getIntValue("count"));
    }

    /** Taps a row's heart and waits for the icon the server's answer gives it. */
    static void heart(final ListView l, final int i, final int icon) throws Exception {
        // The row is fetched again on each poll because the list may rebuild its rows after the
        // server answers.
        click(row(l, i).findViewById(R.id.CollectionImg));
        until(new Callable<Boolean>() {
            public Boolean call() {
                return icon(row(l, i)) == icon;
            }
        });
    }

    @Test
    public void trackInAFolderWithADotIsConvertedBesideIt() throws Exception {
        AddBgMusicActivity a = editor(speech("你好"));
        MusicListBean b = picked(4);
        File dir = new File(Environment.getExternalStorageDirectory(), "my.music");
        dir.mkdirs();
        File f = new File(dir, new File(b.getFileUrl()).getName());
        assertTrue(new File(b.getFileUrl()).renameTo(f));
        b.setFileUrl(f.getPath());
        useTrack(a, b);
        // The track was moved into a folder with a dot in its name; after use, that folder must
        // hold exactly two entries, the track and its converted copy.
        assertEquals(2, dir.list().length);
    }

    @Test
    public void leavingTheEditorReleasesTheTrackPlayer() {
        ActivityController<AddBgMusicActivity> a = Robolectric.buildActivity(AddBgMusicActivity.class, new Intent().putExtra("httpdata", speech("你好"))).setup();
        MediaPlayer mp = ReflectionHelpers.getField(a.get().getSupportFragmentManager().findFragmentById(R.id.mfragment), "mp");
        a.destroy();
        // Destroying the editor must release its player, and END is the state a released player is
        // in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void loopCountIntervalDelayAndVolumeLimits() throws Exception {
        HashMap<String, String> plain = speech("");
        // Plain text instead of a JSON array fixes the loop count, so adding a loop shows a toast
        // and the count stays at 1.
        plain.put("text", "你好");
        AddBgMusicActivity a = editor(plain);
        click(a, R.id.addView);
        assertEquals("该数据无法变更文本循环次数", lastToast());
        assertEquals("1", text(a, R.id.csText));

        a = editor(speech("你好"));
        click(a, R.id.xhaddView);
        // The interval cannot be raised while there is only one loop, so it stays at 0.
        assertEquals("文本循环次数不能为最小值", lastToast());
        assertEquals("0", text(a, R.id.xhText));
        click(a, R.id.addView, R.id.addView, R.id.xhaddView);
        // Two adds make three loops, after which the interval can go up to 1.
        assertEquals("3 1", text(a, R.id.csText) + " " + text(a, R.id.xhText));
        // back to one loop: the interval goes back to 0 and stays there
        click(a, R.id.removeView, R.id.removeView, R.id.removeView, R.id.xhremoveView);
        // Three removes starting from three loops stop at one, so the loop count has a floor of 1.
        assertEquals("1 0", text(a, R.id.csText) + " " + text(a, R.id.xhText));
        click(a, R.id.ycremoveView);
        // The delay does not go below 0.
        assertEquals("0", text(a, R.id.ycText));
        click(a, R.id.ycaddView, R.id.ycaddView, R.id.ycremoveView);
        assertEquals("1", text(a, R.id.ycText));
        SeekBar volume = a.findViewById(R.id.yliang);
        // The background volume starts at 30 out of 100.
        assertEquals("30/100", volume.getProgress() + "/" + volume.getMax());
    }

    @Test
    public void previewMixHoldsSpeechAndMusicAndFollowsLoopsAndDelay() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        final AddBgMusicActivity a = editor(speech("欢迎光临本店"));
        useTrack(a, picked(1));
        // The second track replaces the first, so the mix must hold only track 0.
        useTrack(a, picked(0));
        // Sets two loops, a 1 s interval and a 2 s delay, then starts the preview.
        click(a, R.id.addView, R.id.xhaddView, R.id.ycaddView, R.id.ycaddView, R.id.playButtonImg);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.timeline).isEnabled();
            }
        });
        // The last source given to a player is the mixed preview file.
        String mix = played.get(played.size() - 1);
        int max = ((SeekBar) a.findViewById(R.id.timeline)).getMax();
        // The second tap stops the preview.
        click(a, R.id.playButtonImg);

        // The voice alone is synthesized through the API to learn its length.
        String voice = post("tts/hcyp", token, "robotVoiceIds", "[1]", "text", "[\"欢迎光临本店\"]", "type", "1")
                .getJSONObject("data").getString("resultUrl");
        // delay 2 s + speech + interval 1 s + speech
        assertEquals(2 + 2 * seconds(voice) + 1, seconds(mix), 0.2);
        // The seek bar's max is the mix length in whole seconds, e.g. 6.3 s gives 6.
        assertEquals((int) seconds(mix), max);
        double[] loud = loudness(mix);
        double speechPeak = 0;
        // Slot 4 starts at 2.0 s, where the delay ends and the speech begins.
        for (int i = 4; i < loud.length; i++) {
            speechPeak = Math.max(speechPeak, loud[i]);
        }
        // the delay holds the music alone; the speech comes over it
        assertTrue("music in the delay " + loud[1], loud[1] > 0.02);
        assertTrue("speech " + speechPeak, speechPeak > 2 * loud[1]);
    }

    /** Waits until the preview plays (its seek bar is enabled while it does) or has stopped. */
    static void previewPlays(final AddBgMusicActivity a, final boolean playing) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.timeline).isEnabled() == playing;
            }
        });
    }

    @Test
    public void previewPlaysAgainAfterItEnds() throws Exception {
        signedIn(newMobile(), "abc12345");
        AddBgMusicActivity a = editor(speech("你好"));
        click(a, R.id.playButtonImg);
        previewPlays(a, true);
        // Moves the main looper clock two seconds past the preview's length, which is enough for
        // the preview to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(((SeekBar) a.findViewById(R.id.timeline)).getMax() + 2));
        previewPlays(a, false);
        click(a, R.id.playButtonImg);
        previewPlays(a, true);
    }

    @Test
    public void previewPlaysOnTheNextPressAfterSynthesisFails() throws Exception {
        signedIn(newMobile(), "abc12345");
        AddBgMusicActivity a = editor(speech("你好"));
        // With the server down the synthesis fails; the finally block restarts the server even if
        // the wait times out.
        server.stop();
        try {
            click(a, R.id.playButtonImg);
            until(new Callable<Boolean>() {
                public Boolean call() {
                    return "网络错误".equals(lastToast());
                }
            });
        } finally {
            server.start();
        }
        // Once the server is back, the very next press must start the preview, so the failure left
        // nothing stuck.
        click(a, R.id.playButtonImg);
        previewPlays(a, true);
    }

    @Test
    public void finishAndSaveWorkShowsItOnWorksTab() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        // The main screen is built and kept live so it can receive the new intent later.
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, new Intent()).setup();
        AddBgMusicActivity a = editor(speech("今日特价"));
        useTrack(a, picked(1));
        click(a, R.id.right_button);
        // Confirming with an empty name is refused with a toast, and the dialog stays open for the
        // name.
        click(dialog().findViewById(R.id.okText));
        assertEquals("请输入标题", lastToast());
        name("特价广播");
        Intent next = nextStarted(a);
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        // The flags must be exactly clear-top and single-top, so the existing main screen is
        // reused.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, next.getFlags());
        JSONObject w = post("user_works/list", token, "page", "1", "limit", "10", "isTemp", "0").getJSONArray("data").getJSONObject(0);
        assertEquals("特价广播", w.getString("name"));
        // The second seed track is expected to be stored as background music 2.
        assertEquals("2", post("user_works/get", token, "id", w.getString("id")).getJSONObject("data").getString("backgroundMusicId"));
        // The saved work's audio must last longer than a second.
        assertTrue(seconds(w.getString("resultUrl")) > 1);

        // Delivers the intent to the live main screen, which must then count one work.
        app.newIntent(next);
        shows(app.get().getWindow().getDecorView(), R.id.ExampleNumText, "我的作品（1）");
    }

    @Test
    public void leavingOffersDraftSaveCancelOrDiscard() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        AddBgMusicActivity a = editor(speech("草稿内容"));
        click(a, R.id.left_button);
        // Cancelling the leave dialog keeps the editor open.
        click(dialog().findViewById(R.id.qxText));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        idle();
        // Back brings up the same dialog; declining to save finishes the editor and stores no
        // draft.
        click(dialog().findViewById(R.id.noText));
        assertTrue(a.isFinishing());
        assertEquals(0, post("user_works/list", token, "page", "1", "limit", "10", "isTemp", "1").getIntValue("count"));

        final AddBgMusicActivity b = editor(speech("草稿内容"));
        click(b, R.id.left_button);
        // Agreeing saves a draft; the editor only finishes after the save, so the test polls for
        // it.
        click(dialog().findViewById(R.id.yesText));
        until(new Callable<Boolean>() {
            public Boolean call() {
                return b.isFinishing();
            }
        });
        JSONObject d = post("user_works/list", token, "page", "1", "limit", "10", "isTemp", "1").getJSONArray("data").getJSONObject(0);
        // A draft is named with a "CG " prefix and keeps its text as the JSON array the editor was
        // given.
        assertTrue(d.getString("name").startsWith("CG "));
        assertEquals("[\"草稿内容\"]", d.getString("text"));
        assertTrue(seconds(d.getString("resultUrl")) > 0.5);
    }

    @Test
    public void unusableTrackOrMissingFileKeepsNoMusic() throws Exception {
        AddBgMusicActivity a = editor(speech("你好"));
        File bad = new File(Environment.getExternalStorageDirectory(), "broken.mp3");
        // Plain text written under an .mp3 name, so converting it must fail.
        Files.write(bad.toPath(), "not audio".getBytes());
        MusicListBean b = new MusicListBean();
        b.setName("坏文件");
        b.setFileUrl(bad.getPath());
        click(a, R.id.ChooseMusicView);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 2, new Intent().putExtra("MusicListBean", b));
        until(new Callable<Boolean>() {
            public Boolean call() {
                // any toast shown: the history request's "请先登录" (no one signed in) may come after it
                for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                    // Toasts with no view are skipped; the label read from each toast is the one
                    // with id text.
                    if (t.getView() != null && "音频压缩失败".equals(text(t.getView(), R.id.text))) {
                        return true;
                    }
                }
                return false;
            }
        });
        // After the failure the music label still shows its default, so no track was kept.
        assertEquals("未选择", text(a, R.id.bgmicText));

        ((AddBgMusicFragment) a.getSupportFragmentManager().findFragmentById(R.id.mfragment)).go(bad.getPath() + ".wav");
        // Asking the fragment to play a path with no file behind it must answer with the
        // missing-file toast.
        assertEquals("文件不存在", lastToast());
    }
}

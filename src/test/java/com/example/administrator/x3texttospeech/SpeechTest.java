/*
 * Robolectric tests of the speech synthesis screen: choosing a voice, previewing typed text as
 * speech, the pause, volume and speech rate dialogs, the voice library, drafts loaded by id, help,
 * and text checks. Before each test, playable media is set up and a new account is signed in; each
 * test then opens the screen with synthesis(), which waits until the voice list has rows.
 * preview() types, taps play, waits for the media and the time label, and returns {seconds, peak
 * dB} of the mp3. stop() taps again and waits for the label to reset. nextIntent(), next() and
 * httpdata() tap the next button and read the "httpdata" map the screen hands to the background
 * music screen, and has() checks its keys.
 */
package com.example.administrator.x3texttospeech;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.RobotSelectionActivity;
import com.example.administrator.x3texttospeech.Home.Activity.UseHelpActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The synthesis screen, its dialogs, the voice library and help. */
public class SpeechTest extends AppTest {

    /**
     * A fresh mobile number gives each test its own signed-in account, so works and drafts from
     * other tests do not show up.
     */
    @Before
    public void media() throws Exception {
        playableMedia();
        signedIn(newMobile(), "abc12345");
    }

    /**
     * The first voice, "小美", starts selected. A short preview is a server mp3 with speech in it,
     * meaning a peak above -30 dB. A longer text must play over 2 s longer. The seek bar's maximum
     * is the clip's whole seconds, and 2 s of looper time moves the label to "00:02/…". Stopping
     * disables the bar again.
     */
    @Test
    public void synthesiseAndPreviewGrowsWithText() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        View first = ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("小美", textOf(first, R.id.nameText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ChoiceView).getVisibility());
        double[] hello = preview(a, "你好。");
        // The media url doubles as the failure message.
        assertTrue(lastMedia, lastMedia.startsWith(server.baseUrl() + "files/") && lastMedia.endsWith(".mp3"));
        assertTrue("speech, not silence", hello[1] > -30);
        stop(a);
        double[] story = preview(a, "你好。今天天气很好，我们一起去公园散步，然后去图书馆看书，晚上回家做饭。");
        assertTrue(Arrays.toString(hello) + Arrays.toString(story), story[0] > hello[0] + 2);
        TextView time = a.findViewById(R.id.mcTineText);
        SeekBar timeline = a.findViewById(R.id.timeline);
        assertTrue(timeline.isEnabled());
        assertEquals((int) story[0], timeline.getMax());
        // Advances the main looper's clock by 2 s, so the playback progress updates run without a
        // real wait.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(waitUntil(text(time, String.format("00:02/00:%02d", (int) story[0]))));
        stop(a);
        assertFalse(timeline.isEnabled());
    }

    /**
     * With the cursor after "你好", the pause dialog inserts "[1秒]", and the preview must get over
     * 0.8 s longer. The volume is then set from 100 to 20, and a rate is picked that moves the
     * mark off img10. The last preview must be over 0.3 s shorter and more than 6 dB quieter than
     * the paused one.
     */
    @Test
    public void volumeRateAndPausesChangeTheSpeech() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        double[] plain = preview(a, "你好，朋友");
        stop(a);
        EditText edit = a.findViewById(R.id.contentEdit);
        edit.setSelection(2);
        click(a.findViewById(R.id.pauseView));
        Dialog pause = ShadowDialog.getLatestDialog();
        click(pause.findViewById(R.id.tine10Text));
        click(pause.findViewById(R.id.okImg));
        assertEquals("你好[1秒]，朋友", edit.getText().toString());
        edit.setSelection(0);
        double[] paused = preview(a, null);
        stop(a);
        assertTrue(Arrays.toString(plain) + Arrays.toString(paused), paused[0] > plain[0] + 0.8);

        click(a.findViewById(R.id.volumeView));
        Dialog volume = ShadowDialog.getLatestDialog();
        SeekBar bar = volume.findViewById(R.id.timeline);
        assertEquals(100, bar.getProgress());
        bar.setProgress(20);
        click(volume.findViewById(R.id.okImg));
        click(a.findViewById(R.id.spechrateView));
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, rate.findViewById(R.id.img10).getVisibility());
        click(rate.findViewById(R.id.cimg14));
        assertEquals(View.INVISIBLE, rate.findViewById(R.id.img10).getVisibility());
        click(rate.findViewById(R.id.okImg));
        double[] fastQuiet = preview(a, null);
        stop(a);
        assertTrue(Arrays.toString(paused) + Arrays.toString(fastQuiet), fastQuiet[0] < paused[0] - 0.3 && fastQuiet[1] < paused[1] - 6);
    }

    /**
     * The volume dialog's own play button previews at the slider's value, so 20 is more than 6 dB
     * quieter than 100. Cancelling with noImg discards the change, and the next screen still gets
     * volume "100".
     */
    @Test
    public void volumeDialogAuditionsWithoutKeepingTheVolume() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        ((EditText) a.findViewById(R.id.contentEdit)).setText("今天天气很好，我们出去走走吧。");
        click(a.findViewById(R.id.volumeView));
        Dialog volume = ShadowDialog.getLatestDialog();
        double[] loud = preview(a, null, volume.findViewById(R.id.voiceImg));
        ((SeekBar) volume.findViewById(R.id.timeline)).setProgress(20);
        double[] quiet = preview(a, null, volume.findViewById(R.id.voiceImg));
        assertTrue(Arrays.toString(loud) + Arrays.toString(quiet), quiet[1] < loud[1] - 6);
        click(volume.findViewById(R.id.noImg));
        stop(a);
        assertEquals("100", next(a, null).get("volume"));
    }

    /**
     * The library opens for a result with request code 100 and waits for three rows. Confirming
     * with no voice chosen gives a toast, and back does not finish the screen. The third chip
     * lists "Emma" second, playing the seventh seed voice. Loading past the last page keeps three
     * rows, and a refresh clears the choice. Confirming finishes with result code 2, and the
     * returned voice then leads the chips, selected, with id "[7]" sent on.
     */
    @Test
    public void pickVoiceFromLibrary() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        click(a.findViewById(R.id.gdView));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        RobotSelectionActivity r = start(RobotSelectionActivity.class, pick.intent);
        final ListView list = r.findViewById(R.id.listview);
        assertTrue(waitUntil(rows(list, 3)));
        click(r.findViewById(R.id.right_button));
        assertEquals("请先选择机器人", lastToast());
        r.onBackPressed();
        assertFalse(r.isFinishing());

        RecyclerView chips = r.findViewById(R.id.recyclerView);
        assertEquals("方言外语", textOf(chips.getChildAt(2), R.id.nameText));
        click(chips.getChildAt(2).findViewById(R.id.nameText));
        assertTrue(waitUntil(rows(list, 3)));
        assertEquals("Emma", textOf(list.getChildAt(1), R.id.TitleText));
        click(list.getChildAt(1).findViewById(R.id.playImg));
        assertEquals(server.seed.getJSONArray("robotVoices").getJSONObject(6).getString("url"), lastMedia);
        assertTrue(probe(lastMedia)[1] > -30);
        click(list.getChildAt(1));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ChoiceView).getVisibility());
        // A negative dy drags upward, the gesture for loading more; the short real sleep lets that
        // load answer before rows are counted.
        pull(r.findViewById(R.id.smartRefreshLayout), -200);
        Thread.sleep(300);
        idle();
        assertTrue("load more past the last page adds nothing", rows(list, 3).call());
        pull(r.findViewById(R.id.smartRefreshLayout), 200);
        assertTrue("a refresh reloads the voices", waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return rows(list, 3).call() && list.getChildAt(1).findViewById(R.id.ChoiceView).getVisibility() == View.GONE;
            }
        }));
        click(r.findViewById(R.id.right_button));
        assertEquals(2, shadowOf(r).getResultCode());
        assertTrue(r.isFinishing());
        shadowOf(a).receiveResult(pick.intent, 2, shadowOf(r).getResultIntent());
        idle();
        View first = ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("Emma", textOf(first, R.id.nameText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ChoiceView).getVisibility());
        assertEquals("[7]", next(a, "Hello there").get("robotVoiceIds"));
    }

    /**
     * A "[0.5秒]" mark becomes a 500ms break tag inside a one-element JSON array of text. The other
     * values are the screen's defaults: voice id 1, volume 100, rate 0 and type 1.
     */
    @Test
    public void continueToBackgroundMusic() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        Intent next = nextIntent(a, "你好[0.5秒]世界");
        has(httpdata(next), "text", "[\"你好<break time=\\\"500ms\\\"/>世界\"]", "robotVoiceIds", "[1]", "volume", "100", "speechRate", "0", "type", "1");
        AddBgMusicActivity music = start(AddBgMusicActivity.class, next);
        assertEquals("添加背景音乐", textOf(music.getWindow().getDecorView(), R.id.TitleText));
    }

    /**
     * A draft is saved on the server with voice 5, volume 30 and rate 250 and then opened by its
     * id. Its two sentences are joined in the edit box, the first chip is not selected, and the
     * volume and rate dialogs show the saved values. Every field, plus id and isTemp "1", is
     * passed on.
     */
    @Test
    public void editSavedDraft() throws Exception {
        String id = post("user_works/saveTemp", Constants.getConstants().getToken(), "type", "1", "name", "旧稿",
                "text", "[\"第一句。\",\"第二句。\"]", "robotVoiceIds", "[5]", "volume", "30", "speechRate", "250").getString("data");
        AudioSynthesisActivity a = synthesis(new Intent().putExtra("id", id));
        assertTrue(waitUntil(text((TextView) a.findViewById(R.id.contentEdit), "第一句。第二句。")));
        assertEquals(View.GONE, ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.ChoiceView).getVisibility());
        click(a.findViewById(R.id.volumeView));
        assertEquals(30, ((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.timeline)).getProgress());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.noImg));
        click(a.findViewById(R.id.spechrateView));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.img12).getVisibility());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.noImg));
        has(next(a, null), "id", id, "isTemp", "1", "name", "旧稿", "robotVoiceIds", "[5]", "volume", "30", "speechRate", "250");
    }

    @Test
    public void openHelp() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        assertEquals(View.VISIBLE, a.findViewById(R.id.zIcon).getVisibility());
        click(a.findViewById(R.id.zIcon));
        Intent help = shadowOf(a).getNextStartedActivity();
        assertEquals(UseHelpActivity.class.getName(), help.getComponent().getClassName());
        UseHelpActivity h = start(UseHelpActivity.class, help);
        assertEquals("使用帮助", textOf(h.getWindow().getDecorView(), R.id.TitleText));
        assertTrue(shadowOf((android.webkit.WebView) h.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("帮助"));
        click(h.findViewById(R.id.left_button));
        assertTrue(h.isFinishing());
    }

    /**
     * Play and next both refuse empty text, and a pause needs text to go into. 301 characters are
     * refused, but 300 characters plus "[1秒]" pass, because pause marks are not counted. One
     * second becomes two 500ms breaks. A stray "1秒]" left from a cut mark is dropped from the
     * text.
     */
    @Test
    public void inputChecksOnSynthesisScreen() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        click(a.findViewById(R.id.playButtonImg));
        assertEquals("请输入需要合成的文本", lastToast());
        click(a.findViewById(R.id.right_button));
        assertEquals("请输入文本内容", lastToast());
        click(a.findViewById(R.id.pauseView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.okImg));
        assertEquals("a pause needs text to go into", "", textOf(a.getWindow().getDecorView(), R.id.contentEdit));
        assertNull(shadowOf(a).getNextStartedActivity());

        char[] many = new char[300];
        Arrays.fill(many, '字');
        String full = new String(many);
        ((EditText) a.findViewById(R.id.contentEdit)).setText(full + "多");
        click(a.findViewById(R.id.right_button));
        assertEquals("总文本字数限300字内，300字以上文字请分多次合成", lastToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("pauses do not count", "[\"" + full + "<break time=\\\"500ms\\\"/><break time=\\\"500ms\\\"/>\"]",
                next(a, full + "[1秒]").get("text"));
        assertEquals("leftovers of a cut pause mark go", "[\"你好世界\"]", next(a, "你好1秒]世界").get("text"));
    }

    /**
     * An unknown id shows the "work does not exist" toast and leaves the box empty, and the next
     * screen gets no id.
     */
    @Test
    public void missingWorkLeavesTheScreenEmpty() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent().putExtra("id", "987654"));
        assertEquals("作品不存在", toastAfter(new Callable<Boolean>() {
            public Boolean call() {
                return lastToast() != null;
            }
        }));
        assertEquals("", textOf(a.getWindow().getDecorView(), R.id.contentEdit));
        assertNull(httpdata(nextIntent(a, "你好")).get("id"));
    }

    /**
     * Looper time of the clip's length plus 2 s lets playback end by itself and the label reset;
     * the final preview() then proves that a single tap plays again.
     */
    @Test
    public void previewEndsByItselfAndOneTapPlaysItAgain() throws Exception {
        AudioSynthesisActivity a = synthesis(new Intent());
        double[] p = preview(a, "你好。");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds((long) p[0] + 2));
        assertTrue(waitUntil(text((TextView) a.findViewById(R.id.mcTineText), "00:00/00:00")));
        preview(a, null);
    }

    /**
     * The second voice's picture is blanked in the shared seed data. The first row must load a
     * real picture, and rebinding that same holder to position 1 must switch it to home_moren
     * rather than keep the old image. The finally block puts the seed back for later tests.
     */
    @Test
    public void aVoiceWithoutPictureShowsTheDefaultInARecycledRow() throws Exception {
        JSONObject second = server.seed.getJSONArray("robotVoices").getJSONObject(1);
        Object img = second.put("img", "");
        try {
            AudioSynthesisActivity a = synthesis(new Intent());
            RecyclerView voices = a.findViewById(R.id.recyclerView);
            RecyclerView.ViewHolder row = voices.findViewHolderForAdapterPosition(0);
            final ImageView pic = row.itemView.findViewById(R.id.img);
            assertTrue(waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return shadowOf(pic.getDrawable()).getCreatedFromResId() != R.drawable.home_moren;
                }
            }));
            voices.getAdapter().bindViewHolder(row, 1);
            idle();
            assertEquals(R.drawable.home_moren, shadowOf(pic.getDrawable()).getCreatedFromResId());
        } finally {
            second.put("img", img);
        }
    }

    // ------------------------------------------------------------------ helpers

    static void click(View v) {
        // idle() after the click lets the click's effects finish before the caller asserts.
        v.performClick();
        idle();
    }

    static AudioSynthesisActivity synthesis(Intent intent) throws Exception {
        // setClass lets callers pass a bare intent, and the wait covers the voice list, which
        // fills only after a server answer.
        AudioSynthesisActivity a = start(AudioSynthesisActivity.class, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), AudioSynthesisActivity.class));
        final RecyclerView voices = a.findViewById(R.id.recyclerView);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return voices.getChildCount() > 0;
            }
        }));
        return a;
    }

    /** Types the text (null keeps it), taps play (or the given view) and waits for the preview: {seconds, peak dB} of the mp3 playing. */
    static double[] preview(AudioSynthesisActivity a, String text) throws Exception {
        return preview(a, text, a.findViewById(R.id.playButtonImg));
    }

    /**
     * Returns seconds and peak dB as probe() measures them on the played mp3.
     */
    static double[] preview(AudioSynthesisActivity a, String text, View play) throws Exception {
        if (text != null) {
            ((EditText) a.findViewById(R.id.contentEdit)).setText(text);
        }
        // Clearing lastMedia makes the wait below see only media set by this tap.
        lastMedia = null;
        click(play);
        final TextView time = a.findViewById(R.id.mcTineText);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return lastMedia != null && !"00:00/00:00".equals(time.getText().toString());
            }
        }));
        double[] p = probe(lastMedia);
        // The label shows the total in whole seconds, so a 3.6 s clip reads "00:00/00:03".
        assertEquals(String.format("00:00/00:%02d", (int) p[0]), time.getText().toString());
        return p;
    }

    /** The second tap stops the preview: time and seek bar go back to the start. */
    static void stop(AudioSynthesisActivity a) throws Exception {
        click(a.findViewById(R.id.playButtonImg));
        assertTrue(waitUntil(text((TextView) a.findViewById(R.id.mcTineText), "00:00/00:00")));
    }

    static Intent nextIntent(Activity a, String text) throws Exception {
        if (text != null) {
            ((EditText) a.findViewById(R.id.contentEdit)).setText(text);
        }
        click(a.findViewById(R.id.right_button));
        Intent next = shadowOf(a).getNextStartedActivity();
        // Each call checks that the next screen is the background music one before its data is
        // read.
        assertEquals(AddBgMusicActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    static Map<String, String> next(Activity a, String text) throws Exception {
        return httpdata(nextIntent(a, text));
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> httpdata(Intent next) {
        return (Map<String, String>) next.getSerializableExtra("httpdata");
    }

    /**
     * Takes arguments as key, value pairs; each key also serves as the failure message, and an odd
     * count throws on the missing value.
     */
    static void has(Map<String, String> data, String... keyValues) {
        for (int i = 0; i < keyValues.length; i += 2) {
            assertEquals(keyValues[i], keyValues[i + 1], data.get(keyValues[i]));
        }
    }

    static String textOf(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static Callable<Boolean> text(final TextView v, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(v.getText().toString());
            }
        };
    }

    /**
     * Checks both the adapter's count and the laid-out children, so a wait on it also covers the
     * list's layout.
     */
    static Callable<Boolean> rows(final ListView list, final int n) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == n && list.getChildCount() == n;
            }
        };
    }

    /** A finger drag on the view: down, a move of dy pixels (positive pulls down), up. */
    static void pull(ViewGroup v, int dy) {
        // The finger goes down at (100, 300), moves half of dy and then all of it 10 ms apart, and
        // lifts at the end point.
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300 + dy / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        idle();
    }
}

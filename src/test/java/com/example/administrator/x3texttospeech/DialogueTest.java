/*
 * Drives MultiplayerSpeechActivity against the local server as a freshly signed-up user. The tests
 * build dialogue rows, pick voices through RobotSelectionActivity, audition lines and open the
 * tone dialog. Auditioned audio is measured with ffmpeg through probe. The request fields carried
 * by the next intent are checked with the SpeechTest helpers. The helpers at the bottom open the
 * screen (dialogue), read a row's role and text (role, line), type into a row (say), run the voice
 * picker (pickVoice) and play one line (audition).
 */
package com.example.administrator.x3texttospeech;

import static com.example.administrator.x3texttospeech.SpeechTest.click;
import static com.example.administrator.x3texttospeech.SpeechTest.has;
import static com.example.administrator.x3texttospeech.SpeechTest.httpdata;
import static com.example.administrator.x3texttospeech.SpeechTest.next;
import static com.example.administrator.x3texttospeech.SpeechTest.nextIntent;
import static com.example.administrator.x3texttospeech.SpeechTest.rows;
import static com.example.administrator.x3texttospeech.SpeechTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.administrator.x3texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MultiplayerSpeechActivity;
import com.example.administrator.x3texttospeech.Home.Activity.RobotSelectionActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Multi-speaker dialogues. */
public class DialogueTest extends AppTest {
    private String token;

    /**
     * Runs before every test: MediaPlayer durations come from the real audio, and a new mobile
     * number keeps each test's saved works apart.
     */
    @Before
    public void media() throws Exception {
        playableMedia();
        token = signedIn(newMobile(), "abc12345");
    }

    @Test
    public void composeDialogueAddChangeDeleteRoles() throws Exception {
        MultiplayerSpeechActivity m = dialogue(null, 2);
        ListView list = m.findViewById(R.id.listview);
        assertEquals("小美", role(list, 0));
        assertEquals("小刚", role(list, 1));
        // The two starting rows show no delete control, while an added row shows one.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.deleteText).getVisibility());
        say(list, 0, "你好");
        say(list, 1, "你好呀");

        // The AddCharacterView opener uses request code 200 and appends a role; row 2 of the voice
        // list gives the third speaker.
        pickVoice(m, m.findViewById(R.id.AddCharacterView), 200, 2);
        assertTrue(waitUntil(rows(list, 3)));
        assertEquals("童童", role(list, 2));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.deleteText).getVisibility());
        say(list, 2, "大家好");
        // Request code 201 from row 0's role label replaces that row's voice but keeps its text.
        pickVoice(m, list.getChildAt(0).findViewById(R.id.spText), 201, 1);
        assertEquals("小刚", role(list, 0));
        assertEquals("你好", line(list, 0));
        click(list.getChildAt(2).findViewById(R.id.deleteText));
        assertTrue(waitUntil(rows(list, 2)));
        // Both remaining rows now carry voice id 2, because row 0 was switched to the same voice
        // as row 1.
        has(next(m, null), "text", "[\"你好\",\"你好呀\"]", "robotVoiceIds", "[2,2]");
    }

    @Test
    public void deletingAMiddleSpeakerKeepsTheOtherLines() throws Exception {
        MultiplayerSpeechActivity m = dialogue(null, 2);
        ListView list = m.findViewById(R.id.listview);
        say(list, 0, "甲");
        say(list, 1, "乙");
        pickVoice(m, m.findViewById(R.id.AddCharacterView), 200, 2);
        assertTrue(waitUntil(rows(list, 3)));
        say(list, 2, "丙：我先说。");
        // A fourth row is added with no text, using the voice at row 0 of the list; deleting row 2
        // then shifts it up to index 2 with an empty line.
        pickVoice(m, m.findViewById(R.id.AddCharacterView), 200, 0);
        assertEquals(4, list.getAdapter().getCount());
        click(list.getChildAt(2).findViewById(R.id.deleteText));
        assertTrue(waitUntil(rows(list, 3)));
        assertEquals("甲|乙|小美:", line(list, 0) + "|" + line(list, 1) + "|" + role(list, 2) + ":" + line(list, 2));
        say(list, 2, "丁");
        // Voice ids [1,2,1]: the appended speaker has the same id 1 as the first row.
        has(next(m, null), "text", "[\"甲\",\"乙\",\"丁\"]", "robotVoiceIds", "[1,2,1]");
    }

    @Test
    public void editSavedDialogue() throws Exception {
        // Saves a type 3 work whose middle voice id, 99, is not in the voice list; data holds the
        // new work's id.
        String id = post("user_works/add", token, "type", "3", "name", "对话一", "text", "[\"甲\",\"乙\",\"丙\"]",
                "robotVoiceIds", "[1,99,7]", "volume", "70", "speechRate", "-250", "pitchRate", "200").getString("data");
        MultiplayerSpeechActivity m = dialogue(id, 2);
        ListView list = m.findViewById(R.id.listview);
        assertEquals("a voice no longer offered drops its line", "小美甲Emma丙", role(list, 0) + line(list, 0) + role(list, 1) + line(list, 1));
        click(m.findViewById(R.id.ToneOfVoiceSpeedView));
        Dialog tone = ShadowDialog.getLatestDialog();
        assertEquals(70, ((SeekBar) tone.findViewById(R.id.timeline)).getProgress());
        // The sliders open at the saved volume and speech rate, and the saved pitch shows img8 as
        // selected.
        assertEquals(700, ((SeekBar) tone.findViewById(R.id.timeydline)).getProgress());
        assertEquals(View.VISIBLE, tone.findViewById(R.id.img8).getVisibility());
        click(tone.findViewById(R.id.noImg));
        // Editing keeps the saved id with isTemp 0, and only the two surviving voice ids are sent.
        has(next(m, null), "id", id, "isTemp", "0", "name", "对话一", "robotVoiceIds", "[1,7]", "pitchRate", "200");
    }

    @Test
    public void auditionOneLine() throws Exception {
        MultiplayerSpeechActivity m = dialogue(null, 2);
        ListView list = m.findViewById(R.id.listview);
        click(list.getChildAt(1).findViewById(R.id.AuditionText));
        // Auditioning an empty line only raises a toast; nothing is played.
        assertEquals("请输入文字内容", lastToast());
        say(list, 1, "大家好，我是小刚。");
        double[] line = audition(m, list, 1);
        // Longer than one second and peaking above -30 dB shows that real speech came back.
        assertTrue(Arrays.toString(line), line[0] > 1 && line[1] > -30);
        click(m.findViewById(R.id.stopView));
        assertEquals(View.GONE, m.findViewById(R.id.stopView).getVisibility());
    }

    @Test
    public void volumeSpeedAndPitch() throws Exception {
        MultiplayerSpeechActivity m = dialogue(null, 2);
        ListView list = m.findViewById(R.id.listview);
        say(list, 0, "今天天气很好，我们出去走走吧。");
        double[] plain = audition(m, list, 0);
        click(m.findViewById(R.id.ToneOfVoiceSpeedView));
        Dialog tone = ShadowDialog.getLatestDialog();
        assertEquals(50, ((SeekBar) tone.findViewById(R.id.timeline)).getProgress());
        ((SeekBar) tone.findViewById(R.id.timeline)).setProgress(100);
        ((SeekBar) tone.findViewById(R.id.timeydline)).setProgress(800);
        click(tone.findViewById(R.id.cimg14));
        click(tone.findViewById(R.id.okImg));
        double[] loudFast = audition(m, list, 0);
        // After volume 100 and faster speech, the same sentence must be more than 0.5 s shorter
        // and more than 3 dB louder.
        assertTrue(Arrays.toString(plain) + Arrays.toString(loudFast), loudFast[0] < plain[0] - 0.5 && loudFast[1] > plain[1] + 3);
        say(list, 1, "好");
        has(next(m, null), "volume", "100", "speechRate", "500", "pitchRate", "300");
    }

    @Test
    public void continueToBackgroundMusic() throws Exception {
        MultiplayerSpeechActivity m = dialogue(null, 2);
        ListView list = m.findViewById(R.id.listview);
        say(list, 0, "早上好");
        click(m.findViewById(R.id.right_button));
        assertEquals("请输入文本内容", lastToast());
        // With row 1 still empty, the right button only toasts and starts nothing.
        assertNull(shadowOf(m).getNextStartedActivity());
        say(list, 1, "早");
        say(list, 1, "");
        Intent next = nextIntent(m, null);
        Map<String, String> data = httpdata(next);
        // Once row 1 has been typed in and then cleared, the empty string is sent instead of being
        // blocked.
        assertEquals("an emptied line still goes", "[\"早上好\",\"\"]", data.get("text"));
        has(data, "robotVoiceIds", "[1,2]", "type", "3", "volume", "50", "speechRate", "0", "pitchRate", "0");
        AddBgMusicActivity music = start(AddBgMusicActivity.class, next);
        assertEquals("添加背景音乐", textOf(music.getWindow().getDecorView(), R.id.TitleText));
    }

    // ------------------------------------------------------------------ helpers

    static MultiplayerSpeechActivity dialogue(String id, int rowCount) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MultiplayerSpeechActivity.class);
        MultiplayerSpeechActivity m = start(MultiplayerSpeechActivity.class, id == null ? intent : intent.putExtra("id", id));
        // Rows can appear only after work on io threads, so the helper waits until rowCount rows
        // exist.
        assertTrue(waitUntil(rows((ListView) m.findViewById(R.id.listview), rowCount)));
        return m;
    }

    static String role(ListView list, int i) {
        return textOf(list.getChildAt(i), R.id.spText);
    }

    static String line(ListView list, int i) {
        return textOf(list.getChildAt(i), R.id.textEdit);
    }

    static void say(ListView list, int i, String text) {
        ((EditText) list.getChildAt(i).findViewById(R.id.textEdit)).setText(text);
        idle();
    }

    /** Taps the view that opens the voice library, picks row `row` of the first category and confirms. */
    static void pickVoice(MultiplayerSpeechActivity m, View opener, int requestCode, int row) throws Exception {
        click(opener);
        ShadowActivity.IntentForResult pick = shadowOf(m).getNextStartedActivityForResult();
        assertEquals(requestCode, pick.requestCode);
        RobotSelectionActivity r = start(RobotSelectionActivity.class, pick.intent);
        ListView voices = r.findViewById(R.id.listview);
        assertTrue(waitUntil(rows(voices, 3)));
        click(voices.getChildAt(row));
        click(r.findViewById(R.id.right_button));
        // Hands the picker's result code and intent back to m, as the system would after
        // RobotSelectionActivity finishes.
        shadowOf(m).receiveResult(pick.intent, shadowOf(r).getResultCode(), shadowOf(r).getResultIntent());
        idle();
    }

    /** Taps 试听 on a line and waits for it to play: {seconds, peak dB} of the mp3. */
    static double[] audition(final MultiplayerSpeechActivity m, ListView list, int i) throws Exception {
        // Cleared first so the wait only succeeds on the data source set by this tap.
        lastMedia = null;
        click(list.getChildAt(i).findViewById(R.id.AuditionText));
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return lastMedia != null && m.findViewById(R.id.stopView).getVisibility() == View.VISIBLE;
            }
        }));
        // probe downloads the played mp3 again and returns {seconds, peak dB}.
        return probe(lastMedia);
    }
}

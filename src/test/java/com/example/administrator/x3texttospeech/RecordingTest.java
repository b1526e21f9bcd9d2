/*
 * Robolectric tests that drive the recording screen: asking for permissions, timing a clip in the
 * recording dialog, naming and saving it under the external "Record" folder, listing and deleting
 * saved clips, and turning a clip into a work on the server. Before each test,
 * MusicTest.mediaInfo() runs and a provider is attached under the "media" authority, which is the
 * one Android's MediaStore uses. Its delete call reports one row removed, so the app's media-store
 * deletions succeed. recording() puts a clip on disk ahead of time and tells the shadow metadata
 * retriever its length, so the list can show a duration. The tests reuse MusicTest's static click,
 * naming and row helpers, and sleep() lets real time pass while the recorder runs.
 */
package com.example.administrator.x3texttospeech;

import static com.example.administrator.x3texttospeech.MusicTest.click;
import static com.example.administrator.x3texttospeech.MusicTest.name;
import static com.example.administrator.x3texttospeech.MusicTest.row;
import static com.example.administrator.x3texttospeech.MusicTest.rows;
import static com.example.administrator.x3texttospeech.MusicTest.seconds;
import static com.example.administrator.x3texttospeech.MusicTest.shows;
import static com.example.administrator.x3texttospeech.MusicTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Home.Activity.AddBgMusicActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MakingAudioActivity;
import com.example.administrator.x3texttospeech.Home.Activity.SoundRecordingActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.SoundRecordingDialog;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Record a clip, list and delete recordings, turn a recording into a work. */
public class RecordingTest extends AppTest {
    /**
     * The permissions the record button asks for, in the order the denied-result call in
     * recordAndNameClip pairs with its three result codes.
     */
    static final String[] RECORD = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's media store, as the host's part: it takes the deletions of its rows. */
    public static class MediaStore extends ContentProvider {
        /**
         * Returning true marks the provider as started, so it can be attached and used.
         */
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            return null;
        }

        public String getType(Uri u) {
            return null;
        }

        public Uri insert(Uri u, ContentValues v) {
            return null;
        }

        /**
         * Reports one deleted row for any Uri and selection, so every deletion the app sends to
         * this authority sees success.
         */
        public int delete(Uri u, String s, String[] a) {
            return 1;
        }

        public int update(Uri u, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Runs before every test, so each one starts with media info prepared and the "media" provider
     * in place.
     */
    @Before
    public void media() {
        MusicTest.mediaInfo();
        Robolectric.buildContentProvider(MediaStore.class).create("media");
    }

    /**
     * Where the app keeps a named clip; the file may not exist yet, and the tests use this path to
     * find what the app saved.
     */
    static File record(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Record/" + name);
    }

    /** A recording on the device (a spoken sample of the server), its length known to the media store. */
    static File recording(String name) throws Exception {
        File f = record(name);
        // Creates the Record folder first; without it the write below fails on a fresh storage
        // directory.
        f.getParentFile().mkdirs();
        // The clip's bytes are the first robot voice sample listed in the server's seed data,
        // downloaded from its url.
        Files.write(f.toPath(), new URL(server.seed.getJSONArray("robotVoices").getJSONObject(0).getString("url")).openStream().readAllBytes());
        // The shadow retriever returns only metadata added for that exact path; the duration is
        // given in whole milliseconds, e.g. 2.45 s becomes "2450".
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + (int) (seconds(f.getPath()) * 1000));
        return f;
    }

    /**
     * Real time has to pass for the recorder to capture sound; idle() follows so the test moves on
     * only after that step.
     */
    static void sleep(long ms) throws Exception {
        Thread.sleep(ms);
        idle();
    }

    /**
     * A denied request (code 4127) shows the missing-permission toast. After permission is
     * granted, about 1.2 s is recorded. Confirming with an empty title toasts a prompt for one.
     * Naming the clip closes the dialog, saves a file of that length (within 0.3 s) and lists it.
     */
    @Test
    public void recordAndNameClip() throws Exception {
        AppActivity app = start(AppActivity.class, new Intent());
        click(app.findViewById(R.id.luzhiView));
        SoundRecordingActivity a = start(SoundRecordingActivity.class, nextStarted(app));
        click(a.findViewById(R.id.SoundRecordingButton));
        assertEquals(4127, shadowOf(a).getLastRequestedPermission().requestCode);
        a.onRequestPermissionsResult(4127, RECORD, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("缺少权限，该功能暂时无法使用", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD);
        click(a.findViewById(R.id.SoundRecordingButton));
        SoundRecordingDialog d = (SoundRecordingDialog) ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.SoundRecordingImg));
        sleep(1200);
        click(d.findViewById(R.id.okText));
        // The first okText ends the recording; this one confirms the naming dialog while the title
        // is still empty.
        click(MusicTest.dialog().findViewById(R.id.okText));
        assertEquals("请输入标题", lastToast());
        name("第一段");
        assertFalse(d.isShowing());
        assertEquals(1.2, seconds(record("第一段.mp3").getPath()), 0.3);
        ListView list = a.findViewById(R.id.listview);
        rows(list, 1);
        assertEquals("第一段.mp3", text(row(list, 0), R.id.nameText));
    }

    /**
     * Cancelling the naming dialog returns to the paused recording, and a further tap resumes it.
     * Together the two stretches, 1.1 s and 1.5 s, must give a saved file of at least 2.5 s.
     */
    @Test
    public void cancelledNamingThenResumeKeepsRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD);
        SoundRecordingActivity a = start(SoundRecordingActivity.class, new Intent());
        click(a.findViewById(R.id.SoundRecordingButton));
        SoundRecordingDialog d = (SoundRecordingDialog) ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.SoundRecordingImg));
        sleep(1100);
        // the timer's own thread counts the first second before the pause
        shows(d.getWindow().getDecorView(), R.id.timeText, "00:00:01");
        click(d.findViewById(R.id.okText));
        click(MusicTest.dialog().findViewById(R.id.noText));
        click(d.findViewById(R.id.SoundRecordingImg));
        sleep(1500);
        // both stretches count, on the timer and in the file
        assertTrue(Integer.parseInt(text(d.getWindow().getDecorView(), R.id.timeText).substring(6)) >= 2);
        click(d.findViewById(R.id.okText));
        name("第二段");
        assertTrue(seconds(record("第二段.mp3").getPath()) >= 2.5);
    }

    /**
     * Two clips are on disk, and their order in the list is not fixed, so the row holding "乙.mp3"
     * is found first. That row must show its length in whole seconds, e.g. 3.7 s as "00:00:03".
     * Deleting it removes the file and leaves one row.
     */
    @Test
    public void listAndDeleteRecordings() throws Exception {
        recording("甲.mp3");
        File b = recording("乙.mp3");
        SoundRecordingActivity a = start(SoundRecordingActivity.class, new Intent());
        ListView list = a.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        int i = "乙.mp3".equals(text(row(list, 0), R.id.nameText)) ? 0 : 1;
        assertEquals(String.format("00:00:%02d", (int) seconds(b.getPath())), text(row(list, i), R.id.DurationText));
        click(row(list, i).findViewById(R.id.deleteText));
        assertFalse(b.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("甲.mp3", text(row(list, 0), R.id.nameText));
    }

    /**
     * Choosing "make" on a clip opens the making screen under the clip's name, and play plays the
     * clip's path. Going on passes type "2" and the voice path to the music step. After a track is
     * added and the work is named, the newest work on the server has type 2, text on the server
     * and a mix as long as the voice (within 0.2 s). Its final loudness sample must be above 0.02.
     * Reopening by id shows the name and passes a voice of the same length.
     */
    @Test
    public void recordingBecomesWorkAndReopensById() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        File voice = recording("问候.mp3");
        SoundRecordingActivity s = start(SoundRecordingActivity.class, new Intent());
        click(row((ListView) s.findViewById(R.id.listview), 0).findViewById(R.id.MakeText));
        MakingAudioActivity m = start(MakingAudioActivity.class, nextStarted(s));
        assertEquals("问候.mp3", text(m, R.id.nameText));
        click(m.findViewById(R.id.playButtonImg));
        // played collects paths in order, so the last entry is the clip this tap started.
        assertEquals(voice.getPath(), MusicTest.played.get(MusicTest.played.size() - 1));
        click(m.findViewById(R.id.right_button));
        Intent next = nextStarted(m);
        Map<?, ?> httpdata = (Map<?, ?>) next.getSerializableExtra("httpdata");
        assertEquals("2 " + voice.getPath(), httpdata.get("type") + " " + httpdata.get("voicepath"));

        AddBgMusicActivity a = start(AddBgMusicActivity.class, next);
        MusicTest.useTrack(a, MusicTest.picked(2));
        click(a.findViewById(R.id.right_button));
        name("我的录音");
        nextStarted(a);
        JSONObject w = post("user_works/list", token, "page", "1", "limit", "10", "isTemp", "0").getJSONArray("data").getJSONObject(0);
        assertEquals(2, w.getIntValue("type"));
        assertTrue(w.getString("text").startsWith(server.baseUrl()));
        // the mix is the uploaded voice, as long as it, with the music under it to the end
        assertEquals(seconds(voice.getPath()), seconds(w.getString("resultUrl")), 0.2);
        double[] loud = MusicTest.loudness(w.getString("resultUrl"));
        assertTrue(loud[loud.length - 1] > 0.02);

        MakingAudioActivity e = start(MakingAudioActivity.class, new Intent().putExtra("id", w.getString("id")));
        shows(e.getWindow().getDecorView(), R.id.nameText, "我的录音");
        click(e.findViewById(R.id.right_button));
        httpdata = (Map<?, ?>) nextStarted(e).getSerializableExtra("httpdata");
        assertEquals(w.getString("id"), httpdata.get("id"));
        assertEquals(seconds(voice.getPath()), seconds((String) httpdata.get("voicepath")), 0.1);
    }
}

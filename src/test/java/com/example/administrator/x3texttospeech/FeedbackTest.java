/*
 * Exercises the feedback form and its history screen through the UI against the test server. The
 * form test checks both validation toasts and follows the storage-permission request into the
 * photo picker. It removes one of two picked pictures and then checks what the server received and
 * that the form cleared. The history tests seed feedback through the API and mark one entry
 * resolved on the server. They then check the status labels, how many picture slots show, and the
 * reply dialog.
 */
package com.example.administrator.x3texttospeech;

import static com.example.administrator.x3texttospeech.MeTabTest.click;
import static com.example.administrator.x3texttospeech.MeTabTest.follow;
import static com.example.administrator.x3texttospeech.MeTabTest.listOf;
import static com.example.administrator.x3texttospeech.MeTabTest.meTab;
import static com.example.administrator.x3texttospeech.MeTabTest.row;
import static com.example.administrator.x3texttospeech.MeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Home.Activity.FeedbackActivity;
import com.example.administrator.x3texttospeech.Home.Activity.FeedbackRecordActivity;
import com.muzhi.camerasdk.PhotoPickActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Feedback with pictures, its history and the replies. */
public class FeedbackTest extends AppTest {

    /**
     * Taps the submit view and returns the newest toast straight away. It is used for the
     * validation messages, which the checks expect to appear without waiting on the server.
     */
    private static String submit(FeedbackActivity fb) {
        click(fb.findViewById(R.id.SubmissionText));
        return lastToast();
    }

    @Test
    public void feedbackWithPicturesIsSentAndTheFormClears() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The seeded logo URL points at a file in the server's work directory. Dropping the base
        // URL and a further six characters leaves its path relative to that directory.
        String logo = server.seed.getJSONObject("aboutUs").getString("logo");
        File png = new File(server.workDir, logo.substring(server.baseUrl().length() + 6));
        // Two copies of that PNG in the public Pictures directory give the picker two photos to
        // offer. REPLACE_EXISTING lets the copy succeed when files from an earlier run are still
        // there.
        for (String name : new String[]{"a.png", "b.png"}) {
            Files.copy(png.toPath(), new File(pictures, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Activity app = meTab(token);
        click(app.findViewById(R.id.yjView));
        FeedbackActivity fb = follow(app, FeedbackActivity.class);
        // Content is checked before pictures: first the empty form, then text without any picture,
        // each with its own toast.
        assertEquals("请输入您的反馈记录", submit(fb));
        ((EditText) fb.findViewById(R.id.contentEdit)).setText("合成的声音太快了");
        assertEquals("请选择上传图片", submit(fb));

        // first use: the storage permission is asked for, and the picker opens once it is granted
        click(fb.findViewById(R.id.ChoiceView));
        // On first use the tap starts the permission request activity instead of the picker.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(fb).getNextStartedActivity().getAction());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // The grant is delivered by hand with the request code the shadow recorded. Handling it is
        // what starts the picker intent read next.
        fb.onRequestPermissionsResult(shadowOf(fb).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent pick = nextStarted(fb);
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        PhotoPickActivity picker = start(PhotoPickActivity.class, pick);
        // The picker's views have no ids used here, so they are found by position. The content's
        // first child holds the photo list at index 1 and, at index 2, the view tapped to finish
        // the selection.
        ViewGroup list = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView photos = (ListView) list.getChildAt(1);
        // Selects the first two photos.
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 1, 1);
        click(list.getChildAt(2));
        // Hands the picker's result intent back to the form as the result of the pick request.
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // Deleting the first thumbnail leaves one of the two pictures.
        ListView thumbs = listOf(fb, 2);
        click(row(thumbs, 0).findViewById(R.id.deleteImg));
        assertEquals(1, thumbs.getAdapter().getCount());
        click(fb.findViewById(R.id.SubmissionText));
        // Submitting uploads and posts in the background, so the test waits for the success toast.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "提交成功".equals(lastToast());
            }
        }));
        JSONObject sent = server.feedbacks.get(0);
        assertEquals("合成的声音太快了", sent.getString("content"));
        // The pattern allows a single uploaded PNG URL and no comma, so only the remaining picture
        // was sent.
        assertTrue(sent.getString("imgs").matches(server.baseUrl() + "files/up/[^,]+\\.png"));
        // After success the text box is empty and the picture list has no entries.
        assertEquals("", text(fb, R.id.contentEdit));
        assertEquals(0, thumbs.getAdapter().getCount());
    }

    @Test
    public void historyShowsStatusAndTheReplyOfAResolvedFeedback() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        Activity app = meTab(token);
        click(app.findViewById(R.id.yjView));
        FeedbackActivity fb = follow(app, FeedbackActivity.class);
        click(fb.findViewById(R.id.FeedbackRecordText));
        final FeedbackRecordActivity none = follow(fb, FeedbackRecordActivity.class);
        // With no feedback on the server, the history screen's empty-state view becomes visible
        // once loading ends.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return none.findViewById(R.id.noView).getVisibility() == View.VISIBLE;
            }
        }));

        String img = server.seed.getJSONObject("aboutUs").getString("logo");
        // The id returned in data is parsed to a long because that is what replyFeedback takes.
        String solved = post("user_feedback/add", token, "content", "无法导出", "imgs", img).getString("data");
        // Two picture URLs joined by a comma, so this entry should show exactly two picture slots.
        post("user_feedback/add", token, "content", "希望增加方言", "imgs", img + "," + img);
        server.replyFeedback(Long.parseLong(solved), "已修复，请更新到最新版本");
        // A new history screen is started so that it loads after the seeding and the reply.
        FeedbackRecordActivity history = start(FeedbackRecordActivity.class, new Intent());
        ListView list = listOf(history, 2);
        assertEquals(View.GONE, history.findViewById(R.id.noView).getVisibility());
        // Position 0 is the later, unresolved entry. It has no solution view, and the second
        // picture slot shows while the third stays hidden.
        View open = row(list, 0);
        assertEquals("待处理", text(open, R.id.StateText));
        assertEquals("希望增加方言", text(open, R.id.contentText));
        assertEquals(View.GONE, open.findViewById(R.id.jjfaView).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.img3).getVisibility());
        // Position 1 is the resolved entry. Its solution view opens a dialog with the original
        // content, the reply and the reply time.
        View done = row(list, 1);
        assertEquals("已解决", text(done, R.id.StateText));
        click(done.findViewById(R.id.jjfaView));
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        }));
        Dialog reply = ShadowDialog.getLatestDialog();
        assertEquals("无法导出", ((TextView) reply.findViewById(R.id.contentText)).getText().toString());
        assertEquals("已修复，请更新到最新版本", ((TextView) reply.findViewById(R.id.replyText)).getText().toString());
        // The reply time shown is the server's stored replyTime string, unchanged.
        assertEquals(server.feedbacks.get(1).getString("replyTime"), ((TextView) reply.findViewById(R.id.timeText)).getText().toString());
        click(reply.findViewById(R.id.okText));
        assertTrue(!reply.isShowing());
    }

    @Test
    public void historyShowsAFeedbackSentWithoutPictures() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        post("user_feedback/add", token, "content", "没有截图");
        ListView list = listOf(start(FeedbackRecordActivity.class, new Intent()), 1);
        View r = row(list, 0);
        assertEquals("没有截图", text(r, R.id.contentText));
        // Feedback posted without imgs hides the first picture view of its row.
        assertEquals(View.GONE, r.findViewById(R.id.imgView1).getVisibility());
    }
}

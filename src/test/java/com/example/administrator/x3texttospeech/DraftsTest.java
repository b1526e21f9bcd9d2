/*
 * Drives the drafts screen end to end against the test server. Two drafts and one finished work
 * are created through the API, then the test goes through listing, search, opening for edit, the
 * rename dialog and the two-step delete in the UI. Each change is checked on screen and in the
 * server's stored record. The steps share one list view and one row view, so their order matters:
 * rename and delete act on the row the search left at position 0.
 */
package com.example.administrator.x3texttospeech;

import static com.example.administrator.x3texttospeech.WorksTest.click;
import static com.example.administrator.x3texttospeech.WorksTest.dialog;
import static com.example.administrator.x3texttospeech.WorksTest.find;
import static com.example.administrator.x3texttospeech.WorksTest.text;
import static com.example.administrator.x3texttospeech.WorksTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AudioSynthesisActivity;
import com.example.administrator.x3texttospeech.Home.Activity.DraftsActivity;

import java.util.concurrent.Callable;

import org.junit.Test;

/** Drafts listed, searched, opened, renamed and deleted. */
public class DraftsTest extends AppTest {

    @Test
    public void draftsSearchOpenRenameAndDeleteAfterConfirmation() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        // The server returns the new draft's id in data. It is later compared with the edit
        // intent's extra and used to look the record up on the server.
        final String id = post("user_works/saveTemp", token, "name", "早安问候", "type", "1", "text", "[\"早安\"]", "voiceLength", "5").getString("data");
        post("user_works/saveTemp", token, "name", "晚安故事", "type", "3", "voiceLength", "65");
        // A finished work for the same user, so the count of 2 below shows that the drafts list
        // holds only the two drafts.
        WorksTest.work(token, "成品", 1);

        AppActivity app = start(AppActivity.class, new Intent());
        click(app.findViewById(R.id.cgView));
        final DraftsActivity drafts = start(DraftsActivity.class, shadowOf(app).getNextStartedActivity());
        final ListView list = drafts.findViewById(R.id.listview);
        // The list fills asynchronously, so the test waits for both drafts before reading any row.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        }));
        // Position 0 holds the second-saved draft. Its voiceLength of 65 is shown as 01:05, that
        // is 65 / 60 = 1 minute and 65 % 60 = 5 seconds, each zero-padded to two digits.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("晚安故事", text(row, R.id.NameText));
        assertEquals("01:05", text(row, R.id.DurationText));

        EditText search = drafts.findViewById(R.id.searchEdit);
        search.setText("早安");
        // The search runs on the keyboard's search action after the text is set, and the list is
        // then refiltered asynchronously.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 1 && text(list.getAdapter().getView(0, null, list), R.id.NameText).equals("早安问候");
            }
        }));
        // The row is rebuilt after filtering, and this same view is used for the open, rename and
        // delete taps that follow.
        row = list.getAdapter().getView(0, null, list);
        click(row, R.id.itemView);
        Intent edit = shadowOf(drafts).getNextStartedActivity();
        assertEquals(AudioSynthesisActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("id"));

        // The rename dialog opens prefilled with the current name. An empty title is refused with
        // a toast and leaves the dialog in place, so the same dialog view is edited again.
        click(row, R.id.Button1Text);
        View rename = dialog();
        assertEquals("早安问候", text(rename, R.id.NameEdit));
        ((EditText) rename.findViewById(R.id.NameEdit)).setText("");
        click(rename, R.id.okText);
        assertEquals("请输入标题", toast());
        ((EditText) rename.findViewById(R.id.NameEdit)).setText("早安改名");
        click(rename, R.id.okText);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(list.getAdapter().getView(0, null, list), R.id.NameText).equals("早安改名");
            }
        }));
        // The server record keeps its text and isTemp stays 1, so renaming changes only the name
        // and the record stays a draft.
        assertEquals("早安改名", find(id).getString("name"));
        assertEquals("[\"早安\"]", find(id).getString("text"));
        assertEquals(1, find(id).getIntValue("isTemp"));

        click(row, R.id.Button2Text);
        assertEquals("确认删除?", text(dialog(), R.id.titleText));
        // The first confirmation is dismissed with the no button, then delete is tapped again and
        // confirmed with ok.
        click(dialog(), R.id.noText);
        click(row, R.id.Button2Text);
        click(dialog(), R.id.okText);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 0;
            }
        }));
        // Once the row is gone the server has no record for the id, so find returns null.
        assertNull(find(id));
    }
}

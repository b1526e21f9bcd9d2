/*
 * Robolectric tests that drive the account screens through their views against the server that
 * AppTest provides, then check toasts, dialogs, started activities, the server's users and the
 * locally stored User rows. Each test starts with an empty User table and no token in Constants,
 * and every screen opened through open is recorded and torn down afterwards. Server replies arrive
 * after a click returns, so the helpers wait for toasts, dialogs, SMS codes or finishing screens
 * rather than reading them straight away.
 */
package com.example.administrator.x3texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Dao.DaoHelper;
import com.example.administrator.x3texttospeech.Dao.Rx.UserRx;
import com.example.administrator.x3texttospeech.Dao.Table.User;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ForgetActivity;
import com.example.administrator.x3texttospeech.Home.Activity.OtherActivity;
import com.example.administrator.x3texttospeech.Home.Activity.RegisterActivity;
import com.example.administrator.x3texttospeech.Home.Activity.SecurityManagementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.SignInActivity;
import com.example.administrator.x3texttospeech.Home.Dialog.AgreementDialog;
import com.example.administrator.x3texttospeech.Home.Dialog.OkDialog;
import com.example.administrator.x3texttospeech.Util.SpUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Consent, sign-in, registration, passwords, sign-out, account closure, tabs. */
public class AccountsTest extends AppTest {
    /**
     * Every controller made by open, so closeAll can pause, stop and destroy each screen once the
     * test ends.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @Before
    public void noStoredUser() {
        // The DAO must be initialised before UserRx is used; the blocking single then waits until
        // every stored user is deleted, so no test sees a row or token left by an earlier one.
        DaoHelper.init(RuntimeEnvironment.getApplication());
        new UserRx().deleteAll().toBlocking().single();
        Constants.getConstants().setToken(null);
    }

    @After
    public void closeAll() {
        // ends the code countdown threads (they stop once the views are unbound)
        for (ActivityController<?> c : opened) {
            try {
                // Each controller is torn down on its own, and a RuntimeException from one screen
                // does not stop the others from being closed.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs the activity through create, start and resume; idle() is then called before
        // the test reads the screen.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks and returns the toast it shows (at once for the screen's own checks, later for the server's reply). */
    private static String toastOn(Activity a, int id) throws Exception {
        // Clearing first means TOASTED only sees a toast raised by this click, not one left from
        // earlier steps.
        ShadowToast.reset();
        click(a.findViewById(id));
        return toastAfter(TOASTED);
    }

    private static final Callable<Boolean> TOASTED = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return ShadowToast.getLatestToast() != null;
        }
    };

    /** The SMS code the stand-in gateway sent to the number. */
    private static String smsCode(final String mobile) throws Exception {
        // Waits until the server has recorded a code for this number, then returns that code so
        // the test can type it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastSmsCode(mobile) != null;
            }
        });
        return server.lastSmsCode(mobile);
    }

    private static <T extends Dialog> T dialog(final Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The latest dialog is read each time, so the wait ends only when the newest
                // dialog is of the wanted type and is on screen.
                return type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static List<User> stored() {
        // The blocking single makes the query synchronous, so assertions see every User row at
        // that moment.
        return new UserRx().queryAll().toBlocking().single();
    }

    private static void assertOpens(Class<?> type, Intent next) {
        // Compares the started component's class name with the expected activity class.
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** An account on the server only: nobody signed in. */
    private static void register(String mobile, String password) throws Exception {
        signedIn(mobile, password);
        // Signing in creates the server account; clearing the token afterwards leaves nobody
        // signed in on the client.
        Constants.getConstants().setToken(null);
    }

    /** Password sign-in as a user runs it: 密码登录 on the sign-in screen, the form of OtherActivity, back to sign-in. */
    private SignInActivity signInWithPassword(String mobile, String password) throws Exception {
        SpUtils.getInstance().agree(RuntimeEnvironment.getApplication(), true);
        SignInActivity signIn = open(SignInActivity.class, new Intent());
        dialog(AgreementDialog.class); // shown on its own request's answer, before later dialogs
        click(signIn.findViewById(R.id.QtText));
        // The form's intent is taken from the for-result record so its result can be fed back
        // later; the plain started list is checked separately for the same OtherActivity.
        Intent form = shadowOf(signIn).getNextStartedActivityForResult().intent;
        assertOpens(OtherActivity.class, shadowOf(signIn).getNextStartedActivity());
        OtherActivity other = open(OtherActivity.class, form);
        click(other.findViewById(R.id.A));
        type(other, R.id.TelephoneEdit, mobile);
        type(other, R.id.PwEdit, password);
        click(other.findViewById(R.id.SignInText));
        // OtherActivity finishes itself after submitting; its result code and intent are then
        // delivered to the sign-in screen by hand, as the platform would on return.
        assertTrue(other.isFinishing());
        shadowOf(signIn).receiveResult(form, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        return signIn;
    }

    @Test
    public void consentRefusedAsksAgainAcceptedIsKept() throws Exception {
        // Consent starts as refused, so the sign-in screen asks for it.
        SpUtils.getInstance().agree(RuntimeEnvironment.getApplication(), false);
        SignInActivity signIn = open(SignInActivity.class, new Intent());
        AgreementDialog consent = dialog(AgreementDialog.class);
        click(consent.findViewById(R.id.NoText));
        assertFalse(consent.isShowing());
        assertFalse(SpUtils.getInstance().getAgree(signIn));

        click(signIn.findViewById(R.id.RegisterView));
        AgreementDialog again = dialog(AgreementDialog.class);
        // A new dialog instance must appear, not the one already dismissed, and no screen may
        // start while consent is missing.
        assertNotEquals(consent, again);
        assertNull(shadowOf(signIn).getNextStartedActivity());
        click(again.findViewById(R.id.OkText));
        assertTrue(SpUtils.getInstance().getAgree(signIn));

        // Once OK has stored the consent, the same click opens the registration screen directly.
        click(signIn.findViewById(R.id.RegisterView));
        assertOpens(RegisterActivity.class, shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void passwordSignInStoresTokenAndOpensApp() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        SignInActivity signIn = signInWithPassword(mobile, "abc12345");
        // After a good password sign-in the app screen starts and the sign-in screen finishes
        // itself.
        assertOpens(AppActivity.class, nextStarted(signIn));
        assertTrue(signIn.isFinishing());
        String token = Constants.getConstants().getToken();
        assertEquals(mobile, server.userOf(token).getString("mobile"));
        // The table was emptied before the test, so the first row is the one this sign-in stored,
        // holding both the token and the number.
        assertEquals(token, stored().get(0).getData());
        assertEquals(mobile, stored().get(0).getUserid());
    }

    @Test
    public void passwordFormChecksAndWrongPassword() throws Exception {
        OtherActivity other = open(OtherActivity.class, new Intent());
        // The client checks run in a fixed order, one toast per attempt: consent first (until A is
        // clicked), then number, then password.
        assertEquals("请同意用户协议", toastOn(other, R.id.SignInText));
        click(other.findViewById(R.id.A));
        assertEquals("请输入手机号", toastOn(other, R.id.SignInText));
        type(other, R.id.TelephoneEdit, "13900000000");
        assertEquals("请输入密码", toastOn(other, R.id.SignInText));
        assertFalse(other.isFinishing());

        String mobile = newMobile();
        register(mobile, "abc12345");
        // Cleared so toastAfter waits for the server's refusal of the wrong password, which
        // differs from the right one only by a trailing 6.
        ShadowToast.reset();
        SignInActivity signIn = signInWithPassword(mobile, "abc123456");
        assertEquals("手机号或密码错误", toastAfter(TOASTED));
        assertNull(shadowOf(signIn).getNextStartedActivity());
        // A refused sign-in stores no user row and starts no screen.
        assertTrue(stored().isEmpty());
    }

    @Test
    public void laterStartSignsInWithStoredToken() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        nextStarted(signInWithPassword(mobile, "abc12345"));
        String token = Constants.getConstants().getToken();
        // The token is cleared in memory only; the stored row is kept, so the later start must
        // read it back and restore the same token.
        Constants.getConstants().setToken(null);

        SignInActivity later = open(SignInActivity.class, new Intent());
        assertOpens(AppActivity.class, nextStarted(later));
        assertTrue(later.isFinishing());
        assertEquals(token, Constants.getConstants().getToken());
    }

    @Test
    public void weChatAndQqSignInNeedTheTickThenCreateOrFindTheUser() throws Exception {
        SpUtils.getInstance().agree(RuntimeEnvironment.getApplication(), true);
        int[] buttons = {R.id.WxSignInView, R.id.QQSignInView};
        String[] keys = {"wxOpenid", "qqOpenid"};
        String[] uids = {"local-weixin-uid", "local-qq-uid"};
        // i 0 is WeChat and i 1 is QQ, each signed in twice; the rows are deleted between rounds,
        // so the second round must find the same server user, checked by its id.
        for (int i = 0; i < 2; i++) {
            Long first = null;
            for (int round = 0; round < 2; round++) {
                SignInActivity signIn = open(SignInActivity.class, new Intent());
                // Without clicking A first, the button only shows the consent toast and starts
                // nothing.
                assertEquals("请同意用户协议", toastOn(signIn, buttons[i]));
                click(signIn.findViewById(R.id.A));
                click(signIn.findViewById(buttons[i]));
                assertOpens(AppActivity.class, nextStarted(signIn));
                JSONObject user = server.userOf(Constants.getConstants().getToken());
                assertEquals(uids[i], user.getString(keys[i]));
                assertEquals(i == 0 ? "微信用户" : "QQ用户", user.getString("nickname"));
                assertEquals(Constants.getConstants().getToken(), stored().get(0).getData());
                if (first != null) {
                    assertEquals(first, user.getLong("id"));
                }
                first = user.getLong("id");
                new UserRx().deleteAll().toBlocking().single();
            }
        }
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        String mobile = newMobile();
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        type(register, R.id.TelephoneEdit, mobile);
        click(register.findViewById(R.id.VerificationCodeText));
        final TextView countdown = register.findViewById(R.id.VerificationCodeText);
        assertTrue(waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The button text switches to a countdown ending in "s" once the code request is
                // under way.
                return countdown.getText().toString().endsWith("s");
            }
        }));
        type(register, R.id.VerificationCodeEdit, smsCode(mobile));
        type(register, R.id.PwdEdit, "abc12345");
        click(register.findViewById(R.id.A));
        assertEquals("注册成功", toastOn(register, R.id.RegisterText));
        assertOpens(AppActivity.class, nextStarted(register));
        assertTrue(register.isFinishing());
        assertEquals(mobile, server.userOf(Constants.getConstants().getToken()).getString("mobile"));
        assertEquals(Constants.getConstants().getToken(), stored().get(0).getData());
    }

    @Test
    public void registerChecksInOrderAndServerRefusals() throws Exception {
        RegisterActivity register = open(RegisterActivity.class, new Intent());
        // Checks run in order: number, code, password, consent, then password format; each toast
        // shows the first check that fails.
        assertEquals("请输入手机号", toastOn(register, R.id.VerificationCodeText));
        assertEquals("请输入手机号", toastOn(register, R.id.RegisterText));
        String mobile = newMobile();
        type(register, R.id.TelephoneEdit, mobile);
        assertEquals("请输入验证码", toastOn(register, R.id.RegisterText));
        type(register, R.id.VerificationCodeEdit, "000000");
        assertEquals("请输入密码", toastOn(register, R.id.RegisterText));
        type(register, R.id.PwdEdit, "abc12345");
        assertEquals("请同意用户协议", toastOn(register, R.id.RegisterText));
        click(register.findViewById(R.id.A));
        // Each fails a different rule: letters only, digits only, 7 characters, 13 characters, and
        // an underscore outside letters and digits.
        for (String bad : new String[]{"abcdefgh", "12345678", "abc1234", "abcd12345678x", "abc_12345"}) {
            type(register, R.id.PwdEdit, bad);
            assertEquals(bad, "密码格式错误", toastOn(register, R.id.RegisterText));
        }
        // None of these attempts requested a code, so the server holds none for the number.
        assertNull(server.lastSmsCode(mobile));

        click(register.findViewById(R.id.VerificationCodeText));
        // Types a code sure to differ from the one sent, so the refusal comes from the server's
        // code check.
        type(register, R.id.VerificationCodeEdit, smsCode(mobile).equals("000000") ? "111111" : "000000");
        // 12 characters of letters and digits, which passes every client check.
        type(register, R.id.PwdEdit, "abcd12345678");
        assertEquals("验证码错误", toastOn(register, R.id.RegisterText));
        assertNull(server.userByMobile(mobile));

        String taken = newMobile();
        register(taken, "abc12345");
        RegisterActivity second = open(RegisterActivity.class, new Intent());
        type(second, R.id.TelephoneEdit, taken);
        // The server refuses a code for a number already registered, and the button stays on its
        // normal text instead of starting a countdown.
        assertEquals("该手机号已注册", toastOn(second, R.id.VerificationCodeText));
        assertEquals("获取验证码", ((TextView) second.findViewById(R.id.VerificationCodeText)).getText().toString());
        assertFalse(register.isFinishing() || second.isFinishing());
    }

    /** Fills the code form of ForgetActivity or SecurityManagementActivity and submits it. */
    private void resetPassword(Activity screen, int phone, int pwd, int ok, String mobile, String password) throws Exception {
        // The screens use different view ids for the number, password and submit, so they are
        // passed in; the code field and code button share ids.
        type(screen, phone, mobile);
        click(screen.findViewById(R.id.VerificationCodeText));
        type(screen, R.id.VerificationCodeEdit, smsCode(mobile));
        type(screen, pwd, password);
        click(screen.findViewById(ok));
    }

    private static boolean finished(final Activity a) throws Exception {
        // Waits for the screen to finish, which happens only after the server accepts the reset.
        return waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    private static int login(String mobile, String password) throws Exception {
        // Posts straight to the server's login; the tests treat code 0 as accepted and anything
        // else as refused.
        return post("user/login", null, "mobile", mobile, "password", password).getIntValue("code");
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        OtherActivity other = open(OtherActivity.class, new Intent());
        click(other.findViewById(R.id.ForgetPwEdit));
        Intent next = shadowOf(other).getNextStartedActivity();
        assertOpens(ForgetActivity.class, next);
        ForgetActivity forget = open(ForgetActivity.class, next);
        assertEquals("忘记密码", ((TextView) forget.findViewById(R.id.TitleText)).getText().toString());
        assertEquals(View.VISIBLE, forget.findViewById(R.id.pwView).getVisibility());
        resetPassword(forget, R.id.TelephoneEdit, R.id.XPWEdit, R.id.OkText, mobile, "new12345");
        assertTrue(finished(forget));
        // The new password works and the old one no longer does.
        assertEquals(0, login(mobile, "new12345"));
        assertNotEquals(0, login(mobile, "abc12345"));
    }

    @Test
    public void passwordChangedInSecurityManagement() throws Exception {
        String mobile = newMobile();
        signedIn(mobile, "abc12345");
        SecurityManagementActivity security = open(SecurityManagementActivity.class, new Intent());
        resetPassword(security, R.id.MobilePhoneEdit, R.id.PwdEdit, R.id.okText, mobile, "xyz98765");
        assertTrue(finished(security));
        assertEquals(0, login(mobile, "xyz98765"));
        assertNotEquals(0, login(mobile, "abc12345"));
    }

    @Test
    public void passwordResetChecksAndServerRefusals() throws Exception {
        String mobile = newMobile();
        signedIn(mobile, "abc12345");
        // Both reset screens run the same checks in the same order with their own view ids.
        Activity[] screens = {open(ForgetActivity.class, new Intent()), open(SecurityManagementActivity.class, new Intent())};
        int[][] ids = {{R.id.TelephoneEdit, R.id.XPWEdit, R.id.OkText}, {R.id.MobilePhoneEdit, R.id.PwdEdit, R.id.okText}};
        for (int i = 0; i < 2; i++) {
            Activity s = screens[i];
            int phone = ids[i][0], pwd = ids[i][1], ok = ids[i][2];
            assertEquals("请输入手机号", toastOn(s, R.id.VerificationCodeText));
            assertEquals("请输入手机号", toastOn(s, ok));
            type(s, phone, mobile);
            assertEquals("请输入验证码", toastOn(s, ok));
            type(s, R.id.VerificationCodeEdit, "000000");
            assertEquals("请输入密码", toastOn(s, ok));
            // Letters only, 13 characters, and 2 characters; each must give the format toast.
            for (String bad : new String[]{"abcdefgh", "1234567a9012x", "a1"}) {
                type(s, pwd, bad);
                assertEquals(bad, "密码格式错误", toastOn(s, ok));
            }
            type(s, pwd, "new12345");
            // "000000" was typed without requesting a code, so the server refuses it and the
            // screen stays open.
            assertEquals("验证码错误", toastOn(s, ok));
            assertFalse(s.isFinishing());
            type(s, phone, newMobile());
            // A fresh number that was never registered is refused when a code is requested.
            assertEquals("该手机号未注册", toastOn(s, R.id.VerificationCodeText));
        }
        // None of the refused attempts changed the password.
        assertEquals(0, login(mobile, "abc12345"));
    }

    @Test
    public void closedAccountIsGoneAndNoLongerSignsIn() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        nextStarted(signInWithPassword(mobile, "abc12345"));
        String token = Constants.getConstants().getToken();
        SecurityManagementActivity security = open(SecurityManagementActivity.class, new Intent());
        click(security.findViewById(R.id.tcText));
        OkDialog confirm = dialog(OkDialog.class);
        assertEquals("注销后不可恢复，是否确认注销?", ((TextView) confirm.findViewById(R.id.titleText)).getText().toString());
        click(confirm.findViewById(R.id.okText));
        Intent next = nextStarted(security);
        assertOpens(SignInActivity.class, next);
        // The sign-in screen starts with the clear-task flag set, so the earlier screens are
        // removed from the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals("退出成功", lastToast());
        assertTrue(stored().isEmpty());
        assertNull(server.userByMobile(mobile));
        // The account, the token and the local row are all gone, and both login and user/info are
        // refused afterwards.
        assertNull(server.userOf(token));
        assertNotEquals(0, login(mobile, "abc12345"));
        assertNotEquals(0, post("user/info", token).getIntValue("code"));
    }

    @Test
    public void signOutFromMeTabAndNextStartAsksAgain() throws Exception {
        String mobile = newMobile();
        register(mobile, "abc12345");
        nextStarted(signInWithPassword(mobile, "abc12345"));
        AppActivity app = open(AppActivity.class, new Intent());
        click(app.findViewById(R.id.MeView));
        click(app.findViewById(R.id.tcText));
        OkDialog confirm = dialog(OkDialog.class);
        assertEquals("是否退出登录", ((TextView) confirm.findViewById(R.id.titleText)).getText().toString());
        click(confirm.findViewById(R.id.okText));
        Intent next = nextStarted(app);
        assertOpens(SignInActivity.class, next);
        assertEquals("退出成功", lastToast());
        assertTrue(stored().isEmpty());

        // Resetting the dialog record lets dialog() wait for a new AgreementDialog instead of
        // seeing the confirmation dialog.
        ShadowDialog.reset();
        SignInActivity signIn = open(SignInActivity.class, next);
        dialog(AgreementDialog.class);
        // With no stored user the next start stays on the sign-in screen and does not open the
        // app.
        assertNull(shadowOf(signIn).getNextStartedActivity());
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void tabsSwitchPages() throws Exception {
        signedIn(newMobile(), "abc12345");
        AppActivity app = open(AppActivity.class, new Intent());
        ViewPager pager = app.findViewById(R.id.MeViewPage);
        int[] tabs = {R.id.FileView, R.id.MeView, R.id.DistinguishView};
        int[] texts = {R.id.FileText, R.id.MeText, R.id.DistinguishText};
        // Tab to page: FileView shows page 1, MeView page 2, DistinguishView page 0.
        int[] pages = {1, 2, 0};
        int on = app.getResources().getColor(R.color.HomeActivityAppText1);
        for (int i = 0; i < 3; i++) {
            click(app.findViewById(tabs[i]));
            assertEquals(pages[i], pager.getCurrentItem());
            for (int j = 0; j < 3; j++) {
                // Only the selected tab's text has the HomeActivityAppText1 colour; the other two
                // have some other colour.
                assertEquals(i == j, ((TextView) app.findViewById(texts[j])).getCurrentTextColor() == on);
            }
        }
    }
}

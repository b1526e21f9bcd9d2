/*
 * Checks the Me tab of AppActivity and the screens it opens, with real requests to the test
 * server. It covers the profile and membership labels, the banner link and its hit counter, and
 * buying VIP with either payment choice. It also covers the order history, the FAQ, the update
 * check, sharing, cache clearing, the about page and the agreement links. Most tests sign in a
 * fresh user, open the tab with meTab, then walk from screen to screen with follow, which checks
 * the next intent and starts it. click idles the main looper after each tap so posted work runs
 * before the next assertion, and waitUntil covers data that arrives from background requests.
 */
package com.example.administrator.x3texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Home.Activity.AboutUsActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AppActivity;
import com.example.administrator.x3texttospeech.Home.Activity.BuyingMembersActivity;
import com.example.administrator.x3texttospeech.Home.Activity.CommonProblemActivity;
import com.example.administrator.x3texttospeech.Home.Activity.CommonProblemDetailsActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ConsumptionActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MainActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MeCollectionActivity;
import com.example.administrator.x3texttospeech.Home.Activity.ToUpdateActivity;
import com.example.administrator.x3texttospeech.Home.Adapter.MeCollectionAdapter;
import com.example.administrator.x3texttospeech.Home.Fragment.MeFragment;
import com.example.administrator.x3texttospeech.Bean.BBListBean;
import com.example.administrator.x3texttospeech.wxapi.WXPayEntryActivity;

import java.io.File;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Me tab: profile, banner, VIP purchase and order history, FAQ, update check, share, cache, about us and the agreement links. */
public class MeTabTest extends AppTest {

    /**
     * Reads the text of a view that must be a TextView; a missing id or a view of another type
     * throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Row of a list as its adapter draws it. */
    static View row(ListView list, int position) {
        // The adapter builds the row fresh with no recycled view, so the row reflects the
        // adapter's data even if the list has never been laid out.
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Waits until the list's adapter holds exactly the given number of rows, then returns the
     * list; both more and fewer rows keep it waiting.
     */
    static ListView listOf(final Activity a, final int rows) throws Exception {
        final ListView list = (ListView) a.findViewById(R.id.listview);
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == rows;
            }
        }));
        return list;
    }

    static void click(View v) {
        v.performClick();
        // Idling after the tap runs whatever the click posted to the main thread before the caller
        // checks the result.
        idle();
    }

    /** The Me tab of the main screen, once user/info has filled it. */
    static AppActivity meTab(String token) throws Exception {
        final AppActivity app = start(AppActivity.class, new Intent());
        click(app.findViewById(R.id.MeView));
        // The id label reads "ID" followed by the user's server id, e.g. user 42 gives "ID42", so
        // it only matches once this token's user info has loaded.
        final String id = "ID" + server.userOf(token).getString("id");
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return id.equals(text(app, R.id.idText));
            }
        }));
        return app;
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Takes the next intent the activity started, checks that it targets the expected class,
        // and starts that class with the same intent so its extras carry over.
        Intent next = nextStarted(from);
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    @Test
    public void profileShowsMembershipAndBannerOpensItsLink() throws Exception {
        String logo = server.seed.getJSONObject("aboutUs").getString("logo");
        // An openid built from a new mobile number makes a new user on every run; the head picture
        // is the logo URL from the seed.
        String token = post("user/wxlogin", null, "openid", "wx" + newMobile(), "nickname", "小明", "headPic", logo)
                .getJSONObject("data").getString("token");
        // The token is set on the shared Constants so that the app's requests are made as this
        // user.
        Constants.getConstants().setToken(token);
        final AppActivity app = meTab(token);
        assertEquals("小明", text(app, R.id.userName));
        // An ordinary user shows no expiry date.
        assertEquals("", text(app, R.id.DataText));
        assertEquals("开通VIP会员", text(app, R.id.vipText));
        // the head picture: Picasso hands it over after its batch delay, so the clock moves on
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll moves the main looper clock on by 300 ms so that delayed deliveries
                // run.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
                ImageView head = (ImageView) app.findViewById(R.id.nameImg);
                // The picture counts as shown once the drawable's intrinsic width equals the width
                // of the view.
                return head.getDrawable().getIntrinsicWidth() == head.getWidth();
            }
        }));

        // The banner hit counter under key "3" may not exist yet; null counts as zero in the wait
        // below.
        final Integer before = server.statistics.get("3");
        View me = null;
        // Keeps the view of the last MeFragment among the fragments; if there is none, me stays
        // null and the next line fails.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            me = f instanceof MeFragment ? f.getView() : me;
        }
        final View slide = ((ViewGroup) me.findViewById(R.id.banner)).getChildAt(0);
        // The slide only gets a click listener once the banner data has arrived, so a tap made
        // earlier would do nothing.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return slide.hasOnClickListeners();
            }
        }));
        click(slide);
        AgreementActivity page = follow(app, AgreementActivity.class);
        assertEquals("个人中心", text(page, R.id.TitleText));
        String url = server.seed.getJSONArray("userAds").getJSONObject(0).getString("url");
        // The agreement screen doubles as a web page for the banner and must load the first
        // userAds URL from the seed.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // For example, a counter of 5 before the tap must read 6 after it, and an absent
                // counter must read 1.
                return Integer.valueOf(before == null ? 1 : before + 1).equals(server.statistics.get("3"));
            }
        }));
    }

    @Test
    public void alipayAnswersUnpaidSoTheUserStaysOrdinary() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        AppActivity app = meTab(token);
        click(app.findViewById(R.id.vipView));
        BuyingMembersActivity buy = follow(app, BuyingMembersActivity.class);
        // The list must have one row per seed price before any row is read.
        ListView list = listOf(buy, server.seed.getJSONArray("vipPrices").size());
        assertEquals("￥25/月", text(row(list, 0), R.id.PriceText));
        assertEquals("￥398/永久", text(row(list, 3), R.id.PriceText));
        // Opening the first price brings up the payment dialog; pay is pressed without changing
        // the choice, which the order below records as payType 2.
        click(row(list, 0).findViewById(R.id.KTonText));
        Dialog pay = ShadowDialog.getLatestDialog();
        click(pay.findViewById(R.id.zfText));

        WXPayEntryActivity result = follow(buy, WXPayEntryActivity.class);
        assertEquals("支付结果", text(result, R.id.TitleText));
        // The payment answers unpaid, so the result page shows failure and the buying screen is
        // finishing.
        assertEquals("支付未完成", lastToast());
        assertTrue(buy.isFinishing());
        assertEquals("购买失败", text(result, R.id.nrText));
        assertEquals("成为会员失败了，请重新尝试哦~", text(result, R.id.ContentText));
        // The order made by this purchase is the last one on the server.
        JSONObject order = server.orders.get(server.orders.size() - 1);
        assertEquals(2, order.getIntValue("payType"));
        // No payTime and vipType "0" mean the order stayed unpaid and the user was not upgraded.
        assertNull(order.get("payTime"));
        assertEquals("0", server.userOf(token).getString("vipType"));
    }

    @Test
    public void wechatPayFindsNoWechatAndMakesNoMember() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        BuyingMembersActivity buy = start(BuyingMembersActivity.class, new Intent());
        ListView list = listOf(buy, 4);
        // Counting the orders before the tap lets the wait below spot exactly one new order.
        final int orders = server.orders.size();
        click(row(list, 2).findViewById(R.id.KTonText));
        // Closing the dialog first checks that it can be dismissed and opened again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.endView));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(row(list, 2).findViewById(R.id.KTonText));
        Dialog pay = ShadowDialog.getLatestDialog();
        // Picks the other payment choice, recorded as payType 1, before paying.
        click(pay.findViewById(R.id.wxView));
        click(pay.findViewById(R.id.zfText));
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return server.orders.size() == orders + 1;
            }
        }));
        // Gives the app time to act on the order's answer before checking that it started nothing.
        Thread.sleep(300);
        idle();
        JSONObject order = server.orders.get(orders);
        assertEquals(1, order.getIntValue("payType"));
        // Row 2 is the option stored with type 12.
        assertEquals(12, order.getIntValue("type"));
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertNull(order.get("payTime"));
        assertEquals("0", server.userOf(token).getString("vipType"));
    }

    @Test
    public void paidOrderShowsInHistoryAndMakesMember() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        // Two orders are made but only the first is paid, so the history must list one month with
        // one row.
        String paid = post("user_order/add", token, "type", "12", "payType", "2").getJSONObject("data").getString("orderNo");
        post("user_order/add", token, "type", "1", "payType", "1");
        assertTrue(server.payOrder(paid));

        AppActivity app = meTab(token);
        click(app.findViewById(R.id.xfView));
        ConsumptionActivity history = follow(app, ConsumptionActivity.class);
        ListView months = listOf(history, 1);
        View month = row(months, 0);
        // The second order is the last one on the server, so the paid order is the one before it.
        JSONObject order = server.orders.get(server.orders.size() - 2);
        // The month header is the first seven characters of payTime, i.e. the year and month of a
        // "yyyy-MM..." time.
        assertEquals(order.getString("payTime").substring(0, 7), text(month, R.id.timeText));
        ListView rows = (ListView) month.findViewById(R.id.listview);
        assertEquals(1, rows.getAdapter().getCount());
        View r = row(rows, 0);
        assertEquals("订单编号:" + paid, text(r, R.id.orderText));
        assertEquals("VIP会员12个月", text(r, R.id.NameText));
        assertEquals("一年", text(r, R.id.DurationText));
        assertEquals("支付宝", text(r, R.id.ModeText));
        assertEquals("￥198", text(r, R.id.MoneyText));
        assertEquals(order.getString("payTime"), text(r, R.id.TimeText));

        // Opening the tab again reloads the user, now a member, with an expiry taken from the
        // server's vipTime.
        AppActivity again = meTab(token);
        assertEquals("会员用户", text(again, R.id.userName));
        assertEquals(server.userOf(token).getString("vipTime") + "到期", text(again, R.id.DataText));
        assertEquals("续费VIP会员", text(again, R.id.vipText));
    }

    @Test
    public void faqListOpensTheAnswer() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        AppActivity app = meTab(token);
        click(app.findViewById(R.id.DoubtImg));
        // Checking the name label shows the tab was loaded as an ordinary user before the FAQ
        // opens.
        assertEquals("普通用户", text(app, R.id.userName));
        CommonProblemActivity faq = follow(app, CommonProblemActivity.class);
        ListView list = listOf(faq, server.seed.getJSONArray("faq").size());
        JSONObject q = server.seed.getJSONArray("faq").getJSONObject(1);
        // FAQ rows are numbered from one, so position 1 is labelled Q2.
        assertEquals("Q2：" + q.getString("title"), text(row(list, 1), R.id.text));
        click(row(list, 1));
        final CommonProblemDetailsActivity answer = follow(faq, CommonProblemDetailsActivity.class);
        // The question title arrives from its own request, so the check waits until it is
        // non-empty.
        assertTrue(waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(answer, R.id.WenTiText).length() > 0;
            }
        }));
        assertEquals(q.getString("title"), text(answer, R.id.WenTiText));
        // The answer is loaded into the WebView as data with a base URL, and the seed's content
        // must end that data.
        assertTrue(shadowOf((WebView) answer.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.endsWith(q.getString("content")));
    }

    @Test
    public void checkForUpdatesShowsCurrentAndLatest() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        AppActivity app = meTab(token);
        click(app.findViewById(R.id.jcView));
        ToUpdateActivity update = follow(app, ToUpdateActivity.class);
        // With a newer version on the server the list has two rows, the current version and the
        // latest.
        ListView list = listOf(update, 2);
        View current = row(list, 0);
        assertEquals("当前版本", text(current, R.id.titleText));
        // The current row shows the installed versionName and hides its update button.
        assertEquals(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName, text(current, R.id.bbhText));
        assertEquals(View.GONE, current.findViewById(R.id.gxText).getVisibility());
        View latest = row(list, 1);
        JSONObject v = server.seed.getJSONObject("appVersion");
        assertEquals("最新版本", text(latest, R.id.titleText));
        assertEquals(v.getString("appVersion"), text(latest, R.id.bbhText));
        click(latest.findViewById(R.id.gxText));
        // The update button opens the seed's download URL with a view intent.
        Intent open = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(v.getString("url"), open.getDataString());

        // up to date: the server sends no newer version, so only the current row shows
        int latestCode = v.getIntValue("innerVersion");
        // An innerVersion of 1 is taken as no newer than the installed app, so only one row is
        // expected; the old value goes back in finally.
        v.put("innerVersion", 1);
        try {
            listOf(start(ToUpdateActivity.class, new Intent()), 1);
        } finally {
            v.put("innerVersion", latestCode);
        }
    }

    @Test
    public void shareClearCacheAboutUsAndAgreements() throws Exception {
        String token = signedIn(newMobile(), "abc12345");
        // Runs the launch screen once and discards the screen it starts, before the tab is opened.
        nextStarted(start(MainActivity.class, new Intent()));
        AppActivity app = meTab(token);

        click(app.findViewById(R.id.fxView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.wxView));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The share goes through a chooser, with the send intent carried inside it as
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("短视频配音", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.administrator.x3texttospeech"));
        assertEquals("分享成功", lastToast());

        // One file in a subfolder of the internal cache and one in the external cache check that
        // clearing reaches both places and also removes the subfolder.
        File cached = new File(app.getCacheDir(), "img/a.png");
        File external = new File(app.getExternalCacheDir(), "b.tmp");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile() && external.createNewFile());
        click(app.findViewById(R.id.qcView));
        assertFalse(cached.exists() || cached.getParentFile().exists() || external.exists());
        assertEquals("缓存清理完毕", lastToast());

        click(app.findViewById(R.id.gyView));
        AboutUsActivity about = follow(app, AboutUsActivity.class);
        JSONObject us = server.seed.getJSONObject("aboutUs");
        assertEquals(us.getString("companyName"), text(about, R.id.nameText));
        assertEquals(us.getString("content"), text(about, R.id.contentText));
        assertEquals("联系电话：" + us.getString("phone"), text(about, R.id.phoneText));

        // Resource ids are kept as strings beside each expected title and protocol key, and parsed
        // back before each click.
        String[][] links = {{"" + R.id.yhsmView, "用户协议", "1"}, {"" + R.id.yssmView, "隐私政策", "2"}};
        for (String[] link : links) {
            click(app.findViewById(Integer.parseInt(link[0])));
            AgreementActivity page = follow(app, AgreementActivity.class);
            assertEquals(link[1], text(page, R.id.TitleText));
            assertEquals(server.seed.getJSONObject("protocols").getString(link[2]), text(page, R.id.text1));
        }
        BuyingMembersActivity buy = start(BuyingMembersActivity.class, new Intent());
        click(buy.findViewById(R.id.yszcView));
        assertEquals(server.seed.getJSONObject("protocols").getString("2"), nextStarted(buy).getStringExtra("content"));
    }

    @Test
    public void favouriteWithoutCollectedFlagIsDrawn() throws Exception {
        signedIn(newMobile(), "abc12345");
        MeCollectionActivity mine = start(MeCollectionActivity.class, new Intent());
        BBListBean noFlag = new BBListBean();
        noFlag.setName("无收藏标记");
        // A bean with only a name set has no collected flag; the adapter must still draw the row
        // and hide its heart.
        View r = new MeCollectionAdapter(mine, Collections.singletonList(noFlag)).getView(0, null, (ListView) mine.findViewById(R.id.listview));
        assertEquals(View.GONE, r.findViewById(R.id.CollectionImg).getVisibility());
    }
}

/*
 * Drives the launch flow screen by screen under Robolectric and checks which activity each screen
 * starts next, by reading the class of each started intent. The first launch of MainActivity goes
 * to the guide. Later launches go to the ad screen, or to sign-in once "ad" is taken out of
 * server.seed. The guide's last page and the ad's countdown, skip button and image link are then
 * checked, along with the agreement links on the sign-in and password forms. Tests that change
 * server.seed put it back in a finally block, so later tests see the same data.
 */
package com.example.administrator.x3texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.x3texttospeech.Home.Activity.AdvertisementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.AgreementActivity;
import com.example.administrator.x3texttospeech.Home.Activity.GuideActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MainActivity;
import com.example.administrator.x3texttospeech.Home.Activity.OtherActivity;
import com.example.administrator.x3texttospeech.Home.Activity.SignInActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Launch, guide, splash ad, ad link, agreements from the sign-in screen. */
public class LaunchTest extends AppTest {

    /**
     * Gives the class name of the intent's explicit target; an intent without a component, such as
     * an implicit view intent, fails here with a null pointer.
     */
    private static String opened(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void firstRunShowsGuideLaterRunsShowAdOrSignIn() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // This first start is taken as the first run, and the next start expects the ad screen, so
        // the order of these two starts matters.
        assertEquals(GuideActivity.class.getName(), opened(nextStarted(main)));
        TextView gsText = main.findViewById(R.id.gsText);
        assertEquals(server.seed.getJSONObject("aboutUs").getString("companyName"), gsText.getText().toString());

        assertEquals(AdvertisementActivity.class.getName(), opened(nextStarted(start(MainActivity.class, new Intent()))));

        // Without the ad entry the launch goes straight to sign-in; the finally block restores it
        // so the other tests still get an ad.
        Object ad = server.seed.remove("ad");
        try {
            assertEquals(SignInActivity.class.getName(), opened(nextStarted(start(MainActivity.class, new Intent()))));
        } finally {
            server.seed.put("ad", ad);
        }
    }

    @Test
    public void guideLastPageGoesOn() throws Exception {
        GuideActivity guide = start(GuideActivity.class, new Intent());
        ViewPager pages = guide.findViewById(R.id.MeViewPage);
        // Page index 2 is taken as the last guide page; jumping there without animation and then
        // idling lets the pager create that page before it is searched.
        pages.setCurrentItem(2, false);
        idle();
        // The go button is looked up in the pager's last child view, which is where the page just
        // jumped to is expected to be.
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.GoText).performClick();
        assertEquals(AdvertisementActivity.class.getName(), opened(nextStarted(guide)));
    }

    @Test
    public void adCountsDownToSignInAndCanBeSkipped() throws Exception {
        final AdvertisementActivity ad = start(AdvertisementActivity.class, new Intent());
        final TextView time = ad.findViewById(R.id.TimeText);
        assertTrue(waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "4S".equals(time.getText().toString());
            }
        }));
        // Once the label has read "4S" the countdown is running, and the next screen it starts
        // must be sign-in.
        assertEquals(SignInActivity.class.getName(), opened(nextStarted(ad)));
        idle(); // the countdown posts "0S" just before it opens sign-in
        assertEquals("0S", time.getText().toString());

        AdvertisementActivity skipped = start(AdvertisementActivity.class, new Intent());
        skipped.findViewById(R.id.SkipView).performClick();
        assertEquals(SignInActivity.class.getName(), opened(nextStarted(skipped)));
    }

    @Test
    public void adLeftWithBackOpensNothingLater() throws Exception {
        ActivityController<AdvertisementActivity> c = Robolectric.buildActivity(AdvertisementActivity.class, new Intent()).setup();
        AdvertisementActivity ad = c.get();
        // Waits for "4S" so that the countdown has begun before the screen is left.
        MusicTest.shows(ad.getWindow().getDecorView(), R.id.TimeText, "4S");
        ad.onBackPressed();
        c.pause().stop().destroy();
        // Real time has to pass, because the countdown runs on the wall clock; five seconds covers
        // all of it from "4S".
        Thread.sleep(5000); // past the countdown's end
        idle();
        // Nothing may be started after back and destroy, so the countdown must have stopped with
        // the screen.
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    @Test
    public void tappingAdCountsItAndOpensItsLink() throws Exception {
        final AdvertisementActivity ad = start(AdvertisementActivity.class, new Intent());
        // The counter under key "1" may be absent before the first tap, so the wait below looks
        // for a change rather than a fixed value.
        final Integer before = server.statistics.get("1");
        // the countdown starts once the ad's own request has set its link
        MusicTest.shows(ad.getWindow().getDecorView(), R.id.TimeText, "4S");
        ad.findViewById(R.id.img).performClick();
        Intent view = nextStarted(ad);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Both sides go through JSON string encoding before they are compared.
        assertEquals(JSONObject.toJSONString(server.seed.getJSONObject("ad").getString("url")), JSONObject.toJSONString(view.getDataString()));
        assertTrue(waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.statistics.get("1") != null && !server.statistics.get("1").equals(before);
            }
        }));
    }

    @Test
    public void signInLinksOpenTheAgreements() throws Exception {
        SignInActivity signIn = start(SignInActivity.class, new Intent().putExtra("notoken", "notoken"));
        // Discards the first intent the sign-in screen starts, so the next two reads are the two
        // agreement links.
        nextStarted(signIn);
        signIn.findViewById(R.id.B).performClick();
        Intent service = nextStarted(signIn);
        // Idling between the taps lets the first tap's posted work finish before the second tap is
        // made.
        idle();
        signIn.findViewById(R.id.C).performClick();
        Intent privacy = nextStarted(signIn);
        assertEquals("服务协议", service.getStringExtra("title"));
        assertEquals(server.seed.getJSONObject("protocols").getString("1"), service.getStringExtra("content"));
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals(server.seed.getJSONObject("protocols").getString("2"), privacy.getStringExtra("content"));

        // Feeding the privacy intent back in checks that the agreement screen shows the title and
        // content straight from its extras.
        AgreementActivity agreement = start(AgreementActivity.class, privacy);
        assertEquals("隐私政策", ((TextView) agreement.findViewById(R.id.TitleText)).getText().toString());
        assertEquals(privacy.getStringExtra("content"), ((TextView) agreement.findViewById(R.id.text1)).getText().toString());

        // the same links on the password form
        OtherActivity other = start(OtherActivity.class, new Intent());
        other.findViewById(R.id.B).performClick();
        assertEquals(server.seed.getJSONObject("protocols").getString("1"), nextStarted(other).getStringExtra("content"));
        other.findViewById(R.id.C).performClick();
        assertEquals(server.seed.getJSONObject("protocols").getString("2"), nextStarted(other).getStringExtra("content"));
    }
}

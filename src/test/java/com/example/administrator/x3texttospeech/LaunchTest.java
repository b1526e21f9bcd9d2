package com.example.administrator.x3texttospeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.x3texttospeech.Home.Activity.GuideActivity;
import com.example.administrator.x3texttospeech.Home.Activity.MainActivity;

import org.junit.Test;

/** Jobs 1-4 and 7: launch, guide, splash ad, ad link, agreements. */
public class LaunchTest extends AppTest {

    @Test
    public void firstRunShowsCompanyNameThenGuide() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        Intent next = nextStarted(main);
        assertNotNull(next);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        TextView gsText = main.findViewById(R.id.gsText);
        assertEquals(server.seed.getJSONObject("aboutUs").getString("companyName"), gsText.getText().toString());
    }
}

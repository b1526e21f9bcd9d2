package com.example.administrator.x3texttospeech;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.example.administrator.x3texttospeech.Dao.DaoHelper;
import com.example.administrator.x3texttospeech.Util.SpUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.BackendServer;

/** Shared host part of the tests: the backend stand-in on the base_url port, looper idling, sign-up. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;
    private static int mobiles;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // the port of the app's base_url setting
            server = new BackendServer(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort()).start();
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // each test is a fresh install: the app's singletons let go of the last test's database (closed here, not
        // by a finalizer thread) and settings
        for (Class<?> holder : new Class<?>[]{DaoHelper.class, SpUtils.class}) {
            for (Field f : holder.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == holder) {
                    f.setAccessible(true);
                    Object last = f.get(null);
                    if (last instanceof DaoHelper) {
                        ((DaoHelper) last).close();
                    }
                    f.set(null, null);
                }
            }
        }
        Constants.getConstants().setToken(null);
    }

    @After
    public void idleAfter() {
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (requests run on real io threads). */
    protected static boolean waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        do {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < deadline);
        return false;
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static Intent nextStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    protected static String toastAfter(final Callable<Boolean> done) throws Exception {
        waitUntil(done);
        return lastToast();
    }

    /** Text of the latest toast: a plain one, or the app's ToastUtil one (its own view with R.id.text). */
    protected static String lastToast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t != null && t.getView() != null && t.getView().findViewById(R.id.text) != null) {
            return ((android.widget.TextView) t.getView().findViewById(R.id.text)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String newMobile() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++mobiles) % 100000000L);
    }

    /** Calls the stand-in server as the app does: a form POST with the token header. */
    protected static JSONObject post(String path, String token, String... fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        OutputStream os = c.getOutputStream();
        os.write(body.toString().getBytes("UTF-8"));
        os.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        in.close();
        return JSON.parseObject(bytes.toString("UTF-8"));
    }

    /** Registers a new account on the server and makes it the app's signed-in user; returns the token. */
    protected static String signedIn(String mobile, String password) throws Exception {
        post("sms_code/sendRegisterSmsCode", null, "mobile", mobile);
        String token = post("user/register", null, "mobile", mobile, "code", server.lastSmsCode(mobile), "password", password)
                .getJSONObject("data").getString("token");
        Constants.getConstants().setToken(token);
        return token;
    }

    /** The data source last handed to a MediaPlayer (see playableMedia). */
    protected static volatile String lastMedia;

    /** The host's part for MediaPlayer: every data source (URL or path) is fetched and its real length measured. */
    protected static void playableMedia() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(new org.robolectric.shadows.ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public org.robolectric.shadows.ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource ds) {
                lastMedia = org.robolectric.util.ReflectionHelpers.getField(ds, "dataSource");
                return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) (probe(lastMedia)[0] * 1000), 0);
            }
        });
    }

    /** {seconds, peak level in dB} of an audio URL or file, measured with ffmpeg. */
    protected static double[] probe(String src) {
        try {
            java.io.File f = java.io.File.createTempFile("probe", ".audio");
            InputStream in = src.startsWith("http") ? new URL(src).openStream() : new java.io.FileInputStream(src);
            java.nio.file.Files.copy(in, f.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            in.close();
            Process p = new ProcessBuilder("ffmpeg", "-hide_banner", "-nostats", "-i", f.getPath(), "-af", "volumedetect", "-f", "null", "-")
                    .redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), "UTF-8");
            p.waitFor();
            f.delete();
            java.util.regex.Matcher d = java.util.regex.Pattern.compile("Duration: (\\d+):(\\d+):([\\d.]+)").matcher(out);
            java.util.regex.Matcher v = java.util.regex.Pattern.compile("max_volume: (-?[\\d.]+) dB").matcher(out);
            if (!d.find() || !v.find()) {
                throw new IllegalStateException("not audio: " + src + "\n" + out);
            }
            return new double[]{Integer.parseInt(d.group(1)) * 3600 + Integer.parseInt(d.group(2)) * 60 + Double.parseDouble(d.group(3)),
                    Double.parseDouble(v.group(1))};
        } catch (java.io.IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}

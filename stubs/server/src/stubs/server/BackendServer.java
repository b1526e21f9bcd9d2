/*
 * Stand-in for the app's backend: an HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver + fastjson) answering POST form / multipart requests with the envelope
 * {code, msg, data, count}, the request header "token" naming the user. State is in memory; seed
 * data comes from stubs/server/seed.json (or -Dstub.server.seed=PATH); seed media, uploads and
 * synthesized speech live in target/stub-server-files (or -Dstub.server.files=DIR), served from
 * /files/... with Range support. SMS codes are printed here (the SMS gateway) and kept; e-mail
 * exports are written to the outbox folder; orders stay unpaid unless a test calls payOrder.
 * Run alone: java -cp <classes>:fastjson-1.2.83.jar stubs.server.BackendServer [port]  (default 8080)
 */
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer implements HttpHandler {
    /** Endpoints that work without a token; every other one needs a valid token. */
    static final Set<String> OPEN = new HashSet<String>(Arrays.asList("sys_aboutus/get", "app_content/ad",
            "data_statistic/add", "sys_protocol/get", "sms_code/sendRegisterSmsCode", "sms_code/sendResetSmsCode",
            "sms_code/sendBindMobileSmsCode", "user/register", "user/login", "user/wxlogin", "user/qqlogin",
            "user/resetPassword", "user/bindMobile", "app_content/carouselList", "app_content/userAdList",
            "func_desc/get", "robot_type/allList", "robot_voice/list", "robot_voice/allList", "robot_voice/zNZBList",
            "music_example/bBYYlist", "music_example/list", "background_music_category/list", "background_music/list",
            "sys_question/list", "sys_question/get", "sys_vip_price/list", "app_version/check", "tts/hcyp", "tts/lzyp",
            "file/multiUpload"));

    private final int port;
    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private final AtomicLong fileSeq = new AtomicLong();
    private final Random random = new Random();
    private long seq = 1000;

    public final File workDir = new File(System.getProperty("stub.server.files", "target/stub-server-files")).getAbsoluteFile();
    public JSONObject seed;
    public final List<JSONObject> users = new ArrayList<JSONObject>();
    public final Map<String, Long> tokens = new HashMap<String, Long>();
    public final Map<String, String> smsCodes = new HashMap<String, String>();
    public final List<JSONObject> works = new ArrayList<JSONObject>();
    public final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
    public final List<JSONObject> orders = new ArrayList<JSONObject>();
    public final List<JSONObject> history = new ArrayList<JSONObject>();
    /** Collections: "v:userId:voiceId", "e:userId:type:exampleId", "m:userId:musicId". */
    public final Set<String> collects = new HashSet<String>();
    public final Map<String, Integer> statistics = new HashMap<String, Integer>();

    public BackendServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    public BackendServer start() throws IOException {
        File f = new File(System.getProperty("stub.server.seed", "stubs/server/seed.json"));
        seed = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        resolveSeed(seed);
        for (Object o : seed.getJSONArray("music")) {
            ((JSONObject) o).put("backgroundMusicId", ((JSONObject) o).getString("id"));
        }
        http.createContext("/", this);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return base;
    }

    public File outboxDir() {
        return new File(workDir, "outbox");
    }

    /** The last SMS code sent to the mobile number and not yet used. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized JSONObject userOf(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : find(users, "id", "" + id);
    }

    public synchronized JSONObject userByMobile(String mobile) {
        return find(users, "mobile", mobile);
    }

    /** Billing's part, for tests only: marks the order paid and extends the buyer's VIP membership. */
    public synchronized boolean payOrder(String orderNo) {
        JSONObject o = find(orders, "orderNo", orderNo);
        JSONObject u = o == null ? null : find(users, "id", o.getString("userId"));
        if (u == null || o.get("payTime") != null) {
            return false;
        }
        o.put("payTime", now());
        int months = o.getIntValue("type");
        if (months == 9999) {
            u.put("vipType", "3");
            u.put("vipTime", "");
        } else if (months > 0) {
            Calendar c = Calendar.getInstance();
            try {
                Date until = new SimpleDateFormat("yyyy-MM-dd").parse(u.getString("vipTime"));
                if ("1".equals(u.getString("vipType")) && until.after(c.getTime())) {
                    c.setTime(until);
                }
            } catch (Exception e) {
                // not a member yet: counts from today
            }
            c.add(Calendar.MONTH, months);
            if (!"3".equals(u.getString("vipType"))) {
                u.put("vipType", "1");
                u.put("vipTime", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
            }
        }
        return true;
    }

    /** The reviewer's part, for tests: approves (2, the work becomes an example) or rejects (3) a recommended work. */
    public synchronized boolean auditWork(long workId, boolean approved, String refuseText) {
        JSONObject w = find(works, "id", "" + workId);
        if (w == null) {
            return false;
        }
        w.put("auditStatus", approved ? 2 : 3);
        w.put("refuseText", approved ? null : refuseText);
        return true;
    }

    /** Customer service's part, for tests: answers a feedback (status 1). */
    public synchronized boolean replyFeedback(long feedbackId, String reply) {
        JSONObject f = find(feedbacks, "id", "" + feedbackId);
        if (f == null) {
            return false;
        }
        f.put("status", 1);
        f.put("replyContent", reply);
        f.put("replyTime", now());
        return true;
    }

    // ---------------------------------------------------------------- HTTP

    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            List<Object[]> files = new ArrayList<Object[]>();
            readParams(ex, p, files);
            String token = ex.getRequestHeaders().getFirst("token");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (empty(token) && auth != null && auth.startsWith("Bearer ")) {
                token = auth.substring(7).trim();
            }
            if (empty(token)) {
                token = p.get("token");
            }
            String api = path.replaceAll("^/+|/+$", "");
            JSONObject reply;
            if (api.startsWith("tts/")) {
                reply = synth(api, p, files);
            } else {
                synchronized (this) {
                    reply = call(api, p, files, token);
                }
            }
            sendJson(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, err(500, "服务器错误：" + e.getMessage()));
        }
    }

    private void sendJson(HttpExchange ex, JSONObject reply) throws IOException {
        byte[] b = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        OutputStream o = ex.getResponseBody();
        o.write(b);
        o.close();
    }

    /** Query string, then the form, multipart or JSON body. "", "null" and missing are the same: left out. */
    private void readParams(HttpExchange ex, Map<String, String> p, List<Object[]> files) throws IOException {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            form(q, p);
        }
        byte[] body = Audio.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.startsWith("multipart/")) {
            multipart(body, type, p, files);
        } else if (type.contains("json") && body.length > 0) {
            JSONObject j = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            for (String k : j.keySet()) {
                put(p, k, j.getString(k));
            }
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
    }

    private void form(String s, Map<String, String> p) throws IOException {
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                put(p, URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    private static void put(Map<String, String> p, String k, String v) {
        if (!empty(v)) {
            p.put(k, v);
        }
    }

    /** multipart/form-data: text parts become parameters, file parts are stored under files/up as {name, File}. */
    private void multipart(byte[] body, String type, Map<String, String> p, List<Object[]> files) throws IOException {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) {
            return;
        }
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int he = indexOf(body, crlf2, start);
            if (next < 0 || he < 0 || he > next) {
                break;
            }
            String headers = new String(body, start, he - start, StandardCharsets.UTF_8);
            int from = he + 4;
            int to = Math.max(from, next - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String n = name.find() ? name.group(1) : "file";
            if (fileName.find()) {
                String ext = fileName.group(1).replaceAll(".*\\.", "").replaceAll("[^A-Za-z0-9]", "");
                File f = newFile("up", "up", ext.isEmpty() || !fileName.group(1).contains(".") ? "bin" : ext);
                Files.write(f.toPath(), Arrays.copyOfRange(body, from, to));
                files.add(new Object[]{n, f});
            } else {
                put(p, n, new String(body, from, to - from, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        File f = new File(workDir, rel);
        if (rel.contains("..") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        long len = f.length();
        long start = 0;
        long end = len - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        String name = f.getName().toLowerCase();
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html;charset=utf-8" : name.endsWith(".eml") ? "message/rfc822"
                : "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String r = range.substring(6).split(",")[0].trim();
            int dash = r.indexOf('-');
            String a = r.substring(0, dash).trim();
            String b = r.substring(dash + 1).trim();
            if (a.isEmpty()) {
                start = Math.max(0, len - Long.parseLong(b));
            } else {
                start = Long.parseLong(a);
                if (!b.isEmpty()) {
                    end = Math.min(end, Long.parseLong(b));
                }
            }
            if (start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                ex.close();
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        }
        long n = end - start + 1;
        if ("HEAD".equals(ex.getRequestMethod()) || n <= 0) {
            ex.getResponseHeaders().set("Content-Length", "" + Math.max(0, n));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, n);
        OutputStream o = ex.getResponseBody();
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            raf.seek(start);
            byte[] buf = new byte[65536];
            while (n > 0) {
                int k = raf.read(buf, 0, (int) Math.min(buf.length, n));
                if (k < 0) {
                    break;
                }
                o.write(buf, 0, k);
                n -= k;
            }
        } catch (IOException e) {
            // the player stopped reading
        } finally {
            raf.close();
            ex.close();
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JSONObject call(String api, Map<String, String> p, List<Object[]> files, String token) throws IOException {
        JSONObject u = userOf(token);
        if (!OPEN.contains(api) && u == null) {
            return err(401, "请先登录");
        }
        String uid = u == null ? "0" : u.getString("id");
        String mobile = p.get("mobile");
        if ("sys_aboutus/get".equals(api)) {
            return ok(seed.get("aboutUs"));
        } else if ("app_content/ad".equals(api)) {
            return seed.get("ad") == null ? err(1003, "暂无广告") : ok(seed.get("ad"));
        } else if ("data_statistic/add".equals(api)) {
            Integer c = statistics.get(p.get("type"));
            statistics.put(p.get("type"), c == null ? 1 : c + 1);
            return ok(null);
        } else if ("sys_protocol/get".equals(api)) {
            String c = seed.getJSONObject("protocols").getString(p.get("id"));
            return c == null ? err(404, "协议不存在") : ok(obj("content", c));
        } else if ("func_desc/get".equals(api)) {
            return ok(seed.get("funcDesc"));
        } else if ("app_content/carouselList".equals(api)) {
            return ok(seed.get("carousel"));
        } else if ("app_content/userAdList".equals(api)) {
            return ok(seed.get("userAds"));
        } else if ("sys_question/list".equals(api)) {
            return page(seed.getJSONArray("faq"), p);
        } else if ("sys_question/get".equals(api)) {
            JSONObject q = find(seed.getJSONArray("faq"), "id", p.get("id"));
            return q == null ? err(404, "问题不存在") : ok(q);
        } else if ("app_version/check".equals(api)) {
            JSONObject v = seed.getJSONObject("appVersion");
            return ok(v.getIntValue("innerVersion") > intOf(p.get("innerVersion"), 0) ? v : null);
        } else if ("sys_vip_price/list".equals(api)) {
            return ok(seed.get("vipPrices"));

        } else if ("sms_code/sendRegisterSmsCode".equals(api) || "sms_code/sendResetSmsCode".equals(api)
                || "sms_code/sendBindMobileSmsCode".equals(api)) {
            if (empty(mobile)) {
                return err(400, "请输入手机号");
            }
            JSONObject known = userByMobile(mobile);
            if (api.endsWith("RegisterSmsCode") && known != null) {
                return err(1001, "该手机号已注册");
            }
            if (api.endsWith("ResetSmsCode") && known == null) {
                return err(1002, "该手机号未注册");
            }
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(mobile, code);
            // No text message is sent. The six-digit code only goes to standard output and into
            // smsCodes, where a test reads it back through lastSmsCode. A newer request for the
            // same number replaces the older code.
            System.out.println("[SMS] " + mobile + " 验证码 " + code);
            return ok(api.endsWith("BindMobileSmsCode") ? (known != null ? "1" : "0") : null);
        } else if ("user/register".equals(api)) {
            if (!codeOk(mobile, p.get("code"))) {
                return err(1004, "验证码错误");
            }
            if (userByMobile(mobile) != null) {
                return err(1001, "该手机号已注册");
            }
            if (empty(p.get("password"))) {
                return err(400, "请输入密码");
            }
            smsCodes.remove(mobile);
            return ok(obj("token", newToken(newUser(mobile, p.get("password")))));
        } else if ("user/login".equals(api)) {
            JSONObject m = userByMobile(mobile);
            if (m == null || !String.valueOf(m.getString("password")).equals(p.get("password"))) {
                return err(1005, "手机号或密码错误");
            }
            return ok(obj("token", newToken(m)));
        } else if ("user/wxlogin".equals(api) || "user/qqlogin".equals(api)) {
            if (empty(p.get("openid"))) {
                return err(400, "授权失败");
            }
            String key = api.substring(5, 7) + "Openid";
            JSONObject m = find(users, key, p.get("openid"));
            if (m == null) {
                m = newUser(null, null);
                m.put(key, p.get("openid"));
            }
            if (p.get("nickname") != null) {
                m.put("nickname", p.get("nickname"));
            }
            if (p.get("headPic") != null) {
                m.put("headPic", p.get("headPic"));
            }
            return ok(obj("token", newToken(m)));
        } else if ("user/bindMobile".equals(api)) {
            if (!codeOk(mobile, p.get("code"))) {
                return err(1004, "验证码错误");
            }
            smsCodes.remove(mobile);
            JSONObject m = userByMobile(mobile);
            if (m == null) {
                m = newUser(mobile, p.get("password"));
            }
            String rt = p.get("registerType");
            m.put("2".equals(rt) || "qq".equalsIgnoreCase(rt) ? "qqOpenid" : "wxOpenid", p.get("openid"));
            if (empty(m.getString("nickname")) && p.get("nickname") != null) {
                m.put("nickname", p.get("nickname"));
                m.put("headPic", p.get("headPic"));
            }
            return ok(newToken(m));
        } else if ("user/resetPassword".equals(api)) {
            JSONObject m = userByMobile(mobile);
            if (m == null) {
                return err(1002, "该手机号未注册");
            }
            if (!codeOk(mobile, p.get("code"))) {
                return err(1004, "验证码错误");
            }
            if (empty(p.get("password"))) {
                return err(400, "请输入密码");
            }
            smsCodes.remove(mobile);
            m.put("password", p.get("password"));
            return ok(null);
        } else if ("user/info".equals(api)) {
            JSONObject r = new JSONObject();
            for (String k : new String[]{"id", "nickname", "headPic", "vipType", "vipTime", "mobile"}) {
                r.put(k, u.get(k));
            }
            return ok(r);
        } else if ("user/remove".equals(api)) {
            users.remove(u);
            tokens.values().removeAll(Arrays.asList(u.getLong("id")));
            for (List<JSONObject> l : Arrays.asList(works, feedbacks, orders, history)) {
                for (Iterator<JSONObject> it = l.iterator(); it.hasNext(); ) {
                    if (uid.equals(it.next().getString("userId"))) {
                        it.remove();
                    }
                }
            }
            for (Iterator<String> it = collects.iterator(); it.hasNext(); ) {
                if (it.next().split(":")[1].equals(uid)) {
                    it.remove();
                }
            }
            return ok(null);

        } else if ("robot_type/allList".equals(api)) {
            return ok(seed.get("robotTypes"));
        } else if ("robot_voice/list".equals(api) || "robot_voice/zNZBList".equals(api)
                || "robot_voice/collectedList".equals(api) || "robot_voice/allList".equals(api)) {
            String cat = api.endsWith("/list") ? p.get("robotVoiceCategoryId") : p.get("categoryId");
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (Object o : seed.getJSONArray("robotVoices")) {
                JSONObject v = (JSONObject) ((JSONObject) o).clone();
                boolean c = collects.contains("v:" + uid + ":" + v.getString("id"));
                v.put("isCollected", c ? 1 : 0);
                if ((cat == null || !cat.matches("\\d+") || cat.equals(v.getString("categoryId")))
                        && (c || !api.endsWith("collectedList"))) {
                    l.add(v);
                }
            }
            return api.endsWith("allList") ? ok(l) : page(l, p);
        } else if ("robot_voice_collect/add".equals(api) || "robot_voice_collect/cancel".equals(api)) {
            return collect(api, "v:" + uid + ":" + p.get("robotVoiceId"));
        } else if ("music_example/bBYYlist".equals(api) || "music_example/list".equals(api)
                || "music_example/collectedList".equals(api)) {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject e : examples()) {
                boolean c = collects.contains("e:" + uid + ":" + e.getString("type") + ":" + e.getString("id"));
                e.put("isCollected", c ? 1 : 0);
                if (c || !api.endsWith("collectedList")) {
                    l.add(e);
                }
            }
            return page(l, p);
        } else if ("music_example_collect/add".equals(api) || "music_example_collect/cancel".equals(api)) {
            return collect(api, "e:" + uid + ":" + p.get("type") + ":" + p.get("musicExampleId"));

        } else if ("background_music_category/list".equals(api)) {
            return ok(seed.get("musicCategories"));
        } else if ("background_music/list".equals(api) || "background_music/collectedList".equals(api)) {
            String cat = p.get("backgroundMusicCategoryId");
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (Object o : seed.getJSONArray("music")) {
                JSONObject m = (JSONObject) ((JSONObject) o).clone();
                boolean c = collects.contains("m:" + uid + ":" + m.getString("id"));
                m.put("isCollected", c ? 1 : 0);
                if (api.endsWith("collectedList") ? c : cat == null || cat.equals(m.getString("categoryId"))) {
                    l.add(m);
                }
            }
            return page(l, p);
        } else if ("background_music_collect/add".equals(api) || "background_music_collect/cancel".equals(api)) {
            return collect(api, "m:" + uid + ":" + p.get("backgroundMusicId"));
        } else if ("music_history/add".equals(api)) {
            String same = p.get("url") == null ? "name" : "url";
            for (Iterator<JSONObject> it = history.iterator(); it.hasNext(); ) {
                JSONObject h = it.next();
                if (uid.equals(h.getString("userId")) && p.get(same) != null && p.get(same).equals(h.getString(same))) {
                    it.remove();
                }
            }
            JSONObject h = new JSONObject();
            h.putAll(p);
            h.put("userId", uid);
            h.put("id", p.get("backgroundMusicId"));
            h.put("gmtCreate", now());
            history.add(0, h);
            return ok(null);
        } else if ("music_history/list".equals(api)) {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject h : history) {
                if (uid.equals(h.getString("userId")) && h.getString("url") != null && h.getString("url").startsWith("http")) {
                    JSONObject m = (JSONObject) h.clone();
                    m.put("voiceSize", h.getLong("voiceSize"));
                    m.put("isCollected", h.get("id") == null ? null : collects.contains("m:" + uid + ":" + h.get("id")) ? 1 : 0);
                    l.add(m);
                }
            }
            return page(l, p);

        } else if ("user_works/add".equals(api) || "user_works/saveTemp".equals(api)) {
            JSONObject w = p.get("id") == null ? null : myWork(p.get("id"), uid);
            if (p.get("id") != null && w == null) {
                return err(404, "作品不存在");
            }
            if (w == null) {
                w = new JSONObject();
                w.put("id", ++seq);
                w.put("userId", uid);
                w.put("auditStatus", 0);
                w.put("gmtCreate", now());
                works.add(w);
            }
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!"id".equals(e.getKey()) && !"isTemp".equals(e.getKey()) && !"token".equals(e.getKey())) {
                    w.put(e.getKey(), e.getValue());
                }
            }
            if (api.endsWith("add") || p.get("type") != null || w.get("isTemp") == null) {
                w.put("isTemp", api.endsWith("add") ? 0 : 1);
            }
            w.put("gmtModified", now());
            return ok(w.getLong("id"));
        } else if ("user_works/get".equals(api)) {
            JSONObject w = myWork(p.get("id"), uid);
            if (w == null) {
                return err(404, "作品不存在");
            }
            JSONObject r = (JSONObject) w.clone();
            r.put("id", w.getString("id"));
            r.put("type", intOf(w.getString("type"), 1));
            r.put("volume", intOf(w.getString("volume"), 100));
            r.put("speechRate", "" + intOf(w.getString("speechRate"), 0));
            r.put("pitchRate", intOf(w.getString("pitchRate"), 0));
            r.put("text", w.getString("text") == null ? "[]" : w.getString("text"));
            r.put("robotVoiceIds", w.getString("robotVoiceIds") == null ? "[]" : w.getString("robotVoiceIds"));
            return ok(r);
        } else if ("user_works/list".equals(api)) {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (int i = works.size() - 1; i >= 0; i--) {
                JSONObject w = works.get(i);
                if (uid.equals(w.getString("userId")) && (p.get("isTemp") == null || p.get("isTemp").equals(w.getString("isTemp")))
                        && (p.get("name") == null || String.valueOf(w.getString("name")).contains(p.get("name")))) {
                    JSONObject r = new JSONObject();
                    for (String k : new String[]{"id", "name", "gmtCreate", "refuseText", "resultUrl", "text", "auditStatus"}) {
                        r.put(k, w.get(k));
                    }
                    r.put("id", w.getString("id"));
                    r.put("voiceLength", "" + intOf(w.getString("voiceLength"), 0));
                    r.put("type", intOf(w.getString("type"), 1));
                    r.put("isNew", l.isEmpty());
                    l.add(r);
                }
            }
            return page(l, p);
        } else if ("user_works/del".equals(api)) {
            for (String id : String.valueOf(p.get("ids")).split(",")) {
                works.remove(myWork(id.trim(), uid));
            }
            return ok(null);
        } else if ("user_works/setAudit".equals(api)) {
            JSONObject w = myWork(p.get("id"), uid);
            if (w == null) {
                return err(404, "作品不存在");
            }
            w.put("auditStatus", 1);
            w.put("exampleName", p.get("exampleName"));
            w.put("jj", p.get("jj"));
            w.put("exampleImg", p.get("img"));
            w.put("refuseText", null);
            return ok(null);
        } else if ("user_works/export".equals(api)) {
            if (empty(p.get("email")) || empty(p.get("resultUrl"))) {
                return err(400, "请输入邮箱");
            }
            // Nothing is mailed. The message is only written as an .eml file under outboxDir, its
            // path is printed, and the From address is a fixed text.
            File mail = newFile("outbox", "mail", "eml");
            String text = "From: noreply@x3tts.example\r\nTo: " + p.get("email") + "\r\nDate: " + now()
                    + "\r\nSubject: 作品导出：" + p.get("name") + "\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                    + "您好，您的作品《" + p.get("name") + "》已导出，请点击下面的链接收听或下载：\r\n" + p.get("resultUrl") + "\r\n";
            Files.write(mail.toPath(), text.getBytes(StandardCharsets.UTF_8));
            System.out.println("[MAIL] " + p.get("email") + " -> " + mail);
            return ok(null);

        } else if ("file/multiUpload".equals(api)) {
            JSONArray urls = new JSONArray();
            for (Object[] f : files) {
                urls.add(url((File) f[1]));
            }
            return urls.isEmpty() ? err(400, "请选择文件") : ok(urls);
        } else if ("user_feedback/add".equals(api)) {
            if (empty(p.get("content"))) {
                return err(400, "请输入反馈内容");
            }
            JSONObject f = new JSONObject();
            f.put("id", "" + ++seq);
            f.put("userId", uid);
            f.put("content", p.get("content"));
            f.put("imgs", p.get("imgs") == null ? "" : p.get("imgs"));
            f.put("status", 0);
            f.put("gmtCreate", now());
            feedbacks.add(0, f);
            return ok(f.get("id"));
        } else if ("user_feedback/list".equals(api)) {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (JSONObject f : feedbacks) {
                if (uid.equals(f.getString("userId"))) {
                    l.add(f);
                }
            }
            return page(l, p);
        } else if ("user_feedback/reply".equals(api)) {
            JSONObject f = find(feedbacks, "id", p.get("id"));
            return f == null || !uid.equals(f.getString("userId")) ? err(404, "反馈不存在") : ok(f);
        } else if ("user_order/add".equals(api)) {
            JSONObject price = find(seed.getJSONArray("vipPrices"), "type", p.get("type"));
            if (price == null) {
                return err(400, "套餐不存在");
            }
            JSONObject o = new JSONObject();
            o.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (++seq));
            o.put("userId", uid);
            o.put("itemName", price.getString("name"));
            o.put("type", intOf(p.get("type"), 0));
            o.put("payPrice", price.get("price"));
            o.put("payType", intOf(p.get("payType"), 2));
            o.put("payTime", null);
            o.put("gmtCreate", now());
            orders.add(o);
            JSONObject pay = seed.getJSONObject("payment");
            Object param;
            if ("1".equals(p.get("payType"))) {
                JSONObject wx = new JSONObject();
                wx.put("appid", pay.getString("wxAppId"));
                wx.put("partnerid", pay.getString("wxPartnerId"));
                // This prepay id is built from the order number rather than issued by WeChat Pay,
                // and the sign below is a fixed text, so the WeChat SDK cannot complete a real
                // payment with these parameters.
                wx.put("prepayid", "wx" + o.getString("orderNo"));
                wx.put("package", "Sign=WXPay");
                wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                wx.put("timestamp", "" + System.currentTimeMillis() / 1000);
                wx.put("sign", "STANDIN");
                param = wx;
            } else {
                // The Alipay order string likewise ends in the fixed sign=STANDIN instead of a
                // signature computed over its parameters, so Alipay cannot carry out a payment
                // from it.
                param = "app_id=" + pay.getString("alipayAppId") + "&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + JSON.toJSONString(obj("out_trade_no", o.getString("orderNo"))).replace("}", ",\"total_amount\":\""
                        + String.format("%.2f", price.getIntValue("price") / 100.0) + "\",\"subject\":\"" + price.getString("name") + "\"}")
                        + "&sign=STANDIN";
            }
            JSONObject r = obj("param", param);
            r.put("orderNo", o.getString("orderNo"));
            return ok(r);
        } else if ("user_order/list".equals(api)) {
            List<JSONObject> l = new ArrayList<JSONObject>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (uid.equals(orders.get(i).getString("userId")) && orders.get(i).get("payTime") != null) {
                    l.add(orders.get(i));
                }
            }
            return page(l, p);
        }
        return err(404, "接口不存在：" + api);
    }

    private JSONObject collect(String api, String key) {
        if (api.endsWith("add")) {
            collects.add(key);
        } else {
            collects.remove(key);
        }
        return ok(null);
    }

    /** The seed examples (type 1) and the approved user works (type 2), as BBListBean / ExampleList. */
    private List<JSONObject> examples() {
        List<JSONObject> l = new ArrayList<JSONObject>();
        for (Object o : seed.getJSONArray("examples")) {
            l.add((JSONObject) ((JSONObject) o).clone());
        }
        for (JSONObject w : works) {
            if (w.getIntValue("auditStatus") == 2) {
                JSONObject e = new JSONObject();
                JSONObject a = find(users, "id", w.getString("userId"));
                JSONObject m = find(seed.getJSONArray("music"), "id", w.getString("backgroundMusicId"));
                e.put("id", w.getString("id"));
                e.put("type", 2);
                e.put("name", w.getString("exampleName") == null ? w.getString("name") : w.getString("exampleName"));
                e.put("description", w.getString("jj"));
                e.put("img", w.getString("exampleImg"));
                e.put("url", w.getString("resultUrl"));
                e.put("text", w.getString("text"));
                e.put("author", a == null ? "" : empty(a.getString("nickname")) ? "用户" + a.getString("id") : a.getString("nickname"));
                e.put("backgroundMusicName", m == null ? "" : m.getString("name"));
                l.add(e);
            }
        }
        return l;
    }

    private JSONObject myWork(String id, String uid) {
        JSONObject w = find(works, "id", id);
        return w != null && uid.equals(w.getString("userId")) ? w : null;
    }

    private JSONObject newUser(String mobile, String password) {
        JSONObject u = new JSONObject();
        u.put("id", ++seq);
        u.put("mobile", mobile);
        u.put("password", password);
        u.put("nickname", "");
        u.put("headPic", "");
        u.put("vipType", "0");
        u.put("vipTime", "");
        u.put("gmtCreate", now());
        users.add(u);
        return u;
    }

    private String newToken(JSONObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.getLong("id"));
        return t;
    }

    private boolean codeOk(String mobile, String code) {
        return mobile != null && code != null && code.equals(smsCodes.get(mobile));
    }

    // ---------------------------------------------------------------- speech

    /** tts/hcyp (espeak-ng speech of each text line with its voice) and tts/lzyp (the uploaded voice), looped and mixed. */
    private JSONObject synth(String api, Map<String, String> p, List<Object[]> files) throws IOException {
        String n = System.currentTimeMillis() + "_" + fileSeq.incrementAndGet();
        File tmp = new File(workDir, "tmp");
        tmp.mkdirs();
        JSONObject r = new JSONObject();
        ByteArrayOutputStream speech = new ByteArrayOutputStream();
        if ("tts/lzyp".equals(api)) {
            File voice = fileOf(files, "voice");
            if (voice == null && p.get("text") != null && p.get("text").startsWith(base + "files/")) {
                voice = new File(workDir, p.get("text").substring(base.length() + 6));
            }
            if (voice == null || !voice.isFile()) {
                return err(400, "请上传录音");
            }
            File w = new File(tmp, n + "_v.wav");
            Audio.ffmpeg("-i", voice.getPath(), "-ac", "1", "-ar", "" + Audio.RATE, "-c:a", "pcm_s16le", w.getPath());
            speech.write(Audio.pcm(w));
            w.delete();
            r.put("voiceUrl", url(voice));
        } else if ("tts/hcyp".equals(api)) {
            JSONArray texts = array(p.get("text"));
            JSONArray ids = array(p.get("robotVoiceIds"));
            if (texts.isEmpty()) {
                return err(400, "请输入文字");
            }
            int volume = intOf(p.get("volume"), 100);
            int rate = intOf(p.get("speechRate"), 0);
            int pitch = intOf(p.get("pitchRate"), 0);
            for (int i = 0; i < texts.size(); i++) {
                String id = ids.isEmpty() ? null : ids.getString(Math.min(i, ids.size() - 1));
                JSONObject v = find(seed.getJSONArray("robotVoices"), "id", id);
                v = v == null ? seed.getJSONArray("robotVoices").getJSONObject(0) : v;
                File w = new File(tmp, n + "_" + i + ".wav");
                Audio.speak(v.getString("espeak"), volume, 175 + rate / 5, v.getIntValue("pitch") + pitch / 10, texts.getString(i), w);
                speech.write(Audio.pcm(w));
                w.delete();
                if (i == 0) {
                    String plain = Audio.BREAK.matcher(texts.getString(0)).replaceAll("");
                    r.put("img", v.getString("img"));
                    r.put("intro", plain.length() > 50 ? plain.substring(0, 50) : plain);
                }
            }
        } else {
            return err(404, "接口不存在：" + api);
        }
        byte[] one = speech.toByteArray();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(Audio.silence(dbl(p.get("loopDelay"))));
        int loops = Math.max(1, intOf(p.get("loopTimes"), 1));
        for (int i = 0; i < loops; i++) {
            if (i > 0) {
                all.write(Audio.silence(dbl(p.get("loopInterval"))));
            }
            all.write(one);
        }
        File wav = new File(tmp, n + ".wav");
        Audio.writeWav(all.toByteArray(), wav);
        File out = newFile("tts", "tts", "mp3");
        File music = fileOf(files, "backgroundMusic");
        if (music == null && p.get("backgroundMusicId") != null) {
            JSONObject m = find(seed.getJSONArray("music"), "id", p.get("backgroundMusicId"));
            music = m == null ? null : new File(workDir, m.getString("url").substring(base.length() + 6));
        }
        File clip = new File(tmp, n + "_m.wav");
        if (music != null) {
            double s = hms(p.get("backgroundMusicStart"));
            double e = hms(p.get("backgroundMusicLength"));
            Audio.ffmpeg("-i", music.getPath(), "-af", "atrim=start=" + s + (e > s ? ":end=" + e : "") + ",asetpts=N/SR/TB",
                    "-ac", "1", "-ar", "" + Audio.RATE, "-c:a", "pcm_s16le", clip.getPath());
        }
        if (music != null && Audio.pcm(clip).length > 0) {
            Audio.toMp3(out, "-i", wav.getPath(), "-stream_loop", "-1", "-i", clip.getPath(), "-filter_complex",
                    "[1:a]volume=" + intOf(p.get("backgroundMusicVolume"), 30) / 100.0 + "[m];[0:a][m]amix=inputs=2:duration=first:normalize=0");
        } else {
            Audio.mp3(wav, out);
        }
        clip.delete();
        wav.delete();
        r.put("resultUrl", url(out));
        r.put("voiceLength", "" + Math.max(1, Math.round(all.size() / (double) Audio.BYTES_PER_SECOND)));
        r.put("voiceSize", "" + out.length());
        return ok(r);
    }

    private static File fileOf(List<Object[]> files, String name) {
        for (Object[] f : files) {
            if (name.equals(f[0])) {
                return (File) f[1];
            }
        }
        return null;
    }

    /** "HH:MM:SS" (or plain seconds) to seconds. */
    private static double hms(String s) {
        double t = 0;
        if (s != null) {
            for (String part : s.split(":")) {
                t = t * 60 + dbl(part);
            }
        }
        return t;
    }

    // ---------------------------------------------------------------- helpers

    /** Turns the media strings of the seed (see Audio.seedMedia) into files and URLs; tracks also get voiceSize/voiceLength. */
    private void resolveSeed(Object o) throws IOException {
        if (o instanceof JSONArray) {
            for (Object e : (JSONArray) o) {
                resolveSeed(e);
            }
        } else if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (String k : new ArrayList<String>(j.keySet())) {
                Object v = j.get(k);
                File f = v instanceof String ? Audio.seedMedia((String) v, new File(workDir, "seed")) : null;
                if (f != null) {
                    j.put(k, url(f));
                    if (f.getName().endsWith(".mp3") && !j.containsKey("voiceSize")) {
                        j.put("voiceSize", f.length());
                        j.put("voiceLength", "" + Math.round(Audio.seconds(f)));
                    }
                } else {
                    resolveSeed(v);
                }
            }
        }
    }

    private File newFile(String dir, String prefix, String ext) {
        File d = new File(workDir, dir);
        d.mkdirs();
        return new File(d, prefix + "_" + System.currentTimeMillis() + "_" + fileSeq.incrementAndGet() + "." + ext);
    }

    private String url(File f) {
        return base + "files/" + workDir.toPath().relativize(f.getAbsoluteFile().toPath()).toString().replace(File.separatorChar, '/');
    }

    private JSONObject page(List<?> all, Map<String, String> p) {
        List<?> l = all;
        if (p.get("page") != null) {
            int limit = intOf(p.get("limit"), 10);
            int from = Math.max(0, (intOf(p.get("page"), 1) - 1) * limit);
            l = from >= all.size() ? new ArrayList<Object>() : all.subList(from, Math.min(all.size(), from + limit));
        }
        JSONObject r = ok(new JSONArray(new ArrayList<Object>(l)));
        r.put("count", all.size());
        return r;
    }

    static JSONObject ok(Object data) {
        JSONObject r = new JSONObject();
        r.put("code", 0);
        r.put("msg", "成功");
        r.put("data", data);
        r.put("count", data instanceof List ? ((List<?>) data).size() : 0);
        return r;
    }

    static JSONObject err(int code, String msg) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", null);
        r.put("count", 0);
        return r;
    }

    static JSONObject obj(String k, Object v) {
        JSONObject r = new JSONObject();
        r.put(k, v);
        return r;
    }

    static JSONObject find(List<?> l, String key, String value) {
        if (value != null) {
            for (Object o : l) {
                if (value.equals(((JSONObject) o).getString(key))) {
                    return (JSONObject) o;
                }
            }
        }
        return null;
    }

    static JSONArray array(String s) {
        if (s == null) {
            return new JSONArray();
        }
        if (s.trim().startsWith("[")) {
            try {
                return JSON.parseArray(s);
            } catch (Exception e) {
                // plain text that starts with "["
            }
        }
        JSONArray a = new JSONArray();
        a.add(s);
        return a;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty() || "null".equals(s);
    }

    static int intOf(String s, int dflt) {
        try {
            return s == null ? dflt : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static double dbl(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

package com.sh.schoolseller;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sh.schoolseller.model.UserInfo;
import com.sh.schoolseller.utils.SystemConfigFactory;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once, points the app at it, and gives the tests a few shared steps. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static BackendServer server;
    static final ByteArrayOutputStream log = new ByteArrayOutputStream();
    static int phones;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (server != null) return;
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
        server = BackendServer.start(0);
        System.setProperty("schoolseller.server", "http://127.0.0.1:" + server.port());
    }

    /** Posts a form to the backend directly (fixtures), returning the parsed reply. */
    static JsonObject post(String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        URLConnection c = new URL(System.getProperty("schoolseller.server") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The last SMS code the backend's gateway log shows for a phone. */
    static String smsCode(String mobile) {
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d+)").matcher(log.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    static String newPhone() {
        return String.format("139%08d", (int) (System.nanoTime() % 100000000L) + ++phones);
    }

    /** Registers a seller through the backend and stores it as the app's signed-in user. */
    static UserInfo signedInSeller(String mobile, String password) throws Exception {
        post("/api/bususer/regsmscode", "mobile", mobile);
        post("/api/bususer/regiter", "mobile", mobile, "pwd", password, "smscode", smsCode(mobile));
        JsonObject reply = post("/api/bususer/loginIn", "actname", mobile, "password", password);
        UserInfo user = new com.google.gson.Gson().fromJson(reply, UserInfo.class);
        SystemConfigFactory.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(user);
        return user;
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(25);
        }
        fail("condition not reached");
    }

    /** Sets up the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the latest toast says the text. */
    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(toast()));
    }

    /** Clicks and runs the main looper: a ButterKnife click takes no other click until then. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @org.junit.After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static android.widget.PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(android.view.View v, int id) {
        return ((android.widget.TextView) v.findViewById(id)).getText().toString();
    }

    /** A small picture file, as the photo picker would return its path. */
    static String picture(String name) throws Exception {
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(f.toPath(), ("picture " + name).getBytes("UTF-8"));
        return f.getPath();
    }

    /** The body the backend serves at an absolute URL. */
    static String fetch(String url) throws Exception {
        try (Scanner s = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** A signed-in seller whose certification the backend has passed. */
    static UserInfo certifiedSeller() throws Exception {
        UserInfo u = signedInSeller(newPhone(), "secret1");
        post("/api/bususer/renzheng", "userid", u.getUserid(), "companyname", "星海", "linkname", "王", "linktel", "13900000000",
                "linkaddr", "江城", "img", "/licence.jpg");
        u.setReally(2);
        SystemConfigFactory.getInstance(RuntimeEnvironment.getApplication()).setUserInfo(u);
        return u;
    }

    /** Publishes a job of the seller (students of that jobtype apply at once); returns its id. */
    static String job(UserInfo u, int jobtype, String end) throws Exception {
        return post("/api/adminjob/fabu", "userid", u.getUserid(), "id", "0", "jobtype", "" + jobtype, "gwbt", "发单" + jobtype,
                "gzdz", "江城", "xqrs", "3", "endtime", end).get("data").getAsString();
    }

    /** The group chat of a new part-time job with its applicants 1001 and 1002; returns the group's IM id. */
    static String group(UserInfo u) throws Exception {
        return post("/api/im/joinGroup", "jobid", job(u, 1, "2099-01-01"), "users", "[1001, 1002]", "imid", "admin" + u.getUserid())
                .get("data").getAsString();
    }
}

/*
 * Base class for Robolectric tests. Before each test it starts the shared ApiServer once and
 * points both API properties at it. start builds activities and records them so they are closed
 * after the test. serve can point the video API at a local HttpServer whose answers wait on a
 * latch. waitUntil pumps the main looper until a condition holds. The remaining helpers read rows
 * and texts from the UI.
 */
package com.elmelio.pulati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.pulati.db.dao.MyDao;
import com.elmelio.pulati.utils.BiliUtil;
import com.sun.net.httpserver.HttpServer;
import com.zsxf.framework.request.RequestGetVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stub.ApiServer;

/**
 * Base of the app's tests: the API stand-in on this machine with the app pointed at it, activities
 * started as the app starts them and closed after each test, and waiting for network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<HttpServer> fixedServers = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        // The server is kept in a static field, so later tests reuse it. Port 0 lets the system
        // choose a free port.
        if (server == null) {
            server = ApiServer.start(0);
        }
        // Setting the properties before every test undoes any redirection that serve made in an
        // earlier test.
        System.setProperty(RequestGetVideo.API_PROPERTY, server.url());
        System.setProperty(BiliUtil.API_PROPERTY, server.url());
    }

    @After
    public void closeActivities() {
        controllers.forEach(ActivityController::close);
        controllers.clear();
    }

    @After
    public void stopFixedServers() {
        fixedServers.forEach(fixed -> fixed.stop(0));
    }

    /**
     * Points the video API at a server on this machine that answers each path with its body (pairs
     * of path and body), once hold is counted down.
     */
    protected void serve(CountDownLatch hold, String... pathsAndBodies) throws IOException {
        HttpServer fixed = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // The arguments come in pairs: index i is a path and i+1 is its body. For example,
        // serve(latch, "/a", "{}") creates one context. An odd number of arguments throws when the
        // missing body is read.
        for (int i = 0; i < pathsAndBodies.length; i += 2) {
            byte[] body = pathsAndBodies[i + 1].getBytes(StandardCharsets.UTF_8);
            fixed.createContext(pathsAndBodies[i], exchange -> {
                try {
                    // Each request blocks on the server's thread until hold reaches zero, so a
                    // test can check the screen while the answer is still pending. An interrupt
                    // sends the answer at once.
                    hold.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // The content length is the body's UTF-8 byte count, which is what the client
                // reads.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        fixed.start();
        fixedServers.add(fixed);
        System.setProperty(RequestGetVideo.API_PROPERTY, "http://localhost:" + fixed.getAddress().getPort());
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through creation to resumed and visible, as a launch would.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected static MyDao dao() {
        return App.getInstance().getDatabase().myDao();
    }

    /** Runs the main thread's tasks until the condition holds (network answers arrive there). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is ten seconds. Each pass runs the main looper's queued tasks and then
        // checks the condition. It sleeps 20 ms between passes so OkHttp's threads can post their
        // answers.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at that position, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling and then idling binds and lays out the row. A position that is still not bound
        // gives a null holder, so this call throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Every text shown under root, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        // The walk is depth-first in child order. A view that is not VISIBLE hides its whole
        // subtree, and empty TextViews add nothing.
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && ((TextView) root).length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root.getVisibility() == View.VISIBLE && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}

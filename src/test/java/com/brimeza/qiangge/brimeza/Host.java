/*
 * Helpers that play Android's and the network's part in the Robolectric tests. Screens start
 * through Robolectric's activity controller and are chained by popping the intent the previous
 * screen started. Pops come oldest first, so taps and next() calls must pair up in order. A static
 * create listener records media players, a JDK HTTP server that the proxy settings route to serves
 * the feeds, and waitFor idles the main looper while background fetches finish.
 */
package com.brimeza.qiangge.brimeza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.brimeza.qiangge.brimeza.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Does Android's part for the tests: starts the screens the app asks for and serves its feeds. */
final class Host {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Static and shared by every test in the JVM, so mediaLasts125Seconds clears it before
     * registering the listener.
     */
    static final List<MediaPlayer> players = new ArrayList<>();

    /** Every media source plays for 2:05; the players the app makes are kept in players. */
    static void mediaLasts125Seconds() {
        players.clear();
        // MediaInfo(125000, 0) makes every source last 125000 ms, shown as 02:05, and prepare with
        // no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(125000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /**
     * Throws if no player has been created yet.
     */
    static MediaPlayer lastPlayer() {
        return players.get(players.size() - 1);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are ready for
        // lookups.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen that from asked for last, which must be of the given class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Pops the oldest started intent that no earlier call has taken. If there is none, intent
        // is null and the next line fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    /** From the launcher, as Android starts the app. */
    static MainActivity home() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The launcher intent names the first screen. It is started, and it must then ask for
        // MainActivity.
        Activity splash = start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        return next(splash, MainActivity.class);
    }

    static void tap(Activity screen, int listId, int position) {
        AdapterView<?> list = screen.findViewById(listId);
        // performItemClick needs a view, so the adapter builds that row; the position doubles as
        // the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static <T extends Activity> T open(Activity screen, int listId, int position, Class<T> next) {
        tap(screen, listId, position);
        return next(screen, next);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String barTitle(Activity screen) {
        return text(screen, R.id.naviText);
    }

    static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        view.performClick();
    }

    /** Runs the main looper until the condition holds, as background work posts to it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, about ten seconds. Idling comes first, so a condition that
        // already holds returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** Serves the feeds by their whole URL on 127.0.0.1, reached through the JVM's proxy setting. */
    static HttpServer serve(Map<String, String> feeds) throws IOException {
        // Port 0 lets the system pick a free port, which is read back for the proxy setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request sent through a proxy carries the absolute URL, so the map's full-URL keys
            // match; any other URL gives null.
            String body = feeds.get(exchange.getRequestURI().toString());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            // A length of -1 means no body, so a missing feed is a bare 404; a found feed sends
            // its UTF-8 byte count.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // These properties apply to the whole JVM, so every plain http request the app makes goes
        // to this server whatever its host.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return server;
    }
}

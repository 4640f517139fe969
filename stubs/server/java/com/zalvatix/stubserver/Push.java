// Stand-in for the app's backend live pushes: runs an MQTT broker (Moquette, from Maven Central)
// on 127.0.0.1:1883 and publishes score and odds changes of the sample matches with a Paho client
// on the topics the app subscribes to. Not the real push service.
package com.zalvatix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.moquette.broker.Server;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class Push {
    static final int PORT = 1883;
    // Topics as in the app's Constant (MQTT_TOPIC_*).
    static final String FB_SCORE = "qiupindao/fb/bfchange";
    static final String FB_ODDS = "qiupindao/fb/sbchange";
    static final String BK_SCORE = "qiupindao/ba/bachange";
    static final String BK_LIST = "qiupindao/bk/index";

    private final StubServer s;
    private Server broker;
    private MqttClient client;
    private ScheduledExecutorService timer;
    private final Random random = new Random(7);

    private Push(StubServer s) {
        this.s = s;
    }

    static Push start(StubServer s) {
        // A broker joined from another test JVM may stop as that JVM ends: then start one here.
        for (int attempt = 0; ; attempt++) {
            try {
                return startOnce(s);
            } catch (IllegalStateException e) {
                if (attempt == 2) throw e;
            }
        }
    }

    private static Push startOnce(StubServer s) {
        Push p = new Push(s);
        if (!listening()) {
            try {
                Properties c = new Properties();
                c.setProperty("host", "127.0.0.1");
                c.setProperty("port", String.valueOf(PORT));
                c.setProperty("websocket_port", "disabled");
                c.setProperty("allow_anonymous", "true");
                c.setProperty("persistence_enabled", "false");
                c.setProperty("netty.epoll", "false");
                p.broker = new Server();
                p.broker.startServer(c);
            } catch (IOException | RuntimeException | LinkageError e) {
                p.broker = null;
                System.out.println("[stub-server] Moquette did not start (" + e + "), trying mosquitto");
                try {
                    new ProcessBuilder("mosquitto", "-p", String.valueOf(PORT)).inheritIO().start();
                    for (int i = 0; i < 50 && !listening(); i++) Thread.sleep(100);
                } catch (IOException | InterruptedException x) {
                    throw new IllegalStateException("no MQTT broker could be started on port " + PORT, x);
                }
            }
        }
        try {
            p.client = new MqttClient("tcp://127.0.0.1:" + PORT, "stub-server-" + System.nanoTime(), new MemoryPersistence());
            MqttConnectOptions o = new MqttConnectOptions();
            o.setCleanSession(true);
            o.setAutomaticReconnect(true);
            p.client.connect(o);
        } catch (MqttException e) {
            throw new IllegalStateException("stub server cannot reach the MQTT broker", e);
        }
        return p;
    }

    private static boolean listening() {
        try (Socket k = new Socket()) {
            k.connect(new InetSocketAddress("127.0.0.1", PORT), 300);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    void send(String topic, String payload) {
        try {
            client.publish(topic, payload.getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
        } catch (MqttException e) {
            throw new IllegalStateException("publish to " + topic + " failed", e);
        }
    }

    /**
     * Applies a change to a live match (null = none) and publishes the match on its list topics.
     * Changes: home_goal, away_goal, home_yellow, away_yellow, home_red, away_red, home_corner,
     * away_corner, or state=N (football game_state / basketball status).
     */
    String scoreChange(String gameId, String change) {
        JsonObject m = s.store.get(gameId);
        if (m == null || !m.has("sport")) throw new IllegalArgumentException("no match " + gameId);
        String sport = Store.str(m, "sport");
        synchronized (s.store) {
            if (change != null && change.startsWith("state=")) {
                m.addProperty(sport.equals("fb") ? "state" : "status", change.substring(6));
                if (sport.equals("fb") && change.equals("state=3")) m.addProperty("half_at", Store.clock());
            } else if (change != null && sport.equals("fb")) {
                String[] p = change.split("_");
                String field = p[1].equals("goal") ? "score" : p[1];
                if (!m.has(field) || !(p[0].equals("home") || p[0].equals("away"))) throw new IllegalArgumentException("unknown change " + change);
                int side = p[0].equals("home") ? 0 : 1;
                JsonArray a = m.getAsJsonArray(field);
                a.set(side, new JsonPrimitive(a.get(side).getAsInt() + 1));
                if (field.equals("score") && "1".equals(Store.str(m, "state"))) m.getAsJsonArray("half").set(side, a.get(side));
            } else if (change != null && sport.equals("bk")) {
                if (!change.endsWith("_goal")) throw new IllegalArgumentException("unknown basketball change " + change);
                int q = Math.max(1, Math.min(4, (int) Store.num(m, "status")));
                JsonArray a = m.getAsJsonArray(change.startsWith("home") ? "home_q" : "away_q");
                a.set(q - 1, new JsonPrimitive(a.get(q - 1).getAsInt() + 2));
            }
        }
        if (sport.equals("fb")) {
            String payload;
            synchronized (s.store) {
                payload = "[" + StubServer.GSON.toJson(s.store.shape("pushFb", m, null)) + "]";
            }
            send(FB_SCORE, payload);
            return payload;
        }
        if (sport.equals("bk")) {
            String payload;
            String item;
            synchronized (s.store) {
                payload = "[" + StubServer.GSON.toJson(s.store.shape("pushBk", m, null)) + "]";
                item = "[" + StubServer.GSON.toJson(s.store.shape("bkItem", m, null)) + "]";
            }
            send(BK_SCORE, payload);
            send(BK_LIST, item);
            return payload;
        }
        throw new IllegalArgumentException("no pushes for " + sport + " matches");
    }

    String oddsChange(String gameId) {
        JsonObject m = s.store.get(gameId);
        if (m == null || !"fb".equals(Store.str(m, "sport"))) throw new IllegalArgumentException("no football match " + gameId);
        synchronized (s.store) {
            JsonArray ya = m.getAsJsonObject("odds").getAsJsonArray("ya");
            double d = (random.nextInt(9) - 4) / 100.0;
            ya.set(0, new JsonPrimitive(String.format(Locale.ROOT, "%.2f", Double.parseDouble(ya.get(0).getAsString()) + d)));
            ya.set(2, new JsonPrimitive(String.format(Locale.ROOT, "%.2f", Double.parseDouble(ya.get(2).getAsString()) - d)));
        }
        String payload;
        synchronized (s.store) {
            payload = "[" + StubServer.GSON.toJson(s.store.shape("pushFbOdds", m, null)) + "]";
        }
        send(FB_ODDS, payload);
        return payload;
    }

    /** Every few seconds a goal in a random live football match. */
    void every(int seconds) {
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-server-push");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            List<JsonObject> live = s.store.find("matches", m -> Store.is(m, "sport", "fb") && (Store.is(m, "state", "1") || Store.is(m, "state", "3")));
            if (!live.isEmpty()) {
                String side = random.nextBoolean() ? "home_goal" : "away_goal";
                System.out.println("[stub-server] push " + scoreChange(Store.str(live.get(random.nextInt(live.size())), "id"), side));
            }
        }, seconds, seconds, TimeUnit.SECONDS);
    }

    void stop() {
        if (timer != null) timer.shutdownNow();
        try {
            if (client != null && client.isConnected()) client.disconnect();
            if (client != null) client.close();
        } catch (MqttException ignored) {
            // closing anyway
        }
        if (broker != null) broker.stopServer();
    }
}

// Stand-in for the BaijiaYun live-class service the room SDKs ask (com.baijiayun.*; vendor maven only): the
// stand-in server's GET <zcfs.api.server>/live/liveRoom answers the room for a code it issued (livePath).
// The request runs off the main thread; the answer comes back on the main thread.
package com.baijiayun.liveuibase;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

public final class RoomService {
    private RoomService() {
    }

    /**
     * Asks for the room (query "code=…" or "room_id=…&token=…") and shows it (kind "live", "interactive" or
     * "playback"); a room the service does not know is reported to onError (may be null).
     */
    public static void enter(Context context, String query, String kind, String userName, Consumer<String> onError) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String err;
            try {
                String base = System.getProperty("zcfs.api.server", "http://localhost:8089");
                HttpURLConnection c = (HttpURLConnection) new URL(base + "/live/liveRoom?" + query).openConnection();
                String body;
                try (InputStream in = c.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JSONObject json = new JSONObject(body);
                if (json.optInt("status") == 1) {
                    JSONObject room = json.getJSONObject("data");
                    main.post(() -> context.startActivity(new Intent(context.getApplicationContext(), RoomActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("room", room.toString()).putExtra("kind", kind).putExtra("user", userName)));
                    return;
                }
                err = json.optString("message");
            } catch (Exception e) {
                err = "Live classroom service unreachable: " + e;
            }
            String msg = err;
            if (onError != null) main.post(() -> onError.accept(msg));
        }, "live-room").start();
    }

    public static String q(String s) {
        return Uri.encode(s == null ? "" : s);
    }
}

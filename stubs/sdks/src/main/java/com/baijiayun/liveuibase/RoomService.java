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

public final class RoomService {
    private RoomService() {
    }

    public interface Answer {
        void onRoom(JSONObject room);

        void onError(String msg);
    }

    /** query: "code=…" or "room_id=…&token=…". */
    public static void find(String query, Answer answer) {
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
                    main.post(() -> answer.onRoom(room));
                    return;
                }
                err = json.optString("message");
            } catch (Exception e) {
                err = "Live classroom service unreachable: " + e;
            }
            String msg = err;
            main.post(() -> answer.onError(msg));
        }, "live-room").start();
    }

    /** Shows the room: kind is "live", "interactive" or "playback". */
    public static void open(Context context, JSONObject room, String kind, String userName) {
        context.startActivity(new Intent(context.getApplicationContext(), RoomActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("room", room.toString()).putExtra("kind", kind).putExtra("user", userName));
    }

    public static String q(String s) {
        return Uri.encode(s == null ? "" : s);
    }
}

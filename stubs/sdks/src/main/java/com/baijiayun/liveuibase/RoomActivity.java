// Stand-in for the BaijiaYun room UIs (live, interactive class, playback; vendor maven only): the room as a
// host with no camera, microphone or player shows it: its title, who entered, an empty stage, and a way out.
package com.baijiayun.liveuibase;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject room;
        try {
            room = new JSONObject(getIntent().getStringExtra("room"));
        } catch (JSONException | NullPointerException e) {
            room = new JSONObject();
        }
        boolean playback = "playback".equals(getIntent().getStringExtra("kind"));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        text(root, room.optString("title"));
        text(root, room.optString("goods_name"));
        text(root, playback ? "回放" : "interactive".equals(getIntent().getStringExtra("kind")) ? "小班课" : "直播");
        String user = getIntent().getStringExtra("user");
        text(root, (TextUtils.isEmpty(user) ? room.optString("nickname") : user) + " 已进入房间");
        text(root, playback ? "本机没有播放器，暂无画面" : "本机没有摄像头和麦克风，暂无音视频");
        Button leave = new Button(this);
        leave.setText("退出");
        leave.setOnClickListener(v -> finish());
        root.addView(leave);
        setContentView(root);
    }

    private void text(LinearLayout root, String s) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setPadding(16, 16, 16, 16);
        root.addView(t);
    }
}

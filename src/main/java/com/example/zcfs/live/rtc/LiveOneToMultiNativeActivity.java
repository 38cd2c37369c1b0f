package com.example.zcfs.live.rtc;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zcfs.databinding.ActivityLiveOneToMultiNativeBinding;
import com.example.zcfs.databinding.ItemOneToMultiVideoBinding;
import com.example.zcfs.util.PrefUtil;
import com.example.zcfs.util.ToastUtil;
import com.example.zcfs.util.Utils;
import com.zalrerex.rtc.openlive.agora.RtcEngineHandler;
import com.zalrerex.rtc.openlive.config.RtcVideoType;
import com.zalrerex.rtc.openlive.event.RtcEventListener;
import com.zalrerex.rtc.openlive.model.RtcAudioVolumeInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The self-hosted small-class (one-to-many) live room, for the "token" extra (the student code). It
 * joins the RTC channel of that code: while joining, the mode bar says so; once in, the video row
 * holds the user's own picture and one per member in the room, the first member whose video arrives
 * fills the main picture, and a lost connection shows the network tip until the channel is joined
 * again. Closing the screen leaves the channel and releases the engine.
 */
public class LiveOneToMultiNativeActivity extends AppCompatActivity implements RtcEventListener {
    /** The RTC service's app id. */
    private static final String RTC_APP_ID = "YOUR_RTC_APP_ID";

    private ActivityLiveOneToMultiNativeBinding binding;
    private RtcEngineHandler rtc;
    private boolean joined;
    private int localUid;
    /** The uid whose video fills the main picture, or null. */
    private Integer mainUid;
    /** The pictures of the video row, by uid, in joining order. */
    private final Map<Integer, SurfaceView> videos = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLiveOneToMultiNativeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.setLifecycleOwner(this);
        binding.includeFlSwitchMode.modeTextTv.setText("正在进入直播间…");
        binding.rvVideo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        binding.rvVideo.setAdapter(new VideoAdapter());

        String token = getIntent().getStringExtra("token");
        rtc = new RtcEngineHandler(this);
        rtc.setRtcEventListener(this);
        rtc.init(RTC_APP_ID, null);
        rtc.joinChannel(token, token, 0);
    }

    @Override
    protected void onDestroy() {
        rtc.leaveChannel();
        rtc.release();
        super.onDestroy();
    }

    private void addVideo(int uid, SurfaceView view) {
        videos.put(uid, view);
        binding.rvVideo.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        joined = true;
        localUid = uid;
        binding.includeFlSwitchMode.flSwitchMode.setVisibility(View.GONE);
        addVideo(uid, rtc.createLocalVideo(uid, false, false));
    }

    @Override
    public void onRejoinChannelSuccess() {
        binding.llBadNetStatus.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        addVideo(uid, rtc.setUpVideo(uid, RtcVideoType.VIDEO_REMOTE));
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        SurfaceView view = videos.remove(uid);
        if (Integer.valueOf(uid).equals(mainUid)) {
            binding.flRmtpVideo.removeAllViews();
            mainUid = null;
        }
        binding.rvVideo.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid) {
        if (binding.flRmtpVideo.getChildCount() > 0) return;
        binding.flRmtpVideo.addView(rtc.setUpVideo(uid, RtcVideoType.VIDEO_REMOTE));
        mainUid = uid;
    }

    @Override
    public void onError(int err) {
        // A refused join leaves nothing to show here.
        ToastUtil.showShortToast(this, "直播间连接失败（" + err + "）");
        if (!joined) finish();
    }

    @Override
    public void onConnectionLost() {
        binding.llBadNetStatus.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectionInterrupted() {
        binding.llBadNetStatus.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onFirstLocalVideoFrame() {
    }

    @Override
    public void onAudioVolumeIndication(int totalVolume, RtcAudioVolumeInfo[] speakers) {
    }

    @Override
    public void onNetworkQuality(int quality) {
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
    }

    @Override
    public void onStreamPublish(int error) {
    }

    /** One picture per uid with a name under it: the user's own name for the own picture, else the uid. */
    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ItemOneToMultiVideoBinding item;

            Holder(ItemOneToMultiVideoBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemOneToMultiVideoBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            int uid = new ArrayList<>(videos.keySet()).get(position);
            LinearLayout root = (LinearLayout) holder.item.getRoot();
            root.removeAllViews();
            SurfaceView view = videos.get(uid);
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
            root.addView(view, new LinearLayout.LayoutParams(Utils.dip2px(root.getContext(), 120f), Utils.dip2px(root.getContext(), 90f)));
            TextView name = new TextView(root.getContext());
            name.setText(uid == localUid ? PrefUtil.getUserName(root.getContext()) : String.valueOf(uid));
            root.addView(name);
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }
}

/*
 * Shows a list of video rows, each with a cover image and a PLDroid video view, and keeps a single
 * row, mCurViewHolder, as the current player. Tapping a cover goes through start: it stops the old
 * current row, makes the tapped row current, starts it, and then hands its video view and
 * controller to the OnInitView listener. The host drives the current row through the public pause,
 * restart, stop and no-Wi-Fi methods, each of which does nothing until a row has been started. The
 * video view's rendering-start event hides the cover overlay, and the full-screen button passes
 * the row's views to OnFullScreenListener.
 */
package com.example.zcfs.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zcfs.R;
import com.example.zcfs.app.MyApplication;
import com.example.zcfs.model.entity.ClassDetailBean;
import com.example.zcfs.util.glide.GlideUtil;
import com.example.zcfs.widget.MediaController;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;

public class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.ViewHolder> {
    private int progress;
    private boolean isHistory = false;


    /**
     * Holds one row's views plus the path played from it. The cover, background, play icon and
     * controller form an overlay that is hidden once frames render.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        ImageButton stopPlayImage, fullScreenImage;
        View loadingView;

        PLVideoTextureView videoView;
        MediaController mediaController;

        String videoPath;
        String coverPath;
        TextView nameText;
        TextView detailText;
        TextView tvPlay;
        TextView tvBg;
        LinearLayout llNotWifi;

        public ViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.cover_image);
            tvBg = itemView.findViewById(R.id.tv_bg);
            stopPlayImage = itemView.findViewById(R.id.play_image);
            videoView = itemView.findViewById(R.id.video_view);
            loadingView = itemView.findViewById(R.id.loading);
            fullScreenImage = itemView.findViewById(R.id.iv_full);
            mediaController = itemView.findViewById(R.id.mediacontroller);
            llNotWifi = itemView.findViewById(R.id.ll_not_wifi);

            // Wires in the loading view as the buffering indicator and attaches the controller,
            // once per holder; since binds mark holders non-recyclable, a holder keeps this setup
            // for its own item.
            videoView.setBufferingIndicator(loadingView);
            videoView.setMediaController(mediaController);
            videoView.setDisplayAspectRatio(0);

            videoView.setOnInfoListener(new PLOnInfoListener() {
                @Override
                public void onInfo(int what, int extra) {
                    // The cover and play icon stay visible until the first frame renders; then
                    // they, the dim background and the controller are hidden.
                    if (what == PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START) {
                        coverImage.setVisibility(View.GONE);
                        tvBg.setVisibility(View.GONE);
                        stopPlayImage.setVisibility(View.GONE);
                        mediaController.hide();
                    }
                }
            });

            fullScreenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, the button does nothing.
                    if (mOnFullScreenListener != null) {
                        mOnFullScreenListener.onFullScreen(videoView, mediaController);
                    }
                }
            });
        }
    }


    /**
     * The one row that plays. Every playback method below acts on it and does nothing while it is
     * null. Detaching a row does not clear it.
     */
    private ViewHolder mCurViewHolder;
    private ArrayList<ClassDetailBean> mItemList;

    public MovieListAdapter(ArrayList<ClassDetailBean> mItemList) {
        this.mItemList = mItemList;
    }

    private int openType = 0;
    private int isSingle = 0;

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setIsSingle(int isSingle) {
        this.isSingle = isSingle;
    }

    private OnVideoPositionListener listener;
    private OnVideoCompleteListener completeListener;

    public void setOnVideoPositionListener(OnVideoPositionListener listener) {
        this.listener = listener;
    }

    public void setOnVideoCompleteListener(OnVideoCompleteListener listener) {
        this.completeListener = listener;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_movie_video, parent, false));
    }

    private int isVip = 0;
    private int isFree = 0;
    private int isBuy = 0;

    public void setOnFullScreenListener(OnFullScreenListener listener) {
        this.mOnFullScreenListener = listener;
    }

    private OnFullScreenListener mOnFullScreenListener;

    public interface OnFullScreenListener {
        void onFullScreen(PLVideoTextureView videoView, MediaController mediaController);
    }

    public interface OnVideoCompleteListener {
        void onVideoComplete();
    }

    public interface OnVideoPositionListener {
        void onVideoPosition(Long position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Marks the holder non-recyclable, so the RecyclerView creates new holders instead of
        // rebinding one that may own a playing video view.
        holder.setIsRecyclable(false);
        Context context = MyApplication.getContext();
        ClassDetailBean classDetailBean = mItemList.get(position);
         // Every row gets the same fixed stream path; only the cover thumbnail comes from the
         // item.
         String videoURL ="https://media.example/video.m3u8";
         holder.videoPath = videoURL;
        GlideUtil.load(context, classDetailBean.getThumb(), holder.coverImage);
        // Tapping the cover starts this row with play number 1.
        holder.coverImage.setOnClickListener(view -> {
            start(holder, 1);
        });
    }

    private void play(ViewHolder viewHolder, int playNumber, Integer progress) {
        viewHolder.llNotWifi.setVisibility(View.GONE);
        viewHolder.stopPlayImage.setVisibility(View.VISIBLE);
        start(viewHolder, playNumber);
        if (progress != null) {
            handler.postDelayed(() -> viewHolder.videoView.seekTo(progress), 1000);
        }
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    /**
     * The old row is stopped before mCurViewHolder is reassigned, because stopCurVideoView only
     * reaches the current row; swapping the order would leave the previous video playing. The init
     * listener is called after playback has started.
     */
    private void start(ViewHolder holder, int number) {
        stopCurVideoView();
        mCurViewHolder = holder;
        startCurVideoView();
        if (mInitVideoListener != null) {
            mInitVideoListener.initVideo(holder.videoView, holder.mediaController, number);
        }
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Pauses instead of stopping and leaves mCurViewHolder set, so restartCurVideoView can resume
     * the same row later.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        // 离开屏幕时暂停播放并切换回封面图片
        holder.videoView.pause();
        holder.loadingView.setVisibility(View.GONE);
        holder.coverImage.setVisibility(View.VISIBLE);
        holder.stopPlayImage.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the path each time before starting, then hides the loading view, play icon and
     * cover.
     */
    public void startCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setVideoPath(mCurViewHolder.videoPath);
            mCurViewHolder.videoView.start();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
            mCurViewHolder.coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Resumes without reloading the path and leaves the cover as it is, unlike startCurVideoView.
     */
    public void restartCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.start();
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
        }
    }

    public boolean isCurVideoPlaying() {
        return mCurViewHolder != null && mCurViewHolder.videoView.isPlaying();
    }

    /**
     * True only when the current video view's tag equals backstage_play.
     */
    public boolean needBackstagePlay() {
        return mCurViewHolder != null && "backstage_play".equals(mCurViewHolder.videoView.getTag());
    }

    public void pauseCurVideoView() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Pauses and shows the no-Wi-Fi overlay; tapping the overlay resumes through hasWifiStart. The
     * click listener is replaced on every call, so repeated calls leave a single handler.
     */
    public void noWifiPause() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.pause();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
            mCurViewHolder.llNotWifi.setVisibility(View.VISIBLE);
            mCurViewHolder.tvBg.setVisibility(View.VISIBLE);
            mCurViewHolder.llNotWifi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hasWifiStart();
                }
            });
        }
    }

    /**
     * Hides the overlay and background, then resumes with start without reloading the path.
     */
    public void hasWifiStart() {
        if (mCurViewHolder != null) {
            mCurViewHolder.llNotWifi.setVisibility(View.GONE);
            mCurViewHolder.tvBg.setVisibility(View.GONE);
            mCurViewHolder.videoView.start();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
            mCurViewHolder.stopPlayImage.setVisibility(View.GONE);
            mCurViewHolder.coverImage.setVisibility(View.GONE);
        }
    }

    /**
     * Restores rotation, mirroring and aspect setting 2 on the current view. This replaces the 0
     * set when the holder was created, so a row started again keeps 2.
     */
    private void resetConfig() {
        if (mCurViewHolder != null) {
            mCurViewHolder.videoView.setRotation(0);
            mCurViewHolder.videoView.setMirror(false);
            mCurViewHolder.videoView.setDisplayAspectRatio(2);
        }

    }

    /**
     * Resets the display settings first, then stops playback and puts the cover and play icon
     * back.
     */
    public void stopCurVideoView() {
        if (mCurViewHolder != null) {
            resetConfig();
            mCurViewHolder.videoView.stopPlayback();
            mCurViewHolder.loadingView.setVisibility(View.GONE);
            mCurViewHolder.coverImage.setVisibility(View.VISIBLE);
            mCurViewHolder.stopPlayImage.setVisibility(View.VISIBLE);
        }
    }

    private OnInitView mInitVideoListener;

    public void setOnInitVideo(OnInitView listener) {
        this.mInitVideoListener = listener;
    }

    private Handler handler = new Handler() {
    };

    public interface OnInitView {
        void initVideo(PLVideoTextureView videoView, MediaController mediaController, int playNumber);
    }


}

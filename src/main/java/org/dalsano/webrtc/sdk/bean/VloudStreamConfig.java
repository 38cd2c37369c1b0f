/*
 * Describes how one media stream is configured: which audio and video tracks it has, their codecs,
 * bandwidths, resolutions, stream size, audio processing switches and quality-degradation policy.
 * The Builder collects these settings, and getConfig derives the final resolution list and video
 * bandwidth and passes everything to the private constructor. The resulting object stays mutable
 * through its setters; the codec setters normalize the names they are given. The three enums
 * convert native integer indexes into Java values, and VideoInfo orders resolutions by pixel area.
 */
package org.dalsano.webrtc.sdk.bean;

import com.baijiayun.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VloudStreamConfig {
    private static final String TAG = "VloudStreamConfig";

    public static final String AUDIO_ECHO_CANCELLATION = "echo_cancellation";
    public static final String AUDIO_EXTENDED_FILTER_AEC = "extended_filter_aec";
    public static final String AUDIO_DELAY_AGNOSTIC_AEC = "delay_agnostic_aec";
    public static final String AUDIO_NOISE_SUPPRESSION = "noise_suppression";
    public static final String AUDIO_EXPERIMENTAL_NS = "experimental_ns";
    public static final String AUDIO_HIGHPASS_FILTER = "highpass_filter";
    public static final String AUDIO_AUTO_GAIN_CONTROL = "auto_gain_control";
    public static final String AUDIO_EXPERIMENTAL_AGC = "experimental_agc";
    public static final String AUDIO_RESIDUAL_ECHO_DETECTOR = "residual_echo_detector";
    public static final String AUDIO_AUDIO_NETWORK_ADAPTOR = "audio_network_adaptor";
    public static final String AUDIO_STEREO_SWAPPING = "stereo_swapping";
    public static final String AUDIO_TYPING_DETECTION = "typing_detection";

    public enum VideoLevel {
        /**
         * 主流
         */
        MAIN,
        /**
         * 中流
         */
        MID,
        /**
         * 低流
         */
        LOW,
        /**
         * 超小流
         */
        TINY,
        /**
         * 无效分辨率
         */
        NONE;

        /**
         * Indexes values() directly, so only 0 to 4 are accepted; any other index throws
         * ArrayIndexOutOfBoundsException.
         */
        static VideoLevel fromNativeIndex(int nativeIndex) {
            return VideoLevel.values()[nativeIndex];
        }
    }

    public enum VideoStreamType {
        /**
         * 小流
         */
        SUB,
        /**
         * 大流
         */
        BIG;

        /**
         * 0 maps to SUB and 1 maps to BIG. Any other value, negative ones included, falls back to
         * BIG.
         */
        static VideoStreamType fromNativeIndex(int nativeIndex) {
            switch (nativeIndex) {
                case 0:
                case 1:
                    return VideoStreamType.values()[nativeIndex];
                default:
                    return VideoStreamType.values()[BIG.ordinal()];
            }
        }
    }
    
    public enum VloudDegradationPreference {
        /**
         * 不做自适应，关闭此开关（一般不建议）
         */
        DISABLED,
        /**
         * 保证帧率，牺牲分辨率
         */
        MAINTAIN_FRAMERATE,
        /**
         * 保证分辨率，牺牲帧率
         */
        MAINTAIN_RESOLUTION,
        /**
         * 保证帧率和分辨率，在所有场景都包括超弱网下，这里一般比较卡顿
         */
        BALANCED;

        /**
         * Indexes outside 0 to 3 fall back to BALANCED; for example, 7 or -1 both yield BALANCED.
         */
        static VloudDegradationPreference fromNativeIndex(int nativeIndex) {
            if (nativeIndex < DISABLED.ordinal() || nativeIndex > BALANCED.ordinal()) {
                return BALANCED;
            }
            return VloudDegradationPreference.values()[nativeIndex];
        }
    };

    /**
     * Setters return the builder itself so calls can be chained. Nothing is validated until
     * getConfig, which builds the finished object from the collected fields.
     */
    public static class Builder {
        private String streamId;
        // 可以设置是否拉流音视频流
        private boolean hasVideo;
        private boolean hasAudio;
        // 可以设置是否拉流音视频（初始值）
        private boolean videoEnable;
        private boolean audioEnable;
        // 设置音视频编码器
        private String audioCodec = "";
        private String videoCodec = "";
        // 设置音频带宽
        private int audioBandWidth;
        // 设置视频带宽
        private int videoBandWidth;
        // 设置分辨率
        private ArrayList<VideoInfo> videoInfos;
        // 设置分辨率
        private int width;
        private int height;
        // fps
        private int fps;
        // 设置推流大小流，默认大流
        private VideoStreamType videoStreamType;
        // 是否开启音频处理
        private boolean audioProcessing;
        // 是否开启音频NACK
        private boolean audioNack;
        // 是否开启音频RED
        private boolean audioRedundancy;
        // 分析用
        private String analysis;
        // VloudDegradationPreference
        private VloudDegradationPreference degradationPreference;

        // 设置音频处理的过滤器
        private Map<String, String> audioProcessConfig;

        /**
         * Defaults are both tracks present and enabled, a BIG stream, audio processing on, NACK
         * and redundancy off, and MAINTAIN_FRAMERATE. audioBandWidth, videoBandWidth and fps start
         * at 0.
         */
        private Builder() {
            videoEnable = true;
            audioEnable = true;
            hasVideo = true;
            hasAudio = true;

            width = 0;
            height = 0;

            audioCodec = "";
            videoCodec = "";

            videoStreamType = VideoStreamType.BIG;

            audioProcessing = true;
            audioNack = false;
            audioRedundancy = false;

            degradationPreference = VloudDegradationPreference.MAINTAIN_FRAMERATE;

            videoInfos = new ArrayList<>();
            audioProcessConfig = new HashMap<>();
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setHasVideo(boolean hasVideo) {
            this.hasVideo = hasVideo;
            return this;
        }

        public Builder setHasAudio(boolean hasAudio) {
            this.hasAudio = hasAudio;
            return this;
        }

        public Builder setAudioEnable(boolean audioEnable) {
            this.audioEnable = audioEnable;
            return this;
        }

        public Builder setVideoEnable(boolean videoEnable) {
            this.videoEnable = videoEnable;
            return this;
        }

        public Builder setAudioCodec(String audioCodec) {
            this.audioCodec = audioCodec;
            return this;
        }

        public Builder setVideoCodec(String videoCodec) {
            this.videoCodec = videoCodec;
            return this;
        }

        public Builder setAudioBandWidth(int audioBandWidth) {
            this.audioBandWidth = audioBandWidth;
            return this;
        }

        @Deprecated
        public Builder setVideoBandWidth(int videoBandWidth) {
            this.videoBandWidth = videoBandWidth;
            return this;
        }
        
        @Deprecated
        public Builder addVideoResolution(int width, int height) {
            // A bitrate of -1 marks the rate as unknown. A single such entry stops getConfig from
            // replacing videoBandWidth with the sum of bitrates.
            return addVideoInfo(width, height, -1);
        }

        public Builder addVideoInfo(int width, int height, int bitrate) {
            videoInfos.add(new VideoInfo(width, height, bitrate));
            return this;
        }
        
        @Deprecated
        public Builder setVideoWidth(int width) {
            this.width = width;
            return this;
        }
        
        @Deprecated
        public Builder setVideoHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFps(int fps) {
            this.fps = fps;
            return this;
        }

        public Builder setStreamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setVideoStreamType(VideoStreamType videoStreamType) {
            this.videoStreamType = videoStreamType;
            return this;
        }

        public Builder setAudioProcessing(boolean audioProcessing) {
            this.audioProcessing = audioProcessing;
            return this;
        }

        public Builder setAudioNack(boolean audioNack) {
            this.audioNack = audioNack;
            return this;
        }

        public Builder setAudioRedundancy(boolean audioRedundancy) {
            this.audioRedundancy = audioRedundancy;
            return this;
        }

        public Builder setAnalysis(String analysis) {
            this.analysis = analysis;
            return this;
        }

        /**
         * Each Boolean is stored as the string "true" or "false". Entries merge into the existing
         * map, so a later call overwrites only the keys it repeats. A null value throws
         * NullPointerException.
         */
        public Builder setAudioProcessConfig(Map<String, Boolean> config) {
            for (Map.Entry<String, Boolean> entry : config.entrySet()) {
                audioProcessConfig.put(entry.getKey(), entry.getValue().toString());
            }
            return this;
        }

        public Builder setVloudDegradationPreference(VloudDegradationPreference degradationPreference) {
            this.degradationPreference = degradationPreference;
            return this;
        }

        /**
         * Example: addVideoInfo(640,360,500) and addVideoInfo(320,180,200) sort to [320x180,
         * 640x360] and give videoBandWidth 700. If setVideoWidth(1280) and setVideoHeight(720) are
         * also set, a 1280x720 entry with bitrate -1 is added. The sum is then discarded, and
         * videoBandWidth stays at whatever setVideoBandWidth gave, or 0.
         */
        public VloudStreamConfig getConfig() {

            // The legacy width and height are added only when both are non-zero; setting just one
            // of them is ignored.
            if (width != 0 && height != 0) {
                videoInfos.add(new VideoInfo(width, height, -1));
            }

            // Sorts by ascending pixel area using VideoInfo.compareTo, so the smallest resolution
            // ends up first in the array.
            Collections.sort(videoInfos);
            int length = videoInfos.size();
            VideoInfo[] tmp = new VideoInfo[length];
            videoInfos.toArray(tmp);

            // 只有所有分辨率都带码率时才用码率之和作为视频带宽
            boolean invalidVideoInfo = false;
            int totalBandWidth = 0;
            // The -1 values are added to the sum too, but the sum is used only when no entry is
            // -1. With an empty list the sum is 0, so videoBandWidth becomes 0.
            for (int i = 0; i < length; i++) {
                VideoInfo videoInfo = tmp[i];
                if (videoInfo.getBitrate() == -1) {
                    invalidVideoInfo = true;
                }
                totalBandWidth = totalBandWidth + videoInfo.getBitrate();
            }

            videoBandWidth = (!invalidVideoInfo) ? totalBandWidth: videoBandWidth;

            // default type is big
            if (videoStreamType == null) {
                videoStreamType = VideoStreamType.BIG;
            }

            LogUtil.d(TAG, toString());

            // videoLevel always starts as NONE, and a null analysis becomes "". The builder's own
            // audioProcessConfig map is passed in, not a copy.
            return new VloudStreamConfig(streamId, hasVideo, hasAudio, videoEnable, audioEnable,
                    audioCodec, videoCodec, fps, audioBandWidth, videoBandWidth, tmp, length,
                    videoStreamType, audioProcessing, audioNack, audioRedundancy, VideoLevel.NONE,
                    analysis == null ? "" : analysis, audioProcessConfig, degradationPreference);
        }

        /**
         * Lists resolutions without their bitrates. getConfig logs this text after sorting, so the
         * list appears smallest first.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();

            sb.append("streamId").append(": ").append(streamId).append("; ");
            sb.append("hasVideo").append(": ").append(hasVideo).append("; ");
            sb.append("hasAudio").append(": ").append(hasAudio).append("; ");
            sb.append("videoEnable").append(": ").append(videoEnable).append("; ");
            sb.append("audioEnable").append(": ").append(audioEnable).append("; ");
            sb.append("audioCodec").append(": ").append(audioCodec).append("; ");
            sb.append("videoCodec").append(": ").append(videoCodec).append("; ");
            sb.append("audioBandWidth").append(": ").append(audioBandWidth).append("; ");
            sb.append("videoBandWidth").append(": ").append(videoBandWidth).append("; ");
            sb.append("fps").append(": ").append(fps).append("; ");

            sb.append("resolutions").append(": ");
            for (VideoInfo videoInfo : videoInfos) {
                sb.append("[")
                        .append(videoInfo.getWidth())
                        .append("x")
                        .append(videoInfo.getHeight())
                        .append("]");
            }
            sb.append("; ");

            // Counted from the builder's list, which at this point matches the count passed to the
            // constructor.
            sb.append("videoStreamCount").append(": ").append(videoInfos.size()).append("; ");
            sb.append("videoStreamType").append(": ").append(videoStreamType).append("; ");
            sb.append("audioProcessing").append(": ").append(audioProcessing).append("; ");
            sb.append("audioNack").append(": ").append(audioNack).append("; ");
            sb.append("analysis").append(": ").append(analysis).append("; ");
            sb.append("audioRedundancy").append(": ").append(audioRedundancy).append("; ");
            sb.append("degradationPreference").append(": ").append(degradationPreference).append("; ");

            return sb.toString();
        }

    }

    private final String streamId;

    private boolean videoEnable;
    private boolean audioEnable;
    private boolean hasAudio;
    private boolean hasVideo;

    private int fps;
    private int audioBandWidth;
    private int videoBandWidth;
    /**
     * Fixed when the object is built; addVideoResolution grows videoInfos but does not change this
     * count.
     */
    private final int videoStreamCount;
    private VideoStreamType videoStreamType;
    private VideoLevel videoLevel;
    private boolean audioProcessing;
    private boolean audioNack;
    private boolean audioRedundancy;

    private String audioCodec = "";
    private String videoCodec = "";
    private ArrayList<VideoInfo> videoInfos;
    private String analysis = "";

    private Map<String, String> audioProcessConfig;
    private VloudDegradationPreference degradationPreference;

    private VloudStreamConfig(String streamId, boolean hasVideo, boolean hasAudio,
                              boolean videoEnable, boolean audioEnable,
                              String audioCodec, String videoCodec,
                              int fps,
                              int audioBandWidth, int videoBandWidth,
                              VideoInfo[] videoResolution,
                              int videoStreamCount, VideoStreamType videoStreamType,
                              boolean audioProcessing, boolean audioNack,
                              boolean audioRedundancy, VideoLevel videoLevel,
                              String analysis,
                              Map<String, String> audioProcessConfig,
                              VloudDegradationPreference degradationPreference) {
        this.streamId = streamId;
        this.hasVideo = hasVideo;
        this.hasAudio = hasAudio;
        this.videoEnable = videoEnable;
        this.audioEnable = audioEnable;

        this.audioCodec = audioCodec;
        this.videoCodec = videoCodec;

        this.audioBandWidth = audioBandWidth;
        this.videoBandWidth = videoBandWidth;
        this.fps = fps;

        this.videoStreamCount = videoStreamCount;
        this.videoStreamType = videoStreamType;

        this.audioProcessing = audioProcessing;
        this.audioNack = audioNack;
        this.audioRedundancy = audioRedundancy;

        this.videoLevel = videoLevel;
        this.analysis = analysis;
        // Wraps the array in a new ArrayList, so later additions here do not touch the builder's
        // array.
        videoInfos = new ArrayList<>(Arrays.asList(videoResolution));

        this.audioProcessConfig = audioProcessConfig;
        this.degradationPreference = degradationPreference;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public boolean getHasVideo() {
        return hasVideo;
    }

    public void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    public boolean getHasAudio() {
        return hasAudio;
    }

    public void setVideoEnable(boolean videoEnable) {
        this.videoEnable = videoEnable;
    }

    public boolean getVideoEnable() {
        return videoEnable;
    }

    public void setAudioEnable(boolean audioEnable) {
        this.audioEnable = audioEnable;
    }

    public boolean getAudioEnable() {
        return audioEnable;
    }

    /**
     * Matching ignores case and stores the upper-case name, so "opus" becomes "OPUS". Anything
     * unrecognized, such as "g722", becomes "MPEG4-GENERIC", as does "AAC". A null argument throws
     * NullPointerException. The builder's setAudioCodec stores its value unchanged.
     */
    public void setAudioCodec(String audioCodec) {
        switch (audioCodec.toUpperCase()) {
            case "ISAC":
                this.audioCodec = "ISAC";
                break;
            case "OPUS":
                this.audioCodec = "OPUS";
                break;
            case "PCMU":
                this.audioCodec = "PCMU";
                break;
            case "AAC":
            case "MPEG4-GENERIC":
            default:
                this.audioCodec = "MPEG4-GENERIC";
                break;
        }
    }
    public String getAudioCodec() {
        return audioCodec;
    }

    /**
     * Matching ignores case; "vp9" becomes "VP9", and any unrecognized name becomes "H264". A null
     * argument throws NullPointerException.
     */
    public void setVideoCodec(String videoCodec) {
        switch (videoCodec.toUpperCase()) {
            case "VP8":
                this.videoCodec = "VP8";
                break;
            case "VP9":
                this.videoCodec = "VP9";
                break;
            case "H264":
            default:
                this.videoCodec = "H264";
                break;
        }
    }
    public String getVideoCodec() {
        return videoCodec;
    }

    public void setAudioBandWidth(int audioBandWidth) {
        this.audioBandWidth = audioBandWidth;
    }

    public int getAudioBandWidth() {
        return audioBandWidth;
    }

    public void setVideoBandWidth(int videoBandWidth) {
        this.videoBandWidth = videoBandWidth;
    }

    public int getVideoBandWidth() {
        return videoBandWidth;
    }

    /**
     * Does not re-sort the list and does not update videoStreamCount or videoBandWidth.
     */
    public void addVideoResolution(VideoInfo videoInfo) {
        videoInfos.add(videoInfo);
    }

    /**
     * Returns the internal list itself, so callers that modify it change this configuration.
     */
    public ArrayList<VideoInfo> getVideoInfos() {
        return videoInfos;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public String getStreamId() {
        return streamId;
    }

    public int getFps() {
        return fps;
    }

    public int getVideoStreamCount() {
        return videoStreamCount;
    }

    public void setVideoStreamType(VideoStreamType videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public VideoStreamType getVideoStreamType() {
        return videoStreamType;
    }

    public void setAudioProcessing(boolean audioProcessing) {
        this.audioProcessing = audioProcessing;
    }

    public boolean getAudioProcessing() {
        return audioProcessing;
    }

    public void setAudioNack(boolean audioNack) {
        this.audioNack = audioNack;
    }

    public boolean getAudioNack() {
        return audioNack;
    }

    public void setAudioRedundancy(boolean audioRedundancy) {
        this.audioRedundancy = audioRedundancy;
    }

    public boolean getAudioRedundancy() {
        return audioRedundancy;
    }

    public void setVideoLevel(VideoLevel videoLevel) {
        this.videoLevel = videoLevel;
    }

    public VideoLevel getVideoLevel() {
        return videoLevel;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    /**
     * Returns the map filled by the builder, whose values are the strings "true" or "false".
     */
    private Map getAudioProcessConfig() {
        return audioProcessConfig;
    }

    public void setDegradationPreference(VloudDegradationPreference degradationPreference) {
        this.degradationPreference = degradationPreference;
    }

    public VloudDegradationPreference getDegradationPreference() {
        return degradationPreference;
    }

    /**
     * Pairs a resolution with its bitrate; a bitrate of -1 means no rate was given.
     */
    public static class VideoInfo implements Comparable<VideoInfo> {
        private int width;
        private int height;
        private int bitrate;

        public VideoInfo(int width, int height, int bitrate) {
            this.width = width;
            this.height = height;
            this.bitrate = bitrate;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getBitrate() {
            return bitrate;
        }

        @Override
        public int compareTo(VideoInfo another) {
            return (this.width * this.height - another.width * another.height);
        }
    }

}

/*
 * Holds SDK-wide settings in static fields that the rest of the SDK reads when it starts and
 * stops. Setters record logging levels, a log directory, an external logger, hardware video
 * acceleration and extra field-trial entries. getFieldTrials joins the field-trial entries into
 * one string. initLog turns the stored logging settings into active sinks, and unInitLog tears
 * those sinks down and resets part of the state. Logging settings take effect only if they are set
 * before initLog runs.
 */
package org.dalsano.webrtc.sdk;

import com.baijiayun.CallSessionFileRotatingLogSink;
import com.baijiayun.JNILogging;
import com.baijiayun.Loggable;
import com.baijiayun.Logging;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.dalsano.webrtc.sdk.audio.LocalAudioDataPipe;

/**
 * sdk全局的一些配置
 */

class VloudSDKConfig {

    private static boolean mVideoHwAcceleration = true;
    /**
     * Entries are kept in the order they were added, and duplicates are not removed; only
     * unInitLog empties the list.
     */
    private static List<String> fieldTrialList = new LinkedList<>();
    private static Logging.Severity level = Logging.Severity.LS_ERROR;
    private static String storagePath = null;
    private static int storageMaxSize = 0;
    private static Logging.Severity storageLevel = Logging.Severity.LS_ERROR;
    private static CallSessionFileRotatingLogSink mCallSessionFileRotatingLogSink = null;

    private static Loggable loggable = null;
    private static Logging.Severity LoggableLevel = Logging.Severity.LS_ERROR;

    private static final LocalAudioDataPipe pipe = new LocalAudioDataPipe();

    static void setLoggingLevel(Logging.Severity level) {
        VloudSDKConfig.level = level;
    }

    /**
     * Only the last directory level is created, because mkdir does not create parents, and its
     * result is ignored. The path, size and level are only stored here; the file sink is built
     * later in initLog.
     */
    static void setLoggingStoragePath(String path, int maxSize, Logging.Severity level) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdir();
        }

        storagePath = path;
        storageMaxSize = maxSize;
        storageLevel = level;
    }

    public static void setLoggable(Loggable loggable, Logging.Severity level) {
        VloudSDKConfig.loggable = loggable;
        VloudSDKConfig.LoggableLevel = level;
    }

    static void setVideoHwAcceleration(boolean videoHwAcceleration) {
        VloudSDKConfig.mVideoHwAcceleration = videoHwAcceleration;
    }

    static boolean getVideoHwAcceleration() {
        return mVideoHwAcceleration;
    }

    static void setVideoAdapter(VloudClient.VideoLowQualityType videoLowQualityType) {
        fieldTrialList.add("Vloud-DegradationPreference/" + videoLowQualityType.name() + "/");
    }

    static void setOpusEncodeRedundancy(float opusEncodeRedundancy) {
        fieldTrialList.add("Vloud-OpusEncodeRedundancy/" + opusEncodeRedundancy + "/");
    }

    static void addFieldTrials(String fieldTrial) {
        fieldTrialList.add(fieldTrial);
    }

    /**
     * The two fixed trials always come first, followed by the added entries in insertion order.
     * For example, after setOpusEncodeRedundancy(0.5f) the result ends with
     * "Vloud-OpusEncodeRedundancy/0.5/".
     */
    static String getFieldTrials() {
        final StringBuilder fieldTrails = new StringBuilder();
        fieldTrails.append("WebRTC-MediaTekH264/").append("Enabled/");
        fieldTrails.append("WebRTC-SpsPpsIdrIsH264Keyframe/").append("Enabled/");

        for (String s : fieldTrialList) {
            fieldTrails.append(s);
        }

        return fieldTrails.toString();
    }

    /**
     * Debug-output logging is enabled only when no external Loggable is set. The file sink is
     * created whenever a storage path was given, and the Loggable is registered both on the Java
     * side and with the native layer.
     */
    static void initLog() {
        if (loggable == null) {
            Logging.enableLogToDebugOutput(level);
        }

        if (storagePath != null) {
            Logging.enableLogTimeStamps();
            Logging.enableLogThreads();

            mCallSessionFileRotatingLogSink = new CallSessionFileRotatingLogSink(storagePath, storageMaxSize, storageLevel);
        }
        if (loggable != null) {
            Logging.injectLoggable(loggable, LoggableLevel);
            // The native layer receives the severity as its enum ordinal, so the order of
            // Logging.Severity constants matters here.
            VloudClient.nativeInjectLoggable(new JNILogging(loggable), LoggableLevel.ordinal());
        }
    }

    /**
     * Disposes the file sink, drops the Loggable, clears the field trials and turns hardware
     * acceleration back on. level, storagePath, storageMaxSize and the severities are kept, so a
     * later initLog recreates the file sink with the old path.
     */
    static void unInitLog() {
        if (mCallSessionFileRotatingLogSink != null) {
            mCallSessionFileRotatingLogSink.dispose();
            mCallSessionFileRotatingLogSink = null;
        }

        if (loggable != null) {
            loggable = null;
            Logging.deleteInjectedLoggable();
            VloudClient.nativeDeleteLoggable();
        }

        fieldTrialList.clear();
        mVideoHwAcceleration = true;
    }

    static LocalAudioDataPipe getPipe() {
        return pipe;
    }
}

// Stand-in for the vendor WebRTC client (org.dalsano.webrtc.sdk; vendor SDK, no registry): what the app's
// VloudSDKConfig uses. There is no native library: the "native" logging hooks keep the JNILogging in Java.
package org.dalsano.webrtc.sdk;

import com.baijiayun.JNILogging;

public class VloudClient {
    /** What a sender gives up first when bandwidth is short. */
    public enum VideoLowQualityType {
        MAINTAIN_FRAMERATE, MAINTAIN_RESOLUTION, BALANCED
    }

    private static JNILogging injected;
    private static int injectedSeverity;

    public static synchronized void nativeInjectLoggable(JNILogging logging, int severity) {
        injected = logging;
        injectedSeverity = severity;
    }

    public static synchronized void nativeDeleteLoggable() {
        injected = null;
    }
}

// Stand-in for the vendor WebRTC client (org.dalsano.webrtc.sdk.audio): the pipe that would carry local
// audio frames to the native engine (none here); the app only creates one.
package org.dalsano.webrtc.sdk.audio;

public class LocalAudioDataPipe {
}

// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.video): the local video encoder's settings.
package io.agora.rtc.video;

public class VideoEncoderConfiguration {
    public int width;
    public int height;
    public int frameRate;
    public int bitrate;

    public VideoEncoderConfiguration(int width, int height, int frameRate, int bitrate) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
    }
}

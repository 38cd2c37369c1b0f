// Stand-in for the vendor RTC wrapper (com.zalrerex.rtc): the layout of a mixed stream.
package com.zalrerex.rtc.openlive.model;

import java.util.List;

public class RtcVideoCompositingLayout {
    public int mCanvasWidth;
    public int mCanvasHeight;
    public int videoBitrate;
    public String mExtInfos;
    public List<Region> regionList;

    public static class Region {
        public int uid;
        public double x;
        public double y;
        public double width;
        public double height;
    }
}

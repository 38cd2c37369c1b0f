// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): the message a share carries.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    /** What a message shows (a web page here). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

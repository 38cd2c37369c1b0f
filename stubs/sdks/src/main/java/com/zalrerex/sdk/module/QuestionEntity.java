// Stand-in for the vendor SDK's Q&A item (com.zalrerex.sdk; vendor SDK, no registry): one question or
// answer of a live room (filled from JSON, e.g. by Gson).
package com.zalrerex.sdk.module;

public class QuestionEntity {
    private String time;
    private String role;
    private String nickname;
    private String avatar;
    private String content;

    public String getTime() {
        return time;
    }

    /** "spadmin" for the room's staff. */
    public String getRole() {
        return role;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}

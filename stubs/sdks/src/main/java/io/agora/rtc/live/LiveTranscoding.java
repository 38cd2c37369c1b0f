// Stand-in for the Agora RTC SDK 3.x (io.agora.rtc.live): how pushed streams are mixed into one picture.
package io.agora.rtc.live;

import java.util.ArrayList;
import java.util.List;

public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public String userConfigExtraInfo;
    private final List<TranscodingUser> users = new ArrayList<>();

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public void setUsers(List<TranscodingUser> users) {
        this.users.clear();
        if (users != null) this.users.addAll(users);
    }

    public List<TranscodingUser> getUsers() {
        return users;
    }
}

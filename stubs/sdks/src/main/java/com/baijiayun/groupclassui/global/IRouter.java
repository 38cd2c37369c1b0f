// Stand-in for the BaijiaYun small-class SDK (com.baijiayun.groupclassui): what the room's views reach the
// room through.
package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

public interface IRouter {
    LiveRoom getLiveRoom();
}

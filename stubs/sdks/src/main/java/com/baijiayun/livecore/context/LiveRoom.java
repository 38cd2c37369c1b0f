// Stand-in for the BaijiaYun live core SDK (com.baijiayun.livecore): a live room, as far as the study-mode
// popup reads it.
package com.baijiayun.livecore.context;

import com.baijiayun.livecore.viewmodels.StudyRoomVM;

public interface LiveRoom {
    StudyRoomVM getStudyRoomVM();
}

// Stand-in for the BaijiaYun live core SDK (com.baijiayun.livecore): a study room's modes.
package com.baijiayun.livecore.viewmodels;

import com.baijiayun.livecore.context.LPConstants;

public interface StudyRoomVM {
    boolean enableTutorMode();

    boolean enableDiscussMode();

    LPConstants.StudyRoomMode getStudyRoomMode();
}

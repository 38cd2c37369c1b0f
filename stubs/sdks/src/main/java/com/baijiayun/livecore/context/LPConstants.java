// Stand-in for the BaijiaYun live core SDK (com.baijiayun.livecore; vendor maven only): room constants.
package com.baijiayun.livecore.context;

public final class LPConstants {
    private LPConstants() {
    }

    /** How a study room runs: with a tutor, as a discussion, or as silent self-study. */
    public enum StudyRoomMode {
        Tutor, Discuss, SelfStudy
    }
}

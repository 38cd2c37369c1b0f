// Stand-in for PictureSelector 2.x (not served by the registry): selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** one picture per pick */
    public static final int SINGLE = 1;

    private PictureConfig() {
    }
}

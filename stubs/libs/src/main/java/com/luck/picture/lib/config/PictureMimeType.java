// Stand-in for PictureSelector 2.x (not served by the registry): what the gallery lists.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** images only */
    public static int ofImage() {
        return 1;
    }
}

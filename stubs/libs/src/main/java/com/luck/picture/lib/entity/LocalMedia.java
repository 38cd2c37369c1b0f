// Stand-in for PictureSelector 2.x (not served by the registry): one picked file.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String realPath;

    public LocalMedia(String realPath) {
        this.realPath = realPath;
    }

    /** The file's absolute path. */
    public String getRealPath() {
        return realPath;
    }
}

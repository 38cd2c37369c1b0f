// Stand-in for PictureSelector 2.x (not served by the registry): the gallery's options, then forResult starts it.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

public final class PictureSelectionModel {
    private final PictureSelector selector;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** Only PictureConfig.SINGLE is offered: a tap on a picture picks it. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        PictureSelectorActivity.engine = engine;
        return this;
    }

    /** The gallery has no camera cell either way. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.activity.startActivityForResult(new Intent(selector.activity, PictureSelectorActivity.class), requestCode);
    }
}

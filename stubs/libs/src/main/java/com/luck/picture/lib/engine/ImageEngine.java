// Stand-in for PictureSelector 2.x (not served by the registry): how the gallery draws a picture file in a cell.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);
}

// Stand-in for PictureSelector 2.x (not served by the registry): the gallery. It lists the picture files (jpg, jpeg,
// png, gif, webp, bmp) of this device's external storage, newest first, in a grid; a tap returns that file
// (RESULT_OK, a list of one LocalMedia). The app's manifest declares it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_RESULT = "extra_result_media";
    static ImageEngine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<File> pictures = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), 4, pictures);
        pictures.sort(Comparator.comparingLong(File::lastModified).reversed());
        if (pictures.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            setContentView(empty);
            return;
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                String path = getItem(position).getAbsolutePath();
                if (engine != null) engine.loadImage(getContext(), path, cell);
                else cell.setImageBitmap(thumbnail(path, size));
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<LocalMedia> result = new ArrayList<>();
            result.add(new LocalMedia(pictures.get(position).getAbsolutePath()));
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, result));
            finish();
        });
        setContentView(grid);
    }

    private static Bitmap thumbnail(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, size));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void collect(File dir, int depth, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                if (depth > 0) collect(f, depth - 1, out);
            } else if (f.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(f);
            }
        }
    }
}

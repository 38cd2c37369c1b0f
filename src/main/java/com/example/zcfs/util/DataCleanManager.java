/*
 * Measures and deletes the app's internal and external cache directories, walking each tree
 * recursively. A null external cache, as when no external storage is mounted, counts as zero bytes
 * and needs no deletion.
 */
package com.example.zcfs.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's caches (internal cache dir, and the external one when there is
 * one).
 */
public class DataCleanManager {

    /**
     * The two sizes are summed before formatting, so the result is one figure for both caches.
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Each cache directory is deleted as well as its contents, not only emptied.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) return true;
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // The walk stops at the first child that cannot be deleted, so the rest of
                    // that tree is left in place.
                    if (!deleteDir(new File(dir, child))) return false;
                }
            }
        }
        // This deletes a plain file, or a directory once its children are gone.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        // A missing path counts as zero bytes instead of failing.
        if (file == null || !file.exists()) return 0;
        if (!file.isDirectory()) return file.length();
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    /**
     * Bytes as "0.00MB" style text: B below 1 KB, then KB, MB, GB.
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        // Below 1 KB the raw double is shown, so 512 bytes reads as "512.0B".
        if (kb < 1) return size + "B";
        double mb = kb / 1024;
        // For example, 1536 bytes gives kb 1.5, which is rounded half-up to "1.50KB".
        if (mb < 1) return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        double gb = mb / 1024;
        if (gb < 1) return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}

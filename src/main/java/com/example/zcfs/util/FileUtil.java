package com.example.zcfs.util;

import java.io.File;

public class FileUtil {

    /**
     * True when a file or directory exists at the path; false for a null or empty path.
     */
    public static boolean exist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}

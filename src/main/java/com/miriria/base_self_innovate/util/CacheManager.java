/*
 * Singleton that deletes everything inside the application's cache directory, leaving the
 * directory itself in place.
 */
package com.miriria.base_self_innovate.util;

import android.content.Context;

import com.miriria.base_self_innovate.base_.BaseApplication;

import java.io.File;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        Context context = BaseApplication.getContext();
        if (context != null) {
            deleteChildren(context.getCacheDir());
        }
    }

    private static void deleteChildren(File dir) {
        // listFiles gives null for a non-directory or on an I/O error, which ends this branch
        // quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first because File.delete fails on a non-empty directory; any failed
            // delete is ignored.
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}

/*
 * Measures and empties the app's internal and external cache directories by walking each tree
 * recursively. getCacheSize adds both trees and formats the total, while clearCache deletes
 * everything beneath both roots but keeps the roots themselves.
 */
package app.core.common.base.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CacheUtil {

    /**
     * Units switch at 1024. For example, 1000 bytes gives "1000B", 1536 gives "1.5KB", and 1050112
     * gives "1.0MB". Locale.US keeps the decimal separator a dot.
     */
    public static String getCacheSize(Context context) throws Exception {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024.0 * 1024));
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null or missing folder counts as zero, so an absent external cache adds nothing to the
     * total.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before its own delete, because File.delete cannot remove a
            // directory that still has entries.
            deleteContents(child);
            child.delete();
        }
    }
}

/*
 * Routes log messages through a numbered level.
 */
package app.util;

import android.util.Log;

public class LogUtil {

    private final static String LOG_TAG = "dev_log";

    public static void logInfo(String str) {
        // Log.INFO is 4 on Android, so this reaches case 4 and is written at error level under the
        // tag "dev_TAGe".
        int type = Log.INFO;
        log(type, "dev_TAG", str);
    }

    public static void logOkHttp(String str) {
        int type = 0;
        log(type, "okHttp_TAG", str);
    }

    // only type 4 is actually written to logcat
    public static void log(int type, String tag, String content) {
        // A null or empty tag is replaced with "dev_log", so case 4 writes under "dev_loge". The
        // content must not be null, since every branch calls trim on it.
        if (tag == null || tag.length() == 0) {
            tag = LOG_TAG;
        }
        switch (type) {
            case 0:
                tag = tag + "i";
                content.trim();
                break;
            case 1:
                tag = tag + "v";
                content.trim();
                break;
            case 2:
                tag = tag + "d";
                content.trim();
                break;
            case 3:
                tag = tag + "w";
                content.trim();
                break;
            case 4:
                Log.e(tag + "e", content.trim());
                break;
            default:
                tag = tag + "default";
                content.trim();
                break;
        }
    }
}

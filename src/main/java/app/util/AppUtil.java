/*
 * Holds a process-wide Context and the screen size. It also builds the User-Agent string from the
 * app version, device model and OS release. init must run before buildUserAgent or getAppVersion,
 * because both read the context that only init stores.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class AppUtil {
    /**
     * The instance is created eagerly, so getInstance only builds a new one if this public field
     * has been set to null.
     */
    public static AppUtil instance = new AppUtil();
    public static AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    public Context context;
    public int screenWidth;
    public int screenHeight;
    /**
     * The width and height come from the default display's metrics when init runs, so they don't
     * follow later rotation. They are also logged at error level.
     */
    public void init(Context context) {
        this.context = context;

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metric);
        // 获取屏幕的宽高
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        Log.e("TAG_dev", "AppUtil:手机分辨率的宽高为----->" + screenWidth + "," + screenHeight);
    }

    public String buildUserAgent() {
        StringBuffer namePhone = new StringBuffer();
        // When the package can't be found, the version is empty, which gives
        // "casesapp_success_cases_app/ model/release".
        String appVersion = getAppVersion();

        String phoneVersion = Build.VERSION.RELEASE; // 手机系统版本
        String phoneModel = Build.MODEL; // 手机型号

        // casesapp_success_cases_app/1.0 HUAWEI EVA-AL00/10
        namePhone.append("casesapp_success_cases_app").append("/")
                .append(appVersion).append(" ")
                .append(phoneModel).append("/").append(phoneVersion);
        return namePhone.toString();
    }

    /**
     * Returns versionName from the app's own PackageInfo, or "" if PackageManager throws
     * NameNotFoundException.
     */
    public String getAppVersion(){
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}

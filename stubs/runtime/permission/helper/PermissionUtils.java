/*
 * Stand-in for the runtime-permission helper library's PermissionUtils (runtime.permission.helper),
 * which is not served here. A small working replacement built on the support library's
 * ActivityCompat and ContextCompat.
 */
package runtime.permission.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks and requests runtime permissions; the activity hands its request results to
 * {@link #onRequestPermissionsResult(int, String[], int[])}.
 */
public final class PermissionUtils {
    private static final int REQUEST_CODE = 7001;

    private static Context appContext;
    private static Activity askingActivity;
    private static PermissionCallback pendingCallback;
    private static PermissionListener permissionListener;

    private PermissionUtils() {
    }

    /**
     * Keeps the application context for {@link #hasPermission(String)}.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void askPermission(Activity activity, String permission, PermissionCallback callback) {
        askPermissions(activity, new String[]{permission}, callback);
    }

    /**
     * Calls back at once when every permission is granted, else asks the system for the missing
     * ones and keeps the callback for the result.
     */
    public static void askPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
            return;
        }
        askingActivity = activity;
        pendingCallback = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void setPermissionListener(PermissionListener listener) {
        permissionListener = listener;
    }

    /**
     * Hands each permission's result to the listener, then the whole result to the kept callback.
     * An empty result is a request the system cancelled, not an answer: the callback is kept.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || permissions.length == 0) {
            return;
        }
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            allGranted &= granted;
            if (permissionListener == null) {
                continue;
            }
            if (granted) {
                permissionListener.onGranted(permissions[i]);
            } else if (askingActivity != null
                    && !ActivityCompat.shouldShowRequestPermissionRationale(askingActivity, permissions[i])) {
                permissionListener.onNeverAskAgain(permissions[i]);
            } else {
                permissionListener.onDenied(permissions[i]);
            }
        }
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        askingActivity = null;
        if (callback != null) {
            if (allGranted) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
        }
    }
}

/*
 * Stand-in for the runtime-permission helper library's PermissionListener
 * (runtime.permission.helper), which is not served here.
 */
package runtime.permission.helper;

/**
 * Told about each permission of a request result.
 */
public interface PermissionListener {

    void onGranted(String permission);

    void onDenied(String permission);

    /** Denied, and the system will not ask again. */
    void onNeverAskAgain(String permission);
}

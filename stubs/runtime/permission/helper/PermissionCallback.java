/*
 * Stand-in for the runtime-permission helper library's PermissionCallback
 * (runtime.permission.helper), which is not served here.
 */
package runtime.permission.helper;

/**
 * Told once about a whole permission request: granted when every permission is granted.
 */
public interface PermissionCallback {

    void onPermissionGranted();

    void onPermissionDenied();
}

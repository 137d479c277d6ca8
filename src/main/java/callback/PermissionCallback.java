package callback;

/**
 * Told when a runtime permission asked through MyPermission is granted.
 */
public interface PermissionCallback {
    /**
     * requestCode is the one given when asking, so callers can tell requests apart.
     */
    void onPermissionGranted(int requestCode);
}

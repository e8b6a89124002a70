/*
 * Called once per request: either at once from requestPermissions, or later from
 * onRequestPermissionsResult.
 */
package britenex.buddha.gc.interf;

/** The answer to a permission request: true when every permission asked for is granted. */
public interface GCPermissionCall {
    void onResult(boolean isAllow);
}

package britenex.buddha.gc.interf;

/** Answers a permission request: true when every permission asked for is granted. */
public interface GCPermissionCall {
    void onResult(boolean granted);
}

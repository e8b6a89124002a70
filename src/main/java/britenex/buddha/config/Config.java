/*
 * runtimeFlag is fixed at class load from isFormalEnvironment; changing that flag later leaves
 * runtimeFlag as it was.
 */
package britenex.buddha.config;

/** The build's settings: this is the formal (mainland) build. */
public class Config {
    public static boolean isFormalEnvironment = true;
    /** Sent with a one-key login: 1 in the formal build. */
    public static int runtimeFlag = isFormalEnvironment ? 1 : 0;
}

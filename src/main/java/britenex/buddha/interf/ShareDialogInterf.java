/*
 * shareMedia receives an integer code for the chosen platform.
 */
package britenex.buddha.interf;

/** Told what the user picked in a share sheet. */
public interface ShareDialogInterf {
    void shareMedia(int platform);

    void shareCancel();
}

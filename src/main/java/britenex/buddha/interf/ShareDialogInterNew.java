/*
 * Adds posting to dynamics and collecting to the plain share choices.
 */
package britenex.buddha.interf;

/** Told what the user picked in a share sheet that can also post to the dynamics or collect. */
public interface ShareDialogInterNew {
    void shareCancel();

    void shareMedia(int type);

    void shareDynamic();

    void collect();
}

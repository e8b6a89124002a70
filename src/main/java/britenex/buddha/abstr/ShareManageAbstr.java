/*
 * Callback base for share results; subclasses override onShareDone to react.
 */
package britenex.buddha.abstr;

/** Hears how a share went; each step does nothing unless overridden. */
public abstract class ShareManageAbstr {
    public void onShareDone() {
    }
}

/*
 * Implemented by callers of ConfirmDialog to learn which button closed it.
 */
package britenex.buddha.widget.dialog;

/** What a ConfirmDialog's buttons report: cancelled is false for the confirm button. */
public interface ConfirmClicklistener {
    void onClick(boolean cancelled);
}

/*
 * Callback from SystemOperatePresenter; for TYPE_REMOVE, id holds a list position.
 */
package britenex.buddha.chat.interf;

/** Told how an operation on a notice went. */
public interface ISystemOperateV {
    void onOperateResult(boolean success, int type, int id, String msg);
}

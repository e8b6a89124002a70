/*
 * Callback from InvitedAddPresenter; bid carries the group id as text.
 */
package britenex.buddha.chat.interf;

/** Told how the reply to a group invite went. */
public interface IInvitedAddV {
    void onInvitedResult(boolean success, String bid, String times);
}

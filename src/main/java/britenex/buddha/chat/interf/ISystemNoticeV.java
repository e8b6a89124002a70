/*
 * Callbacks from SystemNoticePresenter. isCache marks a list repainted from notices already held
 * before fresh results arrive.
 */
package britenex.buddha.chat.interf;

import java.util.List;

import britenex.buddha.entity.DtoSysMessage;

/** The view of the system notices: the list shown (or none), and the read marks. */
public interface ISystemNoticeV {
    void onPresenterReady();

    void showNotices(List<DtoSysMessage> notices, boolean isCache);

    void showNoData();

    void markAllRead(boolean success, String msg);

    void markRead(boolean success, int id, String msg);
}

/*
 * Single callback from SystemSwitchSetPresenter; data is the parsed switch set and errMsg the
 * error toast text.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.SystemSwitchSetBean;

/** What SystemSwitchSetPresenter reports back: the server's switch set for this channel. */
public interface ISystemSwitchSetV {
    void showSwitchSet(boolean isSuccess, SystemSwitchSetBean data, String errMsg);
}

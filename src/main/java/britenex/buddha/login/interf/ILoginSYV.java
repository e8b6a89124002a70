/*
 * Receives the outcome of a one-key login; LoginSYPresenter calls it on the main thread.
 */
package britenex.buddha.login.interf;

import britenex.buddha.entity.UserInfo;

/** The screen that a one-key login answers. */
public interface ILoginSYV {
    void onLoginResult(UserInfo userInfo, boolean success, String message);
}

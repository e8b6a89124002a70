/*
 * Callbacks from CapitalPayPresenter, each called from onPostExecute. isSuccess is true when no
 * error text was recorded, msg is the error toast text, and the bean is the parsed result.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;

/** What CapitalPayPresenter reports back: the wallet, the merit owner, a plain action and a payment. */
public interface ICapitalPayV {
    void onCapitalUserResult(boolean isSuccess, String msg, CapitalUserBean bean);

    void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean bean);

    void onCapitalActionResult(boolean isSuccess, String msg);

    void onCapitalPayResult(boolean isSuccess, String msg, CapitalPayResultBean bean);
}

/*
 * Runs each wallet call in its own AsyncTask. doInBackground sends the call through a DataHandle
 * seeded with a new, empty object. onPostExecute, on the main thread, then hands the view success,
 * the error toast and the result; success means an empty error string. Every request starts a new
 * cached thread pool, so several can run at once and their answers arrive in any order.
 * saveMeritOwner also updates MainApplication.meritOwner, but only when no error was recorded.
 */
package britenex.buddha.center.presenters;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executors;

import britenex.buddha.MainApplication;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.MeritOwnerBean;

/** Reads the user's wallet and pays from it on the server; the answers go to the ICapitalPayV. */
public class CapitalPayPresenter {
    private final ICapitalPayV view;

    public CapitalPayPresenter(Context context, ICapitalPayV view) {
        this.view = view;
    }

    /** The wallet of the signed-in user, answered in onCapitalUserResult. */
    public void getCapitalUser() {
        // The anonymous task captures view and is never cancelled here, so it calls back into that
        // view even after the screen has closed.
        new AsyncTask<Void, Void, DataHandle<CapitalUserBean>>() {
            @Override
            protected DataHandle<CapitalUserBean> doInBackground(Void... v) {
                return new DataHandle<>(new CapitalUserBean()).appCallPost(AppCallPost.GetCapitalUser(), CapitalUserBean.class);
            }

            @Override
            protected void onPostExecute(DataHandle<CapitalUserBean> h) {
                // Success is judged only by the error string, not by what getResult returns.
                view.onCapitalUserResult(h.getError().isEmpty(), h.getErrorToast(), h.getResult());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** Pays price (cents) from the wallet for consumeTypeId, answered in onCapitalPayResult. */
    public void capitalPay(int consumeTypeId, int price, int targetId, String targetCode, int payType, int count, String meritOwnerName) {
        new AsyncTask<Void, Void, DataHandle<CapitalPayResultBean>>() {
            @Override
            protected DataHandle<CapitalPayResultBean> doInBackground(Void... v) {
                return new DataHandle<>(new CapitalPayResultBean()).appCallPost(AppCallPost.CapitalPay(consumeTypeId, price,
                        targetId, targetCode, payType, count, meritOwnerName), CapitalPayResultBean.class);
            }

            @Override
            protected void onPostExecute(DataHandle<CapitalPayResultBean> h) {
                view.onCapitalPayResult(h.getError().isEmpty(), h.getErrorToast(), h.getResult());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }

    /** Saves the name the merit of the offerings is dedicated to, answered in onCapitalActionResult. */
    public void saveMeritOwner(MeritOwnerBean owner) {
        new AsyncTask<Void, Void, DataHandle<Object>>() {
            @Override
            protected DataHandle<Object> doInBackground(Void... v) {
                // Only the owner's name is sent; the whole bean is what gets stored globally on
                // success.
                return new DataHandle<>(new Object()).appCallPost(AppCallPost.SaveMeritOwner(owner.getMeritOwnerName()), Object.class);
            }

            @Override
            protected void onPostExecute(DataHandle<Object> h) {
                if (h.getError().isEmpty()) {
                    // The global owner changes only after an error-free answer and before the view
                    // is told, so the callback already sees the new value.
                    MainApplication.meritOwner = owner;
                }
                view.onCapitalActionResult(h.getError().isEmpty(), h.getErrorToast());
            }
        }.executeOnExecutor(Executors.newCachedThreadPool());
    }
}

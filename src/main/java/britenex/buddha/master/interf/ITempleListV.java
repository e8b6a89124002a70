/*
 * Callbacks that a temple list screen receives from TempleListPresenter, one for each outcome:
 * loaded, empty, or failed on the network.
 */
package britenex.buddha.master.interf;

import java.util.List;

import britenex.buddha.entity.TempleBean;

/** A view of the temples nearest a point. */
public interface ITempleListV {
    void onTempleListLoaded(List<TempleBean> temples, boolean isFirst);

    void onTempleListEmpty();

    void onNetworkError();
}

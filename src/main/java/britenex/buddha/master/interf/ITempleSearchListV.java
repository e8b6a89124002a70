/*
 * Callbacks from TempleSearchPresenter: either a non-empty first page of results or no results.
 */
package britenex.buddha.master.interf;

import java.util.List;

import britenex.buddha.entity.TempleBean;

/** A view of the temples a keyword finds. */
public interface ITempleSearchListV {
    void onTempleSearchLoaded(List<TempleBean> temples, boolean isFirst);

    void onSearchEmpty();
}

/*
 * Fills the fragment's one bound field from the view tree in bind and clears it again in unbind,
 * so the fragment holds no view reference after its views are torn down.
 */
package britenex.buddha.fotang.fragment;

import britenex.buddha.R;

import butterknife.ButterKnife;

public class BuddhaSelectGDFragment$$ViewBinder<T extends BuddhaSelectGDFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mBuddhaselectSuperrecyclerbiew = finder.castView(finder.findRequiredView(source, R.id.buddhaselect_superrecyclerbiew, "field 'mBuddhaselectSuperrecyclerbiew'"), R.id.buddhaselect_superrecyclerbiew, "field 'mBuddhaselectSuperrecyclerbiew'");
  }

  @Override
  public void unbind(T target) {
    target.mBuddhaselectSuperrecyclerbiew = null;
  }
}

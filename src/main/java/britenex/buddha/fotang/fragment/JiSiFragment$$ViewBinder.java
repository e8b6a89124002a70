/*
 * Wires JiSiFragment to its layout. bind looks up each id in the source view and casts it into the
 * matching field. For the tappable views it also installs a click listener that passes the tapped
 * view to the fragment's single onViewClicked handler, which must then tell taps apart by that
 * view. unbind nulls every field that bind set, while the listeners stay on the views themselves.
 * bind must run after the layout is inflated, because every lookup is required and fails on a
 * missing id.
 */
package britenex.buddha.fotang.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Fills JiSiFragment's bound fields and routes its slot taps (and the two ids it names by number) to onViewClicked. */
public class JiSiFragment$$ViewBinder<T extends britenex.buddha.fotang.fragment.JiSiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view that gets both a field and a listener, so each listener
    // attaches to the very instance just stored in the field.
    View view;
    // The description string is used only in the error raised when the id is missing. It names
    // both the field and the method, so the message points at everything that could not be bound.
    view = finder.findRequiredView(source, R.id.fo_tang_xiang, "field 'foTangXiang' and method 'onViewClicked'");
    target.foTangXiang = finder.castView(view, R.id.fo_tang_xiang, "field 'foTangXiang'");
    // The debouncing listener lets one click through and drops clicks that arrive before its
    // posted re-enable runs. That flag is shared by all such listeners, so a quick tap on a second
    // slot right after the first is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // The two light views and their flame views get fields only, with no listener, so taps on them
    // never reach onViewClicked.
    target.foTangLightLeft = finder.castView(finder.findRequiredView(source, R.id.fo_tang_light_left, "field 'foTangLightLeft'"), R.id.fo_tang_light_left, "field 'foTangLightLeft'");
    target.foTangLightLeftFlame = finder.castView(finder.findRequiredView(source, R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'"), R.id.fo_tang_light_left_flame, "field 'foTangLightLeftFlame'");
    target.foTangLightRight = finder.castView(finder.findRequiredView(source, R.id.fo_tang_light_right, "field 'foTangLightRight'"), R.id.fo_tang_light_right, "field 'foTangLightRight'");
    target.foTangLightRightFlame = finder.castView(finder.findRequiredView(source, R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'"), R.id.fo_tang_light_right_flame, "field 'foTangLightRightFlame'");
    // foTangHuapingLeft, foTangHuapingRight and the two panzi views follow the same pattern as
    // foTangXiang: a field plus a listener that forwards to onViewClicked.
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_left, "field 'foTangHuapingLeft' and method 'onViewClicked'");
    target.foTangHuapingLeft = finder.castView(view, R.id.fo_tang_huaping_left, "field 'foTangHuapingLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_huaping_right, "field 'foTangHuapingRight' and method 'onViewClicked'");
    target.foTangHuapingRight = finder.castView(view, R.id.fo_tang_huaping_right, "field 'foTangHuapingRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // This id is spelled fotang_panzi_left while its partner is fo_tang_panzi_right, and the field
    // names differ in the same way. A rename must keep each id, field and description string
    // matched.
    view = finder.findRequiredView(source, R.id.fotang_panzi_left, "field 'fotangPanziLeft' and method 'onViewClicked'");
    target.fotangPanziLeft = finder.castView(view, R.id.fotang_panzi_left, "field 'fotangPanziLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.fo_tang_panzi_right, "field 'foTangPanziRight' and method 'onViewClicked'");
    target.foTangPanziRight = finder.castView(view, R.id.fo_tang_panzi_right, "field 'foTangPanziRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // From foTangCup through excessAnimationTv, every view gets a field and no listener.
    target.foTangCup = finder.castView(finder.findRequiredView(source, R.id.fo_tang_cup, "field 'foTangCup'"), R.id.fo_tang_cup, "field 'foTangCup'");
    target.foTangPersonFace = finder.castView(finder.findRequiredView(source, R.id.fo_tang_person_face, "field 'foTangPersonFace'"), R.id.fo_tang_person_face, "field 'foTangPersonFace'");
    target.fromUserName = finder.castView(finder.findRequiredView(source, R.id.from_user_name, "field 'fromUserName'"), R.id.from_user_name, "field 'fromUserName'");
    target.toUserName = finder.castView(finder.findRequiredView(source, R.id.to_user_name, "field 'toUserName'"), R.id.to_user_name, "field 'toUserName'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.jiSiPai = finder.castView(finder.findRequiredView(source, R.id.ji_si_pai, "field 'jiSiPai'"), R.id.ji_si_pai, "field 'jiSiPai'");
    target.foTangXiangSmoke = finder.castView(finder.findRequiredView(source, R.id.fo_tang_xiang_smoke, "field 'foTangXiangSmoke'"), R.id.fo_tang_xiang_smoke, "field 'foTangXiangSmoke'");
    target.foTangTributeLayout = finder.castView(finder.findRequiredView(source, R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'"), R.id.fo_tang_tribute_layout, "field 'foTangTributeLayout'");
    target.relativeLayout = finder.castView(finder.findRequiredView(source, R.id.relative_layout, "field 'relativeLayout'"), R.id.relative_layout, "field 'relativeLayout'");
    target.excessAnimationTv = finder.castView(finder.findRequiredView(source, R.id.excess_animation_tv, "field 'excessAnimationTv'"), R.id.excess_animation_tv, "field 'excessAnimationTv'");
    // These two views are looked up only to attach a listener and are stored in no field, so
    // unbind has nothing to clear for them. Their ids are literal numbers rather than R.id
    // constants, so they do not follow a regenerated R class.
    view = finder.findRequiredView(source, 2131365139, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // Listener only, no field, same as the view above.
    view = finder.findRequiredView(source, 2131363791, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the nineteen fields bind assigned, in the same order. The two listener-only views have
   * no field, so nothing is cleared for them.
   */
  @Override
  public void unbind(T target) {
    target.foTangXiang = null;
    target.foTangLightLeft = null;
    target.foTangLightLeftFlame = null;
    target.foTangLightRight = null;
    target.foTangLightRightFlame = null;
    target.foTangHuapingLeft = null;
    target.foTangHuapingRight = null;
    target.fotangPanziLeft = null;
    target.foTangPanziRight = null;
    target.foTangCup = null;
    target.foTangPersonFace = null;
    target.fromUserName = null;
    target.toUserName = null;
    target.recyclerView = null;
    target.jiSiPai = null;
    target.foTangXiangSmoke = null;
    target.foTangTributeLayout = null;
    target.relativeLayout = null;
    target.excessAnimationTv = null;
  }
}

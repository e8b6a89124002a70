/*
 * Wires PeifuNewActivity's views for ButterKnife. bind looks up each view by id in the source,
 * casts it to the type of the matching field and stores it. For the clickable ids it also sets a
 * debounced listener that passes the tapped view to onViewClicked. unbind clears every stored
 * field. bind must run after the layout holding these ids is inflated, and the fields hold views
 * only between bind and unbind.
 */
package britenex.buddha.peifu;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds every annotated field of PeifuNewActivity by id, and routes the clicks of the seventeen
 * @OnClick ids to onViewClicked. Written by hand in the style of the generated binders.
 */
public class PeifuNewActivity$$ViewBinder<T extends PeifuNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Any failed lookup or cast throws out of bind, so the layout and the activity's fields must
   * agree on every id and type below.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each clickable view, so one lookup both fills the field and receives the
    // listener.
    View view;
    // The fields are written directly on target, so in PeifuNewActivity they cannot be private.
    // findRequiredView throws when the id is missing, and the quoted text names the field in the
    // message. castView fails the same way when the view is not of the field's type.
    target.templeTopCloud = finder.castView(finder.findRequiredView(source, R.id.temple_top_cloud, "field 'templeTopCloud'"), R.id.temple_top_cloud, "field 'templeTopCloud'");
    // The description also names onViewClicked, so a missing id reports both the field and the
    // click method.
    view = finder.findRequiredView(source, R.id.peifu_rank, "field 'peifuRank' and method 'onViewClicked'");
    target.peifuRank = finder.castView(view, R.id.peifu_rank, "field 'peifuRank'");
    // DebouncingOnClickListener shares one enabled flag across all its listeners and re-enables it
    // with a post after each click. A second tap on any of these views before that post runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // The tapped view is passed on, so onViewClicked tells the controls apart by its id.
        target.onViewClicked(clicked);
      }
    });
    // Every clickable view's listener calls the one onViewClicked, so adding a click id here needs
    // a matching case there.
    view = finder.findRequiredView(source, R.id.peifu_detail, "field 'peifuDetail' and method 'onViewClicked'");
    target.peifuDetail = finder.castView(view, R.id.peifu_detail, "field 'peifuDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // clicked is always peifuDetail's view here, because this listener is set on that view
        // alone.
        target.onViewClicked(clicked);
      }
    });
    // These views are only stored, with no listener, so taps on them reach nothing through this
    // binder.
    target.treeImg = finder.castView(finder.findRequiredView(source, R.id.tree_img, "field 'treeImg'"), R.id.tree_img, "field 'treeImg'");
    // Lookups run in a fixed order. The first missing id throws, and the fields and listeners
    // before it stay set while those after it do not.
    target.peifuProgress = finder.castView(finder.findRequiredView(source, R.id.peifu_progress, "field 'peifuProgress'"), R.id.peifu_progress, "field 'peifuProgress'");
    // Each R.id must exist in the layout the activity inflated; an id from another layout fails
    // this lookup at runtime, not at compile time.
    target.fertilizationCount = finder.castView(finder.findRequiredView(source, R.id.fertilization_count, "field 'fertilizationCount'"), R.id.fertilization_count, "field 'fertilizationCount'");
    target.fertilizationCount1 = finder.castView(finder.findRequiredView(source, R.id.fertilization_count_1, "field 'fertilizationCount1'"), R.id.fertilization_count_1, "field 'fertilizationCount1'");
    target.peifuSoil = finder.castView(finder.findRequiredView(source, R.id.peifu_soil, "field 'peifuSoil'"), R.id.peifu_soil, "field 'peifuSoil'");
    view = finder.findRequiredView(source, R.id.fertilization_layout, "field 'fertilizationLayout' and method 'onViewClicked'");
    target.fertilizationLayout = finder.castView(view, R.id.fertilization_layout, "field 'fertilizationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Reusing view is safe because each listener uses clicked and target, not view, so the next
    // assignment to view leaves earlier listeners unchanged.
    target.fertilization = finder.castView(finder.findRequiredView(source, R.id.fertilization, "field 'fertilization'"), R.id.fertilization, "field 'fertilization'");
    view = finder.findRequiredView(source, R.id.draw_fertilization, "field 'drawFertilization' and method 'onViewClicked'");
    target.drawFertilization = finder.castView(view, R.id.draw_fertilization, "field 'drawFertilization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.fertilizerImg = finder.castView(finder.findRequiredView(source, R.id.fertilizer_img, "field 'fertilizerImg'"), R.id.fertilizer_img, "field 'fertilizerImg'");
    target.processTip = finder.castView(finder.findRequiredView(source, R.id.process_tip, "field 'processTip'"), R.id.process_tip, "field 'processTip'");
    // llPeifuMore takes clicks through the same shared debounce as the other sixteen.
    view = finder.findRequiredView(source, R.id.ll_peifu_more, "field 'llPeifuMore' and method 'onViewClicked'");
    target.llPeifuMore = finder.castView(view, R.id.ll_peifu_more, "field 'llPeifuMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // returnLinear is stored without a listener; back taps are taken by returnImage and returnBtn
    // near the end.
    target.returnLinear = finder.castView(finder.findRequiredView(source, R.id.return_linear, "field 'returnLinear'"), R.id.return_linear, "field 'returnLinear'");
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // titleRightBg takes clicks, while titleName just above it is only stored.
    view = finder.findRequiredView(source, R.id.title_right_bg, "field 'titleRightBg' and method 'onViewClicked'");
    target.titleRightBg = finder.castView(view, R.id.title_right_bg, "field 'titleRightBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    target.fertilizer1 = finder.castView(finder.findRequiredView(source, R.id.fertilizer_1, "field 'fertilizer1'"), R.id.fertilizer_1, "field 'fertilizer1'");
    // pickingLayout's taps go to the same method, and a tap inside the debounce window of any
    // other control here is dropped.
    view = finder.findRequiredView(source, R.id.picking_layout, "field 'pickingLayout' and method 'onViewClicked'");
    target.pickingLayout = finder.castView(view, R.id.picking_layout, "field 'pickingLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // unbind clears this field but leaves the listener set on the view itself.
    view = finder.findRequiredView(source, R.id.lucky_bag, "field 'luckyBag' and method 'onViewClicked'");
    target.luckyBag = finder.castView(view, R.id.lucky_bag, "field 'luckyBag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The manureWaitLayout, addManure, manureWaitTv and typeName groups are numbered 1 to 7 and
    // only stored. Among the numbered groups, only layout1 to layout7 take clicks.
    target.manureWaitLayout1 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout1, "field 'manureWaitLayout1'"), R.id.manure_wait_layout1, "field 'manureWaitLayout1'");
    target.manureWaitLayout2 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout2, "field 'manureWaitLayout2'"), R.id.manure_wait_layout2, "field 'manureWaitLayout2'");
    target.manureWaitLayout3 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout3, "field 'manureWaitLayout3'"), R.id.manure_wait_layout3, "field 'manureWaitLayout3'");
    target.manureWaitLayout4 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout4, "field 'manureWaitLayout4'"), R.id.manure_wait_layout4, "field 'manureWaitLayout4'");
    target.manureWaitLayout5 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout5, "field 'manureWaitLayout5'"), R.id.manure_wait_layout5, "field 'manureWaitLayout5'");
    target.manureWaitLayout6 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout6, "field 'manureWaitLayout6'"), R.id.manure_wait_layout6, "field 'manureWaitLayout6'");
    target.manureWaitLayout7 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_layout7, "field 'manureWaitLayout7'"), R.id.manure_wait_layout7, "field 'manureWaitLayout7'");
    // One lookup per slot; a layout missing any of the seven addManure ids fails the whole bind.
    target.addManure1 = finder.castView(finder.findRequiredView(source, R.id.add_manure1, "field 'addManure1'"), R.id.add_manure1, "field 'addManure1'");
    target.addManure2 = finder.castView(finder.findRequiredView(source, R.id.add_manure2, "field 'addManure2'"), R.id.add_manure2, "field 'addManure2'");
    target.addManure3 = finder.castView(finder.findRequiredView(source, R.id.add_manure3, "field 'addManure3'"), R.id.add_manure3, "field 'addManure3'");
    target.addManure4 = finder.castView(finder.findRequiredView(source, R.id.add_manure4, "field 'addManure4'"), R.id.add_manure4, "field 'addManure4'");
    target.addManure5 = finder.castView(finder.findRequiredView(source, R.id.add_manure5, "field 'addManure5'"), R.id.add_manure5, "field 'addManure5'");
    target.addManure6 = finder.castView(finder.findRequiredView(source, R.id.add_manure6, "field 'addManure6'"), R.id.add_manure6, "field 'addManure6'");
    target.addManure7 = finder.castView(finder.findRequiredView(source, R.id.add_manure7, "field 'addManure7'"), R.id.add_manure7, "field 'addManure7'");
    // layout1 to layout7 share onViewClicked, which must tell them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // Each layout gets its own listener object, but all share the one debounce flag, so quick taps
    // on two different layouts count as one.
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = finder.castView(view, R.id.layout2, "field 'layout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = finder.castView(view, R.id.layout3, "field 'layout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout4, "field 'layout4' and method 'onViewClicked'");
    target.layout4 = finder.castView(view, R.id.layout4, "field 'layout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout5, "field 'layout5' and method 'onViewClicked'");
    target.layout5 = finder.castView(view, R.id.layout5, "field 'layout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout6, "field 'layout6' and method 'onViewClicked'");
    target.layout6 = finder.castView(view, R.id.layout6, "field 'layout6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout7, "field 'layout7' and method 'onViewClicked'");
    target.layout7 = finder.castView(view, R.id.layout7, "field 'layout7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // The manureWaitTv views take no clicks and are only stored, seven slots like the other
    // groups.
    target.manureWaitTv1 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv1, "field 'manureWaitTv1'"), R.id.manure_wait_tv1, "field 'manureWaitTv1'");
    target.manureWaitTv2 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv2, "field 'manureWaitTv2'"), R.id.manure_wait_tv2, "field 'manureWaitTv2'");
    target.manureWaitTv3 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv3, "field 'manureWaitTv3'"), R.id.manure_wait_tv3, "field 'manureWaitTv3'");
    target.manureWaitTv4 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv4, "field 'manureWaitTv4'"), R.id.manure_wait_tv4, "field 'manureWaitTv4'");
    target.manureWaitTv5 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv5, "field 'manureWaitTv5'"), R.id.manure_wait_tv5, "field 'manureWaitTv5'");
    target.manureWaitTv6 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv6, "field 'manureWaitTv6'"), R.id.manure_wait_tv6, "field 'manureWaitTv6'");
    target.manureWaitTv7 = finder.castView(finder.findRequiredView(source, R.id.manure_wait_tv7, "field 'manureWaitTv7'"), R.id.manure_wait_tv7, "field 'manureWaitTv7'");
    target.typeName1 = finder.castView(finder.findRequiredView(source, R.id.type_name1, "field 'typeName1'"), R.id.type_name1, "field 'typeName1'");
    target.typeName2 = finder.castView(finder.findRequiredView(source, R.id.type_name2, "field 'typeName2'"), R.id.type_name2, "field 'typeName2'");
    target.typeName3 = finder.castView(finder.findRequiredView(source, R.id.type_name3, "field 'typeName3'"), R.id.type_name3, "field 'typeName3'");
    target.typeName4 = finder.castView(finder.findRequiredView(source, R.id.type_name4, "field 'typeName4'"), R.id.type_name4, "field 'typeName4'");
    target.typeName5 = finder.castView(finder.findRequiredView(source, R.id.type_name5, "field 'typeName5'"), R.id.type_name5, "field 'typeName5'");
    target.typeName6 = finder.castView(finder.findRequiredView(source, R.id.type_name6, "field 'typeName6'"), R.id.type_name6, "field 'typeName6'");
    target.typeName7 = finder.castView(finder.findRequiredView(source, R.id.type_name7, "field 'typeName7'"), R.id.type_name7, "field 'typeName7'");
    // Two back controls are bound last, and both forward to onViewClicked.
    view = finder.findRequiredView(source, R.id.return_image, "field 'returnImage' and method 'onViewClicked'");
    target.returnImage = finder.castView(view, R.id.return_image, "field 'returnImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    // This is the final lookup, so a bind that gets past it without throwing has set every field.
    view = finder.findRequiredView(source, R.id.return_btn, "field 'returnBtn' and method 'onViewClicked'");
    target.returnBtn = finder.castView(view, R.id.return_btn, "field 'returnBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field that bind set, in the same order. A field added to bind needs a line here
   * too, or the activity keeps holding that view after unbinding.
   */
  @Override
  public void unbind(T target) {
    // Once cleared, any later read of these fields, such as from a delayed callback, sees null.
    target.templeTopCloud = null;
    target.peifuRank = null;
    target.peifuDetail = null;
    target.treeImg = null;
    target.peifuProgress = null;
    target.fertilizationCount = null;
    target.fertilizationCount1 = null;
    target.peifuSoil = null;
    target.fertilizationLayout = null;
    target.fertilization = null;
    target.drawFertilization = null;
    target.fertilizerImg = null;
    target.processTip = null;
    target.llPeifuMore = null;
    target.returnLinear = null;
    target.titleName = null;
    target.titleRightBg = null;
    target.fertilizer1 = null;
    target.pickingLayout = null;
    target.luckyBag = null;
    target.manureWaitLayout1 = null;
    target.manureWaitLayout2 = null;
    target.manureWaitLayout3 = null;
    target.manureWaitLayout4 = null;
    target.manureWaitLayout5 = null;
    target.manureWaitLayout6 = null;
    target.manureWaitLayout7 = null;
    target.addManure1 = null;
    target.addManure2 = null;
    target.addManure3 = null;
    target.addManure4 = null;
    target.addManure5 = null;
    target.addManure6 = null;
    target.addManure7 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout5 = null;
    target.layout6 = null;
    target.layout7 = null;
    target.manureWaitTv1 = null;
    target.manureWaitTv2 = null;
    target.manureWaitTv3 = null;
    target.manureWaitTv4 = null;
    target.manureWaitTv5 = null;
    target.manureWaitTv6 = null;
    target.manureWaitTv7 = null;
    target.typeName1 = null;
    target.typeName2 = null;
    target.typeName3 = null;
    target.typeName4 = null;
    target.typeName5 = null;
    target.typeName6 = null;
    target.typeName7 = null;
    target.returnImage = null;
    target.returnBtn = null;
  }
}

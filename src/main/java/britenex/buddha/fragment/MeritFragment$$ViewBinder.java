/*
 * Connects a MeritFragment to its inflated layout: bind finds fifteen views by resource id and
 * stores each in the matching fragment field, and unbind sets those same fifteen fields back to
 * null. MeritFragment.onCreateView reaches bind through ButterKnife.bind, and onDestroyView
 * reaches unbind through ButterKnife.unbind.
 */
package britenex.buddha.fragment;

import android.view.View;

import britenex.buddha.R;

import butterknife.ButterKnife;

/**
 * T is the fragment type whose package-visible fields are filled. bind and unbind list the same
 * fifteen fields, so a field added to one method must also be added to the other.
 */
public class MeritFragment$$ViewBinder<T extends britenex.buddha.fragment.MeritFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'");
    target.mMeritTipTv = finder.castView(view, R.id.merit_bottom_user_tip, "field 'mMeritTipTv'");
    view = finder.findRequiredView(source, R.id.merit_bottom_user_value, "field 'mMeritValueTv'");
    target.mMeritValueTv = finder.castView(view, R.id.merit_bottom_user_value, "field 'mMeritValueTv'");
    view = finder.findRequiredView(source, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'");
    target.mMeritBottomLayout = finder.castView(view, R.id.merit_bottom_layout, "field 'mMeritBottomLayout'");
    view = finder.findRequiredView(source, R.id.merit_tv, "field 'meritTv'");
    target.meritTv = finder.castView(view, R.id.merit_tv, "field 'meritTv'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.face_image, "field 'faceImage'");
    target.faceImage = finder.castView(view, R.id.face_image, "field 'faceImage'");
    view = finder.findRequiredView(source, R.id.medal, "field 'medal'");
    target.medal = finder.castView(view, R.id.medal, "field 'medal'");
    view = finder.findRequiredView(source, R.id.merit_tv1, "field 'meritTv1'");
    target.meritTv1 = finder.castView(view, R.id.merit_tv1, "field 'meritTv1'");
    view = finder.findRequiredView(source, R.id.user_name1, "field 'userName1'");
    target.userName1 = finder.castView(view, R.id.user_name1, "field 'userName1'");
    view = finder.findRequiredView(source, R.id.face_image1, "field 'faceImage1'");
    target.faceImage1 = finder.castView(view, R.id.face_image1, "field 'faceImage1'");
    view = finder.findRequiredView(source, R.id.medal1, "field 'medal1'");
    target.medal1 = finder.castView(view, R.id.medal1, "field 'medal1'");
    view = finder.findRequiredView(source, R.id.merit_tv2, "field 'meritTv2'");
    target.meritTv2 = finder.castView(view, R.id.merit_tv2, "field 'meritTv2'");
    view = finder.findRequiredView(source, R.id.user_name2, "field 'userName2'");
    target.userName2 = finder.castView(view, R.id.user_name2, "field 'userName2'");
    view = finder.findRequiredView(source, R.id.face_image2, "field 'faceImage2'");
    target.faceImage2 = finder.castView(view, R.id.face_image2, "field 'faceImage2'");
    view = finder.findRequiredView(source, R.id.medal2, "field 'medal2'");
    target.medal2 = finder.castView(view, R.id.medal2, "field 'medal2'");
  }

  /**
   * Clearing every field drops the fragment's references to the destroyed view tree, so a field
   * read after this point is null rather than a stale view.
   */
  @Override
  public void unbind(T target) {
    target.mMeritTipTv = null;
    target.mMeritValueTv = null;
    target.mMeritBottomLayout = null;
    target.meritTv = null;
    target.userName = null;
    target.faceImage = null;
    target.medal = null;
    target.meritTv1 = null;
    target.userName1 = null;
    target.faceImage1 = null;
    target.medal1 = null;
    target.meritTv2 = null;
    target.userName2 = null;
    target.faceImage2 = null;
    target.medal2 = null;
  }
}

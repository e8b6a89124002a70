/*
 * Connects CollectionLife's view fields to its layout. bind looks up each id in source, casts the
 * view to the field's type and stores it. The back button, the image, the music-state toggle and
 * the share button also get a click listener that passes the tapped view to target.onClick. unbind
 * nulls the same fields so the activity stops holding its views. bind must run after the layout is
 * set.
 */
package britenex.buddha.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import britenex.buddha.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/** Binds the annotated fields of CollectionLife by id and routes its clicks to onClick. Written by hand. */
public class CollectionLife$$ViewBinder<T extends CollectionLife> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the found view for clickable ids so a single lookup serves both the field assignment
    // and the listener.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a removed view shows up during bind rather than as a later null field.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing base drops a second tap that lands before the first is handled, so one quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        // All clickable views share this one handler, so onClick must tell them apart by the
        // tapped view's id.
        target.onClick(clicked);
      }
    });
    // castView checks the found view against the field's declared type and fails with the
    // description if they do not match.
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    target.titleImg1 = finder.castView(finder.findRequiredView(source, R.id.title_img1, "field 'titleImg1'"), R.id.title_img1, "field 'titleImg1'");
    target.titleImg2 = finder.castView(finder.findRequiredView(source, R.id.title_img2, "field 'titleImg2'"), R.id.title_img2, "field 'titleImg2'");
    target.titleText1 = finder.castView(finder.findRequiredView(source, R.id.title_text1, "field 'titleText1'"), R.id.title_text1, "field 'titleText1'");
    target.layoutLife = finder.castView(finder.findRequiredView(source, R.id.layout_life, "field 'layoutLife'"), R.id.layout_life, "field 'layoutLife'");
    target.lifeTitle = finder.castView(finder.findRequiredView(source, R.id.life_title, "field 'lifeTitle'"), R.id.life_title, "field 'lifeTitle'");
    target.lifeContent = finder.castView(finder.findRequiredView(source, R.id.life_content, "field 'lifeContent'"), R.id.life_content, "field 'lifeContent'");
    view = finder.findRequiredView(source, R.id.life_image, "field 'lifeImage' and method 'onClick'");
    target.lifeImage = finder.castView(view, R.id.life_image, "field 'lifeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.life_music_state, "field 'lifeMusicState' and method 'onClick'");
    target.lifeMusicState = finder.castView(view, R.id.life_music_state, "field 'lifeMusicState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // The progress bar is bound without any listener; seek handling, if any, has to be attached by
    // CollectionLife itself.
    target.musicProgress = finder.castView(finder.findRequiredView(source, R.id.music_progress, "field 'musicProgress'"), R.id.music_progress, "field 'musicProgress'");
    target.musicFrequency = finder.castView(finder.findRequiredView(source, R.id.music_frequency, "field 'musicFrequency'"), R.id.music_frequency, "field 'musicFrequency'");
    target.llLifeMusic = finder.castView(finder.findRequiredView(source, R.id.ll_life_music, "field 'llLifeMusic'"), R.id.ll_life_music, "field 'llLifeMusic'");
    target.textMusicName = finder.castView(finder.findRequiredView(source, R.id.text_music_name, "field 'textMusicName'"), R.id.text_music_name, "field 'textMusicName'");
    // The share button gets only a listener and no field, so the activity reaches it only through
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set. A field added to bind needs a matching line here, or
    // the activity keeps its view.
    target.titleBack = null;
    target.titleName = null;
    target.titleImg1 = null;
    target.titleImg2 = null;
    target.titleText1 = null;
    target.layoutLife = null;
    target.lifeTitle = null;
    target.lifeContent = null;
    target.lifeImage = null;
    target.lifeMusicState = null;
    target.musicProgress = null;
    target.musicFrequency = null;
    target.llLifeMusic = null;
    target.textMusicName = null;
  }
}

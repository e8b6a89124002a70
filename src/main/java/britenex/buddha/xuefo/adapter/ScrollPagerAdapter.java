/*
 * Builds a new centre-cropped ImageView for each banner page, loads its picture through
 * ImageLoadingManage and removes the view when the pager drops the page. The view itself is the
 * page key.
 */
package britenex.buddha.xuefo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import britenex.buddha.entity.StudyBannerBean;
import britenex.buddha.manage.ImageLoadingManage;

/** The banners' pages: each shows its picture. */
public class ScrollPagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Held as given, not copied; after it changes, the pager needs notifyDataSetChanged.
     */
    private final List<StudyBannerBean> banners;

    public ScrollPagerAdapter(Context context, List<StudyBannerBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // True only for the view instantiateItem returned for that page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final StudyBannerBean banner = banners.get(position);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The banner title becomes the image's spoken description for accessibility services.
        image.setContentDescription(banner.getTitle());
        ImageLoadingManage.loadImage(context, banner.getImageUrl(), image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

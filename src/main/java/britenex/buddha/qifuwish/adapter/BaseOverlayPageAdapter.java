/*
 * Drives a ViewPager of stacked wish cards: the setup methods store parallel arrays of image
 * resource ids, wish texts, blessing counts and public flags, and install an OverlayTransformer.
 * instantiateItem builds each page from a subclass layout, records it by position and fills its
 * image and texts, while showPage and showPageWithShare refill one page's texts on demand. The
 * card view fields are shared and point at whichever page useViewsOf last bound, so
 * SetWallPaperTask snapshots that page. The task saves the snapshot to the gallery, then sets it
 * as wallpaper, shares it or opens the publish screen, and finally asks the callback to reload
 * wishes.
 */
package britenex.buddha.qifuwish.adapter;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.IWish;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.qifuwish.MyWishActivity;
import britenex.buddha.qifuwish.OverlayTransformer;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * 叠牌效果的心愿卡片 PagerAdapter
 * - 展示心愿内容、祈福人数、公开状态
 * - 可把当前卡片保存到相册、设置为壁纸或分享
 */
public abstract class BaseOverlayPageAdapter extends PagerAdapter {

    // ===== 外部注入依赖 =====
    private MyWishActivity activity;
    /**
     * reloadWishes is called on this after each successful task run.
     */
    private IWish wishCallback;

    // ===== 通用数据源 =====
    private Integer[] imageResIds;
    /**
     * Parallel arrays indexed by page position; each must be at least as long as imageResIds,
     * whose length is the page count.
     */
    private String[] wishContents;
    private Integer[] blessingCounts;
    /**
     * 0 shows the private label, any other value the public label.
     */
    private Integer[] publicFlags;

    // ===== 生成结果 =====
    private Bitmap cardBitmap;     // 从卡片背景容器截取的Bitmap
    private String savedImagePath; // 保存到相册后的本地路径
    private String wishSource;

    // ===== 当前渲染缓存 =====
    private int currentPosition;
    /**
     * Values of the page being rendered; instantiateItem and the show methods overwrite them for
     * each page.
     */
    private int imageResId;
    private String wishContent;
    private int blessingCount;
    private int publicFlag;

    /**
     * One weak reference per page, so a loaded card image can be shown again when the page is
     * rebuilt while the collector may still reclaim it; stays null until setup receives a
     * non-empty id array.
     */
    private WeakReference<Bitmap>[] cachedBitmaps;
    /**
     * Live page roots keyed by position, added in instantiateItem and removed in destroyItem; the
     * show methods look pages up here.
     */
    private final android.util.SparseArray<View> pages = new android.util.SparseArray<>();
    // ===== 控件引用（在 instantiateItem 后填充） =====
    private RelativeLayout bgLayout;
    /**
     * These point at the views of the last page passed to useViewsOf.
     */
    private TextView contentView, indexView, blessingCountView, publicView;

    /**
     * 子类提供每一页的内容项布局。
     *
     * @return 页上条目的根View（内部包含背景容器、card_iv、文本等控件）
     */
    protected abstract View createItemView();

    /**
     * 在页内容项中查找 id=card_iv 的 ImageView。
     *
     * @param itemView createItemView() 返回的根View
     */
    protected ImageView findCardImageView(@NonNull View itemView) {
        // 默认：从 itemView 里找到“卡片图片区域”的 ImageView，约定 R.id.card_iv
        ImageView imageView = null;
        // card_iv is tried first; only when it is absent does a root that is itself an ImageView
        // count, and anything else throws.
        imageView = itemView.findViewById(R.id.card_iv);
        if (imageView != null) return imageView;

        if (itemView instanceof ImageView) {
            return (ImageView) itemView;
        }
        throw new RuntimeException("you should set one of ImageViews id=card_iv or rootView=ImageView");
    }

    public BaseOverlayPageAdapter(MyWishActivity activity, IWish callback) {
        this.activity = activity;
        this.wishCallback = callback;
    }

    /**
     * 注入卡片数据并配置 ViewPager。
     */
    public void setupPager(ViewPager vp,
                           Integer[] imageResIds,
                           String[] wishContents,
                           Integer[] blessingCounts,
                           Integer[] publicFlags) {
        // Keeps three pages on each side off screen by default.
        setupPagerWithLimit(vp, imageResIds, wishContents, blessingCounts, publicFlags, 3);
    }

    public void setupPagerWithLimit(ViewPager vp,
                                    Integer[] imageResIds,
                                    String[] wishContents,
                                    Integer[] blessingCounts,
                                    Integer[] publicFlags,
                                    int offscreenPageLimit) {
        // Passes -1f for both overlap fraction and minimum scale on to OverlayTransformer.
        setupPagerWithTransform(vp,
                imageResIds,
                wishContents,
                blessingCounts,
                publicFlags,
                offscreenPageLimit,
                -1f,
                -1f);
    }

    public void setupPagerWithTransform(ViewPager vp,
                                        Integer[] imageResIds,
                                        String[] wishContents,
                                        Integer[] blessingCounts,
                                        Integer[] publicFlags,
                                        int offscreenPageLimit,
                                        float overlapFraction,
                                        float minScale) {
        // The arrays are stored by reference, so later changes by the caller appear on pages built
        // afterwards.
        this.imageResIds = imageResIds;
        this.wishContents = wishContents;
        this.blessingCounts = blessingCounts;
        this.publicFlags = publicFlags;

        if (imageResIds != null && imageResIds.length > 0) {
            cachedBitmaps = new WeakReference[imageResIds.length];
            vp.setOffscreenPageLimit(offscreenPageLimit);
            // true reverses drawing order, so earlier cards are drawn last and sit above later
            // ones in the stack.
            vp.setPageTransformer(true, new OverlayTransformer(offscreenPageLimit, overlapFraction, minScale));
        }
    }

    public void setWishSource(String source) {
        this.wishSource = source;
    }

    /**
     * 刷新下方文字为指定页的内容
     *
     * @param position    页索引
     * @param saveToAlbum 是否把当前卡片保存到相册
     */
    public void showPage(int position, boolean saveToAlbum) {
        // Rebinds the shared view fields to this position's page first, because the texts below
        // and the task's snapshot use them; the page must still be live in pages.
        useViewsOf(pages.get(position));
        wishContent = wishContents[position];
        blessingCount = blessingCounts[position];
        publicFlag = publicFlags[position];

        contentView.setText(wishContent);
        blessingCountView.setText(blessingCount + "人为你祈福");
        // position + 1 is summed as an int before concatenation, so position 2 of 5 cards reads
        // 3/5.
        indexView.setText(position + 1 + "/" + imageResIds.length);
        if (publicFlag == 0) publicView.setText(activity.getString(R.string.wish_private));
        else publicView.setText(activity.getString(R.string.wish_public));

        // Arguments 0, 0, 1 become shareType, pos and saveOnly; saveOnly 1 saves to the gallery
        // without setting a wallpaper and ends with the save toast.
        if (saveToAlbum) {
            SetWallPaperTask setWallPaperTask = new SetWallPaperTask();
            // Each call creates a new cached thread pool just for this task.
            setWallPaperTask.executeOnExecutor(Executors.newCachedThreadPool(), 0, 0, 1);
        }
    }

    /**
     * Same refresh as showPage, then offers a share dialog instead of saving.
     */
    public void showPageWithShare(int position, boolean share) {
        useViewsOf(pages.get(position));
        wishContent = wishContents[position];
        blessingCount = blessingCounts[position];
        publicFlag = publicFlags[position];

        contentView.setText(wishContent);
        blessingCountView.setText(blessingCount + "人为你祈福");
        indexView.setText(position + 1 + "/" + imageResIds.length);
        if (publicFlag == 0) publicView.setText(activity.getString(R.string.wish_private));
        else publicView.setText(activity.getString(R.string.wish_public));

        if (share) {
            DialogManage dialogManage = new DialogManage();
            dialogManage.showShareDialogFull(activity, new ShareDialogInterf() {
                @Override
                public void shareMedia(int pos) {
                    // The dialog's chosen position becomes the task's shareType and 40 its pos;
                    // saveOnly 2 skips the wallpaper, so onPostExecute either opens the publish
                    // screen for a negative shareType or hands the bitmap to ShareManage.
                    if (ShareManage.canShare(activity, 40)) {
                        SetWallPaperTask setWallPaperTask = new SetWallPaperTask();
                        setWallPaperTask.executeOnExecutor(Executors.newCachedThreadPool(), pos, 40, 2);
                    }
                }

                @Override
                public void shareCancel() {

                }
            }, true);
        }
    }

    // =====================================
    // PagerAdapter 基本实现
    // =====================================
    @Override
    public int getCount() {
        // imageResIds must be set through a setup method before the pager asks for the count.
        return imageResIds.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by their root view, which instantiateItem returns as the key object.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Copies this position's values into the render fields before the page is built.
        currentPosition = position;
        imageResId = imageResIds[position];
        wishContent = wishContents[position];
        blessingCount = blessingCounts[position];
        publicFlag = publicFlags[position];

        // A fresh layout per call; a null result aborts with an exception.
        final View itemView = createItemView();
        if (itemView == null) {
            throw new RuntimeException("you should set a item layout");
        }
        ImageView iv = itemView.findViewById(R.id.card_iv);
        // The item layout must contain cl_bg, wish_content, card_index, wish_num and public_tv.
        pages.put(position, itemView);
        // Rebinding here makes this new page the snapshot target until another page is shown.
        useViewsOf(itemView);

        // Runs after rebinding so it clears this page's background container.
        bgLayout.setBackground(null);

        if (iv == null) {
            throw new RuntimeException("you should set a item layout");
        }
        // A still-alive weak reference shows the earlier image at once, before Glide delivers it
        // again.
        if (cachedBitmaps != null && cachedBitmaps[position] != null) {
            Bitmap bmp = cachedBitmaps[position].get();
            if (bmp != null) {
                iv.setImageBitmap(bmp);
            }
        }

        // The placeholder shows until the resource loads; the callback then caches a weak
        // reference and sets the image on this page's own iv, not on a shared field.
        Glide.with(activity)
                .load(imageResId)
                .asBitmap()
                .placeholder(R.drawable.default_image)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        cachedBitmaps[position] = new WeakReference<>(resource);
                        iv.setImageBitmap(resource);
                    }
                });
        // 文本/计数/可见状态
        contentView.setText(wishContent);
        blessingCountView.setText(blessingCount + "人为你祈福");
        indexView.setText(position + 1 + "/" + imageResIds.length);
        if (publicFlag == 0) publicView.setText(activity.getString(R.string.wish_private));
        else publicView.setText(activity.getString(R.string.wish_public));

        // The root added to the container is also the key object checked by isViewFromObject.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the entry keeps pages limited to attached views, so showPage for a destroyed
        // position finds no view.
        container.removeView((View) object);
        pages.remove(position);
    }

    /** Points the card view fields at that page's views. */
    private void useViewsOf(View itemView) {
        // Each lookup searches only inside the given page, so the fields all refer to one page at
        // a time.
        bgLayout = itemView.findViewById(R.id.cl_bg);
        contentView = itemView.findViewById(R.id.wish_content);
        indexView = itemView.findViewById(R.id.card_index);
        blessingCountView = itemView.findViewById(R.id.wish_num);
        publicView = itemView.findViewById(R.id.public_tv);
    }

    // =====================================
    // 生成结果 → 保存到相册 / 分享 / 设置壁纸 / 回调刷新
    // =====================================
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * onPostExecute reads this flag to choose the toast or action.
         */
        private boolean success = true;
        /**
         * Defaults until doInBackground reads shareType, pos and saveOnly from params in that
         * order.
         */
        private int shareType = 0, saveOnly = 0;
        private int pos = 40;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, snapshotting the background container
            // of the page last bound by useViewsOf into cardBitmap.
            super.onPreExecute();
            try {
                // 把卡片背景容器绘制成Bitmap
                bgLayout.setDrawingCacheEnabled(true);
                bgLayout.buildDrawingCache();
                // cardBitmap is created from the drawing cache before the cache is turned off
                // again.
                cardBitmap = Bitmap.createBitmap(bgLayout.getDrawingCache());
                bgLayout.setDrawingCacheEnabled(false);
                bgLayout.setClipToPadding(false);
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Expects three arguments; fewer throw inside the try and end in the failure
                // branch.
                shareType = params[0];
                pos = params[1];
                saveOnly = params[2];
                // With no snapshot there is nothing to save, so the run fails early.
                if (cardBitmap == null) {
                    success = false;
                    return false;
                }

                // From Android 10 the file goes under the app save directory, before that under a
                // public one; both use the same file name and quality 80.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    savedImagePath = BitmapUtil.saveBitmap(cardBitmap, PathUtil.getAppSaveDir(activity), "fotang.jpg", 80);
                } else {
                    savedImagePath = BitmapUtil.saveBitmap(cardBitmap, PathUtil.getPublicSaveDir(), "fotang.jpg", 80);
                }
                // 插入系统相册并广播刷新
                if (!TextUtils.isEmpty(savedImagePath)) {
                    // The bitmap is also inserted through MediaStore, and a media scan broadcast
                    // for the saved file lets gallery apps index it.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), cardBitmap, savedImagePath, null);
                    Intent mediaScanIntent =
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File f = new File(savedImagePath);
                    Uri contentUri = Uri.fromFile(f);
                    mediaScanIntent.setData(contentUri);
                    activity.sendBroadcast(mediaScanIntent);
                    success = true;
                } else {
                    success = false;
                }
                // 设置系统壁纸
                if (saveOnly == 0 && cardBitmap != null) {
                    try {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
                        wallpaperManager.getDesiredMinimumHeight();
                        wallpaperManager.getDesiredMinimumWidth();
                        // The wallpaper is sized to the snapshot's own width and height.
                        wallpaperManager.suggestDesiredDimensions(cardBitmap.getWidth(), cardBitmap.getHeight());
                        wallpaperManager.setBitmap(cardBitmap);
                        wallpaperManager.getDesiredMinimumHeight();
                        wallpaperManager.getDesiredMinimumWidth();
                        success = true;
                    } catch (Exception ex) {
                        ExCatch.handle(ex);
                        success = false;
                    }
                }
                return success;
            } catch (Exception e) {
                ExCatch.handle(e);
                if (cardBitmap != null) {
                    cardBitmap.recycle();
                }
                success = false;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                // Branches on saveOnly, then shareType: 0 means wallpaper, 1 album save, otherwise
                // a negative shareType opens DynamicPulishActivity with the saved image and any
                // other value shares cardBitmap.
                if (success) {
                    if (saveOnly == 0) {
                        Toast.makeText(activity,
                                activity.getString(R.string.set_wallpaper_success_tip),
                                Toast.LENGTH_SHORT).show();
                    } else if (saveOnly == 1) {
                        Toast.makeText(activity,
                                activity.getString(R.string.save_to_alum_success),
                                Toast.LENGTH_SHORT).show();
                    } else if (shareType < 0) {
                        List<MediasItem> list = new ArrayList<>();
                        MediasItem info = new MediasItem();
                        // The saved file serves as both media and thumbnail path, with its size
                        // stored as a string.
                        info.setItemId("certificate");
                        info.setMediaType(1);
                        info.setMediaPath(savedImagePath);
                        info.setThumbnailPath(savedImagePath);
                        info.size = String.valueOf(FileUtil.getFileSize(savedImagePath));
                        list.add(info);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("media_result", info);
                        bundle.putSerializable("publish_dynamic_for_theme", null);
                        ActivityUtil.startActivity(activity, DynamicPulishActivity.class, bundle);
                    } else {
                        ShareManage shareManage = new ShareManage();
                        shareManage.shareBitmap(activity, shareType, pos, cardBitmap, 27, 0);
                    }
                    // The callback reloads wishes only after a successful branch.
                    wishCallback.reloadWishes();
                } else {
                    // Every failure shows the album error toast, even when the failed step was the
                    // wallpaper.
                    Toast.makeText(activity,
                            activity.getString(R.string.save_to_alum_error),
                            Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

}

/*
 * Shows the wish cards fetched from the server in a ViewPager, and lets the user share, save or
 * delete the card on screen. onCreate binds the views and styles the title bar, then starts
 * ListMyQiYuan. Its result fills SimpleOverlayAdapter and the pager, or shows the empty layout.
 * Deleting runs DeleteWishTask with the current card's id and reloads the list when the server
 * confirms; reloadWishes is the IWish callback for a reload. SetWallPaperTask snapshots the pager
 * into the shared map field on the UI thread. It then saves the snapshot to a file in the
 * background, adds it to the gallery, and, depending on its type argument, sets it as wallpaper or
 * hands it to sharing.
 */
package britenex.buddha.qifuwish;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.dynamics.media.model.MediasItem;
import britenex.buddha.entity.DtoWish;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.IWish;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ShareManage;
import britenex.buddha.qifuwish.adapter.SimpleOverlayAdapter;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.BitmapUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.FileUtil;
import britenex.buddha.utils.PathUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * @msg: 我的祈愿
 */
public class MyWishActivity extends BaseActivity implements IWish {

    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_name)
    TextView titleName;
    @Bind(R.id.top_layout)
    LinearLayout topLayout;
    @Bind(R.id.title_name_1)
    TextView titleName1;
    @Bind(R.id.countdown)
    TextView countdown;
    @Bind(R.id.title_img1)
    ImageView titleImg1;
    @Bind(R.id.title_img2)
    ImageView titleImg2;
    @Bind(R.id.title_text1)
    TextView titleText1;
    @Bind(R.id.title_view)
    View titleView;
    @Bind(R.id.app_title_layout)
    RelativeLayout appTitleLayout;
    @Bind(R.id.status_bar_fix)
    View mStartBarView;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @Bind(R.id.no_data_layout)
    RelativeLayout noDataLayout;
    @Bind(R.id.layout)
    LinearLayout layout;
    /**
     * Built once in initData and reused by every reload; setupPager refills it with the new cards.
     */
    private SimpleOverlayAdapter wishAdapter;
    /**
     * Never changed in this class, so every load, including the reload after a delete, requests
     * page 1 with 20 items.
     */
    private int pageNum = 1;//起始页
    private int pageSize = 20;//每页数量
    /**
     * Copy of the last non-empty result, in the same order as the pager pages, so the pager's
     * current index selects the card to delete. Stays null until the first non-empty load.
     */
    private List<DtoWish> wishes;
    /**
     * Kept so onDestroy can cancel it; each reload overwrites it with the newest task.
     */
    private AsyncTask<Integer, Void, List<DtoWish>> wishListTask;
    private AsyncTask<Integer, Void, Boolean> deleteTask;
    /**
     * Pager snapshot taken in SetWallPaperTask.onPreExecute and read by that task's background
     * work and its onPostExecute; a later task replaces it.
     */
    private Bitmap map;
    /**
     * Written by SetWallPaperTask's background work and read in its onPostExecute to build the
     * media item for posting.
     */
    private String picPath;
    /**
     * Only reloadWishes updates it, so a reload after a delete reuses the last saved value;
     * ViewPager clamps it if fewer pages remain.
     */
    private int savedPosition = 0; //重新加载列表后恢复的位置

    /**
     * Hides the title bar's extra images and texts, leaving only the back arrow and the title, and
     * makes the bar transparent with white text.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setText(getString(R.string.my_wish));
        appTitleLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent1));
        titleName.setTextColor(Color.parseColor("#FFFFFF"));
        titleBack.setImageResource(R.drawable.return_white);
        // Sizes the spacer to the status bar height at full width (-1 is MATCH_PARENT), which
        // pushes the title bar below the status bar.
        mStartBarView.setLayoutParams(new LinearLayout.LayoutParams(-1, Common.getStatusBarHeight(this)));
    }

    /**
     * onClick1 handles the cancel button and onClick2 the delete button, matching the order of the
     * two labels passed in.
     */
    private void showDeleteDialog() {
        try {
            new DialogUtil(this, getString(R.string.delete_wish_card), getString(R.string.cancel), getString(R.string.delete), new OnItemDialog() {
                @Override
                public void onClick1(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClick2(Dialog dialog) {
                    dialog.dismiss();
                    // The size check skips deletion when the list is empty. The id comes from the
                    // card at the pager's current index, which relies on wishes and the pages
                    // sharing one order; for example, on the third page the id of wishes.get(2) is
                    // deleted.
                    if (wishes.size() > 0) {
                        deleteTask = new DeleteWishTask().executeOnExecutor(Executors.newCachedThreadPool(), wishes.get(viewPager.getCurrentItem()).getId());
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 设置为壁纸（true）或仅保存到相册（false）
     */
    private void setWallpaper(boolean share) {
        // Maps the flag onto SetWallPaperTask's third argument. true gives type 0, which saves the
        // snapshot and sets the wallpaper; false gives type 1, which only saves to the gallery.
        try {
            int type = 0;
            if (!share)
                type = 1;
            // Platform and share type are passed as 0 because the task reads them only for type 2.
            new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), 0, 0, type);
        } catch (Exception ex) {

            ExCatch.handle(ex);
        }
    }

    /**
     * 显示分享的弹窗
     *
     */
    private void showShareDialog() {
        //设置分享
        new DialogManage().showShareDialogFull(MyWishActivity.this, new ShareDialogInterf() {
            @Override
            public void shareMedia(int platform) {
                // Starts the task only when ShareManage.canShare accepts share type 40. With type
                // 2, the task afterwards hands the snapshot to the chosen platform, or to the
                // publish screen when the platform is negative.
                if (ShareManage.canShare(MyWishActivity.this, 40))
                    new SetWallPaperTask().executeOnExecutor(Executors.newCachedThreadPool(), platform, 40, 2);
            }


            @Override
            public void shareCancel() {
            }
        }, true);
    }

    /**
     * The adapter must exist before the list task finishes, because that task's onPostExecute
     * calls setupPager on it.
     */
    public void initData() {
        wishAdapter = new SimpleOverlayAdapter(this, this);
        wishListTask = new ListMyQiYuan().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //取消浅色状态栏标志，使状态栏图标显示为白色
        try {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older versions skip the
            // change.
            if (Build.VERSION.SDK_INT >= 23) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_my_wish, false);
        // Binding must follow setContentView so that the views exist, and must precede initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling makes AsyncTask skip onPostExecute, so a late result does not touch the views
        // of a destroyed activity.
        if (wishListTask != null) {
            wishListTask.cancel(true);
            wishListTask = null;
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }

    /**
     * A single handler serves all five clickable views; the view id picks the action.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.wish_share,
            R.id.wish_save, R.id.wish_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            //分享
            case R.id.wish_share:
                // Share and save both pass the index of the page on screen to the adapter.
                wishAdapter.showPageWithShare(viewPager.getCurrentItem(), true);
                break;
            //保存
            case R.id.wish_save:
                wishAdapter.showPage(viewPager.getCurrentItem(), true);
                break;
            //删除
            case R.id.wish_delete:
                // Delete only opens the confirmation; the request starts from the dialog's delete
                // button.
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void reloadWishes() {
        // Remembers the page on screen before reloading, so the list task's onPostExecute can
        // return to it.
        savedPosition = viewPager.getCurrentItem();
        wishListTask = new ListMyQiYuan().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
    }

    //设置成我的壁纸
    public class SetWallPaperTask extends AsyncTask<Integer, Void, Boolean> {
        /**
         * onPostExecute reads this field, not the returned value, to choose between the success
         * and error messages.
         */
        private boolean success = true;
        private int type = 0;
        private int platForm;
        /**
         * A default only; doInBackground replaces it with the second argument.
         */
        private int sharetype = 40;

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // Arguments arrive in this order: platform, share type, action type. The action
                // types are 0 to save and set the wallpaper, 1 to save only, and 2 to save then
                // share.
                platForm = params[0];
                sharetype = params[1];
                type = params[2];
                // Without a snapshot from onPreExecute there is nothing to save, so the task ends
                // with the error toast.
                if (map == null) {
                    success = false;
                    return false;
                }
                // From API 29 the file goes to the app's own save directory; on earlier versions
                // it goes to the public one.
                if (Build.VERSION.SDK_INT >= 29) {
                    picPath = BitmapUtil.saveBitmap(map, PathUtil.getAppSaveDir(MyWishActivity.this), "fotang.jpg", 80);
                } else {
                    picPath = BitmapUtil.saveBitmap(map, PathUtil.getPublicSaveDir(), "fotang.jpg", 80);
                }
                // An empty path means no file was produced, so the gallery insert and the media
                // scan of that path are skipped.
                if (!TextUtils.isEmpty(picPath)) {
                    MediaStore.Images.Media.insertImage(getContentResolver(), map, picPath, null);
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(picPath);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    sendBroadcast(intent);
                    success = true;
                }
                // Only type 0 sets the wallpaper. A failure here sets success to false even though
                // the file was already saved.
                if (type == 0 && map != null) {
                    try {
                        WallpaperManager wpm = WallpaperManager.getInstance(MyWishActivity.this);
                        int desiredMinimumHeight = wpm.getDesiredMinimumHeight();
                        int desiredMinimumWidth = wpm.getDesiredMinimumWidth();
                        // Asks the system for a wallpaper of the snapshot's own size before
                        // setting it.
                        wpm.suggestDesiredDimensions(map.getWidth(), map.getHeight());
                        wpm.setBitmap(map);
                        desiredMinimumHeight = wpm.getDesiredMinimumHeight();
                        desiredMinimumWidth = wpm.getDesiredMinimumWidth();
                        success = true;
                    } catch (Exception e) {
                        ExCatch.handle(e);

                        success = false;
                    }

                }
                return success;
            } catch (Exception ex) {
                ExCatch.handle(ex);
                // Any other failure frees the snapshot's pixel memory and reports failure.
                if (map != null) map.recycle();
                success = false;
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            try {
                dismissLoading();
                // type selects the success message. Any type other than 0 or 1 is treated as a
                // share.
                if (success) {
                    if (type == 0) {
                        showToast(getString(R.string.set_wallpaper_success_tip));
                    } else if (type == 1) {
                        showToast(getString(R.string.save_to_alum_success));
                    } else {
                        // A negative platform opens the publish screen with the saved file as a
                        // single image item. picPath serves as both the media and the thumbnail
                        // path, and the file size is stored as a string. Any other platform sends
                        // the bitmap to ShareManage.
                        if (platForm < 0) {
                            List<MediasItem> mediasItems = new ArrayList<>();
                            MediasItem mediasItem = new MediasItem();
                            mediasItem.setItemId("certificate");
                            mediasItem.setMediaType(1);
                            mediasItem.setMediaPath(picPath);
                            mediasItem.setThumbnailPath(picPath);
                            mediasItem.size = String.valueOf(FileUtil.getFileSize(picPath));
                            mediasItems.add(mediasItem);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("media_result", mediasItem);
                            bundle.putSerializable("publish_dynamic_for_theme", null);
                            ActivityUtil.startActivity(MyWishActivity.this, DynamicPulishActivity.class, bundle);
                        } else {
                            ShareManage share = new ShareManage();
                            share.shareBitmap(MyWishActivity.this, platForm, sharetype, map, 27, 0);
                        }
                    }
                } else {
                    // Every failure, whatever the type, shows the same save-error message.
                    showToast(getString(R.string.save_to_alum_error));
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
            try {
                // Runs on the UI thread, so the drawing cache is built from the pager as it is
                // currently drawn.
                viewPager.setDrawingCacheEnabled(true);
                viewPager.buildDrawingCache();

                // Copies the cache before the next line switches it off, which would discard the
                // cached bitmap.
                map = Bitmap.createBitmap(viewPager.getDrawingCache());
                viewPager.setDrawingCacheEnabled(false);
                viewPager.setClipToPadding(false);
            } catch (Exception ex) {

                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Fetches the card list for page args[0] with page size args[1], then shows it in the pager or
     * shows the empty layout.
     */
    public class ListMyQiYuan extends AsyncTask<Integer, Void, List<DtoWish>> {

        @Override
        protected List<DtoWish> doInBackground(Integer... args) {
            try {
                List<DtoWish> list = new ArrayList<>();
                DataHandle dataHandle = new DataHandle<>(list)
                        .appCallPost(AppCallPost.ListMyQiYuan(args[0], args[1]), new TypeToken<List<DtoWish>>() {
                        }.getType());
                // DataHandle parses the response into a List<DtoWish> using the Gson type token.
                // Any exception returns null instead.
                list = (List<DtoWish>) dataHandle.getResult();
                return list;

            } catch (Exception ex) {
                ExCatch.handle(ex);
                return null;
            }

        }

        @Override
        protected void onPostExecute(List<DtoWish> result) {
            super.onPostExecute(result);
            try {
                // A null result from a failed fetch ends in the catch block, so the views keep
                // their previous state.
                if (result.size() > 0) {
                    // Each non-empty load replaces the previous list rather than appending to it.
                    wishes = new ArrayList<>();
                    wishes.addAll(result);
                    bottomLayout.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    // setupPager takes four parallel arrays with one entry per card, in result
                    // order. For example, with three cards, index 1 of each array holds the second
                    // card's text, bless count and public flag.
                    Integer[] day = new Integer[result.size()];
                    String[] content = new String[result.size()];
                    Integer[] blessCount = new Integer[result.size()];
                    Integer[] isPublic = new Integer[result.size()];
                    for (int i = 0; i < result.size(); i++) {
                        // Every card uses the same background drawable.
                        day[i] = R.drawable.wish_card_bg;
                        content[i] = result.get(i).getContents();
                        blessCount[i] = result.get(i).getBlessNums();
                        isPublic[i] = result.get(i).getIsPublic();
                    }
                    wishAdapter.setupPager(viewPager, day, content, blessCount, isPublic);
                    viewPager.setAdapter(wishAdapter);
                    // Restores the page saved by reloadWishes; on the first load savedPosition is
                    // 0, the first card.
                    viewPager.setCurrentItem(savedPosition);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                } else {
                    // An empty result hides the bottom layout and shows the no-data layout; wishes
                    // keeps whatever the previous load stored.
                    bottomLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
                ExCatch.handle(ex);
            }
        }
    }

    /**
     * Deletes one wish by id on the server and reloads the list when the server returns true.
     */
    private class DeleteWishTask extends AsyncTask<Integer, Void, Boolean> {
        private String errorToast;
        private int wishId = 0;

        @Override
        protected Boolean doInBackground(Integer... args) {
            try {
                wishId = args[0];
                DataHandle dataHandler = new DataHandle<>(new Boolean(false))
                        .appCallPost(AppCallPost.deleteWish(args[0]), new TypeToken<Boolean>() {
                        }.getType());
                // Unboxes the parsed Boolean. errorToast stores the message that DataHandle
                // reports.
                boolean result = (Boolean) dataHandler.getResult();
                errorToast = dataHandler.getErrorToast();
                return result;

            } catch (Exception ex) {
                ExCatch.handle(ex);
                // Returns null when an exception occurs; onPostExecute treats null the same way as
                // false.
                return null;
            }

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            try {
                // Only a result of true reloads the first page and shows the success toast. false
                // or null leaves the pager unchanged and shows no message.
                if (result != null && result) {
                    wishListTask = new ListMyQiYuan().executeOnExecutor(Executors.newCachedThreadPool(), pageNum, pageSize);
                    showToast(getString(R.string.common_delete_success));
                }

            } catch (Exception ex) {
                try {
                    ExCatch.handle(ex);
                } catch (Exception exe) {
                    ExCatch.handle(exe);
                }
            }
        }
    }
}

/*
 * Builds and shows the app's pickers, prompts, confirmation boxes and share sheets, each from a
 * layout loaded into a GCDialog, GCDialogNew, GCCityDialog, plain Dialog or AlertDialog. Callers
 * take the one shared instance from getInstance, call a show method, and get taps back through
 * small listener interfaces as int action codes, confirm or cancel calls, or selected strings.
 * Most show methods store the dialog they build and the listener they were given in instance
 * fields that the click handlers read at tap time, so a newer dialog changes what an older
 * dialog's handlers act on. Wheel pickers write choices into shared selected* fields as the wheels
 * move and pass those fields on confirm; several pickers return their dialog unshown, so the
 * caller must call show(). Share sheets list the SHARE_MEDIA.WEIXIN entries only when that app is
 * installed, and send tags below 10 to shareMedia and the ACTION_ codes to collect or
 * shareDynamic.
 */
package britenex.buddha.manage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.activity.CommonHtmlActivity;
import britenex.buddha.activity.TempleActiveActivity;
import britenex.buddha.activity.WebViewActivity;
import britenex.buddha.adapter.ShareItemAdapter;
import britenex.buddha.chat.activity.MasterNewActivity;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.dynamics.activity.DynamicPulishActivity;
import britenex.buddha.entity.DtoGetGifts;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.ShareItem;
import britenex.buddha.entity.ShareToDynamicItem;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.entity.Work;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.FoTangActivity;
import britenex.buddha.fotang.activity.TempleActivity;
import britenex.buddha.gc.GCCityDialog;
import britenex.buddha.gc.GCDialog;
import britenex.buddha.gc.GCDialogNew;
import britenex.buddha.gc.interf.GCDialogInterf;
import britenex.buddha.gongxiu.activity.GongXiuFocusFansActivity;
import britenex.buddha.gongxiu.activity.GongXiuManageActivity;
import britenex.buddha.gongxiu.activity.GongXiuMyEventActivity;
import britenex.buddha.gongxiu.activity.GxNewSetActvity;
import britenex.buddha.gongxiu.activity.GxRecordNewActivity;
import britenex.buddha.gongxiu.activity.GxRequestActivity;
import britenex.buddha.gongxiu.adapter.GiftAdapter;
import britenex.buddha.interf.ShareDialogInterNew;
import britenex.buddha.interf.ShareDialogInterf;
import britenex.buddha.lifo.ZenActivity;
import britenex.buddha.login.activity.AuthenticationActivity;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.master.activity.MasterAuthActivity;
import britenex.buddha.master.activity.TempleAuthActivity;
import britenex.buddha.master.db.CityDao;
import britenex.buddha.pool.activity.ReleaseNotesActivity;
import britenex.buddha.pool.activity.ReleasePoolActivity;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.DateUtil;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;
import britenex.buddha.view.loading.ChasingDots;
import britenex.buddha.work.activity.AddWorkActivity;
import britenex.buddha.work.activity.DiyWorkActivity;
import britenex.buddha.work.activity.EditWorkActivity;
import britenex.buddha.work.constant.WorkConstant;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateful singleton: apart from TAG and the public constants, every field is per-instance mutable
 * state written by the show methods, so what a tap does can depend on which show method ran last.
 * Code that needs its own independent state, as showShareToDynamicDialog does, constructs a
 * separate DialogManage instead of using getInstance.
 */
public class DialogManage {
    private static final String TAG = "DialogManage";

    /**
     * Action codes start at 10 so the share handlers can tell them apart from media tags, which
     * are all below 10 (1 and 2 from the base share items, 5 from the friend item). A tag of 12
     * therefore never reaches shareMedia, and new media tags must stay below 10 to keep this
     * split.
     */
    public static final int ACTION_FIRST = 10;
    public static final int ACTION_SECOND = 11;
    public static final int ACTION_THIRD = 12;
    public static final int ACTION_FOURTH = 13;
    /**
     * ACTION_FIFTH is 15, not 14; no constant here has the value 14. showGxPlaySetDialog sends it
     * for the gx_plty_wenhao view, so listeners must compare against the constant rather than
     * assume consecutive codes.
     */
    public static final int ACTION_FIFTH = 15;
    /**
     * ACTION_SHOW and ACTION_DISMISS are sent by showAddDataDialog through the same
     * OnBtnTypeListener as its item codes, from the dialog's status listener, so a listener for
     * that dialog receives both tap codes and lifecycle codes through one onClick(int).
     */
    public static final int ACTION_SHOW = 20;
    public static final int ACTION_DISMISS = 21;
    /**
     * Created lazily by getInstance and never replaced, so its fields outlive every individual
     * dialog and are shared by all callers that use getInstance.
     */
    private static DialogManage instance;
    /**
     * Most recent GCDialog built by a show method. The click handlers read this field when tapped,
     * not the dialog they were created with, so building another dialog before a tap changes which
     * dialog that tap dismisses. The share handlers set it back to null after dismissing.
     */
    private GCDialog dialog;
    /**
     * Same role as dialog for the methods that build a GCDialogNew; the GCDialogNew share handlers
     * and showAppraiseDialog, showPoolMoreDialog and showMainAddDialog read it at tap time, and
     * the share handlers clear it after dismissing.
     */
    private GCDialogNew newDialog;
    private OnClickListener clickListener;
    /**
     * Gift chosen in showGiftDialog. Both are reset to 0 and null each time that dialog opens, set
     * by the GiftAdapter callback, and handed to OnGiftListener on confirm; a null selectedGift
     * makes confirm show a toast instead.
     */
    private int selectedGiftIndex;
    private DtoGetGifts selectedGift;
    private OnTimeClickListener timeClickListener;
    private OnTime1ClickListener time1ClickListener;
    private OnTime2ClickListener time2ClickListener;
    private OnGiftListener giftListener;
    /**
     * Picker results shared by showDateWheelDialog, showGxDateDialog, showWorkDateTimeDialog,
     * showTimePickerDialog, showTimeSelectDialog and showDateTimeDialog. Wheel callbacks store the
     * item text minus its last character. Only showDateTimeDialog sets any of them when a picker
     * opens, so a confirm sends whatever the last callback or an earlier picker stored, or the
     * initial empty strings.
     */
    private String selectedHour = "";
    private String selectedMinute = "";
    private String selectedYear = "";
    private String selectedMonth = "";
    private String selectedDay = "";
    /**
     * Report type chosen on the showReportTypeDialog wheel; it starts as an empty string and
     * changes only when that wheel's selection callback runs.
     */
    private String selectedReportType = "";
    /**
     * Check state of the exit-appraise box: reset to false each time showExitAppraiseDialog runs,
     * flipped on each tap of gcdialog_select, and read by both buttons to decide what to store.
     */
    private boolean appraiseChecked;
    /**
     * Listener fields: each show method stores its listener argument here and the handlers read
     * the field at tap time. Opening another dialog that sets the same field before this dialog is
     * tapped sends this dialog's later taps to the newer listener.
     */
    private OnBtnTypeListener btnTypeListener;
    private OnNoticeEditListener noticeEditListener;    //公告编辑Listener
    private OnCityClickListener cityClickListener;  //选择城市Listener
    private OnTempleCityClickListener templeCityListener;   //选择当地庙城市Listener
    private OnRelationshipClickListener relationshipListener;   //选择关系Listener
    private OnCickTouthlistener touchListener;
    private OnBtn2Listener btn2Listener;    //带取消、确认两个按钮Listener
    private OnBtnListener btnListener;

    /**
     * Creates the instance on the first call and returns the same object on every later call, so
     * all callers share the dialog, listener and selection fields.
     */
    public static DialogManage getInstance() {
        if (instance == null) {
            instance = new DialogManage();
        }
        return instance;
    }

    /**
     * 显示知道了弹窗
     *
     * @param activity
     * @param message  提示语
     */
    private void showKnowDialog(final Activity activity, String message) {
        // Does nothing for a null or finishing activity, so no dialog is attached to an activity
        // that is going away. The dialog here is a local variable, so it does not replace the
        // shared dialog field; showMasterDialog uses this method for its eligibility messages.
        if (activity != null && !activity.isFinishing()) {
            final GCDialog dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_normal)
                    .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                    .setText(R.id.gcdialog_text2, message)
                    .setText(R.id.gcdialog_btn, activity.getString(R.string.know));

            // The handler captures the local dialog rather than the field, so it dismisses exactly
            // this message even if other show methods run before the tap.
            dialog.setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismissCancel();
                    }
                }
            });
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * 显示供修播放设置弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showGxPlaySetDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // Returns null without showing anything when the activity is null or finishing, so callers
        // must null-check the result. Each of the four views dismisses first and then notifies, so
        // the listener runs while the dialog is already closing.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            // Stored in the shared field that all four handlers below read; outside touches close
            // the dialog without calling the listener.
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.dialog_gxplay_set)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gx_dialog_item1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gx_plty_tv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gx_dialog_item3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gx_plty_wenhao, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                // Sends ACTION_FIFTH (15); no tap in this dialog sends
                                // ACTION_FOURTH.
                                btnTypeListener.onClick(ACTION_FIFTH);
                            }
                        }
                    });
            // Shown before returning, unlike the picker methods further down that return their
            // dialog unshown.
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示关系选择弹窗
     *
     * @param activity
     * @return
     */
    private GCCityDialog cityDialog;
    /**
     * Builds a two-wheel relationship picker in the cityDialog field, which showTempleCityDialog
     * also writes, so the handlers of whichever of the two ran last act on that field. The first
     * wheel lists R.array.relationship and the second the group array keyed by the first wheel's
     * text. The dialog is returned without show(), so the caller shows it. Any exception while
     * building, such as R.array.relationship having fewer than seven entries so provinces.get(6)
     * throws, goes to ExCatch.handle and the method still returns the cityDialog field.
     */
    public GCCityDialog showCityPickerDialog(final Activity activity, int type, OnRelationshipClickListener listener) {
        try {
            // A null or finishing activity returns before any field changes, so the previous
            // listener and cityDialog stay as they were.
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            // Stored before the dialog is built, so a failure later in the try block still leaves
            // this listener in the field.
            relationshipListener = listener;
            cityDialog = new GCCityDialog(activity, type, 0);
            cityDialog.loadLayout(R.layout.temple_city);

            final WheelView wheel1 = cityDialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = cityDialog.getView(R.id.gcdialog_wv2);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            // Style shared by both wheels: the selected row uses size 20 and color_42, the others
            // size 15 and color_ffc4c2be, with color_ffccad52 as the Holo border.
            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;
            // provinces holds the first-wheel group names and cities maps each group name to its
            // second-wheel entries. The keys are taken from the same relationship array the first
            // wheel shows, so the map lookups by wheel text always match.
            final List<String> provinces = new ArrayList<>();
            final HashMap<String, List<String>> cities = new HashMap<>();

            //组装数据
            String relationShips[] = activity.getResources().getStringArray(R.array.relationship);
            // Copies the resource array into a list because setWheelData takes a List; an empty
            // array leaves provinces empty and the get(0) below throws, which the catch handles.
            for (int i = 0; i < relationShips.length; i++) {
                provinces.add(relationShips[i]);
            }
            List<String> grandparentsList = new ArrayList<>();
            String grandparentsShips[] = activity.getResources().getStringArray(R.array.grandparents);
            for (int i = 0; i < grandparentsShips.length; i++) {
                grandparentsList.add(grandparentsShips[i]);
            }
            // Groups are attached by position: relationship entry 0 gets R.array.grandparents, 1
            // elder_generation, 2 peer, 3 children, 4 relatives_friends, 5 offspring and 6 other.
            // Reordering R.array.relationship changes which list each group shows.
            cities.put(provinces.get(0), grandparentsList);
            List<String> elderGenerationList = new ArrayList<>();
            String elderGenerationShips[] = activity.getResources().getStringArray(R.array.elder_generation);
            for (int i = 0; i < elderGenerationShips.length; i++) {
                elderGenerationList.add(elderGenerationShips[i]);
            }
            cities.put(provinces.get(1), elderGenerationList);
            List<String> peerList = new ArrayList<>();
            String peerShips[] = activity.getResources().getStringArray(R.array.peer);
            for (int i = 0; i < peerShips.length; i++) {
                peerList.add(peerShips[i]);
            }
            cities.put(provinces.get(2), peerList);
            List<String> childrenList = new ArrayList<>();
            String childrenShips[] = activity.getResources().getStringArray(R.array.children);
            for (int i = 0; i < childrenShips.length; i++) {
                childrenList.add(childrenShips[i]);
            }
            cities.put(provinces.get(3), childrenList);
            List<String> relativesFriendsList = new ArrayList<>();
            String relativesFriendsShips[] = activity.getResources().getStringArray(R.array.relatives_friends);
            for (int i = 0; i < relativesFriendsShips.length; i++) {
                relativesFriendsList.add(relativesFriendsShips[i]);
            }
            cities.put(provinces.get(4), relativesFriendsList);
            List<String> offspringList = new ArrayList<>();
            String offspringShips[] = activity.getResources().getStringArray(R.array.offspring);
            for (int i = 0; i < offspringShips.length; i++) {
                offspringList.add(offspringShips[i]);
            }
            cities.put(provinces.get(5), offspringList);
            List<String> otherList = new ArrayList<>();
            String otherShips[] = activity.getResources().getStringArray(R.array.other);
            for (int i = 0; i < otherShips.length; i++) {
                otherList.add(otherShips[i]);
            }
            cities.put(provinces.get(6), otherList);

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            // Three visible rows here, while the province and date pickers below use five.
            wheel1.setWheelSize(3); // 显示的条目个数
            wheel1.setWheelData(provinces); // 数据集合
            wheel1.setStyle(style);
            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(3);
            wheel2.setWheelData(cities.get(provinces.get(wheel1.getSelection()))); // 绑定一个随第一条目而变化的数据集合。根据第一个条目,加载第二个条目的数据
            wheel2.setStyle(style);
            wheel1.join(wheel2);
            wheel1.joinDatas(cities); // 绑定多条目之间的联动效果

            // btn1 only closes; btn2 closes and reports the choice, and outside touches depend on
            // the GCCityDialog defaults.
            cityDialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cityDialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cityDialog.dismiss();
                    // Reads both wheels' current positions at tap time rather than a stored
                    // selection. The second value is looked up through the first wheel's current
                    // text, so it is the entry shown under the chosen group; only that
                    // second-wheel text is passed to onRelationSelected.
                    String province = provinces.get(wheel1.getCurrentPosition());
                    String city = cities.get(provinces.get(wheel1.getCurrentPosition())).get(
                            wheel2.getCurrentPosition());

                    if (relationshipListener != null) {
                        relationshipListener.onRelationSelected(city);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return cityDialog;
    }

    /**
     * 显示性别弹框选择
     *
     * @return
     */
    public GCDialog showSexDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // gcdialog_btn1 sends ACTION_FIRST and gcdialog_btn2 ACTION_SECOND, each after dismissing;
        // an outside touch closes it without a callback. Returns null when the activity is null or
        // finishing.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_sex)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * Bottom sheet built on a plain Dialog with R.style.Dialog rather than GCDialog, kept in a
     * local variable so the shared dialog field is untouched. Three entries start an
     * authentication flow and text_cancel only closes.
     */
    public void showMasterDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            final Dialog popup = new Dialog(activity, R.style.Dialog);
            popup.setContentView(R.layout.dialog_user_center_master);
            TextView text_shanzhishi = popup.findViewById(R.id.text_shanzhishi);
            TextView text_master = popup.findViewById(R.id.text_master);
            TextView text_temple = popup.findViewById(R.id.text_temple);
            TextView text_cancel = popup.findViewById(R.id.text_cancel);

            text_shanzhishi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads MainApplication.userInfo directly, so it must be non-null when this
                    // entry is tapped. Fans are checked before merit: with 7 fans the message
                    // shows 10 - 7 = 3 more needed; with 12 fans and 150 merit it shows 200 - 150
                    // = 50; only with at least 10 fans and 200 merit does MasterAuthActivity open.
                    int fansCount = MainApplication.userInfo.getFansCount();
                    int gongde = MainApplication.userInfo.getMerit();

                    if (fansCount < 10) {
                        int tuijian = 10 - fansCount;
                        showKnowDialog(activity, String.format(activity.getString(R.string.shanzhishi_author), tuijian));
                    } else if (gongde < 200) {
                        int shangliang = 200 - gongde;
                        showKnowDialog(activity, String.format(activity.getString(R.string.shanzhishi_author_gongde), shangliang));
                    } else {
                        ActivityUtil.startActivity(activity, MasterAuthActivity.class);
                    }
                    // The sheet closes after whichever branch ran, including when a showKnowDialog
                    // message was opened on top of it.
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });

            text_master.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userType", "1");
                    // AuthenticationActivity receives userType as the string "1" in the bundle.
                    ActivityUtil.startActivityWithBundle(activity, AuthenticationActivity.class, bundle);
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });

            text_temple.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtil.startActivity(activity, TempleAuthActivity.class);
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });

            text_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popup != null) {
                        popup.dismiss();
                    }
                }
            });
            popup.setCanceledOnTouchOutside(true);
            // getWindow() is non-null for a Dialog created with an activity, so the attributes can
            // be changed before show().
            Window window = popup.getWindow();
            // 设置弹窗宽度为屏幕宽度的0.9
            final DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Width ratio applied to the display width in pixels: on a 1080-pixel-wide display
            // lp.width is (int)(1080 * 0.9) = 972. The cast truncates, so a 1081-pixel display
            // also gives 972.
            double width = 0.9; // 窗口的宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (metrics.widthPixels * width);
            window.setAttributes(lp);
            // Anchors the sheet to the bottom edge; width and gravity are both set before show().
            popup.getWindow().setGravity(Gravity.BOTTOM);
            popup.show();
        }
    }

    public GCDialogNew showCalendarDialog(Activity activity) {
        // Returns null for a null or finishing activity; otherwise a full-screen overlay that
        // closes when prompt_relativelayout is tapped.
        if (activity != null && !activity.isFinishing()) {
            newDialog = new GCDialogNew(activity, R.style.Main_Theme_dialog)
                    .loadLayout(R.layout.gcdialog_prompt_calendar)
                    .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            newDialog.dismissCancel();
                        }
                    });
            // The window is sized only after show(), so the size is applied to the window that is
            // already on screen.
            newDialog.show();
            Window dialogWindow = newDialog.getWindow();
            // 设置Popup的宽度为充满屏幕
            final DisplayMetrics metrics = new DisplayMetrics();
            newDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(
                    metrics);
            // Width is the display width, and height the display height minus GCDialogNew's status
            // bar height: on a 2340-pixel-tall display with an 80-pixel status bar that is 2260.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = metrics.widthPixels;
            lp.height = metrics.heightPixels - newDialog.getStatusBarHeight();
            dialogWindow.setAttributes(lp);
            // setLayout(-1, -1) then sets both dimensions to MATCH_PARENT (-1), which replaces the
            // width and height just computed.
            newDialog.getWindow().setLayout(-1, -1);
            return newDialog;
        }
        return null;
    }

    /**
     * 显示提示弹窗
     *
     * @return
     */
    public GCDialog showPromptDialog(Activity activity, int drawablId, String key) {
        // Windowed form of showPromptDialogFull; shares the same one-time key behavior.
        return showPromptDialogFull(activity, drawablId, key, false);
    }

    /**
     * 显示提示弹窗，是否全屏
     *
     * @param activity
     * @param drawablId
     * @param key
     * @param isFull
     * @return
     */
    public GCDialog showPromptDialogFull(final Activity activity, int drawablId, final String key, boolean isFull) {
        // Shows a one-time tip image whose shown state is the SpUtil boolean under key; a key
        // never written must read as false for the tip to appear. When the flag is already true
        // nothing is built and the current dialog field is returned, which can be null or an older
        // dialog, so callers should not assume the result is this tip.
        if (activity != null && !activity.isFinishing()) {
            boolean prompt = SpUtil.getBoolean(activity, key);
            if (!prompt) {
                if (isFull) {
                    // GCDialog_Full style plus setLayout(-1, -1) after show() makes the tip fill
                    // the screen; otherwise Main_Theme_dialog is used with no size change.
                    dialog = new GCDialog(activity, R.style.GCDialog_Full);//全屏的
                } else {
                    dialog = new GCDialog(activity, R.style.Main_Theme_dialog);
                }
                dialog
                        .loadLayout(R.layout.gcdialog_prompt)
                        .setBackgroundResource(R.id.prompt_relativelayout, drawablId)
                        .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissCancel();
                                // Posts an EventBusMessage with code 82 on the default EventBus
                                // after the tip closes, so subscribers registered for that code
                                // can continue; the tribute and pool variants post nothing.
                                EventBus.getDefault().post(new EventBusMessage(82));
                            }
                        });
                dialog.show();
                if (isFull) {
                    dialog.getWindow().setLayout(-1, -1);
                }
                // The flag is written right after show(), not on tap, so a tip that is closed any
                // other way still never appears again for this key.
                SpUtil.putBoolean(activity, key, true);
            }
            return dialog;
        }
        return null;
    }


    /**
     * Same one-time pattern with a fixed key and the full-screen style, but no background is set
     * on prompt_relativelayout, so the layout's own background is used, and closing posts no
     * EventBus message. Returns the dialog field even when the flag was already set.
     */
    public GCDialog showTributePromptDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            boolean prompt = SpUtil.getBoolean(activity, "prompt_buddha_tribute_dialog_new");
            if (!prompt) {
                dialog = new GCDialog(activity, R.style.GCDialog_Full).loadLayout(R.layout.gcdialog_prompt)
                        .setOnClickListener(R.id.prompt_relativelayout, v -> dialog.dismissCancel());
                dialog.show();
                dialog.getWindow().setLayout(-1, -1);
                SpUtil.putBoolean(activity, "prompt_buddha_tribute_dialog_new", true);
            }
            return dialog;
        }
        return null;
    }

    /**
     * 显示提示弹窗（只显示一次）
     *
     * @param activity
     * @param drawablId
     * @param key
     * @param isFull
     * @return
     */
    public GCDialog showPromptDialogPool(final Activity activity, int drawablId, final String key, boolean isFull) {
        // Same one-time flag handling as showPromptDialogFull, but the windowed style is
        // PoolDialog2 and closing posts no EventBus message.
        if (activity != null && !activity.isFinishing()) {
            boolean prompt = SpUtil.getBoolean(activity, key);
            if (!prompt) {
                if (isFull) {
                    dialog = new GCDialog(activity, R.style.GCDialog_Full);//全屏的
                } else {
                    dialog = new GCDialog(activity, R.style.PoolDialog2);
                }
                dialog
                        .loadLayout(R.layout.gcdialog_prompt)
                        .setBackgroundResource(R.id.prompt_relativelayout, drawablId)
                        .setOnClickListener(R.id.prompt_relativelayout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissCancel();
                            }
                        });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                dialog.show();
                if (isFull) {
                    dialog.getWindow().setLayout(-1, -1);
                }
                SpUtil.putBoolean(activity, key, true);
            }
            return dialog;
        }
        return null;
    }

    /**
     * 请念佛提示
     *
     * @param activity
     */
    public void showPromptPleaseNianfo(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            boolean prompt = SpUtil.getBooleanDefault(activity, "prompt_please_nian_fo", true);
            if (prompt) {
                new GCDialog(activity);
            }
        }

    }

    /**
     * 显示分享菜单
     *
     * @param activity
     */
    public GCDialog showShareSheetDialog(final Activity activity, final ShareDialogInterNew shareDialogInter, boolean isShowCollectionSheet) {
        // Share sheet on a GCDialog holding the base SHARE_MEDIA.WEIXIN items plus an optional
        // collection item tagged ACTION_SECOND. There is no null or finishing check, so activity
        // must be usable. Item taps go to onSheetItemPicked: tags below 10 to shareMedia,
        // ACTION_SECOND to collect, anything else to shareDynamic.
        dialog = new GCDialog(activity, R.style.GCDialog_Share);
        // The three header handlers act on the shared dialog field and clear it after dismissing,
        // so they assume this sheet is still the one stored there.
        dialog.loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, shareCancel -> onShareCancelRequested(shareDialogInter, shareCancel))
                .setOnClickListener(R.id.share_dynamic_clicle, dynamic -> onShareDynamicCircleClicked(shareDialogInter, dynamic))
                .setOnClickListener(R.id.save_music_sheet, close -> {onMusicDynamicCancelled(shareDialogInter,close);});
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        // The list is empty when SHARE_MEDIA.WEIXIN is not installed, so the grid can show only
        // the collection item or nothing at all.
        List<ShareItem> shareItemList = buildBaseShareItems(activity, activity);
        if (isShowCollectionSheet) {
            ShareItem item = new ShareItem();
            item.setTitle(activity.getString(R.string.collection_sheet));
            item.setShareTag(ACTION_SECOND);
            item.setImgRes(R.drawable.collection_menu_icon);
            shareItemList.add(item);
        }
        SuperBaseAdapter adapter = new ShareItemAdapter(activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener((v, o, postion) -> {
            onSheetItemPicked(shareDialogInter, v, o, postion);
        });
        // Shown at the window size GCDialog_Share gives it; unlike the full-screen sheets there is
        // no setLayout call.
        dialog.show();
        return dialog;


    }

    /**
     * Creates newDialog with a full or windowed share style, then builds the sheet the user sees
     * through showShareDynamicDialog on a separately constructed DialogManage, whose dialog field
     * is independent of this singleton's. The delegated call always passes true, so
     * isShowCollectionSheet here only picks newDialog's style.
     */
    public GCDialogNew showShareToDynamicDialog(Activity activity, ShareToDynamicItem shareToDynamicItem, String shareTitle, String shareImage, int shareUserId, int shareKey, boolean isShowCollectionSheet) {
        if (isShowCollectionSheet) {
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        new DialogManage().showShareDynamicDialog(activity, new ShareDialogInterNew() {
            @Override
            public void shareCancel() {
            }

            @Override
            public void shareMedia(int type) {
                // Media taps share the given title and image with a fixed text; the remaining
                // numeric arguments are passed as 0 and shareUserId and shareKey are not
                // forwarded.
                new ShareManage().share(activity, type, 0, shareTitle, shareImage, "阅读佛经，明心见性，学习佛家的智慧和大爱。我发现一本不错的经书，一起来读读吧！", 0, 0);
            }

            @Override
            public void shareDynamic() {
                // Publishing needs a login: a logged-in user gets DynamicPulishActivity with
                // shareToDynamicItem under "share_to_dynamic"; otherwise a short toast (0 is the
                // value of Toast.LENGTH_SHORT) and LoginActivity open.
                if (UserInfo.isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("share_to_dynamic", shareToDynamicItem);
                    ActivityUtil.startActivityWithBundle(activity, DynamicPulishActivity.class, bundle);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.no_login), 0).show();
                    ActivityUtil.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void collect() {

            }
        }, true);
        return newDialog;
    }

    /**
     * 显示分享菜单
     *
     * @param activity
     */
    public GCDialogNew showShareDialog(final Activity activity, final ShareDialogInterf shareDialogInter) {
        // Defaults to the full-screen style and MATCH_PARENT window.
        return showShareDialogFull(activity, shareDialogInter, true);
    }

    /**
     * 显示分享菜单，是否全屏
     *
     * @param activity
     * @param isFull
     * @return
     */
    public GCDialogNew showShareDialogFull(final Activity activity, final ShareDialogInterf shareDialogInter, boolean isFull) {
        // GCDialogNew share sheet holding only the base items. Item taps reach
        // onShareItemPickedFlat, which forwards tags below 10 to shareMedia and closes for any
        // tag. With isFull the window is stretched to MATCH_PARENT after show(); there is no null
        // or finishing check.
        if (isFull) {
            //全屏的
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        newDialog.loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, v -> onShareCancelFlat(shareDialogInter, v));
        SuperRecyclerView recyclerView = newDialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(activity, activity);
        SuperBaseAdapter adapter = new ShareItemAdapter(activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 2));
        adapter.setOnItemClickListener((v, o, postion) -> {
            onShareItemPickedFlat(shareDialogInter, v, o, postion);
        });
        newDialog.show();
        // The full-screen layout must be applied after show(), once the dialog's window is
        // attached.
        if (isFull) {
            newDialog.getWindow().setLayout(-1, -1);
        }
        return newDialog;
    }

    /**
     * 显示分享菜单（仅微信），是否全屏
     *
     * @param activity
     * @param isFull
     * @return
     */
    public GCDialogNew showSimpleShareDialog(final Activity activity, final ShareDialogInterf shareDialogInter, boolean isFull) {
        // Same structure as showShareDialogFull, but the items come from buildWeChatShareItems,
        // which returns the same two entries, tags 1 and 2, as buildBaseShareItems.
        if (isFull) {
            //全屏的
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        newDialog.loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, v -> onSimpleShareCancel(shareDialogInter, v));
        SuperRecyclerView recyclerView = newDialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildWeChatShareItems(activity, activity);
        SuperBaseAdapter adapter = new ShareItemAdapter(activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 2));
        adapter.setOnItemClickListener((v, o, postion) -> {
            onSimpleShareItemPicked(shareDialogInter, v, o, postion);
        });
        newDialog.show();
        if (isFull) {
            newDialog.getWindow().setLayout(-1, -1);
        }
        return newDialog;
    }

    /**
     * 显示分享菜单（含好友），是否全屏
     *
     * @param activity
     * @param isFull
     * @return
     */
    public GCDialogNew showShareWithFriendDialog(final Activity activity, final ShareDialogInterf shareDialogInter, boolean isFull) {
        // Adds the friend entry, tag 5, to the two base entries; 5 is below 10, so
        // onFriendShareItemPicked forwards it to shareMedia like the others.
        if (isFull) {
            //全屏的
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share_Full);
        } else {
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Share);
        }
        newDialog.loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, v -> onFriendShareCancel(shareDialogInter, v));
        SuperRecyclerView recyclerView = newDialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildFriendShareItems(activity, activity);
        SuperBaseAdapter adapter = new ShareItemAdapter(activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 3));
        adapter.setOnItemClickListener((v, o, postion) -> {
            onFriendShareItemPicked(shareDialogInter, v, o, postion);
        });
        newDialog.show();
        if (isFull) {
            newDialog.getWindow().setLayout(-1, -1);
        }
        return newDialog;
    }

    /**
     * Context-based variant for callers without an Activity: buildBaseShareItems receives null as
     * its Activity argument, and no isFinishing check is possible, so the context must be able to
     * host a dialog.
     */
    public GCDialogNew showShareDialogContext(Context context, final ShareDialogInterf shareDialogInter) {
        newDialog = new GCDialogNew(context, R.style.GCDialog_Share)
                .loadLayout(R.layout.gcdialog_share)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, v -> onShareCancelNewTagged(shareDialogInter, v));
        SuperRecyclerView recyclerView = newDialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(null, context);
        SuperBaseAdapter adapter = new ShareItemAdapter(context, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(context);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage
                .gridLayoutManager(1, 4));
        // onShareItemPickedDialogNew forwards only tags below 10, and every tap closes the sheet
        // and clears newDialog.
        adapter.setOnItemClickListener((v, o, postion) -> {
            onShareItemPickedDialogNew(shareDialogInter, v, o, postion);
        });
        newDialog.show();
        return newDialog;
    }

    /**
     * 显示添加数据选择框
     *
     * @return
     */
    public GCDialog showAddDataDialog(final Activity activity, final OnBtnTypeListener onBtnTypeListener) {
        // The listener gets ACTION_FIRST, ACTION_SECOND or ACTION_THIRD for data_audio, data_photo
        // and data_file, plus ACTION_SHOW and ACTION_DISMISS from the status listener, all through
        // onClick(int), so callers must handle codes 20 and 21 as well. Item taps notify before
        // dismissing, the reverse of most dialogs here.
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_add_data_selected)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.data_audio, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.data_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.data_file, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                        }
                    })
                    .setStatusListener(new GCDialogInterf() {
                        @Override
                        public void onShow() {
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SHOW);
                            }
                        }

                        @Override
                        public void onDismiss() {
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_DISMISS);
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }


    //显示分享动态操作
    public GCDialog showShareDynamicDialog(final Activity Activity, final ShareDialogInterNew shareDialogInter, boolean isShowCollectionSheet) {
        // Full-screen share sheet with the base items plus a share-dynamic-circle item tagged
        // ACTION_SECOND. There is no null or finishing check, so Activity must be usable.
        dialog = new GCDialog(Activity, R.style.GCDialog_Share_Full);
        dialog.loadLayout(R.layout.gcdialog_share_dynamic)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        // Clearing the field after dismissCancel leaves no reference to the closed
                        // sheet, and the item handler's null check then skips a second dismiss.
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareDynamic();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        // Base items first (tags 1 and 2 when SHARE_MEDIA.WEIXIN is installed), then the circle
        // item, so the circle entry is always last in the grid.
        List<ShareItem> shareItemList = buildBaseShareItems(Activity, Activity);
        ShareItem item = new ShareItem();
        item.setTitle(Activity.getString(R.string.share_dynamic_circle));
        item.setShareTag(ACTION_SECOND);
        item.setImgRes(R.drawable.dynamic_circle);
        shareItemList.add(item);
        SuperBaseAdapter<ShareItem> adapter = new ShareItemAdapter(Activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(Activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int postion) {
                ShareItem item = (ShareItem) o;
                // Tags below 10 come from buildBaseShareItems and go straight to shareMedia. The
                // circle item's tag 11 fails that test, and both remaining branches call
                // shareDynamic, so it and any other tag of 10 or more behave the same.
                if (item.getShareTag() < 10) {
                    shareDialogInter.shareMedia(item.getShareTag());
                } else if (item.getShareTag() == ACTION_SECOND) {
                    shareDialogInter.shareDynamic();
                } else {
                    //分享到动态
                    shareDialogInter.shareDynamic();
                }

                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        // Stretched to MATCH_PARENT after show() to match the full-screen style.
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    /**
     * 显示评价、分享弹窗
     *
     * @param activity
     * @param content
     * @param onBtnTypeListener
     * @return
     */
    public GCDialogNew showAppraiseDialog(final Activity activity, String content, OnBtnTypeListener onBtnTypeListener) {
        // Fills R.id.content with the given text; appraise sends ACTION_FIRST and share
        // ACTION_SECOND, each after dismissing the shared newDialog. Returns null for a null or
        // finishing activity.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            newDialog = new GCDialogNew(activity)
                    .loadLayout(R.layout.gcdialog_appraise)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.content, content)
                    .setOnClickListener(R.id.appraise, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (newDialog != null) {
                                newDialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (newDialog != null) {
                                newDialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    });
            newDialog.show();
            return newDialog;
        }
        return null;
    }

    /**
     * 显示读经提示弹窗，点击后关闭页面
     *
     * @param activity
     * @return
     */
    public GCDialog showReadBookTipDialog(final Activity activity) {
        // Reads the accumulated reading time and merit from SpUtil with default 0 and formats them
        // into read_book_5_content in that order, so the format string's first two placeholders
        // must accept those ints. The button both dismisses and finishes the calling activity.
        if (activity != null && !activity.isFinishing()) {
            int totalTime = SpUtil.getInt(activity, "total_book_time", 0);
            int totalMerit = SpUtil.getInt(activity, "total_book_meritvalue", 0);
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_normal4)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                    .setText(R.id.gcdialog_text2, activity.getString(R.string.read_book_5))
                    .setText(R.id.gcdialog_text3, activity.getString(R.string.read_book_5_tip))
                    .setText(R.id.gcdialog_text4,
                            String.format(activity.getString(R.string.read_book_5_content), totalTime, totalMerit))
                    .setText(R.id.gcdialog_btn, activity.getString(R.string.know))
                    .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismisses before finish() so the dialog is closed before its
                            // activity is torn down.
                            dialog.dismissCancel();
                            activity.finish();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 分享到动态弹窗
     */
    public GCDialog showShareDynamicDialogAlt(final Activity Activity, final ShareDialogInterNew shareDialogInter, boolean isShowCollectionSheet) {
        // Same sheet and routing as showShareDynamicDialog but built with the windowed
        // GCDialog_Share style; it is still stretched to MATCH_PARENT after show().
        dialog = new GCDialog(Activity, R.style.GCDialog_Share);
        dialog.loadLayout(R.layout.gcdialog_share_dynamic)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareDynamic();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(Activity, Activity);
        ShareItem item = new ShareItem();
        item.setTitle(Activity.getString(R.string.share_dynamic_circle));
        item.setShareTag(ACTION_SECOND);
        item.setImgRes(R.drawable.dynamic_circle);
        shareItemList.add(item);
        SuperBaseAdapter<ShareItem> adapter = new ShareItemAdapter(Activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(Activity);
        recyclerViewManage.setupRecyclerView(recyclerView,
                adapter,
                recyclerViewManage.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int postion) {
                ShareItem item = (ShareItem) o;
                if (item.getShareTag() < 10) {
                    shareDialogInter.shareMedia(item.getShareTag());
                } else if (item.getShareTag() == ACTION_SECOND) {
                    shareDialogInter.shareDynamic();
                } else {
                    //分享到动态
                    shareDialogInter.shareDynamic();
                }

                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    /**
     * 分享到动态弹窗,不全屏
     */
    public GCDialog showShareDynamicDialogPlain(final Activity Activity, final ShareDialogInterNew shareDialogInter, boolean isShowCollectionSheet) {
        // Same sheet and routing as showShareDynamicDialogAlt without the MATCH_PARENT resize, so
        // the window keeps the size GCDialog_Share gives it.
        dialog = new GCDialog(Activity, R.style.GCDialog_Share);
        dialog.loadLayout(R.layout.gcdialog_share_dynamic)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_dynamic_clicle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter.shareDynamic();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(Activity, Activity);
        ShareItem item = new ShareItem();
        item.setTitle(Activity.getString(R.string.share_dynamic_circle));
        item.setShareTag(ACTION_SECOND);
        item.setImgRes(R.drawable.dynamic_circle);
        shareItemList.add(item);
        SuperBaseAdapter<ShareItem> adapter = new ShareItemAdapter(Activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(Activity);
        recyclerViewManage.setupRecyclerView(recyclerView,
                adapter,
                recyclerViewManage.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int postion) {
                ShareItem item = (ShareItem) o;
                // Same split as the other dynamic sheets: media tags go to shareMedia, and the
                // circle item and any other tag call shareDynamic.
                if (item.getShareTag() < 10) {
                    shareDialogInter.shareMedia(item.getShareTag());
                } else if (item.getShareTag() == ACTION_SECOND) {
                    shareDialogInter.shareDynamic();
                } else {
                    //分享到动态
                    shareDialogInter.shareDynamic();
                }

                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 显示分享、删除或举报操作弹窗
     *
     * @param Activity
     * @param shareDialogInter1
     * @param isShowDelete      true显示删除，false显示举报
     * @return
     */
    public GCDialog showShareDynamicDetailDialogAlt(final Activity Activity, final ShareDialogInterNew shareDialogInter1, boolean isShowDelete, boolean flag) {
        // Detail share sheet: base media items plus one ACTION_FOURTH item that is delete or
        // report depending on isShowDelete. Both variants carry the same tag and so both reach
        // shareDynamic; the caller knows which one it offered from its own isShowDelete value.
        // share_operation_layout also calls shareDynamic and share_collection_layout calls
        // collect.
        dialog = new GCDialog(Activity, R.style.GCDialog_Share);
        dialog.loadLayout(R.layout.gcdialog_share_dynamic_detail)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter1.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_operation_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialogInter1.shareDynamic();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_collection_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        shareDialogInter1.collect();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                });
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(Activity, Activity);
        // Only the title and icon differ between the two branches; the tag is ACTION_FOURTH either
        // way.
        if (isShowDelete) {
            ShareItem item1 = new ShareItem();
            item1.setTitle(Activity.getString(R.string.delete));
            item1.setShareTag(ACTION_FOURTH);
            item1.setImgRes(R.drawable.music_delete);
            shareItemList.add(item1);
        } else {
            ShareItem item1 = new ShareItem();
            item1.setTitle(Activity.getString(R.string.gx_report));
            item1.setShareTag(ACTION_FOURTH);
            item1.setImgRes(R.drawable.report_icon);
            shareItemList.add(item1);
        }
        SuperBaseAdapter<ShareItem> adapter = new ShareItemAdapter(Activity, shareItemList);
        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(Activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int postion) {
                ShareItem item = (ShareItem) o;
                // ACTION_THIRD maps to collect and ACTION_FOURTH to shareDynamic; any other tag of
                // 10 or more only closes the sheet.
                if (item.getShareTag() < 10) {
                    shareDialogInter1.shareMedia(item.getShareTag());
                } else if (item.getShareTag() == ACTION_THIRD) {
                    shareDialogInter1.collect();
                } else if (item.getShareTag() == ACTION_FOURTH) {
                    shareDialogInter1.shareDynamic();
                }

                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * 乐谱分享弹框
     *
     * @param activity
     * @param shareDialogInter2
     * @param isShowShare
     * @param isShowCollectionSheet
     */
    public GCDialog showShareMusicDialog(final Activity activity, final ShareDialogInterNew shareDialogInter2, boolean isShowShare, boolean isShowCollectionSheet) {
        // Full-screen music share sheet with only the base items. Cancel calls shareCancel,
        // share_dynamic_clicle calls shareDynamic and music_time calls collect, each then clearing
        // the dialog field; item taps go to onMusicShareItemPicked.
        dialog = new GCDialog(activity, R.style.GCDialog_Share_Full);
        dialog.loadLayout(R.layout.gcdialog_share_music)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, shareCancel -> onMusicShareCancelled(shareDialogInter2, shareCancel))
                .setOnClickListener(R.id.share_dynamic_clicle, dynamic -> onMusicShareDynamicClicked(shareDialogInter2, dynamic))
                .setOnClickListener(R.id.music_time, v -> onMusicTimeClicked(shareDialogInter2, v));
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(activity, activity);
        SuperBaseAdapter adapter = new ShareItemAdapter(activity, shareItemList);

        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 2));
        adapter.setOnItemClickListener((v, o, postion) -> {
            onMusicShareItemPicked(shareDialogInter2, v, o, postion);
        });
        dialog.show();
        // MATCH_PARENT is applied after show(), as for the other full-screen sheets.
        dialog.getWindow().setLayout(-1, -1);

        return dialog;
    }

    /**
     * 乐谱分享
     *
     * @param activity
     * @param shareDialogInter2
     * @param isShowShare           是否显示收藏乐谱
     * @param isShowCollectionSheet 是否显示分享到动态
     */
    public GCDialog showShareMusicDialogAlt(final Activity activity, final ShareDialogInterNew shareDialogInter2, boolean isShowShare, boolean isShowCollectionSheet) {
        // Windowed music sheet whose optional items add routes in onCollectionItemPicked:
        // isShowShare adds a collection item tagged ACTION_SECOND that reaches collect, and
        // isShowCollectionSheet adds a dynamic-circle item tagged ACTION_THIRD that reaches
        // shareDynamic. With both true and SHARE_MEDIA.WEIXIN installed the grid has four items.
        dialog = new GCDialog(activity, R.style.GCDialog_Share);
        dialog.loadLayout(R.layout.gcdialog_share_music)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, shareCancel -> onMusicCancelClicked(shareDialogInter2, shareCancel))
                .setOnClickListener(R.id.share_dynamic_clicle, dynamic -> onMusicDynamicClicked(shareDialogInter2, dynamic))
                .setOnClickListener(R.id.music_time, v -> onMusicTimeSelected(shareDialogInter2, v));
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(activity, activity);

        if (isShowShare) {
            ShareItem item = new ShareItem();
            item.setTitle(activity.getString(R.string.collection_sheet));
            item.setShareTag(ACTION_SECOND);
            item.setImgRes(R.drawable.collection_menu_icon);
            shareItemList.add(item);
        }

        if (isShowCollectionSheet) {
            ShareItem item = new ShareItem();
            item.setTitle(activity.getString(R.string.share_dynamic_circle));
            item.setShareTag(ACTION_THIRD);
            item.setImgRes(R.drawable.dynamic_circle);
            shareItemList.add(item);
        }

        SuperBaseAdapter adapter = new ShareItemAdapter(activity, shareItemList);

        RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
        recyclerViewManage.setupRecyclerView(recyclerView, adapter, recyclerViewManage.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener((v, o, postion) -> {
            onCollectionItemPicked(shareDialogInter2, v, o, postion);
        });
        dialog.show();

        return dialog;
    }

    public interface OnTimeClickListener {
        /**
         * Receives year, month and day with their appended unit character removed, taken from the
         * shared selected fields.
         */
        public void onTimeSelected(String year, String month, String day);
    }

    /**
     * Three independent wheels built from the dates entries split on '-'; each lists the distinct
     * year, month or day parts in first-seen order with a unit string appended. The wheels are not
     * joined, so any combination can be confirmed, even one absent from dates. The dialog is
     * returned unshown, and confirm passes selectedYear, selectedMonth and selectedDay.
     */
    public GCDialog showDateWheelDialog(final Activity activity, final List<String> dates, final OnTimeClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            this.timeClickListener = listener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_workdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (timeClickListener != null) {
                                timeClickListener.onTimeSelected(selectedYear, selectedMonth, selectedDay);
                            }
                        }
                    });
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            final WheelView wheel3 = dialog.getView(R.id.gcdialog_wv3);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;

            final List<String> years = new ArrayList<>();
            final List<String> months = new ArrayList<>();
            final List<String> days = new ArrayList<>();

            for (int i = 0; i < dates.size(); i++) {
                // Each entry must split into at least three parts, otherwise arr[1] or arr[2]
                // throws ArrayIndexOutOfBoundsException, and nothing in this method catches it.
                String[] arr = dates.get(i).split("-");
                // contains() on the suffixed text keeps each value once: entries whose day parts
                // are 01, 02, 01 give a day wheel of two items, "01" and "02" with the unit.
                if (!years.contains(arr[0] + activity.getString(R.string.year))) {
                    years.add(arr[0] + activity.getString(R.string.year));
                }
                if (!months.contains(arr[1] + activity.getString(R.string.month))) {
                    months.add(arr[1] + activity.getString(R.string.month));
                }
                if (!days.contains(arr[2] + activity.getString(R.string.day))) {
                    days.add(arr[2] + activity.getString(R.string.day));
                }
            }

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(years); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(months);
            wheel2.setStyle(style);

            ArrayWheelAdapter adapter3 = new ArrayWheelAdapter(activity);
            wheel3.setWheelAdapter(adapter3);
            wheel3.setSkin(WheelView.Skin.Holo);
            wheel3.setWheelSize(5);
            wheel3.setWheelData(days);
            wheel3.setStyle(style);

            // Starts each wheel at its last item, which is the last distinct value first seen in
            // dates, not necessarily the largest.
            wheel1.setSelection(years.size() - 1);
            wheel2.setSelection(months.size() - 1);
            wheel3.setSelection(days.size() - 1);
            wheel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    // Drops exactly one trailing character, which removes the appended unit only
                    // when that string resource is one character long; "08" plus a one-character
                    // unit becomes "08".
                    selectedYear = o.substring(0, o.length() - 1);
                }

            });

            wheel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedMonth = o.substring(0, o.length() - 1);
                }

            });

            wheel3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedDay = o.substring(0, o.length() - 1);
                }

            });

            return dialog;
        }
        return null;
    }

    public interface OnClickListener {
        /**
         * Receives hour and minute as the zero-padded strings from the time wheels, for example
         * "07" and "05", taken from the shared selected fields.
         */
        void onSelected(String hour, String minute);
    }

    /**
     * Reuses gcdialog_notice with btn1 and gcdialog_veiw1 hidden, relabelling btn2 as share
     * (ACTION_SECOND) and btn3 as delete (ACTION_THIRD); gcdialog_veiw only closes.
     */
    public GCDialog showNoticeShareDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setVisible(R.id.gcdialog_veiw1, false)
                    .setVisible(R.id.gcdialog_btn1, false)
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.share))
                    .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    //--通告编辑
    public interface OnNoticeEditListener {
        void onNoticeEdited(String notice);
    }

    /**
     * Prefills gcdialog_et1 with content. btn1 reads the edited text after dismissCancel and
     * passes it to onNoticeEdited; btn2 closes and discards the edit without a callback.
     */
    public GCDialog showNoticeEditDialog(final Activity activity, String content, OnNoticeEditListener onNoticeEditListener) {
        if (activity != null && !activity.isFinishing()) {
            this.noticeEditListener = onNoticeEditListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_noticeedit)
                    .setText(R.id.gcdialog_et1, content)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            // The EditText is looked up through the dialog field after dismissing;
                            // the view object still holds the typed text, so dismissing first does
                            // not lose it.
                            EditText editText = dialog.getView(R.id.gcdialog_et1);
                            String notice = editText.getText().toString();
                            if (noticeEditListener != null) {
                                noticeEditListener.onNoticeEdited(notice);
                            }

                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the EditText take focus
            // and the soft keyboard show for it; this runs after show() on the window already
            // created.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard starts hidden and, once opened, the window resizes to make room rather
            // than being covered.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            return dialog;
        }
        return null;
    }

    //--城市选择
    public interface OnCityClickListener {
        /**
         * Receives the province text, the city text and the id cityDao returns for that city name.
         */
        void onCitySelected(String city, String city2, int id);
    }

    /**
     * 显示省市选择弹窗
     *
     * @param activity
     * @param cityDao
     * @param onCityClickListener
     * @return
     */
    public GCDialog showCityDialog(final Activity activity, final CityDao cityDao, final OnCityClickListener onCityClickListener) {
        // Province and city picker filled from cityDao; the dialog is returned unshown. Any
        // failure, including a DAO error while loading, goes to ExCatch.handle and the dialog
        // field is returned as it stands, which may be a dialog built before the failure or an
        // older one.
        try {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            this.cityClickListener = onCityClickListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_city);
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;
            final List<String> provinces = new ArrayList<>();
            final HashMap<String, List<String>> cities = new HashMap<>();
            // The first wheel shows the provinces in the order getAllProvinces returns them.
            provinces.addAll(cityDao.getAllProvinces());
            //组装数据
            for (final String province : provinces) {
                // Issues one getId and one getCities query per province, synchronously on the
                // calling thread, so a long province list delays the dialog.
                int fatherId = cityDao.getId(province);
                List<String> arrayList = cityDao.getCities(fatherId);
                cities.put(province, arrayList);
            }
            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(provinces); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            // The second wheel's initial list comes from the first wheel's starting selection;
            // later changes follow through joinDatas.
            wheel2.setWheelData(cities.get(provinces.get(wheel1.getSelection()))); // 绑定一个随第一条目而变化的数据集合。根据第一个条目,加载第二个条目的数据
            wheel2.setStyle(style);
            wheel1.join(wheel2);
            wheel1.joinDatas(cities); // 绑定多条目之间的联动效果

            dialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Reads both wheels' current positions at tap time and finds the city through
                    // the first wheel's current text, then asks cityDao for the id of that city
                    // name.
                    String province = provinces.get(wheel1.getCurrentPosition());
                    String city = cities.get(provinces.get(wheel1.getCurrentPosition())).get(
                            wheel2.getCurrentPosition());

                    int id = cityDao.getId(city);
                    if (cityClickListener != null) {
                        cityClickListener.onCitySelected(province, city, id);
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return dialog;
    }

    //--选择当地寺庙
    public interface OnTempleCityClickListener {
        /**
         * Receives province and city texts, the resolved id, and the first wheel's position, which
         * the caller can pass back as index to reopen at the same group.
         */
        void onClick(String province, String city, int id, int index);
    }

    /**
     * 显示城市相关操作(选择寺院用)
     *
     * @param activity
     * @param index
     * @param type
     * @param cityDao
     * @param onCityClickListener
     * @return
     */
    public GCCityDialog showTempleCityDialog(final Activity activity, int index, int type, final CityDao cityDao, final OnTempleCityClickListener onCityClickListener) {
        // Temple region picker in the shared cityDialog field: the first wheel holds the fixed
        // entries "推荐" and "全部" before the DAO provinces, and each real province's list starts
        // with "全部". index preselects the first wheel. Returned unshown; exceptions go to
        // ExCatch.handle and the field is returned.
        try {
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            this.templeCityListener = onCityClickListener;
            cityDialog = new GCCityDialog(activity, type, 0);
            cityDialog.loadLayout(R.layout.temple_city);

            final WheelView wheel1 = cityDialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = cityDialog.getView(R.id.gcdialog_wv2);

            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;
            final List<String> provinces = new ArrayList<>();
            final HashMap<String, List<String>> cities = new HashMap<>();
            // The two fixed entries take positions 0 and 1, so DAO provinces start at position 2
            // and index values count them too.
            provinces.add("推荐");
            provinces.add("全部");
            provinces.addAll(cityDao.getAllProvinces());

            // Both fixed entries get a single empty-string second-wheel list, so the second wheel
            // still has one row to select and the lookup at confirm never hits an empty list.
            List<String> recommedArrays = new ArrayList<>();
            recommedArrays.add("");
            List<String> allArrays = new ArrayList<>();
            allArrays.add("全部");
            List<String> emptyArrays = new ArrayList<>();
            emptyArrays.add("");

            //组装数据
            for (final String province : provinces) {
                if (province.equals("推荐")) {
                    cities.put(province, recommedArrays);
                } else if (province.equals("全部")) {
                    cities.put(province, emptyArrays);
                } else {
                    // Each real province's list is "全部" followed by its DAO cities, so position 0
                    // on the second wheel always means the whole province.
                    int fatherId = cityDao.getId(province);
                    List<String> arrayList = new ArrayList<>();
                    arrayList.add("全部");
                    arrayList.addAll(cityDao.getCities(fatherId));
                    cities.put(province, arrayList);
                }
            }

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(provinces); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(cities.get(provinces.get(wheel1.getSelection()))); // 绑定一个随第一条目而变化的数据集合。根据第一个条目,加载第二个条目的数据
            wheel2.setStyle(style);
            wheel1.join(wheel2);
            wheel1.joinDatas(cities); // 绑定多条目之间的联动效果

            // Preselects the first wheel with the caller's saved position, such as one earlier
            // reported through onClick.
            wheel1.setSelection(index);

            cityDialog.setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cityDialog.dismiss();
                }
            }).setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cityDialog.dismiss();
                    String province = provinces.get(wheel1.getCurrentPosition());
                    String city = cities.get(provinces.get(wheel1.getCurrentPosition())).get(
                            wheel2.getCurrentPosition());

                    // Id rules: "推荐" gives 0, "全部" gives -1, a province with a specific city gives
                    // cityDao.getId(city), and a province with "全部" on the second wheel keeps
                    // cityDao.getId(province). Picking a province while its second wheel shows
                    // "全部" therefore reports the province's own id.
                    int id = cityDao.getId(province);
                    if (province.equals("推荐")) {
                        id = 0;
                    } else {
                        if (province.equals("全部")) {
                            id = -1;
                        } else {
                            if (!city.equals("全部")) {
                                id = cityDao.getId(city);
                            }
                        }
                    }
                    if (templeCityListener != null) {
                        templeCityListener.onClick(province, city, id, wheel1.getCurrentPosition());
                    }
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
        return cityDialog;
    }

    //--关系选择
    public interface OnRelationshipClickListener {
        /**
         * Receives only the second-wheel text of the relationship picker.
         */
        void onRelationSelected(String relation);
    }

    //--上传照片选择框--
    public interface OnBtnTypeListener {
        /**
         * Receives one int code per tapped option; most dialogs use the ACTION_ constants, but
         * showPhotoDialog, showNoticeDialog, showNoticeTopDialog and showDeleteCancelDialog send
         * plain 1, 2 or 3.
         */
        void onClick(int type);
    }

    /**
     * Sends plain codes 1 and 2 for gcdialog_image1 and gcdialog_image2, not ACTION_FIRST or
     * ACTION_SECOND; gcdialog_veiw closes without a callback.
     */
    public GCDialog showPhotoDialog(final Activity activity, final OnBtnTypeListener onBtnTypeListener) {
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_mediophoto)
                    .setOnClickListener(R.id.gcdialog_image1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(1);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_image2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(2);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示修改头像弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showPhotoUpdateDialog(final Activity activity, final OnBtnTypeListener onBtnTypeListener) {
        // text_photo, text_albums and text_cancel send ACTION_FIRST, ACTION_SECOND and
        // ACTION_THIRD, so the listener hears every button, including cancel; an outside touch
        // closes the dialog with no callback.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_photoupdate)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.text_photo, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.text_albums, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    })
                    .setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 更多选择
     *
     * @param context
     * @return
     */
    public GCDialogNew showPoolMoreDialog(final Context context) {
        // Context-based, so there is no finishing check. btn1 and btn3 open WebViewActivity with
        // protocolType 5 and 6; btn2 requires a login and otherwise opens LoginActivity with a
        // toast.
        newDialog = new GCDialogNew(context)
                .loadLayout(R.layout.gcdialog_poolmore)
                .setGCCanceledOnTouchOutside(true);
        newDialog.setOnClickListener(R.id.gcdialog_btn1_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newDialog != null) {
                    newDialog.dismissCancel();
                }
                // Dismisses through the newDialog field before starting the next screen, so the
                // panel is gone when the new activity appears.
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("protocolType", 5));
            }
        }).setOnClickListener(R.id.gcdialog_btn2_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newDialog != null) {
                    newDialog.dismissCancel();
                }
                if (!UserInfo.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    Toast.makeText(context, context.getResources().getString(R.string.no_login),
                                    Toast.LENGTH_SHORT)
                            .show();
                } else {
                    context.startActivity(new Intent(context, ReleaseNotesActivity.class));
                }
            }
        }).setOnClickListener(R.id.gcdialog_btn3_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newDialog != null) {
                    newDialog.dismissCancel();
                }
                context.startActivity(new Intent(context, WebViewActivity.class)
                        .putExtra("protocolType", 6));
            }
        });
        newDialog.show();
        return newDialog;
    }

    /**
     * 显示置顶、编辑、删除对话弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showNoticeDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // All three gcdialog_notice buttons are visible; zhi_ding, edit and delete send plain 1, 2
        // and 3, and gcdialog_veiw closes without a callback.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setText(R.id.gcdialog_btn1, activity.getString(R.string.zhi_ding))
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.edit))
                    .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(1);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(2);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(3);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示编辑、删除对话弹窗（置顶隐藏）
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showNoticeTopDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // Same layout and codes as showNoticeDialog with btn1 and gcdialog_veiw1 hidden; btn1
        // still gets its label but no handler, so only codes 2 and 3 can arrive.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setVisible(R.id.gcdialog_veiw1, false)
                    .setVisible(R.id.gcdialog_btn1, false)
                    .setText(R.id.gcdialog_btn1, activity.getString(R.string.zhi_ding))
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.edit))
                    .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(2);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(3);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示回复、删除对话弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showNoticeReplyDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // Reply and delete send ACTION_SECOND and ACTION_THIRD, unlike showNoticeTopDialog's plain
        // 2 and 3 on the same buttons, so listeners cannot be shared between the two without
        // mapping.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setVisible(R.id.gcdialog_veiw1, false)
                    .setVisible(R.id.gcdialog_btn1, false)
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.reply))
                    .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete))
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示删除、取消对话弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showDeleteCancelDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // Hides btn3 and gcdialog_veiw2, leaving delete (code 1, drawn in color_ffccad52) on btn1
        // and cancel (code 2) on btn2; gcdialog_veiw closes silently.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setVisible(R.id.gcdialog_btn3, false)
                    .setVisible(R.id.gcdialog_veiw2, false)
                    .setText(R.id.gcdialog_btn1, activity.getString(R.string.delete))
                    .setTextColorRes(R.id.gcdialog_btn1, R.color.color_ffccad52)
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.cancel))
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(1);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(2);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示ssl证书弹窗
     *
     * @param context
     * @param handler
     */
    public void showX5SslCertDialog(Context context, final com.tencent.smtt.export.external.interfaces.SslErrorHandler handler) {
        // AlertDialog for certificate errors raised by the smtt web view. Both buttons call
        // handler.cancel(), so neither continues the load; failures while building or showing go
        // to ExCatch.handle.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_entry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 显示ssl证书弹窗
     *
     * @param context
     * @param handler
     */
    public void showSslCertDialog(Context context, final SslErrorHandler handler) {
        // Same dialog for the platform android.webkit.SslErrorHandler; both buttons call cancel(),
        // which stops the load that raised the error.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.notification_error_ssl_cert_invalid);
            builder.setPositiveButton(R.string.continue_entry, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 显示ssl证书弹窗,提示需要安装证书
     *
     * @param context
     * @param handler
     */
    public void showSslInstallDialog(Context context, final SslErrorHandler handler) {
        // Shows install_permisson_tip with an install_go_market button; that button and cancel
        // both only call handler.cancel(), and no other intent is started here.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(R.string.install_permisson_tip);
            builder.setPositiveButton(R.string.install_go_market, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handler.cancel();
                }
            });
            builder.create().show();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * 取消、确认两个按钮的监听
     */
    public interface OnBtn2Listener {
        /**
         * onConfirm is sent by the second button and onCancel by the first in every dialog that
         * uses this listener, except showPublishChooseDialog, which maps its two options onto
         * these calls.
         */
        void onConfirm();

        void onCancel();
    }

    /**
     * 显示带两个按钮的dailog
     *
     * @param activity
     * @param title         内容
     * @param rightText     左侧按钮文字
     * @param leftText      右侧按钮文字
     * @param onBtn2Listner 按钮监听
     * @return
     */
    public GCDialog showTwoButtonDialog(final Activity activity, String title, String rightText, String leftText, OnBtn2Listener onBtn2Listner) {
        // gcdialog_btn1 shows rightText and calls onCancel; gcdialog_btn2 shows leftText and calls
        // onConfirm. Both dismiss before notifying and read btn2Listener at tap time.
        if (activity != null && !activity.isFinishing()) {
            this.btn2Listener = onBtn2Listner;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_cb2)
                    .setText(R.id.gcdialog_content, title)
                    .setText(R.id.gcdialog_btn1, rightText)
                    .setText(R.id.gcdialog_btn2, leftText)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    public interface OnBtn3Listener {
        void onClick(int type);
    }

    /**
     * 显示带两段内容和两个按钮的dailog
     *
     * @param activity
     * @param title          标题内容
     * @param content        内容
     * @param yuanquanCancel 取消按钮文字
     * @param yuanquanSure   确定文字
     * @param onBtn2Listener 按钮监听
     * @return
     */
    public GCDialog showThreeButtonDialog(final Activity activity, String title,String content, String yuanquanCancel, String yuanquanSure, final OnBtn2Listener onBtn2Listener) {
        // Two buttons despite its name: title goes to gcdialog_content and content to
        // gcdialog_content_1; btn1 shows yuanquanCancel and calls onCancel, btn2 shows
        // yuanquanSure and calls onConfirm, both through the btn2Listener field.
        if (activity != null && !activity.isFinishing()) {
            this.btn2Listener = onBtn2Listener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_cb3)
                    .setText(R.id.gcdialog_content, title)
                    .setText(R.id.gcdialog_content_1, content)
                    .setText(R.id.gcdialog_btn1, yuanquanCancel)
                    .setText(R.id.gcdialog_btn2, yuanquanSure)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示带标题和确定和取消按钮的dailog
     *
     * @param activity
     * @param title         标题内容
     * @param subtitle      内容
     * @param content       左侧按钮文字
     * @param rightText     右侧按钮文字
     * @param onBtn2Listner 按钮监听
     * @return
     */
    public GCDialog showTitleTwoButtonDialog(final Activity activity, String title, String subtitle, String content, String rightText, OnBtn2Listener onBtn2Listner) {
        // title and subtitle fill gcdialog_title and gcdialog_content; the content argument labels
        // btn1, which calls onCancel, and rightText labels btn2, which calls onConfirm.
        if (activity != null && !activity.isFinishing()) {
            this.btn2Listener = onBtn2Listner;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_tcb2)
                    .setText(R.id.gcdialog_title, title)
                    .setText(R.id.gcdialog_content, subtitle)
                    .setText(R.id.gcdialog_btn1, content)
                    .setText(R.id.gcdialog_btn2, rightText)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btn2Listener != null) {
                                btn2Listener.onCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btn2Listener != null) {
                                btn2Listener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 确定按钮的监听
     */
    public interface OnBtnListener {
        void onConfirm();
    }

    /**
     * 显示带标题和确定按钮的dailog
     *
     * @param activity
     * @param title       标题内容
     * @param message     内容
     * @param content     确认按钮的文字
     * @param onBtnListner 按钮监听
     * @return
     */
    public GCDialog showTitleConfirmDialog(final Activity activity, String title, String message, String content, OnBtnListener onBtnListner) {
        // Single-button dialog: the button dismisses and then calls btnListener.onConfirm; closing
        // any other way sends nothing.
        if (activity != null && !activity.isFinishing()) {
            this.btnListener = onBtnListner;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_tcb)
                    .setText(R.id.gcdialog_title, title)
                    .setText(R.id.gcdialog_content, message)
                    .setText(R.id.gcdialog_btn, content)
                    .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnListener != null) {
                                btnListener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示带确定按钮的dailog
     *
     * @param activity
     * @param message     内容
     * @param content     确认按钮的文字
     * @param onBtnListner 按钮监听
     * @return
     */
    public GCDialog showConfirmDialog(final Activity activity, String message, String content, OnBtnListener onBtnListner) {
        // Same as showTitleConfirmDialog without a title, using gcdialog_layout_cb.
        if (activity != null && !activity.isFinishing()) {
            this.btnListener = onBtnListner;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_cb)
                    .setText(R.id.gcdialog_content, message)
                    .setText(R.id.gcdialog_btn, content)
                    .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnListener != null) {
                                btnListener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 删除对话框
     *
     * @param activity
     * @param title
     * @param message
     * @param leftText
     * @param rightText
     * @param textColor
     * @param onBtn2Listener
     * @return
     */
    public GCDialog showDeleteDialog(final Activity activity, String title, String message, String leftText, String rightText, int textColor, OnBtn2Listener onBtn2Listener) {
        // textColor 0 selects color_99 for btn1; any other value is used as a resolved color int,
        // not a resource id, so pass a value such as ContextCompat.getColor returns. btn1 calls
        // onCancel and btn2 onConfirm.
        if (activity != null && !activity.isFinishing()) {
            this.btn2Listener = onBtn2Listener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_delete_show)
                    .setText(R.id.gcdialog_title, title)
                    .setText(R.id.gcdialog_content, message)
                    .setText(R.id.gcdialog_btn1, leftText)
                    .setText(R.id.gcdialog_btn2, rightText)
                    .setTextColor(R.id.gcdialog_btn1, textColor == 0 ? ContextCompat.getColor(activity, R.color.color_99) : textColor)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btn2Listener != null) {
                                btn2Listener.onCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btn2Listener != null) {
                                btn2Listener.onConfirm();
                            }
                        }
                    });
            // A null or empty title makes gcdialog_title INVISIBLE, which keeps its space in the
            // layout, whereas GONE would collapse it.
            if (TextUtils.isEmpty((title))) {
                dialog.findViewById(R.id.gcdialog_title).setVisibility(View.INVISIBLE);
            }

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 念佛取消弹窗
     *
     * @param activity
     * @param content        内容
     * @param tip            提示
     * @param cancelText     左侧按钮文字
     * @param sureText       右侧按钮文字
     * @param onBtn2Listener 按钮监听
     * @return
     */
    public GCDialog showNianfoCancelDialog(final Activity activity, String content, String tip, String cancelText, String sureText, OnBtn2Listener onBtn2Listener) {
        // Outside touches can close it with neither callback; btn1 sends onCancel and btn2
        // onConfirm, and tip fills gcdialog_content_tip.
        if (activity != null && !activity.isFinishing()) {
            this.btn2Listener = onBtn2Listener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_nianfo_cancel)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.gcdialog_content, content)
                    .setText(R.id.gcdialog_btn1, cancelText)
                    .setText(R.id.gcdialog_btn2, sureText)
                    .setText(R.id.gcdialog_content_tip, tip)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    public interface OnCickTouthlistener {
        /**
         * Receives the dialog and a flag; no method shown here calls it or stores a value in
         * touchListener.
         */
        void onTouch(GCDialog dialog, boolean isHaveToouch);
    }

    /**
     * 显示供修结束弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showGxFinishDialog(final Activity activity, String message, OnBtnTypeListener onBtnTypeListener) {
        // Outside touches do not close it and an empty back-key handler is installed, leaving the
        // two buttons as its exits: lifo_saranashare sends ACTION_FIRST and lifo_saranabtn
        // ACTION_SECOND.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxfinish)
                    .setGCCanceledOnTouchOutside(false)
                    .setText(R.id.lifo_notes, message)
                    .setKeyCodeBack(new GCDialog.OnclickListener() {
                        @Override
                        public void onKeyBack(Activity activity) {
                        }
                    })
                    .setOnClickListener(R.id.lifo_saranashare, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismissCancel();
                                    if (btnTypeListener != null) {
                                        btnTypeListener.onClick(ACTION_FIRST);
                                    }
                                }
                            }

                    )
                    .setOnClickListener(R.id.lifo_saranabtn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }

                    });

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示供奉页弹窗，返回键不关闭
     *
     * @param activity
     * @param confirmText
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showTributePagerDialog(final Activity activity, String confirmText, OnBtnTypeListener onBtnTypeListener) {
        // Outside touches may close it, while the back key gets an empty handler.
        // pager_confirm_btn, labelled with confirmText, sends ACTION_FIRST and pager_close_ad_btn
        // sends ACTION_SECOND.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.dialog_temp_pager_tribute)
                    .setGCCanceledOnTouchOutside(true)
                    .setText(R.id.pager_confirm_btn, confirmText)
                    .setKeyCodeBack(new GCDialog.OnclickListener() {
                        @Override
                        public void onKeyBack(Activity activity) {
                        }
                    })
                    .setOnClickListener(R.id.pager_confirm_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.pager_close_ad_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 退出APP询问是否评价弹窗
     *
     * @param activity
     * @param onBtn2Listener
     */
    public GCDialog showExitAppraiseDialog(final Activity activity, OnBtn2Listener onBtn2Listener) {
        // Resets appraiseChecked before the activity check, so even a call that shows nothing
        // clears the previous state. Outside touches close it without storing anything or calling
        // the listener.
        appraiseChecked = false;
        if (activity != null && !activity.isFinishing()) {
            this.btn2Listener = onBtn2Listener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_exitappraise)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gcdialog_select, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextView tv = dialog.getView(R.id.gcdialog_select);
                            // The icon set is for the new state: when unchecked, gx_add_gou2 is
                            // set and the flag becomes true. setCompoundDrawables draws with the
                            // drawable's own bounds, so setBounds(0, 0, 64, 64) is needed for it
                            // to appear, sized in pixels.
                            if (appraiseChecked) {
                                Drawable drawable = activity.getResources().getDrawable(R.drawable.gx_add_gou1);
                                drawable.setBounds(0, 0, 64, 64);
                                tv.setCompoundDrawables(drawable, null, null, null);

                            } else {
                                Drawable drawable = activity.getResources().getDrawable(R.drawable.gx_add_gou2);
                                drawable.setBounds(0, 0, 64, 64);
                                tv.setCompoundDrawables(drawable, null, null, null);
                            }
                            appraiseChecked = !appraiseChecked;
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both buttons store the inverse of the check under the exit_appraise
                            // string key: unchecked writes true and checked writes false. The
                            // value is written before dismissing and notifying, so the listener
                            // already sees it.
                            if (!appraiseChecked) {
                                SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), true);
                            } else {
                                SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), false);
                            }

                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onCancel();
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!appraiseChecked) {
                                SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), true);
                            } else {
                                SpUtil.putBoolean(activity, activity.getString(R.string.exit_appraise), false);
                            }

                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btn2Listener != null) {
                                btn2Listener.onConfirm();
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    public interface OnTime1ClickListener {
        /**
         * Receives year, month, day, hour and minute from the shared selected fields; any the
         * current picker did not set keep earlier contents.
         */
        void onTimeSelected1(String year, String month, String day, String hour, String minute);
    }

    /**
     * 显示供修开始、结束时间
     *
     * @param activity
     * @param dates
     * @param onTime1ClickListener
     * @return
     */
    public GCDialog showGxDateDialog(final Activity activity, final List<String> dates, final OnTime1ClickListener onTime1ClickListener) {
        // Day, hour and minute picker over a run of dates. The day wheel lists each entry's day
        // part in order, and a label shows the first entry's month or, from the crossing point on,
        // the month the run moves into. Returned unshown; confirm sends the shared selected
        // fields.
        if (activity != null && !activity.isFinishing()) {
            this.time1ClickListener = onTime1ClickListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (time1ClickListener != null) {
                                time1ClickListener.onTimeSelected1(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                            }
                        }
                    });
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            final WheelView wheel3 = dialog.getView(R.id.gcdialog_wv3);
            // gcdialog_text is the month label; it is filled only from the day wheel's callback.
            final TextView dateText = dialog.getView(R.id.gcdialog_text);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;

            final List<String> days = new ArrayList<>();
            final List<String> hours = new ArrayList<>();
            final List<String> minutes = new ArrayList<>();
            int postion = -1;

            // postion ends as the index of the last month change and newmonth as that month; with
            // month parts 11, 11, 12 they become 2 and "12", while a run with no change leaves -1
            // and "". oldMonth is the first entry's month.
            String newmonth = "", oldMonth = "";

            // 记录跨月的位置和新旧月份
            for (int i = 0; i < dates.size(); i++) {
                String[] arr = dates.get(i).split("-");
                if (i > 0) {
                    String[] oldmonArray = dates.get(i - 1).split("-");
                    // contains() compares the month texts, so two equal two-character parts count
                    // as the same month and any differing pair marks a change.
                    if (!arr[1].contains(oldmonArray[1])) {
                        newmonth = arr[1];
                        postion = i;
                    }
                } else {
                    oldMonth = arr[1];
                }
                // Every entry adds one day row, duplicates included, so wheel positions equal
                // indices into dates, which the year lookup below relies on.
                days.add(arr[2] + activity.getString(R.string.day));
            }

            // One loop fills both lists: 24 zero-padded hours, 00 to 23, and 60 zero-padded
            // minutes, 00 to 59, each with its unit string appended.
            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    if (i < 10) {
                        hours.add("0" + i + activity.getString(R.string.hour));
                    } else {
                        hours.add(i + activity.getString(R.string.hour));
                    }
                }
                if (i < 10) {
                    minutes.add("0" + i + activity.getString(R.string.minutes));
                } else {
                    minutes.add(i + activity.getString(R.string.minutes));
                }

            }

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(days); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(hours);
            wheel2.setStyle(style);

            ArrayWheelAdapter adapter3 = new ArrayWheelAdapter(activity);
            wheel3.setWheelAdapter(adapter3);
            wheel3.setSkin(WheelView.Skin.Holo);
            wheel3.setWheelSize(5);
            wheel3.setWheelData(minutes);
            wheel3.setStyle(style);

            // indexOf finds the current hour and minute only when DateUtil returns the same
            // zero-padded digits as the lists; a miss gives -1.
            String currtentDate = DateUtil.getCurrentTime(DateUtil.PATTERN_HOUR_MINUTE);
            String[] currDate = currtentDate.split(":");
            int position2 = hours.indexOf(currDate[0] + activity.getString(R.string.hour));
            int position3 = minutes.indexOf(currDate[1] + activity.getString(R.string.minutes));

            wheel1.setSelection(0);
            wheel2.setSelection(position2);
            // Preselects ten minutes ahead, capped at the last item: minute 20 selects 30 and
            // minute 55 selects min(65, 59) = 59. The hour is not advanced when that offset passes
            // the hour.
            wheel3.setSelection(Math.min(position3 + 10, minutes.size() - 1));
            // The month label appears only when the run crosses into another month.
            if (TextUtils.isEmpty(newmonth)) {
                dateText.setVisibility(View.GONE);
            } else {
                dateText.setVisibility(View.VISIBLE);
            }

            String date = "", dateNew = "";
            date = oldMonth;
            dateNew = newmonth;

            final String date1 = date, dateNew1 = dateNew;

            // Copied into a final local so the anonymous listener can capture it.
            final int i = postion;
            wheel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedDay = o.substring(0, o.length() - 1);

                    dateText.setText(date1 + activity.getString(R.string.month));

                    // A position before the change index uses the first month, otherwise the new
                    // one: with change index 2, positions 0 and 1 show 11 and position 2 shows 12.
                    // -1 means no change, so the first month always applies; this overwrites the
                    // setText just above.
                    if (i == -1 || i > position) {
                        dateText.setText(date1 + activity.getString(R.string.month));
                    } else {
                        dateText.setText(dateNew1 + activity.getString(R.string.month));
                    }

                    String dateS = dateText.getText().toString();
                    // The month is read back from the label minus its one-character unit, and the
                    // year from the chosen entry's first part, so a run crossing a year boundary
                    // reports each day's own year.
                    selectedMonth = dateS.substring(0, dateS.length() - 1);
                    selectedYear = dates.get(position).split("-")[0];
                }

            });

            wheel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedHour = o.substring(0, o.length() - 1);
                }

            });

            wheel3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedMinute = o.substring(0, o.length() - 1);
                }

            });
            return dialog;
        }
        return null;
    }

    public interface OnTime2ClickListener {
        /**
         * Receives days, hours and minutes of lead time as unpadded numeric strings, for example
         * "0", "5", "10".
         */
        void onTimeSelected2(String day, String hour, String minute);
    }

    /**
     * 显示供修开始时间提前几天
     */
    public GCDialog showWorkDateTimeDialog(final Activity activity, OnTime2ClickListener onTime2ClickListener) {
        // Lead-time picker of 0 to 7 days, 0 to 23 hours and 0 to 59 minutes, starting at 0 days,
        // 0 hours and 10 minutes. Returned unshown; confirm sends selectedDay, selectedHour and
        // selectedMinute from the shared fields.
        if (activity != null && !activity.isFinishing()) {
            this.time2ClickListener = onTime2ClickListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_workdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (time2ClickListener != null) {
                                time2ClickListener.onTimeSelected2(selectedDay, selectedHour, selectedMinute);
                            }
                        }
                    });
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            final WheelView wheel3 = dialog.getView(R.id.gcdialog_wv3);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;

            final List<String> tians = new ArrayList<>();
            final List<String> hours = new ArrayList<>();
            final List<String> minutes = new ArrayList<>();

            // i <= 7 gives eight day entries, and none of the numbers are padded, so a minute
            // value reaches the listener as "5", not "05".
            for (int i = 0; i < 60; i++) {
                if (i <= 7) {
                    tians.add(i + activity.getString(R.string.tian));
                }
                if (i < 24) {
                    hours.add(i + activity.getString(R.string.hour));
                }
                minutes.add(i + activity.getString(R.string.minutes));
            }

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(tians); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(hours);
            wheel2.setStyle(style);

            ArrayWheelAdapter adapter3 = new ArrayWheelAdapter(activity);
            wheel3.setWheelAdapter(adapter3);
            wheel3.setSkin(WheelView.Skin.Holo);
            wheel3.setWheelSize(5);
            wheel3.setWheelData(minutes);
            wheel3.setStyle(style);

            wheel1.setSelection(0);
            wheel2.setSelection(0);
            // Position 10 is the value 10 because the minute list starts at 0.
            wheel3.setSelection(10);

            wheel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedDay = o.substring(0, o.length() - 1);
                }

            });

            wheel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedHour = o.substring(0, o.length() - 1);
                }

            });

            wheel3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedMinute = o.substring(0, o.length() - 1);
                }

            });

            return dialog;
        }
        return null;
    }

    /**
     * 选择工作时间弹框
     *
     * @param activity
     * @param currentHour
     * @param currentMinute
     * @param onClickListener
     * @return
     */
    public GCDialog showTimePickerDialog(final Activity activity, int currentHour, int currentMinute, final OnClickListener onClickListener) {
        // Hour and minute picker with the third wheel hidden. currentHour and currentMinute are
        // used directly as positions, which works because both lists start at 0: hour 9 selects
        // "09". Returned unshown; confirm sends selectedHour and selectedMinute.
        if (activity != null && !activity.isFinishing()) {
            this.clickListener = onClickListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_workdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (clickListener != null) {
                                clickListener.onSelected(selectedHour, selectedMinute);
                            }
                        }
                    });
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            final WheelView wheel3 = dialog.getView(R.id.gcdialog_wv3);
            wheel3.setVisibility(View.GONE);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;

            final List<String> hours = new ArrayList<>();
            final List<String> minutes = new ArrayList<>();
            for (int i = 0; i <= 59; i++) {
                String number = "" + i;
                // Pads single digits with a leading zero: 7 becomes "07", so every entry is two
                // digits followed by the unit.
                if (number.length() == 1) {
                    number = "0" + number;
                }
                if (i <= 23) {
                    hours.add(number + activity.getString(R.string.hour));
                }
                minutes.add(number + activity.getString(R.string.minutes));
            }

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(hours); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(minutes);
            wheel2.setStyle(style);

            wheel1.setSelection(currentHour);
            wheel2.setSelection(currentMinute);

            wheel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedHour = o.substring(0, o.length() - 1);
                }

            });

            wheel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedMinute = o.substring(0, o.length() - 1);
                }

            });

            return dialog;
        }
        return null;
    }

    /**
     * Like showTimePickerDialog, but the starting position comes from currentTime: the
     * setting_your_work_time placeholder text selects the current clock time, and any other text
     * is parsed. Returned unshown.
     */
    public GCDialog showTimeSelectDialog(final Activity activity, String currentTime, final OnClickListener onClickListener) {
        if (activity != null && !activity.isFinishing()) {
            this.clickListener = onClickListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_workdate)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (clickListener != null) {
                                clickListener.onSelected(selectedHour, selectedMinute);
                            }
                        }
                    });
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            final WheelView wheel3 = dialog.getView(R.id.gcdialog_wv3);
            wheel3.setVisibility(View.GONE);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;

            final List<String> hours = new ArrayList<>();
            final List<String> minutes = new ArrayList<>();
            for (int i = 0; i <= 59; i++) {
                String number = "" + i;
                if (number.length() == 1) {
                    number = "0" + number;
                }
                if (i <= 23) {
                    hours.add(number + activity.getString(R.string.hour));
                }
                minutes.add(number + activity.getString(R.string.minutes));
            }

            ArrayWheelAdapter adapter1 = new ArrayWheelAdapter(activity);
            wheel1.setWheelAdapter(adapter1); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(hours); // 数据集合
            wheel1.setStyle(style);

            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(minutes);
            wheel2.setStyle(style);

            // 未设置时默认选中当前时间，否则解析已有的时间
            if (activity.getString(R.string.setting_your_work_time).equals(currentTime)) {
                // Placeholder case: HOUR_OF_DAY runs 0 to 23 and MINUTE 0 to 59, which match the
                // list positions directly.
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);

                wheel1.setSelection(hour);
                wheel2.setSelection(minute);

            } else {
                // Parsing expects digits, hour unit, digits, minute unit, with a one-character
                // hour unit: "09" plus unit plus "30" plus unit gives 9 and 30. If a unit is
                // missing, indexOf returns -1 and substring or parseInt throws, and nothing in
                // this method catches it.
                int indexOfH = currentTime.indexOf(activity.getString(R.string.hour));
                int indexOfM = currentTime.indexOf(activity.getString(R.string.minutes));
                int hour = Integer.parseInt(currentTime.substring(0, indexOfH));
                int minute = Integer.parseInt(currentTime.substring(indexOfH + 1, indexOfM));
                wheel1.setSelection(hour);
                wheel2.setSelection(minute);
            }

            wheel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedHour = o.substring(0, o.length() - 1);
                }

            });

            wheel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedMinute = o.substring(0, o.length() - 1);
                }

            });

            return dialog;
        }
        return null;
    }

    /**
     * 选择礼物的监听
     */
    public interface OnGiftListener {
        /**
         * Receives the chosen gift and its position in the GiftAdapter list.
         */
        void onGiftSelected(DtoGetGifts gift, int index);
    }

    /**
     * 选择礼物弹窗
     *
     * @param price
     * @param myPrice
     * @param gifts
     * @param activity
     * @param listener
     * @return
     */
    public GCDialog showGiftDialog(String price, int myPrice, List<DtoGetGifts> gifts, final Activity activity, OnGiftListener listener) {
        // Gift grid picker: taps on GiftAdapter items only record the gift and its position, and
        // gcdialog_text3 reports them. Confirm does not dismiss, so gifts can be sent repeatedly
        // while it is open; gcdialog_veiw closes it. Returned unshown.
        if (activity != null && !activity.isFinishing()) {
            this.giftListener = listener;
            selectedGift = null;
            selectedGiftIndex = 0;
            dialog = new GCDialog(activity, R.style.PoolDialog2)
                    .loadLayout(R.layout.gcdialog_givinggift)
                    .setText(R.id.gcdialog_text1, price);
            // myPrice 0 shows gift_send_times_enghou; otherwise the number is appended to
            // gift_send_times, so 3 gives that text followed by "3".
            if (myPrice == 0) {
                dialog.setText(R.id.gcdialog_text2, activity.getString(R.string.gift_send_times_enghou));
            } else {
                dialog.setText(R.id.gcdialog_text2, activity.getString(R.string.gift_send_times) + myPrice);
            }
            SuperRecyclerView recyclerView = dialog.getView(R.id.gcdialog_recyclerview);
            RecyclerViewManage recyclerViewManage = new RecyclerViewManage(activity);
            GiftAdapter giftAdapter = new GiftAdapter(activity, gifts);
            recyclerViewManage.setupRecyclerView(recyclerView, giftAdapter, recyclerViewManage.gridLayoutManager(1, 4));
            giftAdapter.setOnGiftClickListener(new GiftAdapter.onClickListener() {
                @Override
                public void onGiftClick(DtoGetGifts gift, int position) {
                    selectedGiftIndex = position;
                    selectedGift = gift;
                }
            });
            dialog.setOnClickListener(R.id.gcdialog_text3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Utils.isNotFastClick gates rapid repeat taps; with no gift chosen or no
                    // listener set, a toast asks for a choice instead.
                    if (Utils.isNotFastClick()) {
                        if (giftListener != null && selectedGift != null) {
                            giftListener.onGiftSelected(selectedGift, selectedGiftIndex);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.please_choose_gift), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

            return dialog;
        }
        return null;
    }

    /**
     * 显示更多佛堂
     *
     * @param activity
     * @return
     */
    public GCDialog showXuefoMoreDialog(final Activity activity) {
        // btn1 only closes and shows wait_temple; btn2 and btn3 open MasterNewActivity with type 0
        // and 1.
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_xuefomore)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            Toast.makeText(activity, activity.getString(R.string.wait_temple), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, MasterNewActivity.class).putExtra("type", 0));
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, MasterNewActivity.class).putExtra("type", 1));
                        }
                    });

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 供修列表更多
     *
     * @param activity
     * @return
     */
    public GCDialog showGxListMoreDialog(final Activity activity) {
        // The first three entries require a login and otherwise open LoginActivity with a toast;
        // the fourth opens CommonHtmlActivity on HttpConstant.gxSmUrl with no login check.
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxlistmore)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                activity.startActivity(new Intent(activity, GxNewSetActvity.class));
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                activity.startActivity(new Intent(activity, GxRecordNewActivity.class));
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (!UserInfo.isLogin()) {
                                activity.startActivity(new Intent(activity, LoginActivity.class));
                                Toast.makeText(activity, activity.getString(R.string.no_login),
                                                Toast.LENGTH_SHORT)
                                        .show();
                            } else {
                                activity.startActivity(new Intent(activity, GongXiuMyEventActivity.class));
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn4, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            Intent intent = new Intent(activity, CommonHtmlActivity.class)
                                    .putExtra("url", HttpConstant.gxSmUrl)
                                    .putExtra("title_name", activity.getString(R.string.title_gongxiu_shuom));
                            activity.startActivity(intent);
                        }
                    });

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * Checklist of three requirements, each shown as met (gx_add_gou2, color_ffccad52, normal
     * text) or unmet (gx_add_gou1, black, the _error text). btnListener is cleared first, so the
     * button only dismisses and finishes the activity unless another method sets btnListener
     * before the tap. The back key gets an empty handler.
     */
    public GCDialog showNewEventDialog(final Activity activity, boolean isBuddhamerit, boolean isfansCount, boolean istalkCount) {
        if (activity != null && !activity.isFinishing()) {
            btnListener = null;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_layout_newevent)
                    .setKeyCodeBack(new GCDialog.OnclickListener() {
                        @Override
                        public void onKeyBack(Activity activity) {
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnListener != null) {
                                btnListener.onConfirm();
                            }
                            activity.finish();
                        }
                    });

            if (isBuddhamerit) {
                dialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou2);
                dialog.setTextColorRes(R.id.gcdialog_tv1, R.color.color_ffccad52);
                dialog.setText(R.id.gcdialog_tv1, activity.getString(R.string.gongde_zhi_shaoyu200));
            } else {
                dialog.setImageResource(R.id.gcdialog_iv1, R.drawable.gx_add_gou1);
                dialog.setTextColorRes(R.id.gcdialog_tv1, R.color.black);
                dialog.setText(R.id.gcdialog_tv1, activity.getString(R.string.gongde_zhi_shaoyu200_error));
            }

            if (isfansCount) {
                dialog.setImageResource(R.id.gcdialog_iv2, R.drawable.gx_add_gou2);
                dialog.setTextColorRes(R.id.gcdialog_tv2, R.color.color_ffccad52);
                dialog.setText(R.id.gcdialog_tv2, activity.getString(R.string.fensi_shaoyu10));
            } else {
                dialog.setImageResource(R.id.gcdialog_iv2, R.drawable.gx_add_gou1);
                dialog.setTextColorRes(R.id.gcdialog_tv2, R.color.black);
                dialog.setText(R.id.gcdialog_tv2, activity.getString(R.string.fensi_shaoyu10_error));
            }

            if (istalkCount) {
                dialog.setImageResource(R.id.gcdialog_iv3, R.drawable.gx_add_gou2);
                dialog.setTextColorRes(R.id.gcdialog_tv3, R.color.color_ffccad52);
                dialog.setText(R.id.gcdialog_tv3, activity.getString(R.string.gx_cishu3));
            } else {
                dialog.setImageResource(R.id.gcdialog_iv3, R.drawable.gx_add_gou1);
                dialog.setTextColorRes(R.id.gcdialog_tv3, R.color.black);
                dialog.setText(R.id.gcdialog_tv3, activity.getString(R.string.gx_cishu3_error));
            }

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 供修管理更多
     *
     * @param activity
     * @param guangxid
     * @return
     */
    public GCDialog showGxManageMoreDialog(final Activity activity, final int guangxid) {
        // btn2 only closes and shows city_not_open; btn3 opens GongXiuFocusFansActivity with
        // guangxid under "gongxiuid".
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxmanagemore)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            Toast.makeText(activity, activity.getString(R.string.city_not_open), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, GongXiuFocusFansActivity.class).putExtra("gongxiuid", guangxid));
                        }
                    });

            dialog.show();
            return dialog;
        }
        return null;
    }

    //显示分享动态操作
    public GCDialog showShareDynamicDetailDialog(final Activity Activity, final ShareDialogInterNew shareDialogInter1) {
        // Full-screen detail sheet with the base items plus a dynamic-circle item tagged
        // ACTION_SECOND, which like any non-media tag reaches shareDynamic. Its header buttons
        // dismiss before calling the listener, the reverse order of
        // showShareDynamicDetailDialogAlt.
        dialog = new GCDialog(Activity, R.style.GCDialog_Share_Full);
        dialog.loadLayout(R.layout.gcdialog_share_dynamic_detail)
                .setGCCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.share_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialogInter1.shareCancel();
                        dialog.dismissCancel();
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_operation_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissCancel();
                        shareDialogInter1.shareDynamic();
                        dialog = null;
                    }
                })
                .setOnClickListener(R.id.share_collection_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissCancel();
                        shareDialogInter1.collect();
                        dialog = null;
                    }
                });
        SuperRecyclerView recyclerView = dialog.getView(R.id.super_recyclerview);
        List<ShareItem> shareItemList = buildBaseShareItems(Activity, Activity);

        ShareItem item1 = new ShareItem();
        item1.setTitle(Activity.getString(R.string.share_dynamic_circle));
        item1.setShareTag(ACTION_SECOND);
        item1.setImgRes(R.drawable.dynamic_circle);
        shareItemList.add(item1);

        SuperBaseAdapter<ShareItem> adapter = new ShareItemAdapter(Activity, shareItemList);
        RecyclerViewManage rvm = new RecyclerViewManage(Activity);
        rvm.setupRecyclerView(recyclerView,
                adapter,
                rvm.gridLayoutManager(1, 4));
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int postion) {
                ShareItem item = (ShareItem) o;
                if (item.getShareTag() < 10) {
                    shareDialogInter1.shareMedia(item.getShareTag());
                } else if (item.getShareTag() == ACTION_SECOND) {
                    shareDialogInter1.shareDynamic();
                } else {
                    //分享到动态
                    shareDialogInter1.shareDynamic();
                }

                if (dialog != null) {
                    dialog.dismissCancel();
                    dialog = null;
                }
            }
        });
        dialog.show();
        // Stretched to MATCH_PARENT after show() to match the full-screen style.
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    /**
     * 主功能添加面板
     *
     * @param activity
     * @return
     */
    public GCDialogNew showMainAddDialog(final Activity activity) {
        // Full-screen panel of five entries; only wish requires a login. nianfo and lifo pass
        // fotang_type 1 and 2 to FoTangActivity and TempleActivity.
        if (activity != null && !activity.isFinishing()) {
            newDialog = new GCDialogNew(activity, R.style.GCDialog_Full)
                    .loadLayout(R.layout.gcdialog_mainadd)
                    .setGCCanceledOnTouchOutside(true);
            newDialog.setOnClickListener(R.id.pool, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newDialog != null) {
                        newDialog.dismissCancel();
                    }
                    activity.startActivity(new Intent(activity, ReleasePoolActivity.class));
                }
            }).setOnClickListener(R.id.zuochan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newDialog != null) {
                        newDialog.dismissCancel();
                    }
                    activity.startActivity(new Intent(activity, ZenActivity.class));

                }
            }).setOnClickListener(R.id.wish, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newDialog != null) {
                        newDialog.dismissCancel();
                    }
                    if (!UserInfo.isLogin()) {
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        Toast.makeText(activity, activity.getResources().getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.startActivity(new Intent(activity, TempleActiveActivity.class));

                    }
                }
            }).setOnClickListener(R.id.nianfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newDialog != null) {
                        newDialog.dismissCancel();
                    }
                    activity.startActivity(new Intent(activity, FoTangActivity.class).putExtra("fotang_type", 1));
                }
            }).setOnClickListener(R.id.lifo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newDialog != null) {
                        newDialog.dismissCancel();
                    }
                    activity.startActivity(new Intent(activity, TempleActivity.class).putExtra("fotang_type", 2));
                }
            });

            newDialog.show();
            android.view.Window window = newDialog.getWindow();
            // -1 is MATCH_PARENT for both dimensions, applied after show().
            window.setLayout(-1, -1);
            return newDialog;
        }
        return null;
    }

    /**
     * 供修更多
     *
     * @param activity
     * @return
     */
    public GCDialog showGongxiuMoreDialog(final Activity activity, final int gongxiuId, int type, final GxData gxData) {
        // btn1 opens GongXiuManageActivity with gxData, btn2 opens GxRequestActivity with
        // gongxiuId, and btn3 picks an edit screen from gxData's sadhana status after a login
        // check.
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gongxiumore)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            activity.startActivity(new Intent(activity, GongXiuManageActivity.class)
                                    .putExtra("GxData", gxData));
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            activity.startActivity(new Intent(activity, GxRequestActivity.class)
                                    .putExtra("gongxiu_id", gongxiuId));
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                if (dialog != null) {
                                    dialog.dismissCancel();
                                }
                                // Not logged in: LoginActivity opens with a toast and the status
                                // switch is skipped.
                                if (!UserInfo.isLogin()) {
                                    Intent loginIntent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(loginIntent);
                                    Toast.makeText(activity, activity.getString(R.string.no_login), Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    //区分供修是否为查看
                                    switch (gxData.getSadhanaStatus()) {
                                        // Status 0, 4 and 5 open GxNewSetActvity with GxData only;
                                        // 1 and 2 add GxNewSet_type 2; 3 shows gx_end_not_edit;
                                        // any other status does nothing beyond closing. A null
                                        // gxData throws here and is caught by ExCatch.handle.
                                        case 0:
                                            activity.startActivity(new Intent(activity, GxNewSetActvity.class).putExtra("GxData", gxData));
                                            break;
                                        case 1:
                                            activity.startActivity(new Intent(activity, GxNewSetActvity.class)
                                                    .putExtra("GxData", gxData)
                                                    .putExtra("GxNewSet_type", 2));
                                            break;
                                        case 2:
                                            activity.startActivity(new Intent(activity, GxNewSetActvity.class)
                                                    .putExtra("GxData", gxData)
                                                    .putExtra("GxNewSet_type", 2));
                                            break;
                                        case 3:
                                            Toast.makeText(activity, activity.getString(R.string.gx_end_not_edit), Toast.LENGTH_SHORT).show();
                                            break;
                                        case 4:
                                        case 5:
                                            activity.startActivity(new Intent(activity, GxNewSetActvity.class)
                                                    .putExtra("GxData", gxData));
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                ExCatch.handle(e);
                            }
                        }
                    });

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示供修提示弹窗
     *
     * @param activity
     * @param message
     * @return
     */
    public GCDialog showGxTipDialog(final Activity activity, String message) {
        // One button labelled sure that only closes; message goes to gcdialog_text1.
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gongxiujinan)
                    .setText(R.id.gcdialog_text1, message)
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.sure))
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示未加入供修弹窗
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showNoAddGxDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // text_albums sends ACTION_FIRST and text_cancel ACTION_THIRD; this dialog never sends
        // ACTION_SECOND.
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_noaddgx)
                    .setGCCanceledOnTouchOutside(true)
                    .setOnClickListener(R.id.text_albums, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.text_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示开始供修弹窗，返回键不关闭
     *
     * @param activity
     * @param onBtnTypeListener
     * @return
     */
    public GCDialog showGxStartDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        // Outside touches do not close it and the back key gets an empty handler, leaving the
        // three texts as its exits; they send ACTION_FIRST, ACTION_SECOND and ACTION_THIRD.
        if (activity != null && !activity.isFinishing()) {
            btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxstartmain)
                    .setGCCanceledOnTouchOutside(false)
                    .setKeyCodeBack(new GCDialog.OnclickListener() {
                        @Override
                        public void onKeyBack(Activity activity) {

                        }
                    })
                    .setOnClickListener(R.id.gcdialog_text1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (dialog != null) {
                                        dialog.dismissCancel();
                                    }
                                    if (btnTypeListener != null) {
                                        btnTypeListener.onClick(ACTION_FIRST);
                                    }
                                }
                            }
                    )
                    .setOnClickListener(R.id.gcdialog_text2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }

                    })
                    .setOnClickListener(R.id.gcdialog_text3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_THIRD);
                            }
                        }

                    });

            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 显示数据已经变更了，点击后关闭页面
     *
     * @param activity
     * @return
     */
    public GCDialog showNoWorkDialog(final Activity activity) {
        // Both the button and the back key finish the activity, so the page does not stay open
        // behind this notice. The back handler finishes the captured outer activity, not the one
        // it is handed.
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_nowork)
                    .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                    .setText(R.id.gcdialog_text2, activity.getString(R.string.alread_change))
                    .setText(R.id.gcdialog_btn, activity.getString(R.string.know))
                    .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (dialog != null) {
                                dialog.dismissCancel();
                            }
                            activity.finish();
                        }
                    }).setKeyCodeBack(new GCDialog.OnclickListener() {
                        @Override
                        public void onKeyBack(Activity backActivity) {
                            activity.finish();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 选择当前时间框
     *
     * @param activity
     * @param calendar
     * @param onTime1ClickListener
     * @return
     */
    public GCDialog showDateTimeDialog(final Activity activity, Date calendar, final OnTime1ClickListener onTime1ClickListener) {
        // Only hour and minute have wheels; year, month and day come from calendar when it is
        // given, otherwise from whatever the shared fields already hold. Returned unshown.
        if (activity != null && !activity.isFinishing()) {
            this.time1ClickListener = onTime1ClickListener;
            if (calendar != null) {
                Calendar c = Calendar.getInstance();
                c.setTime(calendar);
                selectedYear = String.valueOf(c.get(Calendar.YEAR));
                // Calendar.MONTH is zero-based, so +1 and %02d turn index 2 into "03"; the day is
                // padded the same way, giving two-digit strings like the other pickers.
                selectedMonth = String.format("%02d", c.get(Calendar.MONTH) + 1);
                selectedDay = String.format("%02d", c.get(Calendar.DAY_OF_MONTH));
            }
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gxdate_yhm)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (time1ClickListener != null) {
                                time1ClickListener.onTimeSelected1(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                            }
                        }
                    });
            final WheelView wheel2 = dialog.getView(R.id.gcdialog_wv2);
            final WheelView wheel3 = dialog.getView(R.id.gcdialog_wv3);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;
            final List<String> hours = new ArrayList<>();
            final List<String> minutes = new ArrayList<>();

            for (int i = 0; i < 60; i++) {
                if (i < 24) {
                    if (i < 10) {
                        hours.add("0" + i + activity.getString(R.string.hour));
                    } else {
                        hours.add(i + activity.getString(R.string.hour));
                    }

                }

                if (i < 10) {
                    minutes.add("0" + i + activity.getString(R.string.minutes));
                } else {
                    minutes.add(i + activity.getString(R.string.minutes));
                }

            }


            ArrayWheelAdapter adapter2 = new ArrayWheelAdapter(activity);
            wheel2.setWheelAdapter(adapter2);
            wheel2.setSkin(WheelView.Skin.Holo);
            wheel2.setWheelSize(5);
            wheel2.setWheelData(hours);
            wheel2.setStyle(style);

            ArrayWheelAdapter adapter3 = new ArrayWheelAdapter(activity);
            wheel3.setWheelAdapter(adapter3);
            wheel3.setSkin(WheelView.Skin.Holo);
            wheel3.setWheelSize(5);
            wheel3.setWheelData(minutes);
            wheel3.setStyle(style);

            // Preselects the current clock time without the ten-minute offset showGxDateDialog
            // applies.
            String currtentDate = DateUtil.getCurrentTime(DateUtil.PATTERN_HOUR_MINUTE);
            String[] currDate = currtentDate.split(":");
            int position2 = hours.indexOf(currDate[0] + activity.getString(R.string.hour));
            int position3 = minutes.indexOf(currDate[1] + activity.getString(R.string.minutes));


            wheel2.setSelection(position2);
            wheel3.setSelection(position3);

            wheel2.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedHour = o.substring(0, o.length() - 1);
                }

            });

            wheel3.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedMinute = o.substring(0, o.length() - 1);
                }

            });

            return dialog;
        }
        return null;
    }

    /**
     * 提示去添加工作
     *
     * @param activity
     * @return
     */
    public GCDialog showAddWorkPromptDialog(final Activity activity) {
        // The button closes and opens AddWorkActivity; the current activity stays open.
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_nowork)
                    .setText(R.id.gcdialog_text1, activity.getString(R.string.common_tip_title))
                    .setText(R.id.gcdialog_text2, activity.getString(R.string.go_to_add_work))
                    .setText(R.id.gcdialog_btn, activity.getString(R.string.go_to_add))
                    .setOnClickListener(R.id.gcdialog_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, AddWorkActivity.class));
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * btn1 and btn2 open DiyWorkActivity with DIY_WORK_FIRST_TYPE and DIY_WORK_SECOND_TYPE; btn3
     * only closes.
     */
    public GCDialog showLocalWorkDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_localwork)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, DiyWorkActivity.class)
                                    .putExtra("DiyWorkType", WorkConstant.DIY_WORK_FIRST_TYPE));
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, DiyWorkActivity.class)
                                    .putExtra("DiyWorkType", WorkConstant.DIY_WORK_SECOND_TYPE));
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * Each option opens EditWorkActivity with types, name and Id, plus editwork_type 10, 11 or 12;
     * the first also passes add_work 13. types is cast to Serializable, so the list passed in must
     * be a Serializable implementation such as ArrayList or the cast throws on tap.
     */
    public GCDialog showWorkOptionsDialog(final Activity activity, final List<Work> types, final String name, final int Id) {
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_notice)
                    .setText(R.id.gcdialog_btn1, activity.getString(R.string.add_work))
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.update_work))
                    .setText(R.id.gcdialog_btn3, activity.getString(R.string.delete_work))
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, EditWorkActivity.class)
                                    .putExtra("EditWorkType", (Serializable) types)
                                    .putExtra("EditWorkNAME", name)
                                    .putExtra("EditWorkId", Id)
                                    .putExtra("editwork_type", 10)
                                    .putExtra("add_work", 13));
                            // overridePendingTransition(0, 0) right after startActivity turns off
                            // the transition animation.
                            activity.overridePendingTransition(0, 0);
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, EditWorkActivity.class)
                                    .putExtra("EditWorkType", (Serializable) types)
                                    .putExtra("EditWorkNAME", name)
                                    .putExtra("EditWorkId", Id)
                                    .putExtra("editwork_type", 11));
                            activity.overridePendingTransition(0, 0);
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn3, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            activity.startActivity(new Intent(activity, EditWorkActivity.class)
                                    .putExtra("EditWorkType", (Serializable) types)
                                    .putExtra("EditWorkNAME", name)
                                    .putExtra("EditWorkId", Id)
                                    .putExtra("editwork_type", 12));
                            activity.overridePendingTransition(0, 0);
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_veiw, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                        }
                    });

            dialog.show();
            return dialog;
        }
        return null;
    }


    /**
     * Uses confirm_login_out text: cancel on btn1 sends ACTION_FIRST and sure on btn2 sends
     * ACTION_SECOND.
     */
    public GCDialog showGongxiuCloseDialog(final Activity activity, OnBtnTypeListener onBtnTypeListener) {
        if (activity != null && !activity.isFinishing()) {
            this.btnTypeListener = onBtnTypeListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_gongxiuclose)
                    .setText(R.id.gcdialog_text1, activity.getString(R.string.confirm_login_out))
                    .setText(R.id.gcdialog_btn1, activity.getString(R.string.cancel))
                    .setText(R.id.gcdialog_btn2, activity.getString(R.string.sure))
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_FIRST);
                            }
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismissCancel();
                            if (btnTypeListener != null) {
                                btnTypeListener.onClick(ACTION_SECOND);
                            }
                        }
                    });
            dialog.show();
            return dialog;
        }
        return null;
    }

    /**
     * 举报类型选择弹窗
     *
     * @param activity
     * @param onNoticeEditListener 返回选中的类型
     * @return
     */
    public GCDialog showReportTypeDialog(final Activity activity, final OnNoticeEditListener onNoticeEditListener) {
        // Single-wheel picker of seven report categories starting on the first. Confirm passes
        // selectedReportType to the onNoticeEditListener argument itself rather than the field;
        // the value is whatever the wheel callback last stored, empty until a callback runs.
        // Returned unshown.
        if (activity != null && !activity.isFinishing()) {
            noticeEditListener = onNoticeEditListener;
            dialog = new GCDialog(activity)
                    .loadLayout(R.layout.gcdialog_reportuserplate)
                    .setOnClickListener(R.id.gcdialog_btn1, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .setOnClickListener(R.id.gcdialog_btn2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (onNoticeEditListener != null) {
                                onNoticeEditListener.onNoticeEdited(selectedReportType);
                            }
                        }
                    });
            final WheelView wheel1 = dialog.getView(R.id.gcdialog_wv1);
            WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
            int textColor = activity.getResources().getColor(R.color.color_ffc4c2be);
            int backColor = activity.getResources().getColor(R.color.color_fffcfbf7);
            int selectTextColor = activity.getResources().getColor(R.color.color_42);
            int selectBackColor = activity.getResources().getColor(R.color.color_ffccad52);

            style.selectedTextSize = 20;
            style.textSize = 15;
            style.textColor = textColor;
            style.backgroundColor = backColor;
            style.selectedTextColor = selectTextColor;
            style.holoBorderColor = selectBackColor;

            final List<String> types = new ArrayList<>();
            // Order matters only for display; the listener receives the chosen text, not its
            // position.
            types.add(activity.getString(R.string.work_talk));
            types.add(activity.getString(R.string.chat));
            types.add(activity.getString(R.string.dynamics_push_title));
            types.add(activity.getString(R.string.book));
            types.add(activity.getString(R.string.xuefo_music));
            types.add(activity.getString(R.string.gong_xiu));
            types.add(activity.getString(R.string.other));

            wheel1.setWheelAdapter(new ArrayWheelAdapter(activity)); // 文本数据源
            wheel1.setSkin(WheelView.Skin.Holo);
            wheel1.setWheelSize(5); // 显示的条目个数
            wheel1.setWheelData(types); // 数据集合
            wheel1.setStyle(style);
            wheel1.setSelection(0);

            wheel1.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener<String>() {
                @Override
                public void onItemSelected(int position, String o) {
                    selectedReportType = o;
                }

            });
            return dialog;
        }
        return null;
    }

    /**
     * 发布动态方式选择弹窗
     *
     * @param activity
     * @param onBtn2Listener 选择回调onCancel，拍摄回调onConfirm
     */
    public void showPublishChooseDialog(Activity activity, final OnBtn2Listener onBtn2Listener) {
        // Uses a local GCDialog, so it leaves the shared dialog field alone, and has no null or
        // finishing check on activity. Each option notifies first and then dismisses.
        final GCDialog chooseDialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_publish_choose);
        chooseDialog.setOnClickListener(R.id.publish_dynamic_choose, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseDialog != null) {
                    if (onBtn2Listener != null) {
                        onBtn2Listener.onCancel();
                    }
                }
                chooseDialog.dismiss();
            }
        });
        chooseDialog.setOnClickListener(R.id.publish_dynamic_take, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtn2Listener != null) {
                    onBtn2Listener.onConfirm();
                }
                chooseDialog.dismiss();
            }
        });
        chooseDialog.setGCCanceledOnTouchOutside(true);
        if (chooseDialog != null) {
            chooseDialog.show();
        }
    }

    /**
     * Spinner dialog: the ChasingDots drawable is started in the status listener's onShow and
     * stopped in onDismiss, so it animates only while the dialog is open.
     */
    public GCDialog showLoadingDialog(final Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            dialog = new GCDialog(activity).loadLayout(R.layout.gcdialog_loading);

            final ImageView loadingImage = dialog.getView(R.id.gcdialog_loading_image);
            final ChasingDots spinner = new ChasingDots();
            spinner.setColor(activity.getResources().getColor(R.color.color_ffccad52));
            loadingImage.setImageDrawable(spinner);
            dialog.setStatusListener(new GCDialogInterf() {
                @Override
                public void onShow() {
                    spinner.start();
                }

                @Override
                public void onDismiss() {
                    spinner.stop();
                }
            });
            dialog.show();

            return dialog;
        }
        return null;
    }

    /**
     * Context variant returned unshown; the spinner starts only once the caller shows it.
     */
    public GCDialogNew showLoadingDialogNew(final Context context) {
        newDialog = new GCDialogNew(context).loadLayout(R.layout.gcdialog_loading);

        final ImageView loadingImage = newDialog.getView(R.id.gcdialog_loading_image);
        final ChasingDots spinner = new ChasingDots();
        spinner.setColor(context.getResources().getColor(R.color.color_ffccad52));
        loadingImage.setImageDrawable(spinner);
        newDialog.setStatusListener(new GCDialogInterf() {
            @Override
            public void onShow() {
                spinner.start();
            }

            @Override
            public void onDismiss() {
                spinner.stop();
            }
        });

        return newDialog;
    }

    /**
     * 微信已安装时返回微信、朋友圈分享项
     */
    private List<ShareItem> buildWeChatShareItems(Activity activity, Context context) {
        // Returns the WEIXIN entry (tag 1) and the circle entry (tag 2) when Utils.isAppInstalled
        // reports SHARE_MEDIA.WEIXIN installed, otherwise an empty list. An exception is printed
        // and the list built so far is returned.
        List<ShareItem> shareItems = new ArrayList<>();
        try {
            if (Utils.isAppInstalled(context, activity, SHARE_MEDIA.WEIXIN)) {
                ShareItem weChat = new ShareItem();
                weChat.setImgRes(R.drawable.weixin);
                weChat.setTitle(context.getString(R.string.we_chat));
                weChat.setShareTag(1);
                shareItems.add(weChat);
                ShareItem circle = new ShareItem();
                circle.setImgRes(R.drawable.peng_you_quan_press);
                circle.setTitle(context.getString(R.string.circle_of_friends));
                circle.setShareTag(2);
                shareItems.add(circle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareItems;
    }

    /**
     * 微信已安装时返回微信、朋友圈分享项
     */
    private List<ShareItem> buildBaseShareItems(Activity activity, Context context) {
        // Same two entries as buildWeChatShareItems; most share sheets start from this list and
        // append their own items with tags of 10 or more.
        List<ShareItem> shareItems = new ArrayList<>();
        try {
            if (Utils.isAppInstalled(context, activity, SHARE_MEDIA.WEIXIN)) {
                ShareItem weChat = new ShareItem();
                weChat.setImgRes(R.drawable.weixin);
                weChat.setTitle(context.getString(R.string.we_chat));
                weChat.setShareTag(1);
                shareItems.add(weChat);
                ShareItem circle = new ShareItem();
                circle.setImgRes(R.drawable.peng_you_quan_press);
                circle.setTitle(context.getString(R.string.circle_of_friends));
                circle.setShareTag(2);
                shareItems.add(circle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareItems;
    }

    /**
     * 微信已安装时返回微信、朋友圈、好友分享项
     */
    private List<ShareItem> buildFriendShareItems(Activity activity, Context context) {
        // Adds a third entry tagged 5 after tags 1 and 2; the whole list is empty when
        // SHARE_MEDIA.WEIXIN is not installed.
        List<ShareItem> shareItems = new ArrayList<>();
        try {
            if (Utils.isAppInstalled(context, activity, SHARE_MEDIA.WEIXIN)) {
                ShareItem weChat = new ShareItem();
                weChat.setImgRes(R.drawable.weixin);
                weChat.setTitle(context.getString(R.string.we_chat));
                weChat.setShareTag(1);
                shareItems.add(weChat);
                ShareItem circle = new ShareItem();
                circle.setImgRes(R.drawable.peng_you_quan_press);
                circle.setTitle(context.getString(R.string.circle_of_friends));
                circle.setShareTag(2);
                shareItems.add(circle);
                ShareItem friend = new ShareItem();
                friend.setImgRes(R.drawable.friend_icon);
                friend.setTitle(context.getString(R.string.friend));
                friend.setShareTag(5);
                shareItems.add(friend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shareItems;
    }

    /**
     * Item handler for showShareDialogContext: only tags below 10 are forwarded, and every tap
     * closes the sheet and clears newDialog.
     */
    private void onShareItemPickedDialogNew(ShareDialogInterf shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        }
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    /**
     * Header handlers for showShareSheetDialog. They act on the shared dialog field, so they must
     * run while that field still holds this sheet.
     */
    private void onShareCancelRequested(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        dialog.dismissCancel();
        dialog = null;
    }

    private void onShareDynamicCircleClicked(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.shareDynamic();
        dialog.dismissCancel();
        dialog = null;
    }

    /**
     * Header handlers for showShareMusicDialog: cancel, dynamic, and music_time, which maps to
     * collect.
     */
    private void onMusicShareCancelled(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        dialog.dismissCancel();
        dialog = null;
    }

    private void onMusicShareDynamicClicked(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.shareDynamic();
        dialog.dismissCancel();
        dialog = null;
    }

    private void onMusicTimeClicked(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.collect();
        dialog.dismissCancel();
        dialog = null;
    }

    /**
     * ACTION_THIRD maps to shareDynamic; any other tag of 10 or more only closes the sheet.
     */
    private void onMusicShareItemPicked(ShareDialogInterNew shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        } else if (item.getShareTag() == ACTION_THIRD) {
            shareDialogInter.shareDynamic();
        }
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
    }

    /**
     * Handlers for showSimpleShareDialog: cancel notifies, and item taps forward tags below 10;
     * both clear newDialog.
     */
    private void onSimpleShareCancel(ShareDialogInterf shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    private void onSimpleShareItemPicked(ShareDialogInterf shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        }
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    /**
     * Header handlers for showShareMusicDialogAlt, mirroring the showShareMusicDialog ones on the
     * same layout ids.
     */
    private void onMusicCancelClicked(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        dialog.dismissCancel();
        dialog = null;
    }

    private void onMusicDynamicClicked(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.shareDynamic();
        dialog.dismissCancel();
        dialog = null;
    }

    private void onMusicTimeSelected(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.collect();
        dialog.dismissCancel();
        dialog = null;
    }

    /**
     * ACTION_SECOND (collection item) goes to collect, and every other tag of 10 or more,
     * including the ACTION_THIRD dynamic item, goes to shareDynamic.
     */
    private void onCollectionItemPicked(ShareDialogInterNew shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        } else if (item.getShareTag() == ACTION_SECOND) {
            shareDialogInter.collect();
        } else {
            shareDialogInter.shareDynamic();
        }
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
    }

    /**
     * Handlers for showShareWithFriendDialog; the friend tag 5 is forwarded like the other media
     * tags.
     */
    private void onFriendShareCancel(ShareDialogInterf shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    private void onFriendShareItemPicked(ShareDialogInterf shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        }
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    /**
     * Handlers for showShareDialogFull; item taps with tags of 10 or more only close the sheet.
     */
    private void onShareCancelFlat(ShareDialogInterf shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    private void onShareItemPickedFlat(ShareDialogInterf shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        }
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }

    /**
     * Bound to save_music_sheet in showShareSheetDialog; it calls collect, not shareCancel.
     */
    private void onMusicDynamicCancelled(ShareDialogInterNew shareDialogInter, View view) {
        shareDialogInter.collect();
        dialog.dismissCancel();
        dialog = null;
    }

    /**
     * Item handler for showShareSheetDialog: ACTION_SECOND is the optional collection item and
     * goes to collect; any other tag of 10 or more goes to shareDynamic.
     */
    private void onSheetItemPicked(ShareDialogInterNew shareDialogInter, View view, Object o, int position) {
        ShareItem item = (ShareItem) o;
        if (item.getShareTag() < 10) {
            shareDialogInter.shareMedia(item.getShareTag());
        } else if (item.getShareTag() == ACTION_SECOND) {
            shareDialogInter.collect();
        } else {
            shareDialogInter.shareDynamic();
        }
        if (dialog != null) {
            dialog.dismissCancel();
            dialog = null;
        }
    }

    /**
     * Cancel handler for showShareDialogContext; notifies before closing and clears newDialog.
     */
    private void onShareCancelNewTagged(ShareDialogInterf shareDialogInter, View view) {
        shareDialogInter.shareCancel();
        if (newDialog != null) {
            newDialog.dismissCancel();
            newDialog = null;
        }
    }
}

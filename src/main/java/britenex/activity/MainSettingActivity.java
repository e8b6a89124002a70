/*
 * Builds the muyu settings screen and keeps its state in SpUtil keys. onCreate clears the light
 * status-bar flag, inflates and binds the layout, then runs initView to restyle the shared title
 * bar and initData to restore saved values and fill the style and sound grids. Each user action
 * writes one key (muyu_type, muyu_sound, vibration_muyu, knock_mode, muyu_word) and, except for
 * vibration, posts an EventBusMessage code. A tap on an unpaid priced style only records
 * selectedIndex and opens the pay dialog. The style is saved later, in onCapitalPayResult, which
 * reads that same index.
 */
package britenex.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.adapter.MuYuTypeAdapter;
import britenex.adapter.SoundAdapter;
import britenex.buddha.MainApplication;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.center.interf.ICapitalPayV;
import britenex.buddha.center.presenters.CapitalPayPresenter;
import britenex.buddha.entity.CapitalPayResultBean;
import britenex.buddha.entity.CapitalUserBean;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.MeritOwnerBean;
import britenex.buddha.entity.MuYuTypeBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.interf.ItemClickListener;
import britenex.buddha.interf.OnItemDialog;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.DialogUtil;
import britenex.buddha.utils.SpUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gdwh.jxmy.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings screen for the muyu: picks the muyu style, sound, vibration, knock mode and display
 * word, stores each in SpUtil and posts an EventBus message so other screens can react. Paid
 * styles go through CapitalPayPresenter, whose result arrives in onCapitalPayResult.
 */
public class MainSettingActivity extends BaseActivity implements ICapitalPayV {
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
    View statusBarFix;
    @Bind(R.id.muyu_recycler_view)
    RecyclerView muyuRecyclerView;
    @Bind(R.id.input_et)
    EditText inputEt;
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.sound_recycler_view)
    RecyclerView soundRecyclerView;
    @Bind(R.id.vibration_img)
    ImageView vibrationImg;
    @Bind(R.id.manual)
    TextView manual;
    @Bind(R.id.automatic)
    TextView automatic;
    /**
     * One bean per muyu prop, in props order. A bean's position in this list is the value stored
     * under muyu_type.
     */
    private List<MuYuTypeBean> muyuTypes;
    /**
     * Five sound beans built in initData. A bean's position is the value stored under muyu_sound.
     */
    private List<MuYuTypeBean> soundTypes;
    /**
     * Resource arrays read by position, in step with muyuProps.
     */
    private int[] muyuTypeIds;
    private String[] muyuNames;
    /**
     * Props from MainApplication.propsList whose type id is 100, kept in list order.
     */
    private List<DtoPropsBean> muyuProps;
    private MuYuTypeAdapter muyuAdapter;
    private SoundAdapter soundAdapter;
    private CapitalPayPresenter capitalPayPresenter;
    /**
     * Grid position of the priced style waiting for payment. Each tap on an unpaid priced style
     * sets it, and a successful pay result reads it back.
     */
    private int selectedIndex = 0;

    /**
     * Called with the presenter's purchase outcome. A null dataModel is ignored completely, even
     * when success is true, so no toast is shown. On success, the pending selectedIndex becomes
     * the saved style, messages 433 and then 443 are posted, and the grid highlight moves to that
     * item.
     */
    @Override
    public void onCapitalPayResult(boolean success, String errMsg, CapitalPayResultBean dataModel) {
        if (dataModel != null) {
            if (success) {
                Toast.makeText(MainSettingActivity.this, getString(R.string.pay_success),
                        Toast.LENGTH_SHORT).show();
                SpUtil.putInt(MainSettingActivity.this,
                        "muyu_type", selectedIndex);
                EventBus.getDefault().post(new EventBusMessage(433));
                EventBus.getDefault().post(new EventBusMessage(
                        443));
                muyuAdapter.selectItem(selectedIndex);
            } else {
                Toast.makeText(MainSettingActivity.this, errMsg,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Empty bodies satisfy ICapitalPayV; this screen acts only on pay results.
     */
    @Override
    public void onCapitalUserResult(boolean success, String errMsg, CapitalUserBean dataModel) {

    }

    @Override
    public void onCapitalActionResult(boolean success, String errMsg) {

    }

    @Override
    public void onMeritOwnerResult(boolean success, String errMsg, MeritOwnerBean meritOwner) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). Clearing it keeps the
            // status-bar icons light over the dark title background set in initView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_main_setting, false);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * The back arrow and the title text both close the screen.
     */
    @OnClick({R.id.title_back, R.id.title_name, R.id.vibration_img, R.id.manual,
            R.id.automatic, R.id.input_et})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.vibration_img:
                // The selected state mirrors vibration_muyu: turning it on writes 1 and turning it
                // off writes 0. No EventBus message is posted for this change.
                if (vibrationImg.isSelected()) {
                    vibrationImg.setSelected(false);
                    SpUtil.putInt(this, "vibration_muyu", 0);
                } else {
                    vibrationImg.setSelected(true);
                    SpUtil.putInt(this, "vibration_muyu", 1);
                }
                break;
            case R.id.manual:
                // The chosen mode gets the light shape with dark text, and the other mode gets the
                // dark shape with white text; initData applies the same pairing at start. Both
                // modes post the same code 435, so only knock_mode tells them apart.
                manual.setBackgroundResource(R.drawable.shape_e1e2e3);
                manual.setTextColor(getResources().getColor(R.color.color_33));
                automatic.setBackgroundResource(R.drawable.shape_323334);
                automatic.setTextColor(getResources().getColor(R.color.white));
                SpUtil.putInt(this, "knock_mode", 0);
                EventBus.getDefault().post(new EventBusMessage(
                        435));
                break;
            case R.id.automatic:
                automatic.setBackgroundResource(R.drawable.shape_e1e2e3);
                automatic.setTextColor(getResources().getColor(R.color.color_33));
                manual.setBackgroundResource(R.drawable.shape_323334);
                manual.setTextColor(getResources().getColor(R.color.white));
                SpUtil.putInt(this, "knock_mode", 1);
                EventBus.getDefault().post(new EventBusMessage(
                        435));
                break;
            // Tapping the field opens the soft keyboard and shows the cursor.
            case R.id.input_et:
                showKeyboard();
                break;
        }
    }

    /**
     * The prompt fills submit_pay_props with the price divided by 100 and the style name. Cancel
     * only dismisses; confirm starts the payment.
     */
    private void showPayDialog(final MuYuTypeBean bean) {
        new DialogUtil(MainSettingActivity.this, String.format(
                getString(R.string.submit_pay_props), bean.getPrice() / 100,
                bean.getTypeName()), getString(R.string.cancel),
                getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // The dialog is dismissed before paying. The outcome is delivered to onCapitalPayResult.
                capitalPayPresenter.capitalPay(bean.getConsumeTypeId(),
                        bean.getPrice(), 0, "", 1, 0, "");
            }
        });
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // inputEt is null before bind and after unbind, so this check lets a late call do nothing
        // instead of throwing.
        if (inputEt != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputEt, 0);
            inputEt.setCursorVisible(true);
        }
    }

    private void initData() {
        try {
            // Sizes the spacer view to the status bar height so the content starts below the
            // status bar.
            statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Common.getStatusBarHeight(this)));
            // The activity is passed both as the context and as the ICapitalPayV callback that
            // receives onCapitalPayResult.
            capitalPayPresenter = new CapitalPayPresenter(this, this);
            String muyuWord = SpUtil.getString(this, "muyu_word");
            // If the stored word is empty, the layout's default text stays.
            if (!TextUtils.isEmpty(muyuWord)) {
                inputEt.setText(muyuWord);
            }
            muyuProps = new ArrayList<>();
            // Only props with type id 100 are kept. Their count sets how many style items are
            // built below.
            if (MainApplication.propsList.size() > 0) {
                for (int i = 0; i < MainApplication.propsList.size(); i++) {
                    if (MainApplication.propsList.get(i).getTypeId() == 100) {
                        muyuProps.add(MainApplication.propsList.get(i));
                    }
                }
            }
            vibrationImg.setSelected(false);
            // Any stored value other than 0 counts as on.
            if (SpUtil.getInt(this, "vibration_muyu", 0) == 0) {
                vibrationImg.setSelected(false);
            } else {
                vibrationImg.setSelected(true);
            }
            // knock_mode 0, the default, highlights manual; any other value highlights automatic.
            if (SpUtil.getInt(this, "knock_mode", 0) == 0) {
                manual.setBackgroundResource(R.drawable.shape_e1e2e3);
                manual.setTextColor(getResources().getColor(R.color.color_33));
                automatic.setBackgroundResource(R.drawable.shape_323334);
                automatic.setTextColor(getResources().getColor(R.color.white));
            } else {
                automatic.setBackgroundResource(R.drawable.shape_e1e2e3);
                automatic.setTextColor(getResources().getColor(R.color.color_33));
                manual.setBackgroundResource(R.drawable.shape_323334);
                manual.setTextColor(getResources().getColor(R.color.white));
            }
            muyuTypeIds = getResources().getIntArray(R.array.muyu_type);
            muyuNames = getResources().getStringArray(R.array.muyu_name);
            muyuTypes = new ArrayList<>();
            soundTypes = new ArrayList<>();
            // The saved style and sound positions, both defaulting to 0, mark which items start
            // selected.
            int type = SpUtil.getInt(this,
                    "muyu_type", 0);
            int sound = SpUtil.getInt(this, "muyu_sound",
                    0);
            // Entry m pairs prop m with muyuTypeIds[m] and muyuNames[m]. For example, with type 2
            // and sound 0, item 2 gets isSelect 1, item 0 gets isSoundSelect 1, and all other
            // flags are 0.
            for (int m = 0; m < muyuProps.size(); m++) {
                MuYuTypeBean muYuTypeBean = new MuYuTypeBean();
                muYuTypeBean.setTypeId(muyuTypeIds[m]);
                if (m == type) {
                    muYuTypeBean.setIsSelect(1);
                } else {
                    muYuTypeBean.setIsSelect(0);
                }
                if (m == sound) {
                    muYuTypeBean.setIsSoundSelect(1);
                } else {
                    muYuTypeBean.setIsSoundSelect(0);
                }
                // soundType is set to the item's own position here too, the same as for the sound
                // beans below.
                muYuTypeBean.setSoundType(m);
                // The prop's status, together with its price, decides whether a tap asks for
                // payment. A price above 0 with status 0 opens the pay dialog.
                muYuTypeBean.setStatus(muyuProps.get(m).getStatus());
                muYuTypeBean.setTypeName(muyuNames[m]);
                muYuTypeBean.setPrice(muyuProps.get(m).getPrice());
                muYuTypeBean.setPicUrl(muyuProps.get(m).getPicUrl());
                muYuTypeBean.setConsumeTypeId(muyuProps.get(m).getConsumeTypeId());
                muyuTypes.add(muYuTypeBean);
            }
            // The sound grid always has five entries, so a stored muyu_sound of 5 or more leaves
            // none selected.
            for (int m = 0; m < 5; m++) {
                MuYuTypeBean muYuTypeBean = new MuYuTypeBean();
                if (m == sound) {
                    muYuTypeBean.setIsSoundSelect(1);
                } else {
                    muYuTypeBean.setIsSoundSelect(0);
                }
                muYuTypeBean.setSoundType(m);
                soundTypes.add(muYuTypeBean);
            }
            muyuAdapter = new MuYuTypeAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int selectPosition, Object o) {
                    MuYuTypeBean bean = (MuYuTypeBean) o;
                    // Free styles, and priced styles whose status is not 0, are saved right away
                    // and announced with 433. Unpaid priced styles leave muyu_type unchanged until
                    // onCapitalPayResult reports success.
                    if (bean.getPrice() > 0 && bean.getStatus() == 0) {
                        selectedIndex = selectPosition;
                        showPayDialog(bean);
                    } else {
                        SpUtil.putInt(MainSettingActivity.this,
                                "muyu_type", selectPosition);
                        EventBus.getDefault().post(new EventBusMessage(433));
                        muyuAdapter.selectItem(selectPosition);
                    }
                }
            }, 0);
            // Both grids show five items per row.
            muyuRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            muyuRecyclerView.setAdapter(muyuAdapter);
            muyuAdapter.refreshData(muyuTypes);
            soundAdapter = new SoundAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int selectPosition, Object o) {
                    // A sound choice is saved and announced with 440 at once; sounds have no pay
                    // step.
                    SpUtil.putInt(MainSettingActivity.this,
                            "muyu_sound", selectPosition);
                    EventBus.getDefault().post(new EventBusMessage(
                            440));
                }
            });
            soundRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            soundRecyclerView.setAdapter(soundAdapter);
            soundAdapter.refreshData(soundTypes);
            // The watcher is added after the stored word is restored, so the initial setText
            // neither rewrites muyu_word nor posts 446.
            inputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Every edit, including clearing the field, saves the full text and posts 446.
                    // After a clear, an empty value is stored, so the next start keeps the
                    // layout's default text.
                    SpUtil.putString(MainSettingActivity.this, "muyu_word",
                            editable.toString());
                    EventBus.getDefault().post(new EventBusMessage(446));
                }
            });
        } catch (Exception ex) {
            // An exception at any step goes to ExCatch.handle, and the steps after it do not run.
            // For example, a failure while building the style list leaves both grids without
            // adapters.
            ExCatch.handle(ex);
        }
    }

    /**
     * Hides the title bar's extra image, text and divider views. It then gives the bar white title
     * text, a white back arrow and a dark background for this screen.
     */
    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleName.setTextColor(Color.parseColor("#FFFFFF"));
        titleBack.setImageResource(R.drawable.return_white);
        appTitleLayout.setBackgroundColor(Color.parseColor("#020207"));
        titleName.setText(getString(R.string.muyu));
    }
}

/*
 * A settings screen that lets the user pick a type from purchasable props, a sound from five
 * choices, a recitation text, a manual or automatic mode and a vibration toggle. Each choice is
 * written through SpUtil under its own key and announced with an EventBus message so other screens
 * can react. onCreate binds the views, initView styles the shared title bar, and initData restores
 * stored preferences and builds both grids from the props in MainApplication.propsList whose
 * typeId is 200. Picking a priced, unowned type opens a confirmation dialog; confirming calls
 * presenter.capitalPay, and onCapitalPayResult then stores and highlights the remembered position.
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
 * 念珠设置
 */
public class NianZhuSettingActivity extends BaseActivity implements ICapitalPayV {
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
    @Bind(R.id.nianzhu_recycler_view)
    RecyclerView nianzhuRecyclerView;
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
     * 木鱼类型
     */
    private List<MuYuTypeBean> muyuTypes;
    /**
     * 声音类型
     */
    private List<MuYuTypeBean> soundTypes;
    private MuYuTypeAdapter muyuAdapter;
    private SoundAdapter soundAdapter;
    private List<DtoPropsBean> propsList;
    /**
     * typeIds and typeNames come from resource arrays and are read by index in the filtered prop
     * list, so entry i of each array pairs with the i-th kept prop.
     */
    private int[] typeIds;
    private String[] typeNames;
    /**
     * Remembers which grid item opened the pay dialog, because onCapitalPayResult receives no
     * position; starts at 0.
     */
    private int selectedPosition = 0;
    private CapitalPayPresenter presenter;//支付相关

    /**
     * Counterpart of showInput: hides the keyboard using inputEt's window token and hides its
     * cursor.
     */
    private void hideInput() {
        if (inputEt != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
            inputEt.setCursorVisible(false);
        }
    }

    //打开光标
    private void showInput() {
        if (inputEt != null) {
            //弹出
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 requests the keyboard with no extra options; the cursor is made visible so
            // the user can see where typing will go.
            imm.showSoftInput(inputEt, 0);
            inputEt.setCursorVisible(true);
        }
    }

    //购买道具确认
    private void showPayDialog(final MuYuTypeBean typeBean) {
        // The price is divided by 100 before it is formatted, together with the type name, into
        // the submit_pay_props text.
        new DialogUtil(this, String.format(getString(R.string.submit_pay_props), typeBean.getPrice() / 100, typeBean.getTypeName()),
                getString(R.string.cancel), getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                // presenter was built with this activity as its view, so the outcome of this call
                // is handled in onCapitalPayResult, which uses selectedPosition set before the
                // dialog opened.
                dialog.dismiss();
                //使用货币支付道具
                presenter.capitalPay(typeBean.getConsumeTypeId(), typeBean.getPrice(), 0, "", 1, 0, "");
            }
        });
    }

    /**
     * All steps run inside one try block, so an exception at any step skips the rest of the setup,
     * including the adapters and the text watcher, and is passed to ExCatch.handle.
     */
    private void initData() {
        try {
            // statusBarFix is sized to the status bar height so the content below it starts under
            // the system bar.
            statusBarFix.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this)));
            presenter = new CapitalPayPresenter(this, this);
            // The saved text is restored before the TextWatcher is added further down, so this
            // setText neither writes the text back nor posts event 447.
            String words = SpUtil.getString(this, "nianzhu_word");
            if (!TextUtils.isEmpty(words)) {
                //念诵的文字
                inputEt.setText(words);
            }
            propsList = new ArrayList<>();
            // Only props with typeId 200 are kept. Their order in MainApplication.propsList
            // decides the grid positions, and those positions are what is stored as nianzhu_type.
            if (MainApplication.propsList.size() > 0) {
                for (int i = 0; i < MainApplication.propsList.size(); i++) {
                    //念诵
                    if (MainApplication.propsList.get(i).getTypeId() == 200) {
                        propsList.add(MainApplication.propsList.get(i));
                    }
                }
            }
            //念诵震动
            int vibration = SpUtil.getInt(this, "vibration_nianzhu", 0);
            // Any stored value other than 0 counts as vibration on.
            if (vibration == 0) {
                vibrationImg.setSelected(false);
            } else {
                vibrationImg.setSelected(true);
            }
            //念诵开关模式
            int nianzhuModel = SpUtil.getInt(this, "toggle_mode", 0);
            // Mode 0 highlights manual with shape_e1e2e3 and color_33 and gives automatic
            // shape_323334 with white text; any other value swaps the two, the same styling the
            // click handlers apply.
            if (nianzhuModel == 0) {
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

            typeIds = getResources().getIntArray(R.array.muyu_type);
            typeNames = getResources().getStringArray(R.array.nianzhu_name);
            muyuTypes = new ArrayList<>();
            soundTypes = new ArrayList<>();
            //念诵类型
            int nianzhuType = SpUtil.getInt(this, "nianzhu_type", 0);
            //念诵语音类型
            int nianzhuSound = SpUtil.getInt(this, "nianzhu_sound", 0);
            // Builds one bean per kept prop. A bean is marked selected when its index equals the
            // stored nianzhu_type, and sound-selected when its index equals nianzhu_sound. For
            // example, with three props and nianzhu_type 1, only the second bean has isSelect 1. A
            // stored index at or beyond the list size leaves no bean selected.
            for (int i = 0; i < propsList.size(); i++) {
                MuYuTypeBean bean = new MuYuTypeBean();
                //木鱼类型
                bean.setTypeId(typeIds[i]);
                if (i == nianzhuType) {
                    //选择
                    bean.setIsSelect(1);
                } else {
                    bean.setIsSelect(0);
                }
                if (i == nianzhuSound) {
                    //选择
                    bean.setIsSoundSelect(1);
                } else {
                    bean.setIsSoundSelect(0);
                }
                //声音
                bean.setSoundType(i);
                bean.setTypeName(typeNames[i]);
                bean.setPrice(propsList.get(i).getPrice());
                bean.setStatus(propsList.get(i).getStatus());
                bean.setPicUrl(propsList.get(i).getPicUrl());
                bean.setConsumeTypeId(propsList.get(i).getConsumeTypeId());
                muyuTypes.add(bean);
            }
            // The sound list always has five entries, sound types 0 to 4, however many props
            // exist; a stored nianzhu_sound outside 0..4 leaves none of them selected.
            for (int i = 0; i < 5; i++) {
                MuYuTypeBean bean = new MuYuTypeBean();
                if (i == nianzhuSound) {
                    //选择
                    bean.setIsSoundSelect(1);
                } else {
                    bean.setIsSoundSelect(0);
                }
                bean.setSoundType(i);
                soundTypes.add(bean);
            }
            muyuAdapter = new MuYuTypeAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int pos, Object object) {
                    MuYuTypeBean muYuTypeBean = (MuYuTypeBean) object;
                    // A type needs purchase only when it has a positive price and status 0. The
                    // stored type and the highlight then stay unchanged until a successful
                    // payment; any other type is applied immediately.
                    if (muYuTypeBean.getPrice() > 0 && muYuTypeBean.getStatus() == 0) {
                        //需要购买
                        selectedPosition = pos;
                        showPayDialog(muYuTypeBean);
                    } else {
                        SpUtil.putInt(NianZhuSettingActivity.this, "nianzhu_type", pos);
                        //念诵类型改变
                        EventBus.getDefault().post(new EventBusMessage(434));
                        muyuAdapter.selectItem(pos);
                    }
                }
            }, 1);
            // Both grids use five columns, so the five sound entries fill exactly one row.
            nianzhuRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            nianzhuRecyclerView.setAdapter(muyuAdapter);
            muyuAdapter.refreshData(muyuTypes);

            soundAdapter = new SoundAdapter(this, new ItemClickListener() {
                @Override
                public void onItemClick(int pos, Object object) {
                    // Unlike the type grid, a sound is saved on every click with no price check,
                    // and this listener does not call selectItem itself.
                    SpUtil.putInt(NianZhuSettingActivity.this, "nianzhu_sound", pos);
                    //语音类型改变
                    EventBus.getDefault().post(new EventBusMessage(441));
                }
            });
            soundRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
            soundRecyclerView.setAdapter(soundAdapter);
            soundAdapter.refreshData(soundTypes);
            inputEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit, down to a single keystroke, rewrites nianzhu_word with the full
                    // current text and posts event 447.
                    SpUtil.putString(NianZhuSettingActivity.this, "nianzhu_word", s.toString());
                    //发布消息
                    //念诵文字改变
                    EventBus.getDefault().post(new EventBusMessage(447));
                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Hides the extra widgets of the shared title bar and sets white text on a #020207 background.
     * It runs before initData, and both depend on ButterKnife.bind having filled the fields.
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
        titleName.setText(getString(R.string.nianzhu));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which exists from API 23, keeps the status
            // bar icons light over the dark title background; any failure is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = getWindow().getDecorView();
                int vis = decorView.getSystemUiVisibility();
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(vis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_nianzhu_setting, false);
        // bind must follow setContentView so the ids exist, and must come before initView and
        // initData, which dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * This callback and the next two ICapitalPayV callbacks are left empty; the screen only reacts
     * to payment results.
     */
    @Override
    public void onCapitalActionResult(boolean isSuccess, String msg) {

    }

    @Override
    public void onCapitalUserResult(boolean isSuccess, String msg, CapitalUserBean userBean) {

    }

    @Override
    public void onMeritOwnerResult(boolean isSuccess, String msg, MeritOwnerBean ownerBean) {

    }

    @Override
    public void onCapitalPayResult(boolean isSuccess, String msg, CapitalPayResultBean resultBean) {
        // A null resultBean means nothing is shown or saved, whatever isSuccess is. On success the
        // remembered position is stored and highlighted; for example, tapping an unowned item at
        // position 2, confirming and succeeding stores nianzhu_type 2 and posts events 434 and
        // 443.
        if (resultBean != null) {
            if (isSuccess) {
                Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                //念诵类型
                SpUtil.putInt(this, "nianzhu_type", selectedPosition);
                //念诵类型改变
                EventBus.getDefault().post(new EventBusMessage(434));
                EventBus.getDefault().post(new EventBusMessage(443));
                muyuAdapter.selectItem(selectedPosition);
            } else {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick({R.id.title_back, R.id.title_name, R.id.input_et, R.id.manual, R.id.automatic, R.id.vibration_img})
    public void onViewClicked(View view) {
        // title_back and title_name share one exit path. The manual and automatic cases repeat
        // initData's styling so the buttons match the stored toggle_mode, and both post event 437
        // even when the mode was already set.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
            case R.id.input_et:
                //放焦点
                showInput();
                break;
            case R.id.manual:
                //手动模式
                manual.setBackgroundResource(R.drawable.shape_e1e2e3);
                manual.setTextColor(getResources().getColor(R.color.color_33));
                automatic.setBackgroundResource(R.drawable.shape_323334);
                automatic.setTextColor(getResources().getColor(R.color.white));
                SpUtil.putInt(this, "toggle_mode", 0);
                //念诵模式改变
                EventBus.getDefault().post(new EventBusMessage(437));
                break;
            case R.id.automatic:
                //自动模式
                automatic.setBackgroundResource(R.drawable.shape_e1e2e3);
                automatic.setTextColor(getResources().getColor(R.color.color_33));
                manual.setBackgroundResource(R.drawable.shape_323334);
                manual.setTextColor(getResources().getColor(R.color.white));
                SpUtil.putInt(this, "toggle_mode", 1);
                //念诵模式改变
                EventBus.getDefault().post(new EventBusMessage(437));
                break;
            case R.id.vibration_img:
                // The selected state of vibrationImg decides the new value: it is flipped and the
                // matching 0 or 1 is stored, with no event posted.
                if (vibrationImg.isSelected()) {
                    vibrationImg.setSelected(false);
                    SpUtil.putInt(this, "vibration_nianzhu", 0);
                } else {
                    vibrationImg.setSelected(true);
                    SpUtil.putInt(this, "vibration_nianzhu", 1);
                }
                break;
        }
    }
}

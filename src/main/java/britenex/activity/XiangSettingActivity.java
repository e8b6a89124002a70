/*
 * Restores and saves three 香 settings, the countdown length, a short text and a chosen type,
 * through SpUtil preferences, and posts EventBus messages when the length or type changes.
 * onCreate binds the views and styles the title bar. initData then restores the saved values and
 * fills a five-column grid from the loaded props whose typeId is 400, pairing each prop with an ID
 * and a name from resource arrays. A grid tap either saves the position at once or opens a pay
 * dialog. In the pay case, the presenter's result callback saves the position kept in
 * selectedIndex.
 */
package britenex.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import britenex.adapter.MuYuTypeAdapter;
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
 * Settings screen for the timer length, the text and the type of the 香. Priced types are bought
 * through CapitalPayPresenter, and its result arrives in onCapitalPayResult.
 */
public class XiangSettingActivity extends BaseActivity implements ICapitalPayV {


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
    @Bind(R.id.layout)
    LinearLayout layout;
    @Bind(R.id.input_et)
    EditText inputEt;
    @Bind(R.id.xiang_recycler_view)
    RecyclerView xiangRecyclerView;
    @Bind(R.id.player_progress)
    SeekBar playerProgress;
    @Bind(R.id.xiang_time)
    TextView xiangTime;
    /**
     * Created in initData and used by showPayDialog; its results come back through the
     * ICapitalPayV callbacks on this activity.
     */
    private CapitalPayPresenter presenter;

    /**
     * Read from resource arrays in initData and indexed by propList position, so each array needs
     * at least as many entries as there are matching props.
     */
    private int[] typeIds;
    private String[] typeNames;
    private List<MuYuTypeBean> typeList;
    private MuYuTypeAdapter adapter;
    /**
     * Props from MainApplication.propsList with typeId 400, kept in their original order; a grid
     * position is the same index into this list, typeIds and typeNames.
     */
    private List<DtoPropsBean> propList;
    /**
     * Grid position of the priced item whose pay dialog was opened last; onCapitalPayResult saves
     * and selects it on success.
     */
    private int selectedIndex = 0;
    /**
     * Saved length in seconds, read once in initData.
     */
    private int savedTimeSeconds = 0;

    private SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        // Saving happens only when the thumb is released, so dragging writes nothing until the
        // finger lifts.
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                int progress = seekBar.getProgress();
                // Progress p maps to (p+1)*10 minutes: progress 0 gives 10 minutes and progress 2
                // gives 30.
                int minutes = (progress + 1) * 10;
                xiangTime.setText(minutes + "分钟");
                // The preference holds seconds (30 minutes is stored as 1800), while the event
                // below carries minutes.
                SpUtil.putInt(XiangSettingActivity.this, "xiang_time", minutes * 60);
                EventBus.getDefault().post(new EventBusMessage(439, minutes));
            } catch (Exception e) {
                ExCatch.handle(e);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //清除浅色状态栏标志，状态栏文字为亮色
        try {
            // Clearing this flag on API 23 and up keeps the status bar icons light over the dark
            // title bar set in initView.
            if (Build.VERSION.SDK_INT >= 23) {
                View decor = getWindow().getDecorView();
                decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_xiang_setting, false);
        // Binding must come before initView and initData, which both read the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // Sizes the spacer view to the status bar height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Common.getStatusBarHeight(this));
        statusBarFix.setLayoutParams(layoutParams);
        presenter = new CapitalPayPresenter(this, this);
        savedTimeSeconds = SpUtil.getInt(this, "xiang_time", 1800);
        // Reverses the seek bar mapping with integer division: the default 1800 seconds gives
        // 1800/60/10-1 = 2, and 1500 seconds rounds down to progress 1, shown as 20 minutes.
        playerProgress.setProgress(savedTimeSeconds / 60 / 10 - 1);
        // The label is computed from the bar, so it shows the rounded length rather than the
        // stored seconds.
        xiangTime.setText((playerProgress.getProgress() + 1) * 10 + "分钟");
        String savedWord = SpUtil.getString(this, "xiang_word");
        // An empty or missing saved word leaves the field as it is.
        if (!TextUtils.isEmpty(savedWord)) {
            inputEt.setText(savedWord);
        }
        propList = new ArrayList<>();
        if (MainApplication.propsList.size() > 0) {
            for (int i = 0; i < MainApplication.propsList.size(); i++) {
                if (MainApplication.propsList.get(i).getTypeId() == 400) {
                    propList.add(MainApplication.propsList.get(i));
                }
            }
        }
        playerProgress.setOnSeekBarChangeListener(timeSeekListener);
        typeIds = getResources().getIntArray(R.array.muyu_type);
        typeNames = getResources().getStringArray(R.array.xiang_name);
        typeList = new ArrayList<>();
        // The saved type is a grid position; if it is past the end of the list, no item is marked
        // selected.
        int savedType = SpUtil.getInt(this, "xiang_type", 0);
        for (int i = 0; i < propList.size(); i++) {
            MuYuTypeBean item = new MuYuTypeBean();
            item.setTypeId(typeIds[i]);
            if (i == savedType) {
                item.setIsSelect(1);
            } else {
                item.setIsSelect(0);
            }
            // soundType is also set to the grid position.
            item.setSoundType(i);
            item.setTypeName(typeNames[i]);
            item.setPrice(propList.get(i).getPrice());
            item.setStatus(propList.get(i).getStatus());
            item.setPicUrl(propList.get(i).getPicUrl());
            item.setConsumeTypeId(propList.get(i).getConsumeTypeId());
            typeList.add(item);
        }

        adapter = new MuYuTypeAdapter(this, new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                MuYuTypeBean data = (MuYuTypeBean) item;
                // A priced item with status 0 opens the pay dialog. Its position is kept so that
                // onCapitalPayResult can select it after payment.
                if (data.getPrice() > 0 && data.getStatus() == 0) {
                    selectedIndex = position;
                    showPayDialog(data);
                } else {
                    // Other items are saved by position and announced with event 438 before the
                    // grid highlight moves.
                    SpUtil.putInt(XiangSettingActivity.this, "xiang_type", position);
                    EventBus.getDefault().post(new EventBusMessage(438));
                    adapter.selectItem(position);
                }
            }
        }, 2);
        xiangRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        xiangRecyclerView.setAdapter(adapter);
        adapter.refreshData(typeList);
        // The watcher is added after the saved word is restored, so the restore does not write the
        // preference again. Each later edit, including clearing the field, saves the whole text.
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                SpUtil.putString(XiangSettingActivity.this, "xiang_word", s.toString());
            }
        });
    }

    private void initView() {
        titleImg1.setVisibility(View.GONE);
        titleImg2.setVisibility(View.GONE);
        titleName1.setVisibility(View.GONE);
        titleText1.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        // White title text and a white back arrow on the near-black bar match the light status bar
        // icons set in onCreate.
        titleName.setTextColor(Color.parseColor("#FFFFFF"));
        titleBack.setImageResource(R.drawable.return_white);
        appTitleLayout.setBackgroundColor(Color.parseColor("#020207"));
        titleName.setText(getString(R.string.xinxiang));
    }


    @OnClick({R.id.title_back, R.id.title_name})
    public void onViewClicked(View view) {
        // The back arrow and the title both close the screen.
        switch (view.getId()) {
            case R.id.title_back:
            case R.id.title_name:
                finish();
                break;
        }
    }


    @Override
    public void onMeritOwnerResult(boolean isSuccess, String errorStr, MeritOwnerBean resultBean) {

    }

    @Override
    public void onCapitalPayResult(boolean isSuccess, String errorStr, CapitalPayResultBean resultBean) {
        // A null result bean does nothing, not even the error toast.
        if (resultBean != null) {
            if (isSuccess) {
                Toast.makeText(this, getString(R.string.pay_success), Toast.LENGTH_SHORT).show();
                SpUtil.putInt(this, "xiang_type", selectedIndex);
                EventBus.getDefault().post(new EventBusMessage(438));
                // Success posts both 438, the same event a direct selection posts, and 443.
                EventBus.getDefault().post(new EventBusMessage(443));
                adapter.selectItem(selectedIndex);
            } else {
                Toast.makeText(this, errorStr, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onCapitalUserResult(boolean isSuccess, String errorStr, CapitalUserBean resultBean) {

    }

    @Override
    public void onCapitalActionResult(boolean isSuccess, String errorStr) {

    }

    private void showPayDialog(final MuYuTypeBean item) {
        // The price goes through integer division by 100 before it fills the message, so 1250
        // shows as 12. capitalPay below still receives the undivided price.
        DialogUtil submitDialog = new DialogUtil(this, String.format(getString(R.string.submit_pay_props), item.getPrice() / 100, item.getTypeName()), getString(R.string.cancel), getString(R.string.confirm), new OnItemDialog() {
            @Override
            public void onClick1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClick2(Dialog dialog) {
                dialog.dismiss();
                // Only the chosen item's consume type and price vary here. The result arrives in
                // onCapitalPayResult, which selects by selectedIndex rather than by this item.
                presenter.capitalPay(item.getConsumeTypeId(), item.getPrice(), 0, "", 1, 0, "");
            }
        });
    }
}

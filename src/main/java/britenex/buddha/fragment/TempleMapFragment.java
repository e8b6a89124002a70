/*
 * Runs a screen that finds temples near a location and searches temples by keyword. onCreate binds
 * the views, registers with EventBus, sets which title buttons show, creates the list and search
 * presenters, and starts a background request. That request returns switch settings whose default
 * "lon,lat" location seeds the first nearby-temples query. Later, EventBus messages carrying a
 * TempleBean re-query around that temple, and the keyboard search action sends the typed keyword
 * to the search presenter. Presenter results and network changes come back through the
 * view-interface callbacks, which show a toast or the error banner. onDestroy unregisters from
 * EventBus and cancels the pending request.
 */
package britenex.buddha.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.dynamics.presenter.LocationPresenter;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.SystemSwitchSetBean;
import britenex.buddha.entity.TempleBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.master.interf.ITempleListV;
import britenex.buddha.master.interf.ITempleSearchListV;
import britenex.buddha.master.presenter.TempleListPresenter;
import britenex.buddha.master.presenter.TempleSearchPresenter;
import britenex.buddha.utils.ChannelUtil;
import britenex.buddha.view.EditTextWithDel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 地图页
 */
public class TempleMapFragment extends BaseActivity implements ITempleListV, ITempleSearchListV {

    /**
     * Views are filled in by ButterKnife.bind(this) in onCreate, so they can only be touched after
     * that call.
     */
    @Bind(R.id.search_title_back)
    LinearLayout mSearchTitleBack;
    @Bind(R.id.cancel_btn)
    TextView mCancelBtn;
    @Bind(R.id.app_search_title_layout)
    RelativeLayout mAppSearchTitleLayout;
    @Bind(R.id.search_title_view)
    View mTitleView;
    @Bind(R.id.search_title_views)
    View searchTitleViews;
    @Bind(R.id.search_edit)
    EditTextWithDel mSearchEdit;
    @Bind(R.id.search_clear)
    ImageView mSearchClear;
    @Bind(R.id.tip_tv)
    TextView mErrorTv;
    @Bind(R.id.tip_layout)
    RelativeLayout mErrorLayout;
    @Bind(R.id.tip_close_btn)
    ImageView mErrorCloseBtn;
    /**
     * Created in initData and shared by loadTemplesNear, GetSystemLocation.onPostExecute and the
     * cancel button.
     */
    private TempleListPresenter listPresenter;
    /**
     * Flips to true on the first onTempleListLoaded call and stays true for the rest of the
     * screen's life.
     */
    private boolean templeListLoaded = false;
    private TempleSearchPresenter searchPresenter;
    private LocationManager locationManager;
    /**
     * Request code passed to requestPermissions in checkLocationEnabled; the framework hands it
     * back with the permission result.
     */
    private static final int REQUEST_CODE_PERMISSION = 1;
    public static final int REQUEST_CODE_LOCATION_SETTINGS = 10001;
    private ConnectionChangeReceiver connectionReceiver;
    private boolean networkConnected = false;
    private LocationPresenter locationPresenter = null;
    /**
     * Keeps the handle returned by executeOnExecutor so onDestroy can cancel the request.
     */
    private AsyncTask systemLocationTask;

    /**
     * 遍历寺院列表
     */
    private void scanTemples(List<TempleBean> temple) {
        // Walks the list by index; a null list raises an exception that is caught and printed.
        try {
            for (int i = 0; i < temple.size(); i++) {
                TempleBean bean = temple.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTempleSearchLoaded(List<TempleBean> temples, boolean isFirst) {
    }


    /**
     * Presenter callback for a failed request; it reuses the same error banner the connectivity
     * receiver shows.
     */
    @Override
    public void onNetworkError() {
        try {
            showError(getString(R.string.net_work_error), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideErrorLayout(boolean animation) {
        try {
            // The null check avoids touching the banner when the view was never bound.
            if (mErrorLayout != null) {
                mErrorLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查GPS
     */
    public void checkLocationEnabled() {
        // If either provider is on, only a missing permission leads to a request. If both are off,
        // the settings dialog is shown instead.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 检查 GPS 和 网络 定位是否启用
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Short-circuit evaluation means the network provider is queried only when GPS is off.
        if (gpsEnabled || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // 定位已启用，检查并请求权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d("kly", "没有权限");
                ActivityCompat.requestPermissions(this,  new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);
            }
        } else {
            // 定位未启用，提示用户开启
            showLocationPermissionDialog();
        }
    }

    /**
     * 提示开启定位
     */
    private void showLocationPermissionDialog() {

        // The positive button opens the system location-source settings, and the negative button
        // only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setTitle("权限缺失")
                .setMessage("定位权限未授权,可能会造成某些功能无法使用，请点击 设置->权限,勾选定位权限")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 打开系统设置页面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 请求权限
     */
    private void requestLocationPermission() {
        //申请定位权限
        GCPermission.getInstance().requestPermissions(this, new GCPermissionCall() {
            @Override
            public void onResult(boolean isAllow) {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void loadTemplesNear(double longitude, double latitude) {
        // Guards against calls that arrive before initData has created the presenter.
        if (listPresenter != null) {
            listPresenter.listNearTemples(longitude, latitude);
        }
    }

    /**
     * 网络错误
     */
    private void showError(String tip, boolean isCus) {
        try {
            mErrorLayout.setVisibility(View.VISIBLE);
            // Null or empty tips clear the text, but the banner is still made visible.
            if (!TextUtils.isEmpty(tip)) {
                mErrorTv.setText(tip);
            } else {
                mErrorTv.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        searchPresenter = new TempleSearchPresenter(this, this);
        // Both presenters must exist before the task starts, because onPostExecute calls
        // listPresenter. A new cached thread pool is created on each initData call.
        listPresenter = new TempleListPresenter(this, this);
        // 初始化异步任务
        systemLocationTask = new GetSystemLocation().executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Fetches the user switch settings off the main thread, using the channel from ChannelUtil
     * with "fy100000" passed as its second argument.
     */
    private class GetSystemLocation extends AsyncTask<Void, Void, SystemSwitchSetBean> {
        @Override
        protected SystemSwitchSetBean doInBackground(Void... voids) {
            String codeSign = ChannelUtil.getChannel(TempleMapFragment.this, "fy100000");
            AppCallPost url = AppCallPost.getUserSwitchSetV2(codeSign);
            SystemSwitchSetBean bean = new SystemSwitchSetBean();
            DataHandle<SystemSwitchSetBean> handle = new DataHandle<>(bean);
            // The generic result from DataHandle is cast back to SystemSwitchSetBean, matching the
            // TypeToken type.
            return (SystemSwitchSetBean) handle.appCallPost(url, new TypeToken<SystemSwitchSetBean>() {
            }.getType()).getResult();
        }

        @Override
        protected void onPostExecute(SystemSwitchSetBean switchSetBean) {
            super.onPostExecute(switchSetBean);
            // Expects the default location as "lon,lat". For example, "116.40,39.90" gives lon
            // 116.40 and lat 39.90, passed in that order to listNearTemples(longitude, latitude).
            String[] split = switchSetBean.getUserDefaultLocation().split(",");
            Double lon = Double.parseDouble(split[0]);
            Double lat = Double.parseDouble(split[1]);
            listPresenter.listNearTemples(lon, lat);
        }
    }

    private void initEvent() {
        // Typing triggers nothing; only the keyboard search action below starts a search.
        mSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        /**
         * 搜索按钮处理
         */
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                try {
                    // Returning true consumes the search action. Any other action returns false,
                    // so the keyboard keeps its default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        String key = mSearchEdit.getText().toString().trim();
                        // The key is trimmed first, so input of only spaces becomes "" and sends
                        // no search, yet the action is still consumed.
                        if (!TextUtils.isEmpty(key) && key.length() > 0) {
                            searchPresenter.searchTemples(key);
                            // Shows the cancel button so the user can return from search results
                            // to the nearby list.
                            mCancelBtn.setVisibility(View.VISIBLE);
                        }

                        return true;
                    }

                } catch (Exception e) {
                    // Exceptions go to ExCatch.handle, and the method then returns false.
                    ExCatch.handle(e);
                }
                return false;
            }
        });
    }

    private void initView() {
        try {
            // Cancel stays hidden until a search is made; the back button is shown from the start.
            mCancelBtn.setVisibility(View.GONE);
            mSearchTitleBack.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onTempleListEmpty() {

    }

    /**
     * 寺院列表加载完成
     */
    @Override
    public void onTempleListLoaded(List<TempleBean> temple, boolean isFirst) {
        try {
            // The only effect is recording that a first load happened; later calls leave the flag
            // true.
            if (!templeListLoaded) {
                // 第一次
                templeListLoaded = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSearchEmpty() {
        try {
            // Tells the user through a toast that the search found no temple.
            showToast(getString(R.string.search_no_temple));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and the presenters must exist before
        // initEvent's listeners can call them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_temples_map);
        ButterKnife.bind(this);
        // Registering before initData lets type-349 events reach loadTemplesNear, which ignores
        // them until listPresenter exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        // Cancelling the AsyncTask keeps onPostExecute from running, so listPresenter is not used
        // after the screen is gone. Passing true also interrupts the worker thread.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        if (systemLocationTask!=null) {
            systemLocationTask.cancel(true);
            systemLocationTask = null;
        }
    }

    @Subscribe
    public void onEventMainThread(EventBusMessage eventBusMessage) {
        try {
            // Only type 349 is handled, and its content is cast to TempleBean. A wrong content
            // type throws a ClassCastException that is caught and printed.
            if (eventBusMessage.getType() == 349) {
                TempleBean bean = (TempleBean) eventBusMessage.getContent();
                if (bean != null) {
                    loadTemplesNear(bean.getLon(), bean.getLat());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * When mobile or Wi-Fi is connected, it posts an EventBusMessage of type 250 and hides the
     * banner; otherwise it shows the network-error banner.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // If either NetworkInfo is null, the resulting exception is caught and printed,
                // and the banner stays as it was.
                if (mobNetInfo.isConnected() || wifiNetInfo.isConnected()) {
                    EventBus.getDefault().post(new EventBusMessage(250));
                    hideErrorLayout(false);
                } else {
                    // 无网络连接
                    showError(getString(R.string.net_work_error), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.title_return, R.id.tip_close_btn, R.id.image_return, R.id.cancel_btn, R.id.search_clear})
    public void onViewClicked(View view) {
        // Both return ids close the screen. The search_clear id has no case, so it reaches default
        // and does nothing here.
        switch (view.getId()) {
            //返回
            case R.id.image_return:
                finish();
                break;
            case R.id.title_return:
                finish();
                break;
            //关闭网络错误
            case R.id.tip_close_btn:
                mErrorLayout.setVisibility(View.GONE);
                break;
            case R.id.cancel_btn:
                mCancelBtn.setVisibility(View.GONE);
                // Cancel hides itself and replays listPresenter.getTemples() through onTempleListLoaded
                // with isFirst set to true.
                onTempleListLoaded(listPresenter.getTemples(), true);
                break;
            default:
                break;
        }
    }
}

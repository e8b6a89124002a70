/*
 * Sets up the scan page's title bar and, when the page is created, asks GCPermission for camera
 * and external-storage read permissions. If they are refused, a short toast appears. Three
 * title-bar views are wired to onViewClicked, but only the back button acts, by closing the page.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class ScanActivity extends BaseActivity {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_view)
    View mTitleView;

    /**
     * 请求拍照权限
     */
    private void requestCameraPermission() {
        // Both permissions are requested together, and the callback gets a single allow flag. Only
        // a refusal is acted on; when access is granted, this class does nothing more.
        GCPermission.getInstance().requestPermissions(this, new GCPermissionCall() {
            @Override
            public void onResult(boolean allow) {
                if (!allow) {
                    Toast.makeText(ScanActivity.this, getString(R.string.user_forbid_camera_permission), Toast.LENGTH_SHORT).show();
                }
            }
        }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // initView needs the bound title views, so binding must come first.
        ButterKnife.bind( this);
        initView();
        requestCameraPermission();
        initEvent();
    }

    private void initView() {
        mTitleName.setText(R.string.scan_title);
        // These views stay wired to onViewClicked even while hidden, and their ids fall through
        // the switch without effect.
        mTitleImg1.setVisibility(View.GONE);
        mTitleImg2.setVisibility(View.GONE);
        mTitleText1.setVisibility(View.GONE);
    }

    private void initEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    @OnClick({R.id.title_back, R.id.title_img1, R.id.title_img2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the back button has a case; other ids leave the switch without effect.
            case R.id.title_back:
                finish();
                break;
        }
    }
}

/*
 * Drives the settings screen: it binds its rows with ButterKnife, shows state read from shared
 * preferences and login status, and sends each row tap to another screen, a clipboard copy, a
 * cache clear or a background task. Network work runs in AsyncTask subclasses, each started on a
 * new cached thread pool, and their onPostExecute methods update the views on the main thread;
 * onDestroy cancels the tasks held in fields. Logging out chains LogOut into GetListProps, which
 * refills the shared props list, posts an event and finishes the screen. Cancelling the account
 * runs UserCancel and, when it succeeds, the same LogOut chain. EventBus subscribers update the
 * timer tip and the little tip, or recreate the screen after a language change.
 */
package britenex.buddha.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.address.AddressManagementActivity;
import britenex.buddha.appCenter.AppCall;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.appCenter.User;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.bell.BellDrumActivity;
import britenex.buddha.chat.ChatSettingActivity;
import britenex.buddha.chat.UdpHeartBeat;
import britenex.buddha.chat.UdpSocketClient;
import britenex.buddha.constant.HttpConstant;
import britenex.buddha.entity.DtoPropsBean;
import britenex.buddha.entity.DtoUserAddressApiBean;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gc.GCPermission;
import britenex.buddha.gc.interf.GCPermissionCall;
import britenex.buddha.login.activity.LoginActivity;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.DialogManger;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.music.activity.MusicTimeActivity;
import britenex.buddha.music.event.MusicEventBusMessage;
import britenex.buddha.update.AutoUpdate;
import britenex.buddha.update.UpdateDialog;
import britenex.buddha.utils.ActivityUtil;
import britenex.buddha.utils.Common;
import britenex.buddha.utils.PackageJudgeUtil;
import britenex.buddha.utils.PreferencesUtils;
import britenex.buddha.utils.SpUtil;
import britenex.buddha.utils.Utils;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so both subscriber methods
 * receive events only while the activity exists.
 */
public class SettingAcitvity extends BaseActivity {

	private static final String TAG = "SettingAcitvity";

	/**
	 * Created in initData; CheckVersion reads it on a worker thread, so a version check must not
	 * start before initData has run.
	 */
	public AutoUpdate autoUpdate;
	/**
	 * Created on the first download request and then reused, so its isDownloading flag can stop a
	 * second download from starting while one is running.
	 */
	private AutoUpdate downloadAutoUpdate;
	private DialogManage dialogManage;

	@Bind(R.id.app_title_layout)
	RelativeLayout mAppTitleLayout;
	@Bind(R.id.setting_update)
	LinearLayout mSettingUpdate;
	@Bind(R.id.setting_clear)
	LinearLayout mSettingClear;
	@Bind(R.id.setting_about)
	LinearLayout mSettingAbout;
	@Bind(R.id.setting_quit)
	TextView mSettingQuit;
	@Bind(R.id.title_back)
	ImageView mTitleBack;
	@Bind(R.id.title_name)
	TextView mTitleName;
	@Bind(R.id.title_img1)
	ImageView mTitleImg1;
	@Bind(R.id.title_text1)
	TextView mTitleText1;
	@Bind(R.id.title_img2)
	ImageView mTitleImg2;
	@Bind(R.id.title_view)
	View mTitleView;
	@Bind(R.id.user_agreement)
	LinearLayout userAgreement;
	@Bind(R.id.land_download_layout)
	LinearLayout landDownloadLayout;
	@Bind(R.id.setting_customer_service)
	LinearLayout settingCustomerService;
	@Bind(R.id.setting_weixin)
	LinearLayout mSettingWeixin;
	@Bind(R.id.setting_chat)
	LinearLayout mSettingChat;
	@Bind(R.id.setting_language_layout)
	LinearLayout mLanguageLayout;
	@Bind(R.id.setting_kefu)
	LinearLayout mSettingKefu;
	@Bind(R.id.setting_little)
	LinearLayout mSettingLittle;
	@Bind(R.id.setting_music_time)
	LinearLayout mSettingMusicTime;
	@Bind(R.id.time_tip)
	TextView mTimeTip;
	@Bind(R.id.setting_bell_drum)
	LinearLayout settingBellDrum;
	@Bind(R.id.bell_drum_tip)
	TextView bellDrumTip;
	@Bind(R.id.push_message_layout)
	LinearLayout pushMessageLayout;
	@Bind(R.id.push_message_tip)
	TextView pushMessageTip;
	@Bind(R.id.little_tip)
	TextView mLittleTip;
	@Bind(R.id.address_management)
	LinearLayout addressManagement;
	@Bind(R.id.setting_textsize_layout)
	LinearLayout mTextSizeLayout;
	@Bind(R.id.cancellation)
	LinearLayout cancellation;
	@Bind(R.id.privacy_policy)
	LinearLayout privacyPolicy;
	@Bind(R.id.setting_address_tip)
	TextView settingAddressTip;
	@Bind(R.id.countdown)
	TextView countdown;
	@Bind(R.id.title_name_1)
	TextView titleName1;
	/**
	 * Counts taps on the title; it is never reset, so taps past the fifth keep adding to it.
	 */
	private int clickCount = 0;
	/**
	 * Cleared after the first log submission, which limits the title-tap action to once per
	 * activity instance.
	 */
	private boolean easterEggEnabled = true;

	/**
	 * Held so that onDestroy can cancel them; each new start replaces the earlier reference.
	 */
	private AsyncTask checkVersionTask, listUserAddressTask, userCancelTask;
	private AsyncTask<Integer, Void, List<DtoPropsBean>> propsTask;
	@Bind(R.id.update_password_about)
	LinearLayout updatePasswordAbout;
	@Bind(R.id.tv_cache_size)
	TextView tv_cache_size;
	/**
	 * Holds the text typed in the cancellation dialog, which may be empty, and passes it to
	 * UserCancel.
	 */
	private String cancelReason = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, because binding looks up the annotated
		// view ids in it.
		setContentView(R.layout.setting_activity);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);

		// initView comes before initData; initData builds the dialog helper and autoUpdate that
		// the click handlers use later.
		initView();
		initData();
		initEvent();
	}

	private void initData() {
		try {
			dialogManage = new DialogManage();
			// The quit row appears only for a logged-in user; LogOut repeats this check after it
			// clears the user.
			if (UserInfo.isLogin()) {
				mSettingQuit.setVisibility(View.VISIBLE);
			} else {
				mSettingQuit.setVisibility(View.GONE);
			}

			autoUpdate = new AutoUpdate(SettingAcitvity.this);

			// The size is computed on the main thread by walking the whole cache directory.
			tv_cache_size.setText(getCacheSize());
			refreshLittleTip();
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	private String getCacheSize(){
		try {
			File file = ImageLoadingManage.getCacheDir();
			long length = getFileSize(file);
			// Truncates, not rounds, to two decimals: 1,600,000 bytes gives 152.58 hundredths of a
			// MB, cast to 152, then 1.52, shown as "1.52MB".
			float result = (int) (length * 1f * 100 / 1024 / 1024) * 1.0f / 100;
			return result + "MB";
		}catch (Exception e){
			ExCatch.handle(e);
		}
		// An empty label is shown when the size cannot be read.
		return "";
	}

	// 递归统计文件或目录的大小
	private long getFileSize(File file) {

		long totalFileSize = 0L;

		try {
			// A plain file adds its own length; a directory adds the sum over its children.
			if (file.isFile() == true)
				return file.length();

			File[] files = file.listFiles();
			// listFiles returns null when the path is not a directory or cannot be read, and that
			// branch counts as zero.
			if(files == null)
				return 0;

			for (File sub : files) {
				long fileSize = getFileSize(sub);

				totalFileSize += fileSize ;
			}
		}catch (Exception e){
			// An exception counts the failing subtree as zero; the sizes of its sibling entries
			// still add to the total.
			ExCatch.handle(e);
			return 0L;
		}

		return totalFileSize;
	}

	private void initView() {
		mTitleName.setText(getString(R.string.readseting));
		mTitleImg1.setVisibility(View.GONE);
		mTitleImg2.setVisibility(View.GONE);
		mTitleText1.setVisibility(View.GONE);
		// The download row is visible only for the two package variants that PackageJudgeUtil
		// detects; on every other variant it is hidden and cannot be tapped.
		if (PackageJudgeUtil.isFirstVariant(this)
				|| PackageJudgeUtil.isSecondVariant(this)) {
			landDownloadLayout.setVisibility(View.VISIBLE);

		} else {
			landDownloadLayout.setVisibility(View.GONE);
		}
	}

	@OnClick({
			R.id.setting_update,
			R.id.setting_clear,
			R.id.setting_about,
			R.id.setting_quit,
			R.id.land_download_layout,
			R.id.user_agreement,
			R.id.setting_weixin,
			R.id.setting_chat,
			R.id.setting_customer_service,
			R.id.setting_kefu,
			R.id.setting_little,
			R.id.setting_music_time,
			R.id.setting_bell_drum,
			R.id.address_management,
			R.id.setting_language_layout,
			R.id.setting_textsize_layout,
			R.id.cancellation, R.id.push_message_layout,
			R.id.title_name,
		R.id.title_back,
		R.id.privacy_policy})
	public void onClick(View view) {
		try {
			// Each case either opens a screen, copies text, or starts a task; any exception thrown
			// here goes to ExCatch so a tap does not crash the screen.
			switch (view.getId()) {
				case R.id.setting_textsize_layout:
					Intent textIntent = new Intent(SettingAcitvity.this, SettingTextSizeActivity.class);
					startActivity(textIntent);
					break;
				case R.id.setting_music_time:
					ActivityUtil.startActivity(SettingAcitvity.this,
							MusicTimeActivity.class);
					break;
				case R.id.setting_bell_drum:
					Intent intent = new Intent(SettingAcitvity.this, BellDrumActivity.class);
					startActivity(intent);
					break;
				case R.id.address_management:
					// Without a login the user is sent to the login screen with a toast; the
					// address screen opens only once logged in.
					if (!UserInfo.isLogin()) {
						startActivity(new Intent(this, LoginActivity.class));
						Toast.makeText(SettingAcitvity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
					} else {
						startActivity(new Intent(this, AddressManagementActivity.class));
					}
					break;
				case R.id.cancellation:
					if (UserInfo.isLogin()) {
						startActivity(new Intent(this, CancelLationActivity.class));

					} else {
						Toast.makeText(SettingAcitvity.this, getString(R.string.no_login), Toast.LENGTH_SHORT).show();
						startActivity(new Intent(this, LoginActivity.class));
					}
					break;
				case R.id.setting_language_layout:
					startActivity(new Intent(SettingAcitvity.this, SettingLanguageActivity.class));
					break;
				case R.id.setting_customer_service: {
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					// Copies a fixed text to the clipboard with no label, then confirms with a
					// toast.
					ClipData mClipData = ClipData.newPlainText(null, "examplecs");
					cmb.setPrimaryClip(mClipData);
					showToast(getString(R.string.dynamic_copy_success));
					break;
				}
				case R.id.setting_weixin: {
					ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					ClipData mClipData = ClipData.newPlainText(null, "examplewx");
					cmb.setPrimaryClip(mClipData);
					showToast(getString(R.string.dynamic_copy_success));
					break;
				}
				case R.id.push_message_layout:
					Intent pushMessageIntent = new Intent(SettingAcitvity.this, PushMessageSettingActivity.class);
					startActivity(pushMessageIntent);
					break;
				case R.id.setting_chat:
					Intent chatIntent = new Intent(SettingAcitvity.this, ChatSettingActivity.class);
					startActivity(chatIntent);
					break;
				case R.id.setting_little:
					startActivity(new Intent(this,
							SettingLittleActivity.class));
					break;
				case R.id.setting_update:
					// Each tap starts a new check; the result shows either an update dialog or a
					// latest-version tip.
					checkVersionTask = new CheckVersion().executeOnExecutor(Executors.newCachedThreadPool(), "");
					break;
				case R.id.setting_clear:
					ImageLoadingManage.clearCache();
					Toast.makeText(SettingAcitvity.this, getString(R.string.clear_complete), Toast.LENGTH_SHORT).show();
					// The label is set directly to the zero value in the same format getCacheSize
					// produces, without measuring the directory again.
					tv_cache_size.setText("0.0MB");
					break;
				case R.id.setting_quit:
					dialogManage.showGongxiuCloseDialog(this, new DialogManage.OnBtnTypeListener() {
						@Override
						public void onClick(int btnType) {
							// Only button type 11 from the dialog starts logout; any other value
							// does nothing.
							if (btnType == 11) {
								new LogOut().executeOnExecutor(
										Executors.newCachedThreadPool(), "");
							}
						}
					});
					break;
				case R.id.setting_about:
					Intent aboutIntent = new Intent(SettingAcitvity.this,
							WebViewActivity.class);
					aboutIntent.putExtra("protocolType", 8);
					startActivity(aboutIntent);
					break;
				case R.id.title_name:
					// 连续点击标题五次提交信息，只触发一次
					clickCount++;
					// The fifth tap submits the log and shows a toast; any later tap only raises
					// the count.
					if (clickCount >= 5 && easterEggEnabled) {
						easterEggEnabled = false;
						ExCatch.submitLog();
						Toast.makeText(SettingAcitvity.this, getString(R.string.information_commit_success), Toast.LENGTH_SHORT).show();
						break;
					}
					break;
				case R.id.title_back:
					finish();
					break;
				case R.id.privacy_policy:
					// The URL is the base privacy address plus a suffix chosen by package variant;
					// the same string is passed twice to CommonWebActivity.
					String privacyUrl = HttpConstant.privacyPolicyUrl + PackageJudgeUtil.getPrivacySuffix(SettingAcitvity.this);
					CommonWebActivity.start(SettingAcitvity.this, getString(R.string.privacy_protocol), privacyUrl, privacyUrl, false, false);
					break;
				case R.id.land_download_layout:

					try {
						// Both storage permissions are requested first; when they are refused the
						// callback does nothing.
						GCPermission.getInstance().requestPermissions(this, new GCPermissionCall() {
							@Override
							public void onResult(boolean granted) {
								if (granted) {
									// Downloads run only on Wi-Fi; on any other network the user
									// is asked to connect to Wi-Fi.
									if (Common.getNetworkType(SettingAcitvity.this) == Common.NETWORK_WIFI) {
										if (downloadAutoUpdate == null) {
											downloadAutoUpdate = new AutoUpdate(SettingAcitvity.this);
											downloadAutoUpdate.download(HttpConstant.downloadApkUrl);
										} else {
											if (!downloadAutoUpdate.isDownloading) {
												downloadAutoUpdate.download(HttpConstant.downloadApkUrl);
											}
										}
										// The waiting toast appears even when a download is
										// already running and no new one starts.
										showToast(getString(R.string.downloading_and_wait));
									} else {
										showToast(getString(R.string.please_connect_wifi));
									}
								}
							}
						}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case R.id.user_agreement:
					String agreemenUrl = HttpConstant.userAgreementUrl + PackageJudgeUtil.getAgreementSuffix(SettingAcitvity.this);
					CommonWebActivity.start(SettingAcitvity.this, getString(R.string.user_protocol), agreemenUrl, agreemenUrl, false, false);
					break;
			}
		}catch (Exception e){
			ExCatch.handle(e);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinds the views before the tasks are cancelled; each task's onPostExecute catches any
		// exception its view access throws.
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		if (checkVersionTask != null) {
			// cancel(true) may interrupt the worker thread; setting the field to null drops the
			// reference.
			checkVersionTask.cancel(true);
			checkVersionTask = null;
		}
		if (listUserAddressTask != null) {
			listUserAddressTask.cancel(true);
			listUserAddressTask = null;
		}
		if (userCancelTask != null) {
			userCancelTask.cancel(true);
			userCancelTask = null;
		}
		if (propsTask != null){
			propsTask.cancel(true);
			propsTask = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(MusicEventBusMessage event) {
		try {
			// Only type 10 carries a timer value, in milliseconds; any remaining time above zero
			// is shown as mm:ss and highlighted.
			if (event.getType() == 10) {

				long progress = event.getTime();
				if (progress > 0) {
					// For example, 125,000 ms gives 2 minutes and 5 seconds, shown as "02:05".
					int minute = (int) (progress/1000/60);
					int second = (int) (progress/1000%60);
					String minuteTip = minute < 10 ? "0" + minute : minute + "";
					String secondTip = second < 10 ? "0" + second : second + "";
					mTimeTip.setText(minuteTip + ":" + secondTip);
					mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
				} else {
					// Zero or negative time means the timer is off, and the tip goes back to grey
					// "not open" text.
					mTimeTip.setText(getString(R.string.not_open));
					mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ff666666));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// These tips are read again on every resume, so changes saved on the sub-screens appear
		// when the user returns.
		refreshSwitchTips();
		refreshMusicTimeTip();
		// The address list is fetched on every resume, and settingAddressTip shows only when the
		// list is empty.
		listUserAddressTask = new ListUserAddress().executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Without a thread mode EventBus uses its default and runs this on the thread that posted the
	 * event.
	 */
	@Subscribe
	public void onEventMainThread(EventBusMessage event) {
		try {
			// Type 328 carries a String for the little tip, and an empty one is ignored; type 334
			// carries a Locale that is applied before the screen is recreated; type 346 only
			// recreates it.
			if (event.getType() == 328) {
				String content = (String) event.getContent();
				if (!TextUtils.isEmpty(content) && mLittleTip != null) {
					mLittleTip.setText(content);
				}
			} else if (334 == event.getType()) {
				if ((Locale) event.getContent() != null) {
					Utils.changeLanguage(this, (Locale) event.getContent());
				}
				recreate();
			} else if (346 == event.getType()) {
				recreate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void refreshSwitchTips(){
		// Both switches default to true, so a key that was never saved shows as "open".
		if (SpUtil.getBoolean(this, "bell_drum", true)) {
			bellDrumTip.setText(getString(R.string.open));
		} else {
			bellDrumTip.setText(getString(R.string.music_time_no_open));
		}
		if (SpUtil.getBoolean(this, "push_message_setting", true)) {
			pushMessageTip.setText(getString(R.string.open));
		} else {
			pushMessageTip.setText(getString(R.string.music_time_no_open));
		}
	}

	private void refreshLittleTip(){
		try {
			int littleSetting = SpUtil.getInt(this, "little_say_type", 0);
			// Stored value -1 shows the forbid text and 1 shows the once text; any other value,
			// including the default 0, shows the default text.
			if (littleSetting == -1) {
				mLittleTip.setText(getString(R.string.setting_little_forbid));
			} else if (littleSetting == 1){
				mLittleTip.setText(getString(R.string.setting_little_once));
			} else {
				mLittleTip.setText(getString(R.string.setting_little_default));
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	private void refreshMusicTimeTip() {
		try {
			// A stored value of 0 means no timer is set; any other value is shown as that number
			// with a fixed unit suffix. The MusicEventBusMessage handler later replaces this with
			// a live countdown.
			if (SpUtil.getInt(this, "music_time_task", 0) == 0) {
				mTimeTip.setText(getString(R.string.not_open));
				mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.gray));
			} else {
				mTimeTip.setText(SpUtil.getInt(this, "music_time_task", 0) + "分钟");
				mTimeTip.setTextColor(ContextCompat.getColor(this, R.color.color_ffccad52));
			}
		} catch (Exception e) {
			ExCatch.handle(e);
		}
	}

	public void showCancelAccountDialog() {
		final Dialog dialog = new Dialog(this, R.style.Dialog);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_cancel_account, null);
		dialog.setContentView(view);
		TextView againThink = view.findViewById(R.id.again_think);
		TextView submitCancellation = view.findViewById(R.id.submit_cancellation);
		final EditText cancellationCause = view.findViewById(R.id.cancellation_cause);
		Window window = dialog.getWindow();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The dialog takes 80% of the screen width, for example 864 px on a 1080 px wide display.
		int dialogWidth = (int) (displayMetrics.widthPixels * 0.8);
		if (window != null) {
			WindowManager.LayoutParams attributes = window.getAttributes();
			attributes.width = dialogWidth;
			window.setAttributes(attributes);
		}
		againThink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submitCancellation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The reason is read after the dialog is dismissed; the EditText reference stays
				// valid, and an empty reason is still sent.
				cancelReason = cancellationCause.getText().toString();
				userCancelTask = new UserCancel().executeOnExecutor(Executors.newCachedThreadPool(), cancelReason);
			}
		});
		dialog.show();
	}

	private void initEvent() {
	}

	class CheckVersion extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... params) {
			try{
				// Any value above zero means a newer version exists; an exception falls through to
				// 0, which leads to the latest-version tip.
				return autoUpdate.checkVersion();
			}catch (Exception e){
				ExCatch.handle(e);
			}
			return 0;
		}

		@Override
		protected void onPostExecute(Integer res) {
			super.onPostExecute(res);
			try {
				if (res > 0) {
					// The version name and description come from static AutoUpdate fields;
					// concatenating with "" turns a null value into the text "null".
					new UpdateDialog().show(SettingAcitvity.this, AutoUpdate.newVersionName + "",
							AutoUpdate.newVersionDesc + "");
				} else {
					DialogManger dialogManger = DialogManger.getInstance();
					dialogManger.showTipDialog(SettingAcitvity.this, autoUpdate.getLatestVersionTip(SettingAcitvity.this));
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}

	}

	// 注销
	class LogOut extends AsyncTask<String, String, Integer> {
		String errorMessage = "";

		@Override
		protected Integer doInBackground(String... params) {
			try {
				// This stored id is reset before the server call, so it is cleared even if logout
				// then fails.
				SpUtil.putInt(SettingAcitvity.this, "CollectionLifoId", 0);
				AppCall appCall = User.logOut();
				if (null != appCall) {
					// An empty Error string means success (10001); a non-empty one is kept for the
					// toast (10002); a null reply gives 10003 and an exception 10004, and
					// onPostExecute shows nothing for either of those two.
					if ("".equals(appCall.Error)) {			// 注销成功
						return 10001;
					} else {
						errorMessage = appCall.Error;
						return 10002;
					}
				}
			} catch (Exception e) {
				ExCatch.handle(e);
				return 10004;
			}
			return 10003;
		}

		@Override
		protected void onPostExecute(Integer res) {
			super.onPostExecute(res);
			try {
				if (10001 == res) {
					Toast.makeText(SettingAcitvity.this,getString(R.string.account_login_out),Toast.LENGTH_SHORT).show();
					// The user object is cleared first, so the isLogin check that follows normally
					// hides the quit row.
					MainApplication.userInfo = null;
					if (UserInfo.isLogin()) {
						if (mSettingQuit != null)
							mSettingQuit.setVisibility(View.VISIBLE);
					} else {
						if (mSettingQuit != null)
							mSettingQuit.setVisibility(View.GONE);
					}
					PreferencesUtils.saveLoginToken(SettingAcitvity.this, "");
					// The UDP heartbeat is stopped before the socket disconnects, and the token is
					// then emptied in memory and in preferences.
					UdpHeartBeat.getInstance(SettingAcitvity.this).stop();
					UdpSocketClient.getInstance(SettingAcitvity.this).disconnect();
					MainApplication.token = "";
					PreferencesUtils.saveLoginToken(MainApplication.appContext, MainApplication.token);
					EventBus.getDefault().post(
							new EventBusMessage(74));

					EventBus.getDefault().post(new EventBusMessage(83));
					// 执行刷新道具
					propsTask = new GetListProps().executeOnExecutor(Executors.newCachedThreadPool(),1, 50);
				} else if (10002 == res) {
					Toast.makeText(SettingAcitvity.this, errorMessage, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	private class GetListProps extends AsyncTask<Integer, Void, List<DtoPropsBean>> {

		@Override
		protected List<DtoPropsBean> doInBackground(Integer... params) {
			try {
				Type type = new TypeToken<List<DtoPropsBean>>() {}
				                            .getType();

				// DataHandle starts from an empty list, and Gson parses the reply with the full
				// generic type kept by TypeToken.
				return new DataHandle<List<DtoPropsBean>>(new ArrayList<DtoPropsBean>()).appCallPost(
						AppCallPost.ListProps(params[0], params[1]), type).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<DtoPropsBean> res) {
			super.onPostExecute(res);
			try {
				// The shared props list is cleared and refilled in place, so other code holding
				// the same list object sees the new content.
				MainApplication.propsList.clear();
				MainApplication.propsList.addAll(res);
				EventBus.getDefault().post(new EventBusMessage(80));
				// Closes the settings screen as the last step of logout.
				finish();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	private class UserCancel extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... strings) {
			try {
				Type type = new TypeToken<Boolean>() {
				}.getType();

				// The default value passed to DataHandle is false; an exception returns null
				// instead.
				return new DataHandle<Boolean>(false).appCallPost(
						AppCallPost.UserCancel(strings[0]), type).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Boolean res) {
			super.onPostExecute(res);
			try {
				// Boolean.TRUE.equals treats both null and false as failure without unboxing a
				// null.
				if (Boolean.TRUE.equals(res)) {
					Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_success), Toast.LENGTH_SHORT).show();
					//  注销操作
					new LogOut().executeOnExecutor(Executors.newCachedThreadPool(),
							"");
				} else {
					Toast.makeText(SettingAcitvity.this, getString(R.string.cancellation_fail), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	private class ListUserAddress extends AsyncTask<Void, Void, List<DtoUserAddressApiBean>> {

		@Override
		protected List<DtoUserAddressApiBean> doInBackground(Void... voids) {
			try {
				Type type = new TypeToken<List<DtoUserAddressApiBean>>() {
				}.getType();

				return new DataHandle<List<DtoUserAddressApiBean>>(new ArrayList<DtoUserAddressApiBean>())
						.appCallPost(
						AppCallPost.ListUserAddress(), type).getResult();
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return null;
		}
		@Override
		protected void onPostExecute(List<DtoUserAddressApiBean> list) {
			super.onPostExecute(list);
			try {
				// Any address hides the reminder tip, and an empty list shows it.
				if (list.size() > 0) {
					settingAddressTip.setVisibility(View.GONE);
				} else {
					settingAddressTip.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

}

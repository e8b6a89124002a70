/*
 * Shows a group-management screen for the group passed in as the "GxData" extra: an admin grid, a
 * member grid, a member search box, and three nested switches that set the group's speak class on
 * the server. onCreate calls initView, then initData, then initEvent. initView must run first
 * because initData reads gxData and the views it finds. Each server request runs in an AsyncTask
 * whose onPostExecute fills one of the activity-owned lists or fields, then refreshes the matching
 * adapter or switch images. speakClassId is shared by the startup query, the switch handler and
 * the SpeakSet request. Every task handle is kept so onDestroy can cancel it.
 */
package britenex.buddha.gongxiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import britenex.buddha.R;
import britenex.buddha.appCenter.AppCallPost;
import britenex.buddha.appCenter.DataHandle;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.DtoGroupInfo;
import britenex.buddha.entity.DtoGroupUser;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.entity.GxData;
import britenex.buddha.entity.GxPersonBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.gongxiu.adapter.GongXiuManageAdapter;
import britenex.buddha.gongxiu.adapter.GongXiuPersonAdapter;
import britenex.buddha.manage.DialogManage;
import britenex.buddha.manage.ImageLoadingManage;
import britenex.buddha.manage.RecyclerViewManage;

import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GongXiuManageActivity extends BaseActivity implements
		View.OnClickListener, SuperRecyclerView.LoadingListener {
	private static final String TAG = GongXiuManageActivity.class.getSimpleName();
	private ImageView addFriendImage;
	private ImageView moreImage;
	private SuperRecyclerView manageRecycleView, personRecycleView;
	private TextView adminCountText, followCountText;
	private TextView personAllView;
	private GongXiuManageAdapter manageAdapter;
	private GongXiuPersonAdapter personAdapter;
	private ImageView switch1Image, switch2Image, switch3Image;
	/**
	 * Each flag tracks whether a switch is on; applySpeakState flips them at startup and
	 * toggleSwitch flips them on each click.
	 */
	private boolean switch1On, switch2On, switch3On;
	private GxData gxData;
	/**
	 * This same list instance is handed to manageAdapter, so it is cleared and refilled in place
	 * rather than replaced; it is also passed whole to the add and delete screens.
	 */
	private List<DtoGroupUser> managerList = new ArrayList<DtoGroupUser>();// 管理员
	private List<DtoGroupUser> personList = new ArrayList<DtoGroupUser>();// 人员
	/**
	 * Each handle holds the latest task of its kind; an older task whose handle is overwritten is
	 * no longer cancelled by onDestroy.
	 */
	private AsyncTask managerListTask, yaoqingListTask, speakQueryTask, sousuoListTask, speakSetTask;
	private RecyclerViewManage recyclerViewManage;
	/**
	 * pageIndex stays 1 in this class; pageSize applies only to search, while the member list
	 * requests 12.
	 */
	private int pageIndex = 1, pageSize = 15;
	private EditText searchEdit;
	private String searchKeyword, lastSearchText, extraText = "";
	private SearchBookAdapter searchBookAdapter;
	private SuperRecyclerView searchRecycleView;
	private View titleView;
	/**
	 * Null until the first member or search result arrives, so the first search adapter is built
	 * over null.
	 */
	private ArrayList<DtoGroupUser> searchResults;
	/**
	 * These match the literals 1 and 2 passed to startActivityForResult from the admin adapter
	 * callbacks.
	 */
	private final int requestCodeAdd = 1;
	private final int requestCodeDelete = 2;
	/**
	 * 8 is both the starting value and the fallback when the speak query fails; toggleSwitch only
	 * ever writes 1, 2, 4 or 8.
	 */
	private int speakClassId = 8, defaultFlag = 0;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gxmanage);
		// Registration is needed for onEventMainThread and is undone in onDestroy.
		EventBus.getDefault().register(this);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		// Nearly every method dereferences gxData, so the screen needs this extra to be present.
		gxData = (GxData) getIntent().getSerializableExtra("GxData");
		addFriendImage = (ImageView) findViewById(R.id.title_img1);
		findViewById(R.id.title_text1).setVisibility(View.GONE);
		moreImage = (ImageView) findViewById(R.id.title_img2);
		moreImage.setImageResource(R.drawable.more_black);
		moreImage.setVisibility(View.GONE);

		addFriendImage.setImageResource(R.drawable.gx_add_friend);
		((TextView) findViewById(R.id.title_name)).setText(getString(R.string.group_manager));
		adminCountText = (TextView) findViewById(R.id.gx_eventguanliyuanrenshu);
		followCountText = (TextView) findViewById(R.id.gx_eventguanzhurenshu);
		followCountText
				.setText(getString(R.string.at_person) + ":" + gxData.getFollowUsers());
		titleView = findViewById(R.id.title_view);
		titleView.setVisibility(View.GONE);
		switch1Image = (ImageView) findViewById(R.id.gx_switch1);
		switch2Image = (ImageView) findViewById(R.id.gx_switch2);
		switch3Image = (ImageView) findViewById(R.id.gx_switch3);
		personAllView = (TextView) findViewById(R.id.gx_personall);
		searchEdit = (EditText) findViewById(R.id.book_edit);

		manageRecycleView = (SuperRecyclerView) findViewById(R.id.gx_manage_recycleview);
		personRecycleView = (SuperRecyclerView) findViewById(R.id.gx_person_recycleview);
		searchRecycleView = (SuperRecyclerView) findViewById(R.id.gx_sousuo_recycleview);
	}

	private void initData() {
		// Each task runs on its own newly created cached thread pool, so the admin, member and
		// speak-class requests run at the same time.
		managerListTask =
				new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool());
		yaoqingListTask = new YaoqingListData().executeOnExecutor(Executors.newCachedThreadPool());
		speakQueryTask = new GetSpeakSet().executeOnExecutor(Executors.newCachedThreadPool());
		// Hides rows for the user's class before any result arrives; the admin result calls this
		// again.
		updatePermissionViews();
		recyclerViewManage = new RecyclerViewManage(GongXiuManageActivity.this);
		manageAdapter =
				new GongXiuManageAdapter(GongXiuManageActivity.this, managerList,
						gxData.getUserClassId(), gxData.getId());
		recyclerViewManage.setupRecyclerView(manageRecycleView, manageAdapter, recyclerViewManage.gridLayoutManager(1,
				4));
		// Refresh, load-more and nested scrolling are off for both grids, so they show their full
		// lists inside the page's own scrolling.
		manageRecycleView.setRefreshEnabled(false);
		manageRecycleView.setLoadMoreEnabled(false);
		manageRecycleView.setNestedScrollingEnabled(false);
		personRecycleView.setRefreshEnabled(false);
		personRecycleView.setLoadMoreEnabled(false);
		personRecycleView.setNestedScrollingEnabled(false);
		// A second helper replaces the first one; each helper is only used to set up its grid.
		recyclerViewManage = new RecyclerViewManage(GongXiuManageActivity.this);
		personAdapter = new GongXiuPersonAdapter(GongXiuManageActivity.this, personList, gxData.getId());
		recyclerViewManage.setupRecyclerView(personRecycleView, personAdapter, recyclerViewManage.gridLayoutManager(1,
				4));

		// 搜索结果
		searchRecycleView.setLoadingListener(this);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		searchRecycleView.setLayoutManager(mLayoutManager);
		searchRecycleView.setRefreshEnabled(false);
		searchRecycleView.setLoadMoreEnabled(false);
		searchBookAdapter = new SearchBookAdapter(GongXiuManageActivity.this, searchResults);
		searchRecycleView.setAdapter(searchBookAdapter);

		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clearing the box hides the result list and shows the gx_sousuoxialayout section
				// again, without sending any request.
				if (s.length() == 0) {
					searchRecycleView.setVisibility(View.GONE);
					findViewById(R.id.gx_sousuoxialayout).setVisibility(View.VISIBLE);
				} else {
					// SousuoListData reads this field on its background thread, so it holds the
					// trimmed text of the latest keystroke.
					searchKeyword = searchEdit.getText().toString().trim();
					searchRecycleView.setVisibility(View.VISIBLE);
					findViewById(R.id.gx_sousuoxialayout).setVisibility(View.GONE);
					lastSearchText = searchEdit.getText().toString().trim();
					// Each keystroke cancels the previous search and starts its own task on a new
					// executor; the last one stored here is cancelled in onDestroy.
					if (sousuoListTask != null) {
						sousuoListTask.cancel(true);
					}
					sousuoListTask =
							new SousuoListData().executeOnExecutor(Executors
									.newCachedThreadPool());
				}
			}
		});
	}

	// 设置发言状态
	private class SpeakSet extends AsyncTask<Void, Void, Integer> {
		/**
		 * Posts the current speakClassId for this group and returns the server result, or 0 if the
		 * call throws. With no onPostExecute, the switch images set before the request stay as
		 * they are whatever the server answers.
		 */
		@Override
		protected Integer doInBackground(Void... params) {
			try {
				Log.d("daleita","设置了发言状态为"+speakClassId);
				DataHandle<Integer> handle = new DataHandle<>(0);
				return handle.appCallPost(
						AppCallPost.SpeakSet(gxData.getId(), speakClassId),
						new TypeToken<Integer>() {
						}.getType()).getResult();
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
			return 0;
		}


	}

	// 获取发言状态
	private class GetSpeakSet extends AsyncTask<Void, Void, DtoGroupInfo> {
		/**
		 * Fetches the group info whose speak class sets the switches at startup; returns null when
		 * the call throws.
		 */
		@Override
		protected DtoGroupInfo doInBackground(Void... params) {
			try {
				DataHandle<DtoGroupInfo> handle = new DataHandle<>(new DtoGroupInfo());
				return (DtoGroupInfo) handle.appCallPost(
						AppCallPost.GetSpeakSet(gxData.getId()),
						new TypeToken<DtoGroupInfo>() {
						}.getType()).getResult();
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(DtoGroupInfo result) {
			super.onPostExecute(result);
			try {
				// A null result means the request failed, so the class falls back to 8, which
				// leaves every switch unmarked.
				if (result==null) {
					speakClassId=8;
				}else {
					speakClassId=result.getSpeakClassId();
				}
				applySpeakState();

			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}

	/**
	 * Applies the fetched class to the three switches. The flags are negated, not assigned, so
	 * they match the class only because they start false and this runs once. Class 1 marks all
	 * three and shows gx_yincang2, class 2 marks switches 2 and 3, class 4 marks switch 3, and any
	 * other value changes nothing.
	 */
	private void applySpeakState() {
		try {
			switch (speakClassId) {
				case 1:
					switch1On = !switch1On;
					switch2On = !switch2On;
					switch3On = !switch3On;
					switch1Image.setImageResource(R.drawable.gx_no_select);
					switch2Image.setImageResource(R.drawable.gx_no_select);
					switch3Image.setImageResource(R.drawable.gx_no_select);
					findViewById(R.id.gx_yincang2).setVisibility(View.VISIBLE);
					break;
				case 2:
					switch2On = !switch2On;
					switch3On = !switch3On;
					switch2Image.setImageResource(R.drawable.gx_no_select);
					switch3Image.setImageResource(R.drawable.gx_no_select);

					break;
				case 4:
					switch3On = !switch3On;
					switch3Image.setImageResource(R.drawable.gx_no_select);

					break;
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * User class 1 keeps every manage row, class 2 hides item1, and any other class hides items 1
	 * to 3.
	 */
	private void updatePermissionViews() {
		try {
			if (gxData.getUserClassId() == 1) {

			} else if (gxData.getUserClassId() == 2) {
				findViewById(R.id.gx_manage_item1).setVisibility(View.GONE);
			} else {
				findViewById(R.id.gx_manage_item1).setVisibility(View.GONE);
				findViewById(R.id.gx_manage_item2).setVisibility(View.GONE);
				findViewById(R.id.gx_manage_item3).setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
	}

	/**
	 * Replaces managerList with result, then appends placeholders by the same size rule as
	 * addPlaceholderUsers.
	 */
	private List<DtoGroupUser> refreshManagerList(List<DtoGroupUser> result) {
		// managerList is emptied before the result is copied in, so the returned list holds only
		// this result plus placeholders.
		managerList.clear();
		for (int a = 0; a < result.size(); a++) {
			for (int b = 0; b < managerList.size(); b++) {
				if (managerList.get(b).getName().equals(result.get(a).getName())) {
					managerList.remove(b);
				}
			}
		}
		managerList.addAll(result);
		if (managerList.size() == 5) {
			DtoGroupUser data = new DtoGroupUser();
			data.setManagerType(2);
			managerList.add(data);
		}
		else if (managerList.size() > 0 && managerList.size() < 5) {
			DtoGroupUser data = new DtoGroupUser();
			data.setManagerType(2);
			DtoGroupUser data1 = new DtoGroupUser();
			data1.setManagerType(3);
			managerList.add(data);
			managerList.add(data1);
		}
		else if (managerList.size() == 0) {
			DtoGroupUser data1 = new DtoGroupUser();
			data1.setManagerType(3);
			managerList.add(data1);
		}
		return managerList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A child screen that finishes without a data intent is ignored, so the admin list is
		// reloaded only when one comes back.
		if (intent == null) {
			return;
		}
		switch (requestCode) {
			// Adding and deleting both lead to the same full reload of the admin list.
			case requestCodeAdd:
				managerListTask =
						new GetManagerListData()
								.executeOnExecutor(Executors.newCachedThreadPool());
				break;
			case requestCodeDelete:
				managerListTask =
						new GetManagerListData()
								.executeOnExecutor(Executors.newCachedThreadPool());
				break;
		}
	}

	// 获取管理员列表
	private class GetManagerListData extends AsyncTask<Void, Void, List<DtoGroupUser>> {
		/**
		 * Loads the group's admin list; null on failure leaves the admin grid and count as they
		 * were.
		 */
		@Override
		protected List<DtoGroupUser> doInBackground(Void... params) {
			try {
				DataHandle<List<DtoGroupUser>> handle = new DataHandle<>(
						new ArrayList<DtoGroupUser>());
				return (List<DtoGroupUser>) handle.appCallPost(
						AppCallPost.ListAdmin(gxData.getId()),
						new TypeToken<List<DtoGroupUser>>() {
						}.getType()).getResult();
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<DtoGroupUser> result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					// The count is taken before placeholders are appended, because
					// addPlaceholderUsers adds them to this same result list.
					adminCountText.setText(getString(R.string.group_admin) + ":"
							+ result.size());
					updatePermissionViews();
					managerList.clear();
					// For example, 3 admins show a count of 3 while the grid holds 5 entries, the
					// 3 admins plus one type-2 and one type-3 placeholder.
					managerList.addAll(addPlaceholderUsers(result));
					manageAdapter.notifyDataSetChanged();
					// The listener is set again after each load. Both callbacks pass managerList,
					// placeholders included, to the child screen.
					manageAdapter.setEndListener(new GongXiuManageAdapter.EndListener() {
						@Override
						public void onAdd() {
							Intent intent =
									new Intent(GongXiuManageActivity.this,
											GongXiuAddManagerActivity.class);
							intent.putExtra("managernumper",
									(Serializable) managerList);
							intent.putExtra("gongxiuid", gxData.getId());
							startActivityForResult(intent, 1);
						}

						@Override
						public void onDelete() {
							Intent intent =
									new Intent(GongXiuManageActivity.this,
											GongXiuDeleteManagerActivity.class);
							intent.putExtra("managernumper",
									(Serializable) managerList);
							intent.putExtra("gongxiuid", gxData.getId());
							startActivityForResult(intent, 2);
						}
					});
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}

	// 邀请修行人记录
	private class YaoqingListData extends AsyncTask<Void, Void, List<DtoGroupUser>> {
		/**
		 * Loads the first page of up to 12 group members into the member grid.
		 */
		@Override
		protected List<DtoGroupUser> doInBackground(Void... params) {
			try {
				DataHandle<List<DtoGroupUser>> handle = new DataHandle<>(
						new ArrayList<DtoGroupUser>());
				List<DtoGroupUser> result = (List<DtoGroupUser>) handle.appCallPost(
						AppCallPost.MeditationListUser(gxData.getId(), pageIndex, 12),
						new TypeToken<List<DtoGroupUser>>() {
						}.getType()).getResult();
				return result;
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<DtoGroupUser> result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					personList.clear();
					personList.addAll(result);
					personAdapter.notifyDataSetChanged();

					// Also stored for the search list while no search text is entered, so its
					// adapter shows this list until a search replaces it.
					if (searchEdit.length() == 0) {
						searchResults = (ArrayList<DtoGroupUser>) result;
						searchBookAdapter = new SearchBookAdapter(GongXiuManageActivity.this, searchResults);
						searchRecycleView.setAdapter(searchBookAdapter);
						searchBookAdapter.notifyDataSetChanged();
					}
					// A full page of 12 shows the "all members" link that opens
					// GxManageMoreActivity; 11 or fewer hides it.
					if (result.size() >= 12) {
						personAllView.setVisibility(View.VISIBLE);
					} else {
						personAllView.setVisibility(View.GONE);
					}
				}
			} catch (Exception ex) {
				ExCatch.handle(ex);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Click handler for the title bar, the "all" link and the three switches; other ids
		// registered in initEvent match no case and do nothing.
		switch (v.getId()) {
			case R.id.title_back:
				finish();
				break;
			case R.id.title_img1:// 关注粉丝列表
				startActivity(new Intent(GongXiuManageActivity.this,
						GongXiuFocusFansActivity.class)
						.putExtra("gongxiuid", gxData.getId()));
				break;
			case R.id.title_img2:
				new DialogManage().showGxManageMoreDialog(GongXiuManageActivity.this, gxData.getId());
				break;
			case R.id.gx_personall:
				startActivity(new Intent(GongXiuManageActivity.this,
						GxManageMoreActivity.class)
						.putExtra("GxData", gxData));
				break;

			// 开关
			case R.id.gx_switch1:
				toggleSwitch(switch1Image);
				break;
			case R.id.gx_switch2:
				toggleSwitch(switch2Image);
				break;
			case R.id.gx_switch3:
				toggleSwitch(switch3Image);
				break;
		}
	}

	/**
	 * The switches are nested: switch 1 on gives class 1, off gives 2; switch 2 on gives 2, off
	 * gives 4; switch 3 on gives 4, off gives 8. Each change updates the images first, then sends
	 * SpeakSet. For example, starting from class 8, tapping switch 3, then 2, then 1 moves the
	 * class to 4, 2 and 1.
	 */
	public void toggleSwitch(ImageView view) {
		switch (view.getId()) {
			case R.id.gx_switch1:
				switch1On = !switch1On;
				// Turning switch 1 on forces the other two flags on as well, since class 1 covers
				// the classes below it.
				if (switch1On) {
					switch2On = true;
					switch3On = true;
					switch1Image.setImageResource(R.drawable.gx_no_select);
					switch2Image.setImageResource(R.drawable.gx_no_select);
					switch3Image.setImageResource(R.drawable.gx_no_select);
					speakClassId=1;
					speakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool());


				} else {
					// Only switch 1's image is unmarked here; switches 2 and 3 stay marked because
					// class 2 still includes them.
					view.setImageResource(R.drawable.gx_selrct);
					speakClassId=2;
					speakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool());
				}
				break;
			case R.id.gx_switch2:
				// While class 1 is set, switch 2 cannot change; a toast is shown and no request is
				// sent.
				if (speakClassId==1) {
					Toast.makeText(GongXiuManageActivity.this,
							getString(R.string.can_not_open_permission),
							Toast.LENGTH_SHORT).show();
					return;
				}

				switch2On = !switch2On;
				if (switch2On) {
					switch3On = true;
					switch2Image.setImageResource(R.drawable.gx_no_select);
					switch3Image.setImageResource(R.drawable.gx_no_select);
					speakClassId=2;
					speakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool());

				} else {
					view.setImageResource(R.drawable.gx_selrct);
					speakClassId=4;
					speakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool());

				}
				break;
			case R.id.gx_switch3:
				// While class 1 or 2 is set, switch 3 cannot change.
				if (speakClassId==1||speakClassId==2) {
					Toast.makeText(GongXiuManageActivity.this,
							getString(R.string.can_not_open_permission),
							Toast.LENGTH_SHORT).show();
					return;
				}
				switch3On = !switch3On;
				if (switch3On) {
					view.setImageResource(R.drawable.gx_no_select);
					speakClassId=4;
					speakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool());

				} else {
					view.setImageResource(R.drawable.gx_selrct);
					speakClassId=8;
					speakSetTask = new SpeakSet().executeOnExecutor(Executors.newCachedThreadPool());

				}
				break;
			default:
				break;
		}
	}

	/**
	 * 添加占位数据
	 */
	public List<DtoGroupUser> addPlaceholderUsers(List<DtoGroupUser> allmanagerList) {
		try {
			// The list is changed in place and returned. 5 entries get one type-2 entry (6 in
			// all), 1 to 4 entries get a type-2 and a type-3 entry, 0 entries get only a type-3
			// entry, and more than 5 get nothing.
			if (allmanagerList.size() == 5) {
				DtoGroupUser data = new DtoGroupUser();
				data.setManagerType(2);
				allmanagerList.add(data);
			}
			else if (allmanagerList.size() > 0 && allmanagerList.size() < 5) {
				DtoGroupUser data = new DtoGroupUser();
				data.setManagerType(2);
				DtoGroupUser data1 = new DtoGroupUser();
				data1.setManagerType(3);
				allmanagerList.add(data);
				allmanagerList.add(data1);
			}
			else if (allmanagerList.size() == 0) {
				DtoGroupUser data1 = new DtoGroupUser();
				data1.setManagerType(3);
				allmanagerList.add(data1);
			}
		} catch (Exception ex) {
			ExCatch.handle(ex);
		}
		return allmanagerList;
	}

	/**
	 * 设置管理员名单
	 */
	public List<DtoGroupUser> setManagerList(List<DtoGroupUser> allmanagerList) {
		// Sets every given user to manager type 1, changing those objects, before copying them in;
		// placeholders then follow the same size rule as addPlaceholderUsers.
		managerList.clear();
		for (int a = 0; a < allmanagerList.size(); a++) {
			DtoGroupUser data = allmanagerList.get(a);
			data.setManagerType(1);
			managerList.add(data);
		}

		if (managerList.size() == 5) {
			DtoGroupUser data = new DtoGroupUser();
			data.setManagerType(2);
			managerList.add(data);
		}
		else if (managerList.size() > 0 && managerList.size() < 5) {
			DtoGroupUser data = new DtoGroupUser();
			data.setManagerType(2);
			DtoGroupUser data1 = new DtoGroupUser();
			data1.setManagerType(3);
			managerList.add(data);
			managerList.add(data1);
		}
		else if (managerList.size() == 0) {
			DtoGroupUser data1 = new DtoGroupUser();
			data1.setManagerType(3);
			managerList.add(data1);
		}

		return managerList;
	}

	public List<GxPersonBean> createPersonBeans() {
		// Builds 120 default-constructed person beans.
		List<GxPersonBean> data = new ArrayList<>();
		for (int a = 0; a < 120; a++) {
			data.add(new GxPersonBean());
		}
		return data;
	}


	// 搜索结果适配器
	public class SearchBookAdapter extends SuperBaseAdapter<DtoGroupUser> {
		/**
		 * Shows each search or member result with one row layout; one instance is built per result
		 * set.
		 */
		public SearchBookAdapter(Context context, List<DtoGroupUser> data) {
			super(context, data);
		}

		@Override
		protected void convert(BaseViewHolder holder, final DtoGroupUser item, int position) {
			// Sets the name and loads the face.
			holder.setText(R.id.item_search_text, item.getName());
			ImageLoadingManage.loadFaceImage(item.getFaceImageCode(),
					(ImageView) holder.getView(R.id.item_search_img));
		}

		@Override
		protected int getItemViewLayoutId(int position, DtoGroupUser item) {
			// Every row uses the same layout, whatever its position or user.
			return R.layout.item_searchpeople;
		}
	}

	// 搜索列表
	private class SousuoListData extends AsyncTask<Void, Void, List<DtoGroupUser>> {
		@Override
		protected List<DtoGroupUser> doInBackground(Void... params) {
			try {
				DataHandle<List<DtoGroupUser>> handle = new DataHandle<>(
						new ArrayList<DtoGroupUser>());
				List<DtoGroupUser> result = (List<DtoGroupUser>) handle.appCallPost(
						AppCallPost.SearchUser(gxData.getId(), searchKeyword,
								pageIndex, pageSize),
						new TypeToken<List<DtoGroupUser>>() {
						}.getType()).getResult();
				return result;
			} catch (Exception e) {
				ExCatch.handle(e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<DtoGroupUser> result) {
			super.onPostExecute(result);
			try {
				if (result != null) {
					// A new adapter is built for each result instead of updating the old one, so
					// the click listener below has to be set again each time.
					searchResults = (ArrayList<DtoGroupUser>) result;
					searchBookAdapter = new SearchBookAdapter(GongXiuManageActivity.this, searchResults);
					searchRecycleView.setAdapter(searchBookAdapter);
					searchBookAdapter.notifyDataSetChanged();
					searchBookAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener<DtoGroupUser>() {
						@Override
						public void onItemClick(View view, DtoGroupUser item, int position) {
							// Writing the name into the box fires the TextWatcher, which starts
							// another search for that name before the user screen opens.
							searchEdit.setText(item.getName());
							startActivity(new Intent(GongXiuManageActivity.this, GxManageUserActivity.class)
									.putExtra("GongXiuManage_GxManageUser", item)
							.putExtra("gongxiuid",gxData.getId()));
						}
					});
				}
			} catch (Exception e) {
				ExCatch.handle(e);
			}
		}
	}

	/**
	 * Required by the loading listener; refresh and load-more are turned off on the search list.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (managerListTask != null) {
			managerListTask.cancel(true);
			managerListTask = null;
		}
		if (yaoqingListTask != null) {
			yaoqingListTask.cancel(true);
			yaoqingListTask = null;
		}
		if (speakQueryTask != null) {
			speakQueryTask.cancel(true);
			speakQueryTask = null;
		}
		if (sousuoListTask != null) {
			sousuoListTask.cancel(true);
			sousuoListTask = null;
		}
		if (speakSetTask != null) {
			speakSetTask.cancel(true);
			speakSetTask = null;
		}
	}

	@Subscribe
	public void onEventMainThread(EventBusMessage event) {
		// A message of type 75 reloads both the admin and member lists; messages of any other type
		// are ignored.
		if (event.getType() == 75) {
			managerListTask =
					new GetManagerListData().executeOnExecutor(Executors.newCachedThreadPool());
			yaoqingListTask =
					new YaoqingListData().executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	/**
	 * Sends all click handling to onClick; this runs after initView, which found these views.
	 */
	private void initEvent() {
		moreImage.setOnClickListener(this);
		findViewById(R.id.title_back).setOnClickListener(this);
		addFriendImage.setOnClickListener(this);
		switch1Image.setOnClickListener(this);
		switch2Image.setOnClickListener(this);
		switch3Image.setOnClickListener(this);
		findViewById(R.id.gx_yincang1).setOnClickListener(this);
		findViewById(R.id.gx_yincang2).setOnClickListener(this);
		personAllView.setOnClickListener(this);
	}
}

/*
 * Lets the user pick several of their music sheets from a list passed in the launching Intent and
 * then remove them. A boolean extra, read into deleteMode, decides whether the sheets are deleted
 * or only dropped from the collection. The activity builds a SheetManagerPresenter over that list
 * and gives the adapter the presenter's list, so changes the presenter makes show up on
 * notifyDataSetChanged. Selection reaches the presenter through EventBus messages of type 66 and
 * the select-all title button, and the selection callbacks redraw the count and dim or light the
 * action buttons. A confirmed removal shows a loading state and asks the presenter to remove the
 * selection; onOperationResult reports back, posting a type 222 message and closing on success.
 */
package britenex.buddha.music.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.EventBusMessage;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.manage.RecyclerViewManage;
import britenex.buddha.music.adapter.SheetManagerAdapter;
import britenex.buddha.music.interf.ISheetManagerV;
import britenex.buddha.music.presenter.SheetManagerPresenter;
import britenex.buddha.widget.dialog.ConfirmClicklistener;
import britenex.buddha.widget.dialog.ConfirmDialog;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SheetManagerActivity extends BaseActivity implements ISheetManagerV {

    @Bind(R.id.title_back)
    ImageView mTitleBack;
    @Bind(R.id.title_img1)
    ImageView mTitleImg1;
    @Bind(R.id.title_name)
    TextView mTitleName;
    @Bind(R.id.title_text1)
    TextView mTitleText1;
    @Bind(R.id.title_img2)
    ImageView mTitleImg2;
    @Bind(R.id.title_view)
    View mTitleView;
    @Bind(R.id.recyclerview)
    SuperRecyclerView mRecyclerview;
    @Bind(R.id.multiple_delete_iv)
    ImageView mDeleteIV;
    @Bind(R.id.delete)
    TextView mDelete;
    @Bind(R.id.multiple_delete_layout)
    LinearLayout mDeleteLayout;
    @Bind(R.id.multiple_add_sheet_iv)
    ImageView mAddsheetIV;
    @Bind(R.id.join_music_list)
    TextView mJoinMusicList;
    @Bind(R.id.multiple_add_sheet_layout)
    LinearLayout mAddSheetLayout;
    @Bind(R.id.multiple_down_iv)
    ImageView mDowntIV;
    @Bind(R.id.download)
    TextView mDownload;
    @Bind(R.id.multiple_down_layout)
    LinearLayout mDownLayout;
    private SheetManagerAdapter adapter;
    private RecyclerViewManage recyclerViewManage;
    private int adapterMode;
    private SheetManagerPresenter presenter;
    /**
     * True deletes the selected sheets outright; false only removes them from the collection. It
     * is read once from the Intent and picks every dialog and toast message.
     */
    private boolean deleteMode;

    /**
     * This only changes opacity: 1.0 with a selection and 0.6 without. The buttons stay clickable,
     * so the delete handler checks the selected count itself.
     */
    private void updateButtonsAlpha(boolean enabled) {
        if (enabled) {
            mDeleteLayout.setAlpha(1.0f);
            mAddSheetLayout.setAlpha(1.0f);
            mDownLayout.setAlpha(1.0f);
        } else {
            mDeleteLayout.setAlpha(0.6f);
            mAddSheetLayout.setAlpha(0.6f);
            mDownLayout.setAlpha(0.6f);
        }
    }

    private void showDeleteConfirm() {

        try {
            ConfirmDialog dialog = null;
            // The dialog title is empty, and only the message differs between the two modes.
            if (deleteMode) {
                dialog = new ConfirmDialog(SheetManagerActivity.this, "", getString(R.string.music_sheet_delete), getString(R.string.sure), getString(R.string.cancel));
            } else {
                dialog = new ConfirmDialog(SheetManagerActivity.this, "", getString(R.string.music_sheet_not_collection), getString(R.string.sure), getString(R.string.cancel));
            }
            dialog.show();
            // The listener is attached after show(), and removal starts only when onClick receives
            // cancelled as false.
            dialog.setConfirmClickListener(new ConfirmClicklistener() {
                @Override
                public void onClick(boolean cancelled) {
                    if (!cancelled) {
                        try {
                            // The loading state stays up until onOperationResult dismisses it, on
                            // success or failure.
                            showLoading();
                            presenter.deleteSelected("");
                        } catch (Exception e) {
                            ExCatch.handle(e);
                        }
                    }

                }
            });
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    private void initData() {
        try {
            // The extra is read as a raw List. A missing extra yields null, which is passed to the
            // presenter as is.
            List list = (List) getIntent().getSerializableExtra("music_my_sheet_list");
            deleteMode = getIntent().getBooleanExtra("music_my_sheet_type", false);
            presenter = new SheetManagerPresenter(this, this, list, deleteMode);
            recyclerViewManage = new RecyclerViewManage(this);
            // The adapter reads presenter.getList(), so list changes the presenter makes are drawn
            // on the next notifyDataSetChanged.
            adapter = new SheetManagerAdapter(this, presenter.getList(), adapterMode);
            recyclerViewManage.setupRecyclerView(mRecyclerview, adapter, recyclerViewManage.gridLayoutManager(1, 1));
            // Pull-to-refresh is off, so the list changes only through selection and removal.
            mRecyclerview.setRefreshEnabled(false);
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    public void onOperationResult(boolean success, String msg) {
        try {
            if (success) {
                // Type 222 is posted only after a successful removal and before finish(), so
                // subscribers elsewhere can react to the changed sheets.
                EventBus.getDefault().post(new EventBusMessage(222));
                if (deleteMode) {
                    showToast(getString(R.string.music_sheet_delete_success));
                } else {
                    showToast(getString(R.string.music_sheet_not_collection_success));
                }
                finish();
            } else {
                if (deleteMode) {
                    showToast(getString(R.string.music_sheet_delete_error));
                } else {
                    showToast(getString(R.string.music_sheet_not_collection_error));
                }
            }
            // This runs on both branches. finish() only schedules closing, so even on success the
            // list is redrawn and the loading state dismissed.
            adapter.notifyDataSetChanged();
            dismissLoading();
        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    private void initView() {
        try {
            // The screen starts with a count of zero and only the delete action shown; the
            // download and add-to-sheet layouts stay hidden here.
            mTitleImg1.setVisibility(View.GONE);
            mTitleImg2.setVisibility(View.GONE);
            mTitleName.setText(getString(R.string.already_choose_0));
            mTitleText1.setText(getString(R.string.choose_all));
            mDownLayout.setVisibility(View.GONE);
            mAddSheetLayout.setVisibility(View.GONE);
            updateButtonsAlpha(false);

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple);
        // Binding comes first because initView and initData use the bound views, and EventBus
        // registration happens before the list is set up.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();

    }

    private void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        try {
            // This is inside a try because presenter stays null if initData failed before creating
            // it.
            presenter.cancel();
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @Subscribe
    public void onEventMainThread(EventBusMessage msg) {
        try {
            switch (msg.getType()) {
                // Type 66 carries a Boolean that goes straight to the presenter. Any other content
                // type throws ClassCastException, which is caught below.
                case 66:
                    presenter.updateSelection((Boolean) msg.getContent());
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * In this normal state the right title reads choose_all, and the title shows the selected
     * count filled into already_choose (a count of 3 fills its placeholder with 3).
     */
    @Override
    public void onSelectionChanged() {
        try {
            mTitleText1.setText(getString(R.string.choose_all));
            mTitleName.setText(String.format(getString(R.string.already_choose), presenter.getSelectedCount()));
            if (presenter.getSelectedCount() != 0) {
                updateButtonsAlpha(true);
            } else {
                updateButtonsAlpha(false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * This matches onSelectionChanged, except that the right title reads cancel instead of
     * choose_all.
     */
    @Override
    public void onSelectionCancelled() {
        try {
            mTitleText1.setText(getString(R.string.cancel));
            mTitleName.setText(String.format(getString(R.string.already_choose), presenter.getSelectedCount()));
            if (presenter.getSelectedCount() != 0) {
                updateButtonsAlpha(true);
            } else {
                updateButtonsAlpha(false);
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    @OnClick({R.id.multiple_delete_layout, R.id.multiple_add_sheet_layout, R.id.multiple_down_layout, R.id.title_back, R.id.title_name, R.id.delete, R.id.join_music_list, R.id.download, R.id.title_text1})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.delete:
                case R.id.multiple_delete_layout:
                    // The null check covers a failed initData. With nothing selected, a tip for
                    // the current mode is shown instead of the dialog.
                    if (presenter != null && presenter.getSelectedCount() > 0) {
                        showDeleteConfirm();
                    } else {
                        if (deleteMode) {
                            showToast(getString(R.string.music_sheet_delete_tip));
                        } else {
                            showToast(getString(R.string.music_sheet_not_collection_tip));
                        }
                    }
                    break;
                case R.id.title_back:
                case R.id.title_name:
                    finish();
                    break;
                // This only asks the presenter to toggle; the handler changes no labels itself.
                case R.id.title_text1:
                    presenter.toggleSelectAll();
                    break;
            }
        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Redraws from the presenter's list without touching the count or the buttons.
     */
    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

}

/*
 * Offers, in a four-column grid, the buddhas that can still be placed in one of five halls, and
 * opens a detail screen when one is tapped. newInstance packs the hall index, the current buddha
 * bean and the ids already chosen into arguments. onViewCreated then builds the grid and adapter,
 * reads those arguments and every buddha from the database, filters them into buddhas, and sets
 * the tap listener. The tap handler reads from the same buddhas list the adapter was given.
 */
package britenex.buddha.fotang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import britenex.buddha.R;
import britenex.buddha.base.BaseFragment;
import britenex.buddha.db.GDBuddhaDao;
import britenex.buddha.entity.GDBuddhaBean;
import britenex.buddha.exception.ExCatch;
import britenex.buddha.fotang.activity.BuddhaDetailsGDActivity;
import britenex.buddha.fotang.adapter.BuddhaSelectGDAdapter;
import britenex.buddha.fotang.constants.FoTangConstants;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BuddhaSelectGDFragment extends BaseFragment {

    @Bind(R.id.buddhaselect_superrecyclerbiew)
    SuperRecyclerView mBuddhaselectSuperrecyclerbiew;

    private BuddhaSelectGDAdapter adapter;
    /**
     * Candidates in allBuddhas order. The tap handler indexes this list by position, so its order
     * is the order the taps refer to.
     */
    private List<GDBuddhaBean> buddhas = new ArrayList<>();
    /**
     * Hall index from the arguments, picking a branch in loadBuddhas. A value outside 0 to 4
     * matches no case and leaves buddhas empty.
     */
    private int position;
    private GDBuddhaBean buddhaBean;
    /**
     * Replaced in initData by the argument list. If that list is null, isSelected throws, the
     * catch in loadBuddhas hands the error to ExCatch, and buddhas keeps only what it had so far.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Every GDBuddhaBean from the database, sorted by getOrder. loadBuddhas reads indexes 0 to 18,
     * so it needs at least 19 entries.
     */
    private List<GDBuddhaBean> allBuddhas = new ArrayList<>();
    private GDBuddhaDao buddhaDao;



    /**
     * Appends to buddhas each allBuddhas entry the hall allows and selectedIds does not already
     * hold, keeping sort order. Index i runs from 1 to 19 (BUDDHA_IDS.length minus one) and maps
     * to allBuddhas.get(i - 1), so i = 10 is the tenth entry. The string arrays are indexed up to
     * 19 too. Any exception goes to ExCatch and stops filling midway.
     */
    private void loadBuddhas() {
        try {
            String[] minNames = this.getResources().getStringArray(R.array.xiuxing_fo_name);
            String[] maxNames = this.getResources().getStringArray(R.array.xiuxing_fo_name);
            String[] desc = this.getResources().getStringArray(R.array.buddha_contents);
            switch (position) {
                // Hall 0 allows all 19 entries.
                case 0:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IDS.length; i++) {
                        GDBuddhaBean buddha = new
                                GDBuddhaBean(minNames[i], maxNames[i], desc[i], i, "", 0, "",
                                0, "", 0, "");
                        if(!isSelected(allBuddhas.get(i - 1))){
                            buddhas.add(allBuddhas.get(i - 1));
                        }
                    }
                    break;
                case 1:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IDS.length; i++) {
                        // Hall 1 skips i of 10, 11, 12, 14 and 15, which leaves 14 candidates.
                        if (i != 10 && i != 11 && i != 12 && i != 14 && i != 15) {
                            GDBuddhaBean buddha = new
                                    GDBuddhaBean(minNames[i], maxNames[i], desc[i], i, "", 0, "",
                                    0, "", 0, "");
                            if(!isSelected(allBuddhas.get(i - 1))){
                                buddhas.add(allBuddhas.get(i - 1));
                            }
                        }
                    }
                    break;
                case 2:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IDS.length; i++) {
                        // Hall 2 skips only i = 15, which leaves 18.
                        if (i != 15) {
                            GDBuddhaBean buddha = new
                                    GDBuddhaBean(minNames[i], maxNames[i], desc[i], i, "", 0, "",
                                    0, "", 0, "");
                            if(!isSelected(allBuddhas.get(i - 1))){
                                buddhas.add(allBuddhas.get(i - 1));
                            }
                        }

                    }
                    break;
                case 3:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IDS.length; i++) {
                        // (i < 2 || i > 4) drops 2, 3 and 4. With 9, 11, 12 and 15 also dropped,
                        // 12 of 19 remain: i = 1 and i = 5 pass, but i = 3 does not.
                        if ((i < 2 || i > 4) && i != 9 && i != 11 && i != 12 && i != 15) {
                            GDBuddhaBean buddha = new
                                    GDBuddhaBean(minNames[i], maxNames[i], desc[i], i, "", 0, "",
                                    0, "", 0, "");
                            if(!isSelected(allBuddhas.get(i - 1))){
                                buddhas.add(allBuddhas.get(i - 1));
                            }
                        }
                    }
                    break;
                case 4:
                    for (int i = 1; i < FoTangConstants.BUDDHA_IDS.length; i++) {
                        // Hall 4 skips 14 and 15, which leaves 17.
                        if (i != 14 && i != 15) {
                            GDBuddhaBean buddha = new
                                    GDBuddhaBean(minNames[i], maxNames[i], desc[i], i, "", 0, "",
                                    0, "", 0, "");
                            if(!isSelected(allBuddhas.get(i - 1))){
                                buddhas.add(allBuddhas.get(i - 1));
                            }
                        }
                    }
                    break;
            }

        } catch (Exception e) {
            ExCatch.handle(e);
        }
    }

    /**
     * Linear scan for the bean's buddha id, stopping at the first match. Duplicate ids in
     * selectedIds do not change the result.
     */
    private boolean isSelected(GDBuddhaBean allBuddha) {
        boolean flag = false;
        for(int i = 0; i < selectedIds.size(); i++){
            if(selectedIds.get(i).intValue() == allBuddha.getBuddhaId()){
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Sets position, buddhaBean, selectedIds and the sorted allBuddhas, all of which loadBuddhas
     * needs. With no arguments, getArguments gives null, and the resulting exception goes to
     * ExCatch, leaving buddhas empty.
     */
    private void initData() {
        try {
            Bundle bundle = getArguments();
            position = bundle.getInt("common_position", 0);
            buddhaBean = (GDBuddhaBean) bundle.getSerializable("fo_tang_buddha_bean");
            selectedIds = (ArrayList<Integer>) bundle.getSerializable
                    ("fo_tang_buddha_list");
            buddhaDao = new GDBuddhaDao(getContext());
            allBuddhas = buddhaDao.queryAll();
            // Sorts ascending by getOrder. Orders 2 and 5 give -3, so the bean with order 2 comes
            // first.
            Collections.sort(allBuddhas, new Comparator<GDBuddhaBean>() {
                @Override
                public int compare(GDBuddhaBean buddhaBean1, GDBuddhaBean buddhaBean2) {
                    return buddhaBean1.getOrder() - buddhaBean2.getOrder();
                }
            });
            loadBuddhas();

        } catch (Exception e) {
            ExCatch.handle(e);
        }

    }

    /**
     * Needs the adapter that initView creates, which is why onViewCreated calls initView first.
     */
    private void initEvent() {
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object holder, int position) {
                // Inside this listener, position is the tapped grid index and hides the hall-index
                // field; it is used as an index into buddhas.
                Intent i = new Intent(getContext(), BuddhaDetailsGDActivity.class);
                i.putExtra("type", getString(R.string.lifo_gongqing));
                i.putExtra("buddha_details", buddhas.get(position));
                // Passes on the bean that newInstance received, unchanged.
                i.putExtra("fo_tang_buddha_bean", buddhaBean);
                startActivity(i);
            }
        });


    }

    private void initView() {
        // Four cells per grid row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mBuddhaselectSuperrecyclerbiew.setLayoutManager(layoutManager);
        adapter = new BuddhaSelectGDAdapter(getContext(), buddhas);
        //关闭下拉刷新
        mBuddhaselectSuperrecyclerbiew.setRefreshEnabled(false);
        //关闭底部自动加载更多
        mBuddhaselectSuperrecyclerbiew.setLoadMoreEnabled(false);
        mBuddhaselectSuperrecyclerbiew.setAdapter(adapter);

    }

    /**
     * Arguments are kept when the system recreates the fragment. The keys here must match the ones
     * initData reads.
     */
    public static BuddhaSelectGDFragment newInstance(int position, GDBuddhaBean buddhaBean,
                                                   ArrayList<Integer> selectedIds) {
        BuddhaSelectGDFragment fragment = new BuddhaSelectGDFragment();
        Bundle args = new Bundle();
        args.putSerializable("fo_tang_buddha_bean", buddhaBean);
        args.putInt("common_position", position);
        args.putSerializable("fo_tang_buddha_list",  selectedIds);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Inflated with no parent, so layout params on the layout's root come from no container.
        View v = View.inflate(getContext(), R.layout.fragment_buddhaselect, null);

        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references once the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the adapter must exist before initEvent, and the views bound in
        // onCreateView must exist before initView.
        initView();
        initData();
        initEvent();
    }

}

/*
 * Serves a list of DayToSignFragment pages to a pager and lets callers replace that whole list at
 * once. updateFragments removes the old fragments from the FragmentManager, swaps in the new list
 * and notifies the pager, which then rebuilds every page because getItemPosition reports none as
 * kept.
 */
package britenex.buddha.activity.fragment;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import britenex.buddha.fragment.DayToSignFragment;

import java.util.List;

public class DayToSignPageAdapter extends FragmentStatePagerAdapter {
    /**
     * getCount and getItem read this list directly, so it must not be null once paging starts.
     */
    private List<DayToSignFragment> fragments = null;
    private FragmentManager fragmentManager;

    public DayToSignPageAdapter(FragmentManager fm , List<DayToSignFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    /**
     * 移除fragment缓存
     * @param fragment 新的fragment列表
     */
    public void updateFragments(List<DayToSignFragment> fragment){
        //Fragment不为空
        if(this.fragments != null){
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for(Fragment f : this.fragments){
                ft.remove(f);
            }
            ft.commitAllowingStateLoss();
            // Runs the removal now, so the old fragments are gone before notifyDataSetChanged asks
            // for new pages.
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragment;
        //重新设置fragment
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position,
                            @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting no kept position makes the pager recreate all pages on each data change.
        return POSITION_NONE;
    }
}

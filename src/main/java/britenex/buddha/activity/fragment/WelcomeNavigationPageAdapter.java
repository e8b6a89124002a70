/*
 * Serves a caller-supplied list of fragments to a pager, one page per list entry in list order.
 * getItemPosition always returns POSITION_NONE, so after notifyDataSetChanged every page is
 * treated as gone and rebuilt from the list; destroyItem defers to the base class, which saves and
 * removes the page's fragment.
 */
package britenex.buddha.activity.fragment;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class WelcomeNavigationPageAdapter extends FragmentStatePagerAdapter
{
    /**
     * Stored as given, not copied, so getItem and getCount follow later changes the caller makes
     * to the list.
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    public WelcomeNavigationPageAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }
}

/*
 * Serves the given fragments to a ViewPager by position and gives each tab the matching title,
 * both taken straight from the lists passed in.
 */
package britenex.buddha.music.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** The music home's pages: one fragment per title. */
public class MusicHomeNewPagerAdapter extends FragmentPagerAdapter {
    private final List<String> titles;
    /**
     * The fragment list sets the page count, so titles must hold at least as many entries for
     * getPageTitle to find one for every page.
     */
    private final List<Fragment> fragments;

    public MusicHomeNewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

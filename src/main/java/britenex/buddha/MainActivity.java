/*
 * Builds the four-tab home screen. onCreate fills the parallel pages and titles lists through
 * addTab, gives them to a ViewPager adapter and links the tab strip to the pager. When the screen
 * is started with notice code 21 it opens directly on the user centre. The adapter reads both
 * lists by position, so they must stay the same length and in the same order.
 */
package britenex.buddha;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import britenex.buddha.base.BaseActivity;
import britenex.buddha.fragment.UserCenterNewFragment;
import britenex.fragment.MuYuFragment;
import britenex.fragment.NianZhuFragment;
import britenex.fragment.XiangFragment;

/**
 * The tabbed home: the wooden fish, the beads and the incense in a pager (the fragments follow
 * setUserVisibleHint), then the user centre. Notices start it with the int extra "schema_data_tag".
 */
public class MainActivity extends BaseActivity {
    /** The user centre's tab, the only login-only destination (notice 21). */
    static final int TAB_USER_CENTER = 3;

    /**
     * Parallel to titles: entry i of each list describes tab i.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private final List<Integer> titles = new ArrayList<>();
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        addTab(new MuYuFragment(), R.string.muyu);
        addTab(new NianZhuFragment(), R.string.nianzhu);
        addTab(new XiangFragment(), R.string.xinxiang);
        addTab(new UserCenterNewFragment(), R.string.my);
        pager = findViewById(R.id.main_pager);
        // A limit equal to the page count keeps all four fragments alive off-screen, so switching
        // tabs never destroys and rebuilds them.
        pager.setOffscreenPageLimit(pages.size());
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles.get(position));
            }

            /** The tabs read their settings when shown, so a tab is shown once it is attached. */
            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Until the fragment is attached, the super call is skipped and the previous
                // primary page stays current. The next pass that finds this fragment added then
                // switches to it.
                if (((Fragment) object).isAdded()) {
                    super.setPrimaryItem(container, position, object);
                }
            }
        });
        ((TabLayout) findViewById(R.id.main_tabs)).setupWithViewPager(pager);
        // Only the value 21 switches tabs; with no extra the default 0 leaves the first tab shown.
        // The size check keeps the index valid if tabs are removed, and false skips the scroll
        // animation.
        if (getIntent().getIntExtra("schema_data_tag", 0) == 21 && pages.size() > TAB_USER_CENTER) {
            pager.setCurrentItem(TAB_USER_CENTER, false);
        }
    }

    /**
     * Appends to both lists together, which is what keeps them aligned. The order of the addTab
     * calls decides the order of the tabs.
     */
    private void addTab(Fragment page, int title) {
        pages.add(page);
        titles.add(title);
    }
}

/*
 * Shows two statistics pages in a ViewPager with matching tabs. The fragments and their title ids
 * sit in two parallel arrays, indexed by pager position. Once linked to the pager, the TabLayout
 * takes its labels from getPageTitle.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import britenex.buddha.R;
import britenex.buddha.activity.fragment.MuYuDataFragment;
import britenex.buddha.activity.fragment.NianZhuDataFragment;
import britenex.buddha.base.BaseActivity;

/** The practice statistics: the wooden fish and the beads, one tab each. */
public class DataStatisticsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_statistics);
        // New fragments are created on every onCreate. Index i of pages pairs with index i of
        // titles.
        final Fragment[] pages = {new MuYuDataFragment(), new NianZhuDataFragment()};
        final int[] titles = {R.string.data_muyu, R.string.data_nianzhu};
        ViewPager pager = findViewById(R.id.view_pager);
        // With this behaviour only the visible page reaches the resumed state and the other stays
        // started. Work a page does in onResume therefore runs only while its tab is shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                // The count comes from pages alone, so titles must be at least as long or
                // getPageTitle would index past its end.
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
    }
}

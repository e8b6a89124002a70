/*
 * Builds three MeritFragment pages of types 1, 2 and 3, each given the signed-in user's code. It
 * shows them in a ViewPager tied to a TabLayout, whose tab labels come from the adapter's page
 * titles.
 */
package britenex.buddha.merit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import britenex.buddha.MainApplication;
import britenex.buddha.R;
import britenex.buddha.base.BaseActivity;
import britenex.buddha.entity.UserInfo;
import britenex.buddha.fragment.MeritFragment;

/** The merit rankings: all time, among the users the user follows, and this week, one tab each. */
public class MeritNewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merit_new);
        // Without a signed-in user, the fragments get an empty code rather than null.
        String userId = UserInfo.isLogin() ? MainApplication.userInfo.getCode() : "";
        // The fragments are made once here and returned by index from getItem, so pages and titles
        // must keep the same order and length.
        final Fragment[] pages = {MeritFragment.newInstance(1, userId), MeritFragment.newInstance(2, userId),
                MeritFragment.newInstance(3, userId)};
        final int[] titles = {R.string.merit_all, R.string.merit_follow, R.string.merit_week};
        ViewPager pager = findViewById(R.id.view_pager);
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not rebuild
        // a ranking.
        pager.setOffscreenPageLimit(2);
        // With this behavior, only the page on screen is resumed; the others are held at started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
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

/*
 * Pairs a Fragment with a display name, settable through either constructor or the setters.
 * toString prints both values, using the fragment's own toString.
 */
package britenex.buddha.entity;

import androidx.fragment.app.Fragment;

public class GongXiu {
    public GongXiu() {
    }

    private String mFragmentName;
    private Fragment mFragment;

    public Fragment getFragment() {
        return mFragment;
    }

    public String getFragmentName() {
        return mFragmentName;
    }

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public void setFragmentName(String mFragmentName) {
        this.mFragmentName = mFragmentName;
    }

    @Override
    public String toString() {
        return "GongXiu{" +
                "mFragmentName='" + mFragmentName + '\'' +
                ", mFragment=" + mFragment +
                '}';
    }

    /**
     * Two-argument constructor that sets both fields at once. The no-argument constructor leaves
     * both fields null.
     */
    public GongXiu(String mFragmentName, Fragment mFragment) {
        this.mFragmentName = mFragmentName;
        this.mFragment = mFragment;
    }
}

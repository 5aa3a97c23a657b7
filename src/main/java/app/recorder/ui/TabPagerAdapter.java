/*
 * Feeds a list of fragments to a ViewPager and its tab strip. Count, pages, titles and icons are
 * all read by position from that one list. Pages that implement TabPageInfo supply their own title
 * and icon, and any other page gets an empty title and icon 0.
 */
package app.recorder.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garnevex.tcw.mvp.ui.alivideo.PagerSlidingTabStrip;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter implements
        PagerSlidingTabStrip.IconTabProvider {

    /**
     * This is the caller's list, stored without copying, so it is the list the dialog holds.
     */
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getPageIcon(int position) {
        Fragment fragment = fragments.get(position);
        if(fragment instanceof TabPageInfo){
            return ((TabPageInfo)fragment).getIconResId();
        }
        // A fragment without TabPageInfo gets 0, meaning no icon resource.
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment = fragments.get(position);
        if(fragment instanceof TabPageInfo){
            return ((TabPageInfo)fragment).getTitle();
        }
        // A fragment without TabPageInfo gets an empty tab title.
        return "";
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}

package app.status.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for managing different fragments in a ViewPager.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    /**
     * Fragments must be added before the pager first asks for its count, because getItem indexes
     * this list directly.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    public FragmentListAdapter(FragmentManager manager) {
        // FragmentPagerAdapter keeps created fragments in the manager, so getItem is called only
        // the first time a position is shown.
        super(manager);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    /**
     * Returns the fragment at a specific position in the list.
     *
     * @param position The position of the fragment to retrieve
     * @return The fragment at the specified position
     */
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }
}

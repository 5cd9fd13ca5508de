/*
 * Serves a fixed list of fragments as pager pages: the page count is the list size, and getItem
 * returns the stored fragment at that position, so list order is page order.
 */
package app.status.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class StoryPagerAdapter extends FragmentPagerAdapter {

   public final List<Fragment> items;

   public StoryPagerAdapter(FragmentManager fragmentManager, List<Fragment> items) {
      super(fragmentManager);
      this.items = items;
   }

   @Override
   public int getCount() {
      return this.items.size();
   }

   @Override
   public Fragment getItem(int position) {
      return this.items.get(position);
   }
}

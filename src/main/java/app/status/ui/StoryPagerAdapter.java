package app.status.ui;

import d.o.b.h0;

import java.util.List;

/**
 * Page count and page lookup come straight from items, which is held by reference.
 */
public class StoryPagerAdapter extends h0 {

   public final List<d.o.b.m_2> items;

   public StoryPagerAdapter(d.o.b.c0 fragmentManager, List<d.o.b.m_2> items) {
      super(fragmentManager);
      this.items = items;
   }

   @Override
   public int c() {
      return this.items.size();
   }

   @Override
   public d.o.b.m_2 k(int position) {
      return this.items.get(position);
   }
}

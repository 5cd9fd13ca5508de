/*
 * Extends ViewPager with a swipeable flag that is checked before each touch is passed to the
 * pager. When the flag is false the pager neither intercepts nor handles touches, so pages can
 * then change only from code.
 */
package obsaro.storysaver.allvideodwonloader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, as during a selection.
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean swipeable = true;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here still lets child views receive the touches.
        return swipeable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipeable && super.onTouchEvent(event);
    }
}

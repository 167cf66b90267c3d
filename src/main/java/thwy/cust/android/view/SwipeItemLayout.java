/*
 * Lays out a row whose first child fills the width and whose further children sit side by side to
 * its right as action buttons. Scrolling the row by up to the buttons' total width slides them
 * into view; open, close and dragTo all clamp to that range. The nested OnSwipeItemTouchListener,
 * added to a RecyclerView, does the touch handling for all such rows: it picks the row under the
 * finger, drags it and snaps it, and tracks the one open row so touching elsewhere closes it.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides sideways: the first child is the row itself and fills the width, the
 * other children are action buttons laid out to its right and revealed by a swipe to the left.
 * The list gets the swipe handling through {@link OnSwipeItemTouchListener}.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // The main child is forced to the full width but gets the parent's height spec as
            // given.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            // The buttons take this height, so the row is as tall as its main child (0 with no
            // children).
            height = main.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            // A positive fixed width in the layout params is used exactly; otherwise a button may
            // be as wide as the row at most.
            int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children follow each other from x=0: with width 300 and buttons of 80 and 100, they
            // land at 0-300, 300-380 and 380-480.
            int w = i == 0 ? r - l : child.getMeasuredWidth();
            child.layout(left, 0, left + w, height);
            left += w;
        }
    }

    /**
     * The width of the action buttons together, which is how far the row can slide.
     */
    public int getMenuWidth() {
        int width = 0;
        // Uses measured widths, so it is only meaningful after a measure pass; in the example
        // above it gives 180.
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any offset counts, even a partly dragged row.
        return getScrollX() > 0;
    }

    public void open() {
        scrollTo(getMenuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    void dragTo(int x) {
        // Clamps into 0..menu width, so the row never slides right or beyond its last button.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), x)), 0);
    }

    /**
     * Turns horizontal drags on a RecyclerView's SwipeItemLayout rows into slides: a row stays open
     * when dragged past half its buttons' width, and touching another row closes the open one.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        /**
         * Row under the current gesture, or null when the touch is not on a SwipeItemLayout.
         */
        private SwipeItemLayout target;
        /**
         * The row left open by the last release; at most one is tracked at a time.
         */
        private SwipeItemLayout openItem;
        private float downX;
        private float downY;
        /**
         * Scroll offset of the target at touch down, so dragging an already open row starts from
         * where it is.
         */
        private int downScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    downX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // findChildViewUnder returns a direct child of the list, so the
                    // SwipeItemLayout has to be the row's root view to be found.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    target = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching anywhere but the open row closes it and takes the whole gesture;
                    // with target null, onTouchEvent then ignores it, so that touch does nothing
                    // else.
                    if (openItem != null && openItem != target) {
                        openItem.close();
                        openItem = null;
                        target = null;
                        return true;
                    }
                    downScroll = target == null ? 0 : target.getScrollX();
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // Same test as a plain slider: past the slop and more horizontal than
                    // vertical, and only over a swipe row.
                    if (target != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        // Keeps the list's own parents from taking the drag once it is claimed.
                        if (rv.getParent() != null) {
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    }
                    return false;
                }
                default:
                    // For up and other events it keeps intercepting only while a drag is underway.
                    return dragging;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (target == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Finger moving left increases the offset: downScroll 180 and a move 50px
                    // right gives dragTo(130).
                    target.dragTo(downScroll - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps by half the menu: with 180px of buttons, 91 opens and 90 closes.
                    if (target.getScrollX() > target.getMenuWidth() / 2) {
                        target.open();
                        openItem = target;
                    } else {
                        target.close();
                        // Only clears openItem when the closed row was the tracked one.
                        if (openItem == target) {
                            openItem = null;
                        }
                    }
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        /**
         * Left empty on purpose by the shown code: requests from children do not change the
         * listener's state.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}

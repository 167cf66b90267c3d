/*
 * A list row whose content can be dragged left to reveal a fixed-width red delete holder. The
 * holder is built in the constructor and laid out just past the right edge, so scrolling the whole
 * view by up to holderWidth brings it in. onInterceptTouchEvent decides when a gesture is a
 * horizontal drag, onTouchEvent moves the scroll offset, and on release it snaps fully open or
 * shut. setContentView must be called before the row can show anything, and shrink() resets it.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import thwy.cust.android.R;

/**
 * A row that slides left to reveal its delete holder (id del_holder) behind the content.
 * shrink() slides it back.
 */
public class SliderView extends ViewGroup {
    private View contentView;
    private final LinearLayout deleteHolder;
    private final int holderWidth;
    private final int touchSlop;
    /**
     * downX and downY mark the gesture start for the slop test; lastX is the previous move point,
     * so each move scrolls by the difference only.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SliderView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 80dp in pixels: at density 2 the holder is 160px wide, and that is also the furthest the
        // row can scroll.
        holderWidth = (int) (80 * context.getResources().getDisplayMetrics().density);
        deleteHolder = new LinearLayout(context);
        deleteHolder.setId(R.id.del_holder);
        deleteHolder.setBackgroundColor(Color.RED);
        deleteHolder.setGravity(Gravity.CENTER);
        TextView word = new TextView(context);
        word.setText(R.string.word_delete);
        word.setTextColor(Color.WHITE);
        deleteHolder.addView(word);
        // The holder is a child from the start; content added later always goes in at index 0.
        addView(deleteHolder);
    }

    public void setContentView(View view) {
        if (contentView != null) {
            // Replacing content removes the old view first, so the row never holds two content
            // views.
            removeView(contentView);
        }
        contentView = view;
        addView(view, 0);
    }

    public void shrink() {
        // Closes without animation by resetting the scroll offset.
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (contentView != null) {
            // Full width exactly, height left to the content; the row and the holder then take
            // that height.
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = contentView.getMeasuredHeight();
        }
        // The holder gets the content's height, or 0 before any content is set.
        deleteHolder.measure(MeasureSpec.makeMeasureSpec(holderWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (contentView != null) {
            contentView.layout(0, 0, width, contentView.getMeasuredHeight());
        }
        // Placed from x=width, just off-screen to the right, so a scroll of holderWidth shows it
        // fully.
        deleteHolder.layout(width, 0, width + holderWidth, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Takes over only once the finger has moved past the touch slop and more sideways
                // than up or down, so vertical list scrolling still reaches the parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the parent list from stealing the rest of this drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Finger moving left raises the offset: scroll 0, lastX 300, finger at 250 gives
                // 50. lastX still holds the down point on the first move after interception, so
                // the row catches up with the finger.
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                // Clamped to 0..holderWidth, so the row cannot slide right or past the holder.
                scrollTo(Math.max(0, Math.min(holderWidth, scroll)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps by half the holder: with a 160px holder an offset of 81 opens fully and 80
                // closes.
                scrollTo(getScrollX() > holderWidth / 2 ? holderWidth : 0, 0);
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}

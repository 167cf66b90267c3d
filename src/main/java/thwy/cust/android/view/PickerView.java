/*
 * Shows up to five entries of a copied list around the selected index, spaced one 36 dp row apart,
 * and tracks a drag as a pixel offset. Moving more than half a row shifts the selection by one and
 * removes a full row from the offset, so the text follows the finger. On release the offset snaps
 * back to zero and the listener receives the selected text. state and hs are stored but not read
 * by the drawing or touch code.
 */
package thwy.cust.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: the selected text is drawn in the middle with its neighbours above
 * and below; dragging moves the selection and the listener gets the newly selected text.
 * setState/setHs record which date field the wheel stands for and the minute offset of its
 * dialog.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> data = new ArrayList<>();
    private int selected;
    private int state;
    private long hs;
    private onSelectListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float offset;

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Keeps the selection inside a shorter list, so selected 7 with 5 items becomes 4; an
        // empty list gives 0.
        if (selected >= data.size()) {
            selected = Math.max(0, data.size() - 1);
        }
        invalidate();
    }

    public void setSelected(int index) {
        // Out-of-range indexes are ignored, and the current selection is kept.
        if (index >= 0 && index < data.size()) {
            selected = index;
            invalidate();
        }
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setHs(long hs) {
        this.hs = hs;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests five rows of height; resolveSize lets an exact or smaller parent limit take
        // precedence.
        int h = (int) (itemHeight() * 5);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float ih = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Covers rows -2 to 2 around the selection, and neighbours missing at either end of the
        // list are skipped.
        for (int i = -2; i <= 2; i++) {
            int index = selected + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            // The drag offset moves all rows together. With 36 dp equal to 108 px at 3x density
            // and an offset of 20, the row above the centre is drawn at cy - 88.
            float y = cy + i * ih + offset;
            boolean centre = i == 0;
            paint.setTextSize(ih * (centre ? 0.55f : 0.4f));
            paint.setColor(centre ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, rather
            // than using y as the baseline.
            canvas.drawText(data.get(index), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true for DOWN is what makes the following MOVE and UP events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down adds a positive offset, which selects earlier entries.
                offset += event.getY() - lastY;
                lastY = event.getY();
                float ih = itemHeight();
                // With a 108 px row, an offset of 130 moves the selection back one and leaves 22.
                // At either end of the list the loops stop, so the offset keeps growing until
                // release.
                while (offset > ih / 2 && selected > 0) {
                    selected--;
                    offset -= ih;
                }
                while (offset < -ih / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += ih;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener fires on every release or cancel, even when the selection did not
                // change.
                offset = 0;
                invalidate();
                if (listener != null && !data.isEmpty()) {
                    listener.onSelect(data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

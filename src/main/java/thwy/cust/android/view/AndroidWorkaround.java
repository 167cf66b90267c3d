/*
 * Keeps a view's height equal to the bottom edge of the window's visible display frame, and
 * separately reports whether the device shows a navigation bar. Each assistActivity call creates
 * an instance that registers a global-layout listener on the view, and every layout pass re-reads
 * the visible frame and resizes the view when that value has changed. checkDeviceHasNavigationBar
 * first reads a framework boolean resource, then lets a value read through SystemProperties by
 * reflection override it.
 */
package thwy.cust.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.reflect.Method;

public class AndroidWorkaround {
    /**
     * Starts at 0, so the first layout pass applies the measured height unless the frame's bottom
     * is also 0.
     */
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;
    private View mChildOfContent;

    public static void assistActivity(View view) {
        new AndroidWorkaround(view);
    }

    /**
     * The same for a whole screen: resizes the activity's content view to the visible height.
     */
    public static void assistActivity(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The activity's content view must already be set; otherwise the content frame has no
        // child and the constructor is given null.
        new AndroidWorkaround(content.getChildAt(0));
    }

    private AndroidWorkaround(View view) {
        mChildOfContent = view;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
        // The height is later written straight into this same params object, and requestLayout
        // makes the change take effect.
        frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // requestLayout triggers another global layout pass; this comparison makes that second
        // pass a no-op, so resizing does not repeat endlessly.
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom edge is used rather than the frame's height, so space above the frame is
        // counted: a frame from 60 to 1800 gives 1800, not 1740.
        return r.bottom;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, and the default of false is
        // then kept.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "");
            // "1" forces the result to false and "0" forces it to true; any other value, including
            // null, keeps the resource answer.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        // If any reflection step throws, execution reaches here with the resource-based answer
        // unchanged.
        return hasNavigationBar;
    }

}

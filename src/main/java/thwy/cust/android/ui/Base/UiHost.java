/*
 * Operations shared by BaseActivity and BaseFragment, so code can show messages, progress,
 * permissions and scheduled work through either host.
 */
package thwy.cust.android.ui.Base;

import io.reactivex.functions.Consumer;

public interface UiHost {

    void showMsg(String msg);

    void run(Runnable runnable);

    void setProgressVisible(boolean visible);

    void postDelayed(Runnable runnable, long delay);

    void requestPermission(final String permission, Consumer<Boolean> success);

    boolean hasPermission(String permission);

}

/*
 * Screen operations the door-check presenter calls. Visibility arguments take View constants such
 * as VISIBLE or GONE, and color arguments take color resource ids.
 */
package app.opendoor.view;

public interface DoorCheckView {

    void initActionBar();

    void flWaterVisible(int visibility);

    void tvRetryVisible(int visibility);

    void tvTitleText(String text);

    void tvHintText(String text);

    void tvTitleColor(int color);

    void tvHintColor(int color);

    void initListener();

    void setProgressVisible(boolean visible);

    void showMsg(String msg);
}

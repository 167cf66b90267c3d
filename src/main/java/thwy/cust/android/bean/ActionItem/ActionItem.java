/*
 * Pairs a title with an integer resource id in public fields; the one-argument constructor leaves
 * the id at zero.
 */
package thwy.cust.android.bean.ActionItem;

public class ActionItem {
    public int mResourcesId;
    public CharSequence mTitle;
    public ActionItem(CharSequence title, int ResourcesId) {
        this.mResourcesId = ResourcesId;
        this.mTitle = title;
    }
    public ActionItem(CharSequence title) {
        this.mTitle = title;
    }
}

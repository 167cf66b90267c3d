/*
 * Callbacks for nearby keys grouped by lock type: a section added or updated, a whole type
 * removed, and a refresh after the stored keys are rechecked.
 */
package app.nearby;

import thwy.cust.android.tsl.pass.domain.TslLockType;
import thwy.cust.android.tsl.pass.domain.TslSectionWrapKeys;

// 事件监听器 -> 主线程执行
public interface NearbyKeysListener {

    void onSectionAdded(TslSectionWrapKeys sectionWrapKeys);

    void onCategoryRemoved(TslLockType type);

    void onSectionUpdated(TslSectionWrapKeys sectionWrapKeys);

    void onRefreshed();

}

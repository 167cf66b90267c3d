/*
 * Sorts SDK keys into the lock categories the app groups by, and gives each category a Chinese
 * display label. fromKeyBean maps the numeric key type, with several codes sharing one category.
 * getTypeLabel then turns that category into display text.
 */
package thwy.cust.android.tsl.pass.domain;

import android.content.Context;

import com.dorsario.lock.sdk.key.bean.KeyBean;

public enum TslLockType {
    HOME, ACCESS, DSLOCK, GATE, ELEVATOR, OTHER;

    public static TslLockType fromKeyBean(KeyBean keyBean) {
        switch (keyBean.type) {
            case 0:
            case 13:
                return HOME;
            case 5:
            case 6:
            case 8:
                return ACCESS;
            case 7:
                return HOME;
            case 9:
                return GATE;
            case 10:
                return DSLOCK;
            case 11:
                return ELEVATOR;
            case 95:
                return GATE;
            case 96:
            case 97:
                return ACCESS;
            case 99:
            case 100:
                return ELEVATOR;
            case 101:
                return ACCESS;
            // Any unlisted type, e.g. 1 or 12, becomes OTHER.
            default:
                return OTHER;
        }
    }

    public static String getTypeLabel(TslLockType lockType,Context context){
        switch (lockType){
            case HOME:
                return "家庭门锁";
            case DSLOCK:
                return "地锁";
            case ACCESS:
                return "门禁";
            case GATE:
                return "公共门闸";
            case ELEVATOR:
                return "梯控";
        }

        // OTHER has no case above, so it reaches this fallback label.
        return "其他类型";
    }
}

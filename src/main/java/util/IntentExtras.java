/*
 * String keys for passing values between components as extras; sender and receiver must use the
 * same constant for a value to be found.
 */
package util;

public class IntentExtras {

    public static final String EXTRA_FRAGMENT_CLASS = "extra.fragcls";
    public static final String EXTRA_ACTIVITY_NAME = "extra.activityname";
    public static final String EXTRA_DISABLE_ANIM = "extra.disable_anim";
    public static final String EXTRA_TITLE = "extra.title";
    public static final String EXTRA_URL = "extra.url";
}

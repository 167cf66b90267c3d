package thwy.cust.android.ui.Base;

import android.app.Activity;

@gp.h_2
public class ActivityModule {

    /**
     * Returned as-is by provideActivity, with a lifetime scoped to the activity component.
     */
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @gp.i_2
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }

}

/*
 * Holds the Activity passed to its constructor and supplies that same object as the
 * activity-scoped Activity binding.
 */
package thwy.cust.android.ui.Base;

import dagger.Module;
import dagger.Provides;

import android.app.Activity;

@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }

}

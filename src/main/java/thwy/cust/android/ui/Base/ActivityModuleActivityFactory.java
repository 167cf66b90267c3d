/*
 * Wraps an ActivityModule as a Factory whose get() returns the module's Activity after a null
 * check.
 */
package thwy.cust.android.ui.Base;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Activity;


public final class ActivityModuleActivityFactory implements Factory {
    private final ActivityModule module;

    public ActivityModuleActivityFactory(ActivityModule module) {

        this.module = module;
    }

    @Override
    public Object get() {
        return getActivity();
    }

    public Activity getActivity() {
        // A null Activity given to the module is not caught at construction. It surfaces here as
        // NullPointerException on the first get().
        return Preconditions.checkNotNull(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityModuleActivityFactory(module);
    }
}

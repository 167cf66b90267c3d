package thwy.cust.android.ui.Base;

import android.app.Activity;

import gq.e_2;
import gq.m_2;

/**
 * Factory that reads the activity from ActivityModule. get and getActivity return the same value.
 */
public final class ActivityModuleActivityFactory implements e_2 {
    private final ActivityModule module;

    public ActivityModuleActivityFactory(ActivityModule module) {

        this.module = module;
    }

    @Override
    public Object get() {
        return getActivity();
    }

    public Activity getActivity() {
        // Calls provideActivity every time; any reuse comes from the wrapping provider.
        return m_2.a(module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static e_2<Activity> create(ActivityModule module) {
        return new ActivityModuleActivityFactory(module);
    }
}

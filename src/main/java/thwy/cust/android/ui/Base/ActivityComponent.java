package thwy.cust.android.ui.Base;

import android.app.Activity;

/**
 * Activity-scoped component that exposes the activity held by ActivityModule.
 */
@ActivityScope
@gp.d_2(a = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

}

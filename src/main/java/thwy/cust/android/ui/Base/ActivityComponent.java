/*
 * Exposes the Activity bound by ActivityModule, one instance per component under ActivityScope.
 */
package thwy.cust.android.ui.Base;

import dagger.Component;

import android.app.Activity;

@ActivityScope
@Component(modules = ActivityModule.class)
public interface ActivityComponent {

    Activity getActivity();

}

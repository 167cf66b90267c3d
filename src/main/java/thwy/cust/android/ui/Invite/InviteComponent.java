/*
 * Declares the injector for the invite screen; it combines ActivityModule and InviteModule with
 * the app-wide AppComponent and exposes the presenter that InviteActivity asks for.
 */
package thwy.cust.android.ui.Invite;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(
        modules = {ActivityModule.class, InviteModule.class},
        dependencies = AppComponent.class
)
public interface InviteComponent extends AppComponent {

    void inject(InviteActivity activity);
    InvitePresenter getPresenter();
}

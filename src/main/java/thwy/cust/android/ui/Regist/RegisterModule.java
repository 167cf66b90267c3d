/*
 * Keeps the registration view given at construction and provides it to Dagger as RegisterView for
 * the presenter.
 */
package thwy.cust.android.ui.Regist;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule implements RegisterContract.RegisterMarker {
    private RegisterContract.RegisterView view;

    public RegisterModule(RegisterContract.RegisterView view) {
        this.view = view;
    }

    @Provides
    public RegisterContract.RegisterView provideView() {
        return view;
    }
}

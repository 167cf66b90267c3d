/*
 * Holds the login view given at construction and hands it to the component, which passes it to
 * LoginPresenter.
 */
package thwy.cust.android.ui.Login;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginModule implements LoginContract.LoginModuleContract {

    private LoginContract.View2 view;

    public LoginModule(LoginContract.View2 view) {
        this.view = view;
    }

    @Provides
    public LoginContract.View2 provideView() {
        return view;
    }
}

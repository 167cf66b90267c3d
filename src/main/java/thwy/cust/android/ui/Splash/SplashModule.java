/*
 * Dagger module that holds the splash view given at construction and supplies that same instance
 * wherever View2 is injected.
 */
package thwy.cust.android.ui.Splash;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule implements SplashContract.SplashModuleContract {

    private SplashContract.View2 view;

    public SplashModule(SplashContract.View2 view) {
        this.view = view;
    }

    @Provides
    public SplashContract.View2 provideView() {
        return view;
    }
}

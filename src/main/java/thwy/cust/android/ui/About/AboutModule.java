/*
 * Dagger module that holds the view given at construction and provides that same instance whenever
 * an AboutContract.View2 is injected.
 */
package thwy.cust.android.ui.About;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutModule implements AboutContract.ModuleBase {

    private AboutContract.View2 view;

    public AboutModule(AboutContract.View2 view) {
        this.view = view;
    }

    @Provides
    public AboutContract.View2 provideView() {
        return view;
    }
}

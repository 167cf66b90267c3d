/*
 * Dagger module that passes the View2 given to its constructor into the graph through provideView.
 */
package thwy.cust.android.ui.Main;

import dagger.Module;
import dagger.Provides;

@Module
public class MainModule implements MainContract.ModuleMarker {
    private MainContract.View2 view;

    public MainModule(MainContract.View2 view) {
        this.view = view;
    }

    @Provides
    public MainContract.View2 provideView() {
        return view;
    }
}

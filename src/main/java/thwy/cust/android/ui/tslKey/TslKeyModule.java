/*
 * Dagger module that keeps the view given at construction and supplies it wherever
 * TslKeyContract.View2 is injected.
 */
package thwy.cust.android.ui.tslKey;

import dagger.Module;
import dagger.Provides;

@Module
public class TslKeyModule  implements TslKeyContract.Module {

    private TslKeyContract.View2 view;

    public TslKeyModule(TslKeyContract.View2 view) {
        this.view = view;
    }

    @Provides
    public TslKeyContract.View2 getView() {
        return view;
    }
}

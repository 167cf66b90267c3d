/*
 * Holds the view given at construction and returns it from its provider method; this is how the
 * presenter receives the activity as its view.
 */
package thwy.cust.android.ui.PayResult;

import dagger.Module;
import dagger.Provides;

@Module
public class PayResultModule implements PayResultContract.ModuleContract {
    private PayResultContract.View2 view;

    public PayResultModule(PayResultContract.View2 view) {
        this.view = view;
    }

    @Provides
    public PayResultContract.View2 provideView() {
        return view;
    }
}

/*
 * Keeps the view passed at construction and returns it from provideView; this is how
 * PaymentPresenter gets the activity as its view.
 */
package thwy.cust.android.ui.Payment;

import dagger.Module;
import dagger.Provides;

@Module
public class PaymentModule implements PaymentContract.ModuleContract {
    private PaymentContract.View2 view;

    public PaymentModule(PaymentContract.View2 view) {
        this.view = view;
    }

    @Provides
    public PaymentContract.View2 provideView() {
        return view;
    }
}

/*
 * Hands the component the view given at construction, which NotifyActivity sets to itself,
 * returning the same object every time.
 */
package thwy.cust.android.ui.Notify;

import dagger.Module;
import dagger.Provides;

@Module
public class NotifyModule implements NotifyContract.NotifyModuleContract {
    private NotifyContract.View2 view2;

    public NotifyModule(NotifyContract.View2 view2) {
        this.view2 = view2;
    }


    @Provides
    public NotifyContract.View2 provideView() {
        return view2;
    }
}

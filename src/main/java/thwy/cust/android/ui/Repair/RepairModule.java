/*
 * Dagger module that keeps the View passed to its constructor and provides it, so the presenter
 * can be injected with this screen.
 */
package thwy.cust.android.ui.Repair;

import dagger.Module;
import dagger.Provides;

@Module
public class RepairModule implements RepairContract.ModuleBinding {
    private RepairContract.View view;

    public RepairModule(RepairContract.View view) {
        this.view = view;
    }

    @Provides
    public RepairContract.View getView() {
        return this.view;
    }
}

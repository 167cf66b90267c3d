/*
 * Dagger module that keeps the view passed to its constructor and returns that same instance from
 * provideView for the component to hand to RepairPresenter.
 */
package thwy.cust.android.ui.Repair;

import dagger.Module;
import dagger.Provides;

/**
 * 提供RepairContract2.RepairViewApi
 */
@Module
public class RepairModule2 implements RepairContract2.RepairDependencies {
    private RepairContract2.RepairViewApi view;

    public RepairModule2(RepairContract2.RepairViewApi view) {
        this.view = view;
    }

    @Provides
    public RepairContract2.RepairViewApi provideView() {
        return view;
    }
}

/*
 * Dagger component contract for the repair screen, built from ActivityModule, RepairModule2 and an
 * AppComponent dependency. DaggerRepairComponent implements it and returns a new RepairPresenter
 * on each getPresenter call.
 */
package thwy.cust.android.ui.Repair;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Component用于组件的生成
 * modules是其他类依赖注入的Module，提供所依赖的实例
 */
@Component(modules = {ActivityModule.class, RepairModule2.class}, dependencies = AppComponent.class)
@ActivityScope

public interface RepairComponent2 extends ActivityComponent {
    RepairPresenter getPresenter();
}

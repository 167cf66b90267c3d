/*
 * Adapts SelectCityModule's provideView into a Factory, so anything asking for the view receives
 * the module's stored reference.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCityViewFactory implements Factory<SelectCityContract.View2> {
  private final SelectCityModule module;

  public SelectCityViewFactory(SelectCityModule module) {
    this.module = module;
  }

  @Override
  public SelectCityContract.View2 get() {
    return provideView();
  }

  public SelectCityContract.View2 provideView() {
    // A null from the module throws NullPointerException with this message instead of being passed
    // on.
    return Preconditions.checkNotNull(module.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectCityContract.View2> create(
      SelectCityModule module) {
    return new SelectCityViewFactory(module);
  }
}

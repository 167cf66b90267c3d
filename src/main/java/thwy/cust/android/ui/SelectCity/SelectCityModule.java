/*
 * Supplies the city picker's view to the graph; provideView returns the reference given to the
 * constructor.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.Module;
import dagger.Provides;

@Module
public class SelectCityModule implements SelectCityContract.ContractModule {
  private SelectCityContract.View2 view;

  public SelectCityModule(SelectCityContract.View2 view2) {
    this.view = view2;
  }

  @Provides
  public SelectCityContract.View2 provideView() {
    return view;
  }
}

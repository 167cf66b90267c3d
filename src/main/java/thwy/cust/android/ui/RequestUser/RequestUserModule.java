/*
 * Supplies the invite form's view to the graph; provideView returns the same reference given to
 * the constructor.
 */
package thwy.cust.android.ui.RequestUser;

import dagger.Module;
import dagger.Provides;

@Module
public class RequestUserModule implements RequestUserContract.ContractModule {
  private RequestUserContract.View2 view;

  public RequestUserModule(RequestUserContract.View2 view) {
    this.view = view;
  }

  @Provides public RequestUserContract.View2 provideView() {
    return view;
  }
}

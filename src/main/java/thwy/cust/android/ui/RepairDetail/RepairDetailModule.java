/*
 * Dagger module that holds the screen's view given at construction and provides it to the
 * component as View2.
 */
package thwy.cust.android.ui.RepairDetail;

import dagger.Module;
import dagger.Provides;

@Module
public class RepairDetailModule implements RepairDetailContract.ModuleContract {
  private RepairDetailContract.View2 view;

  public RepairDetailModule(RepairDetailContract.View2 view) {
    this.view = view;
  }

  @Provides
  public RepairDetailContract.View2 provideView(){
    return view;
  }
}

package thwy.cust.android.ui.RepairDetail;

import gp.h_2;
import gp.i_2;

@h_2
public class RepairDetailModule implements RepairDetailContract.ModuleContract {
  /**
   * Holds the view passed in at construction, which is the activity itself.
   */
  private RepairDetailContract.View2 view;

  public RepairDetailModule(RepairDetailContract.View2 view) {
    this.view = view;
  }

  @i_2
  public RepairDetailContract.View2 provideView(){
    return view;
  }
}

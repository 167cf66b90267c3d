package thwy.cust.android.ui.Allwork;

/**
 * Hands the activity to the presenter as its View2.
 */
@gp.h_2
public class AllworkModule implements AllworkContract.ModuleContract {

  private AllworkContract.View2 view;

  public AllworkModule(AllworkContract.View2 view) {
    this.view = view;
  }

  @gp.i_2
  public AllworkContract.View2 provideView() {
    return view;
  }
}

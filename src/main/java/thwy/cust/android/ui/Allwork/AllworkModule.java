/*
 * Hands the screen's view to Dagger, so the presenter receives the activity that built this
 * module.
 */
package thwy.cust.android.ui.Allwork;

@dagger.Module
public class AllworkModule implements AllworkContract.ModuleContract {

  private AllworkContract.View2 view;

  public AllworkModule(AllworkContract.View2 view) {
    this.view = view;
  }

  @dagger.Provides
  public AllworkContract.View2 provideView() {
    return view;
  }
}

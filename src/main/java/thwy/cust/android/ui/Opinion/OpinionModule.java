/*
 * Holds the View2 given at construction and supplies it to the component through provideView,
 * which returns that same object.
 */
package thwy.cust.android.ui.Opinion;

import dagger.Module;
import dagger.Provides;

@Module
public class OpinionModule implements OpinionContract.Model {
    private OpinionContract.View2 view;

    public OpinionModule(OpinionContract.View2 view) {
        this.view = view;
    }

    @Provides
    public OpinionContract.View2 provideView(){
        return view;
    }

}

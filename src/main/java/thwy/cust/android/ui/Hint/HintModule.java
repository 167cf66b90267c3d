/*
 * Dagger module that keeps the view passed to its constructor and provides it as
 * HintContract.View2.
 */
package thwy.cust.android.ui.Hint;

import dagger.Module;
import dagger.Provides;

@Module
public class HintModule implements HintContract.ModuleContract{
    private HintContract.View2 view;

    public HintModule(HintContract.View2 view) {
        this.view = view;
    }

    @Provides
    public HintContract.View2 provideView() {
        return view;
    }

}

/*
 * Dagger module that holds the view given at construction and supplies it wherever
 * RequestCallerContract.View2 is needed.
 */
package thwy.cust.android.ui.RequestCaller;

import dagger.Module;
import dagger.Provides;

@Module
public class RequestCallerModule implements RequestCallerContract.RequestCallerModuleType {
    private RequestCallerContract.View2 view;

    public RequestCallerModule(RequestCallerContract.View2 view) {
        this.view = view;
    }

    @Provides
    public RequestCallerContract.View2 provideView() {
        return view;
    }
}

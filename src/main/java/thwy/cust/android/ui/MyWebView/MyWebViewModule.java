/*
 * Supplies the web screen's view to the component. The activity passes itself in, and the same
 * object is returned on every request.
 */
package thwy.cust.android.ui.MyWebView;

import dagger.Module;
import dagger.Provides;

@Module
public class MyWebViewModule implements MyWebViewContract.MyWebViewModuleContract {

    private MyWebViewContract.View2 view;

    public MyWebViewModule(MyWebViewContract.View2 view) {
        this.view = view;
    }


    @Provides
    public MyWebViewContract.View2 provideView() {
        return view;
    }

}

/*
 * Supplies the view the presenter is built with; the activity passes itself in when it builds the
 * component.
 */
package thwy.cust.android.ui.MyPost;

import dagger.Module;
import dagger.Provides;

@Module
public class MyPostModule implements MyPostContract.ContractMarker {

    private MyPostContract.View2 view;

    public MyPostModule(MyPostContract.View2 view) {
        this.view = view;
    }

    @Provides
    public MyPostContract.View2 provideView() {
        return view;
    }
}

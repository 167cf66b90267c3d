package thwy.cust.android.ui.About;

import gp.h_2;
import gp.i_2;

@h_2
public class AboutModule implements AboutContract.ModuleBase {

    /**
     * The activity passed in, kept for as long as the component lives.
     */
    private AboutContract.View2 view;

    public AboutModule(AboutContract.View2 view) {
        this.view = view;
    }

    @i_2
    public AboutContract.View2 provideView() {
        return view;
    }
}

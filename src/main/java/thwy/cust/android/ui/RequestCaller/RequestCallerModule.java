package thwy.cust.android.ui.RequestCaller;

import gp.h_2;
import gp.i_2;

@h_2
public class RequestCallerModule implements RequestCallerContract.RequestCallerModuleType {
    private RequestCallerContract.View2 view;

    public RequestCallerModule(RequestCallerContract.View2 view) {
        this.view = view;
    }

    @i_2
    public RequestCallerContract.View2 provideView() {
        return view;
    }
}

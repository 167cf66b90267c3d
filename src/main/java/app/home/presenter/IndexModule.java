package app.home.presenter;

import gp.h_2;
import gp.i_2;

@h_2
public class IndexModule  implements HomeContract.IndexComponent {

    private HomeContract.IndexView view;

    /**
     * Supplies the view passed in here as the IndexView dependency.
     */
    public IndexModule(HomeContract.IndexView view) {
        this.view = view;
    }

    @i_2
    public HomeContract.IndexView provideView(){
        return view;
    }
}

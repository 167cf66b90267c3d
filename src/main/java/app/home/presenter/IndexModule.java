/*
 * Dagger module that holds the view IndexFragment passes in and supplies it wherever the index
 * presenter's graph needs an IndexView.
 */
package app.home.presenter;

import dagger.Module;
import dagger.Provides;

@Module
public class IndexModule  implements HomeContract.IndexComponent {

    private HomeContract.IndexView view;

    public IndexModule(HomeContract.IndexView view) {
        this.view = view;
    }

    @Provides
    public HomeContract.IndexView provideView(){
        return view;
    }
}

/*
 * Declares the activity-scoped Dagger component that joins ActivityModule and PostingModule to
 * AppComponent and exposes the posting presenter and PostingActivity injection.
 */
package thwy.cust.android.ui.Posting;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

@ActivityScope
@Component(
        modules = {ActivityModule.class, PostingModule.class},
        dependencies = AppComponent.class
)
public interface PostingComponent extends ActivityComponent{
    void inject(PostingActivity activity);
    PostingPresenterImpl getPresenter();
}

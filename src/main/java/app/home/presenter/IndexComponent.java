package app.home.presenter;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityScope;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * Home tab component: IndexModule supplies the view, AppComponent is the dependency.
 */
@ActivityScope
@Component(modules = {IndexModule.class}, dependencies = AppComponent.class)
public interface IndexComponent {

    HomeContract.IndexPresenter getPresenter();
}

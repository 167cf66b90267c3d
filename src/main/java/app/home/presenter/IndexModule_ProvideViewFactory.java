/*
 * Supplies the IndexView binding to Dagger. Each get call asks the module for its view and throws
 * a NullPointerException with the quoted message if the view is null.
 */
package app.home.presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexModule_ProvideViewFactory implements Factory<HomeContract.IndexView> {
    private final IndexModule module;

    public IndexModule_ProvideViewFactory(IndexModule indexModule) {
        this.module = indexModule;
    }

    @Override
    public HomeContract.IndexView get() {
        return proxyProvideView();
    }

    /**
     * A component gets a factory bound to its own module through this static method.
     */
    public static Factory<HomeContract.IndexView> create(IndexModule indexModule) {
        return new IndexModule_ProvideViewFactory(indexModule);
    }

    public HomeContract.IndexView proxyProvideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }


}

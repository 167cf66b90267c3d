/*
 * Factory that wraps a MainModule. Each get call asks the module for its view again, and a null
 * view is rejected with a NullPointerException. create is the static way to build one.
 */
package thwy.cust.android.ui.Main;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;

//相当于创建了一个工厂，我们可以通过它来取得我们需要的对象
public final class MainModuleProvideViewFactory implements Factory<MainContract.View2> {
    private final MainModule module;

    public MainModuleProvideViewFactory(MainModule module) {
        this.module = module;
    }

    //返回了需要的对象
    @Override
    public MainContract.View2 get() {
        return provideView();
    }

    /**
     * No caching happens here; the result is whatever view the module currently holds.
     */
    public MainContract.View2 provideView() {
        return checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainContract.View2> create(MainModule module) {
        return new MainModuleProvideViewFactory(module);
    }
}

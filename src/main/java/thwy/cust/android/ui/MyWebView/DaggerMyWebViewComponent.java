/*
 * Implements MyWebViewComponent with explicit wiring. The Builder collects a MyWebViewModule and
 * an AppComponent, and build() requires both. The component keeps only the module. Each
 * getPresenter() call asks the module for its view, rejects null, and returns a fresh
 * MyWebViewPresenter, so nothing is cached between calls.
 */
package thwy.cust.android.ui.MyWebView;

import static dagger.internal.Preconditions.checkNotNull;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerMyWebViewComponent implements MyWebViewComponent {
  private MyWebViewModule myWebViewModule;

  private DaggerMyWebViewComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.myWebViewModule = builder.myWebViewModule;
  }

  @Override
  public MyWebViewPresenter getPresenter() {
    // Each call builds a new presenter, so calling twice gives two presenters that share the same
    // view object.
    return new MyWebViewPresenter(
        checkNotNull(
            myWebViewModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"));
  }

  @Override
  public void inject(MyWebViewActivity activity) {}

  public static final class Builder {
    private MyWebViewModule myWebViewModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build(), in any order. A missing one throws
     * IllegalStateException naming that class; notifyModule-style checks run module first, so
     * skipping both reports the module.
     */
    public MyWebViewComponent build() {
      if (myWebViewModule == null) {
        throw new IllegalStateException(MyWebViewModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyWebViewComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      checkNotNull(activityModule);
      return this;
    }

    public Builder myWebViewModule(MyWebViewModule myWebViewModule) {
      // checkNotNull makes a null module fail at the setter call rather than surfacing later.
      this.myWebViewModule = checkNotNull(myWebViewModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}

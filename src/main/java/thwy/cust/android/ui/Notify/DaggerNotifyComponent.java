/*
 * Implements NotifyComponent with explicit wiring. The Builder takes a NotifyModule and an
 * AppComponent, build() rejects either one missing, and the component keeps both. Context and the
 * API service are forwarded from AppComponent behind a null check, because NotifyComponent extends
 * AppComponent and must expose them. getPresenter() builds a new NotifyPresenter on each call,
 * pairing the module's view with a freshly constructed UserModel, so two calls share no presenter
 * or model state.
 */
package thwy.cust.android.ui.Notify;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerNotifyComponent implements NotifyComponent {
  private AppComponent appComponent;

  private NotifyModule notifyModule;

  private DaggerNotifyComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.notifyModule = builder.notifyModule;
  }

  @Override
  public Context getContext() {
    return checkNotNull(
        appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ServiceRequests getApiService() {
    return checkNotNull(
        appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public NotifyPresenter getPresenter() {
    // UserModel is constructed directly here rather than obtained from AppComponent, so each
    // presenter gets its own instance.
    return new NotifyPresenter(
        checkNotNull(
            notifyModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  @Override
  public void inject(NotifyActivity activity) {}

  public static final class Builder {
    private NotifyModule notifyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Setter order does not matter, only that both ran. If both are missing, the NotifyModule
     * error is thrown first.
     */
    public NotifyComponent build() {
      if (notifyModule == null) {
        throw new IllegalStateException(NotifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotifyComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The module is only null-checked; nothing is stored, and the builder is returned for
      // chaining.
      checkNotNull(activityModule);
      return this;
    }

    public Builder notifyModule(NotifyModule notifyModule) {
      this.notifyModule = checkNotNull(notifyModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Implements InviteComponent by wiring objects directly. The Builder collects an InviteModule and
 * an AppComponent, build() rejects either one if it is missing, and the instance keeps both. The
 * app-level getters forward to the AppComponent and turn a null result into a
 * NullPointerException. getPresenter pairs the module's view with a new UserModel.
 */
package thwy.cust.android.ui.Invite;

import android.content.Context;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.service.ServiceRequests;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

@SuppressWarnings("unchecked")
public final class InviteComponentImpl implements InviteComponent {
  private InviteModule module;

  private AppComponent appComponent;

  private InviteComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * After build() both references are non-null, because the Builder setters reject null and
   * build() rejects unset values.
   */
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    this.module = builder.inviteModule;
  }

  @Override
  public Context getContext() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the
    // AppComponent returns null.
    return Preconditions.checkNotNull(
        appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ServiceRequests getApiService() {
    return Preconditions.checkNotNull(
        appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public void inject(InviteActivity activity) {
  }

  @Override
  public InvitePresenter getPresenter() {
    // Each call builds a new InvitePresenter and a new UserModel, and nothing is cached, so a
    // caller must keep the instance it receives to preserve that instance's state.
    return new InvitePresenter(
        Preconditions.checkNotNull(
            module.getView(), "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  public static final class Builder {
    private InviteModule inviteModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing InviteModule is reported before a missing AppComponent, so only the first problem
     * found appears in the exception.
     */
    public InviteComponent build() {
      if (inviteModule == null) {
        throw new IllegalStateException(InviteModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new InviteComponentImpl(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder baseModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder inviteModule(InviteModule inviteModule) {
      this.inviteModule = Preconditions.checkNotNull(inviteModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Assembles the payment screen's dependencies from three modules set on the nested Builder, and
 * supplies the Activity and a PaymentPresenter. build() throws IllegalStateException for the first
 * missing module, checking ActivityModule, then PaymentModule, then AppComponent. Each setter
 * rejects null through checkNotNull. The Activity provider is wrapped in DoubleCheck, so it is
 * created once per component, whereas getPresenter() builds a new presenter and a new UserModel on
 * every call.
 */
package thwy.cust.android.ui.Payment;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerPaymentComponent implements PaymentComponent {
  private Provider<Activity> activityProvider;

  private PaymentModule paymentModule;

  private DaggerPaymentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Reads builder.activityModule, which build() has already checked is non-null.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    // Only the module reference is kept, and its view is fetched each time getPresenter runs.
    paymentModule = builder.paymentModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public PaymentPresenter getPresenter() {
    // A null view from provideView() fails here with the message below, before it can reach the
    // presenter constructor.
    return new PaymentPresenter(
        Preconditions.checkNotNull(
            paymentModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"),
        new UserModel());
  }

  @Override
  public void inject(PaymentActivity activity) {}

  public static final class Builder {
    private ActivityModule activityModule;

    private PaymentModule paymentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * An unset part throws with its class name followed by "must be set", for example when
     * activityModule() was never called.
     */
    public PaymentComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (paymentModule == null) {
        throw new IllegalStateException(PaymentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder paymentModule(PaymentModule paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

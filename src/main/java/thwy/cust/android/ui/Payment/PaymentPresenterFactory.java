/*
 * Dagger factory that builds PaymentPresenter from a view provider and a UserModel provider.
 * create wraps providers in a factory, while newInstance calls the constructor directly with ready
 * values.
 */
package thwy.cust.android.ui.Payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;

public final class PaymentPresenterFactory implements Factory<PaymentPresenter> {

  private final Provider<PaymentContract.View2> viewProvider;
  private final Provider<UserModel> userModelProvider;


  public PaymentPresenterFactory(
      Provider<PaymentContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    this.viewProvider = viewProvider;
    this.userModelProvider = userModelProvider;
  }

  @Override
  public PaymentPresenter get() {
    // Each get builds a new presenter and pulls fresh values from both providers; no instance is
    // cached.
    return provide();
  }

  public  PaymentPresenter provide() {
    return new PaymentPresenter(
        viewProvider.get(),
        userModelProvider.get()
        );
  }

  public static Factory<PaymentPresenter> create(
      Provider<PaymentContract.View2> viewProvider,
      Provider<UserModel> userModelProvider) {
    return new PaymentPresenterFactory(viewProvider, userModelProvider);
  }

  /** Proxies {@link PaymentPresenter#PaymentPresenter(PaymentContract.View2, UserModel)}}. */
  public static PaymentPresenter newInstance(PaymentContract.View2 view, UserModel userModel) {
    return new PaymentPresenter(
        view,
        userModel);
  }

}

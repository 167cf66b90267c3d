/*
 * Builds the object graph for the my-post screen. The builder collects an activity module, a
 * my-post module and the app component, and build() refuses to go on unless all three are set. The
 * built component hands out the activity and fills the activity's API service field from the app
 * component. It also constructs a fresh presenter from the module's view and a new user model.
 */
package thwy.cust.android.ui.MyPost;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerMyPostComponent implements MyPostComponent {
  private Provider<Activity> activityProvider;
  private AppComponent baseComponent;
  private MyPostModule myPostModule;


  private DaggerMyPostComponent(MyPostComponentBuilder builder) {
    initialize(builder);
  }


  public static MyPostComponentBuilder builder() {
    return new MyPostComponentBuilder();
  }

  private void initialize(final MyPostComponentBuilder builder) {
    // DoubleCheck memoizes the factory, so every getActivity() call on one component returns the
    // same Activity instance created from the activity module.
    this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.baseComponent = builder.appComponent;
    this.myPostModule = builder.myPostModule;
  }


  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(MyPostActivity activity) {
    injectActivity(activity);
  }

  @Override
  public MyPostPresenter presenter() {
    // Each call builds a new presenter rather than reusing one. The view comes from the module and
    // must not be null, and the user model is always newly constructed.
    return new MyPostPresenter(Preconditions.checkNotNull(myPostModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  private MyPostActivity injectActivity(MyPostActivity instance) {
    // Only the API service field is injected. It is read from the app component on each inject
    // call, and a null service fails at once with the given message.
    MyPostActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(baseComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class MyPostComponentBuilder {
    private ActivityModule activityModule;

    private MyPostModule myPostModule;

    private AppComponent appComponent;

    private MyPostComponentBuilder() {
    }

    /**
     * The checks run in a fixed order, so when several modules are missing the error names the
     * activity module first.
     */
    public MyPostComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (myPostModule == null) {
        throw new IllegalStateException(MyPostModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyPostComponent(this);
    }

    public MyPostComponentBuilder activityModule(ActivityModule activityModule) {
      // Each setter rejects null straight away, so build() sees either a real module or a setter
      // that was never called.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public MyPostComponentBuilder myPostModule(MyPostModule myPostModule) {
      this.myPostModule = Preconditions.checkNotNull(myPostModule);
      return this;
    }

    public MyPostComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

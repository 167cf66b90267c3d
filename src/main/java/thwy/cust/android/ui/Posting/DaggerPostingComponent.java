/*
 * Builds the posting screen's dependency graph from an ActivityModule, a PostingModule and an
 * AppComponent set on its Builder. build refuses to run until all three are set. The component
 * then hands out the scoped Activity and a presenter made from the module's view and a new
 * UserModel.
 */
package thwy.cust.android.ui.Posting;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerPostingComponent implements PostingComponent {
  private Provider<Activity> activityProvider;

  private PostingModule postingModule;

  private DaggerPostingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // DoubleCheck wraps the factory so the Activity is created once and the same instance is
    // returned on every getActivity call.
    this.activityProvider =
        DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));

    this.postingModule = builder.postingModule;
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PostingActivity postingActivity) {
  }

  /**
   * Creates a new presenter on every call; the view from PostingModule must not be null, or
   * checkNotNull throws with the given message.
   */
  @Override
  public PostingPresenterImpl getPresenter() {
    return new PostingPresenterImpl(
        Preconditions.checkNotNull(
            postingModule.provideView(),
            "Cannot return null from a non-@Nullable @Provides method"),
            new UserModel());
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PostingModule postingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each of the three modules is required; a missing one fails with IllegalStateException naming
     * its class instead of producing a partial component.
     */
    public PostingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (postingModule == null) {
        throw new IllegalStateException(PostingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPostingComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder postingModule(PostingModule postingModule) {
      this.postingModule = Preconditions.checkNotNull(postingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

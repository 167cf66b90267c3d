/*
 * Dagger component implementation that assembles the community presenter. The builder must receive
 * both a CommunityModule and an AppComponent, or build() throws IllegalStateException, yet only
 * the module is passed on to the component. Each getPresenter() call creates a new presenter from
 * the module's view, checked non-null, and a newly constructed UserModel, so two calls give two
 * presenters with separate paging state.
 */
package community;

import dagger.internal.Preconditions;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerCommunityComponent implements CommunityComponent {
private CommunityModule communityModule;

private DaggerCommunityComponent(Builder builder) {
  initialize(builder);
}

public static Builder builder() {
  return new Builder();
}

private void initialize(final Builder builder) {
  this.communityModule = builder.communityModule;
}

@Override
public CommunityPresenterImpl getPresenter() {
  return new 
    CommunityPresenterImpl(
       Preconditions.checkNotNull(
         communityModule.provideView(), 
         "Cannot return null from a non-@Nullable @Provides method"),
     new UserModel());
}

public static final class Builder {
    
  private CommunityModule communityModule;
    
  private AppComponent baseModule;
  
  private Builder() {}
  
  public CommunityComponent build() {
    if (communityModule == null) {
      throw new IllegalStateException(CommunityModule.class.getCanonicalName() + " must be set");
    }

    if (baseModule == null) {
      throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
    }

    return new DaggerCommunityComponent(this);
  }

  /**
   * Only checks that its argument is non-null; the module is not stored.
   */
  @Deprecated
  public Builder setAppComponent(ActivityModule activityModule) {
    Preconditions.checkNotNull(activityModule);
    return this;
  }

  public Builder setCommunityModule(CommunityModule communityModule) {
    this.communityModule = Preconditions.checkNotNull(communityModule);
    return this;
  }

  
  public Builder setBaseModule(AppComponent baseModule) {
    this.baseModule = Preconditions.checkNotNull(baseModule);
    return this;
  }

}
}

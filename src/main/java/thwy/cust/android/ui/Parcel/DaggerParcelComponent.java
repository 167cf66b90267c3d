/*
 * Wires the parcel screen. The Builder collects an ActivityModule, a ParcelModule and an
 * AppComponent, and build throws IllegalStateException if any is unset. The component then injects
 * the activity's API service from AppComponent and creates presenters around the view that
 * ParcelModule holds. The Builder setters reject null at once through checkNotNull, so a missing
 * part fails when the component is built rather than on first use.
 */
package thwy.cust.android.ui.Parcel;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModuleActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class DaggerParcelComponent implements ParcelComponent {
  private Provider<Activity> activityProvider;
  
  private AppComponent appComponent;
  
  private ParcelModule parcelModule;
  
  private DaggerParcelComponent(Builder builder) {  
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  
  private void initialize(final Builder builder) {  
    // DoubleCheck keeps the first Activity produced, so every getActivity call returns that same
    // instance.
    this.activityProvider = DoubleCheck.provider(ActivityModuleActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
    this.parcelModule = builder.parcelModule;
  }

  
  @Override  
  public Activity getActivity() {  
    return activityProvider.get();
  }

  
  @Override  
  public void inject(ParcelActivity activity) {  
    injectActivity(activity);
  }

  
  @Override  
  public ParcelPresenter presenter() {  
    // Creates a new ParcelPresenter with a new UserModel on every call and caches nothing, so
    // callers should keep the instance they get. A null view from the module throws
    // NullPointerException with the given message.
    return new ParcelPresenter(Preconditions.checkNotNull(parcelModule.provideView(), "Cannot return null from a non-@Nullable @Provides method"), new UserModel());
  }

  
  private ParcelActivity injectActivity(ParcelActivity instance) {  
    // Only apiService is injected. A null from AppComponent throws here, before the activity can
    // use it.
    ParcelActivity_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  
  public static final class Builder {
    private ActivityModule activityModule;
    private ParcelModule parcelModule;
    private AppComponent appComponent;
    
    private Builder() {  
    }
  
    public ParcelComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (parcelModule == null) {
        throw new IllegalStateException(ParcelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerParcelComponent(this);
    }
  
    public Builder activityModule(ActivityModule activityModule) {  
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
  
    public Builder parcelModule(ParcelModule parcelModule) {  
      this.parcelModule = Preconditions.checkNotNull(parcelModule);
      return this;
    }
  
    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

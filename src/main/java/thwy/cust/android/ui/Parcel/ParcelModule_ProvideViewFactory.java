/*
 * Turns ParcelModule.provideView into a Factory. Each get returns the module's view and throws
 * NullPointerException with a message if that view is null; create only wraps the constructor.
 */
package thwy.cust.android.ui.Parcel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParcelModule_ProvideViewFactory implements Factory<ParcelContract.View2> {
  private final ParcelModule module;
  
  public ParcelModule_ProvideViewFactory(ParcelModule module) {  
    this.module = module;
  }

  @Override
  public ParcelContract.View2 get() {  
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ParcelContract.View2> create(ParcelModule module) {  
    return new ParcelModule_ProvideViewFactory(module);
  }
}

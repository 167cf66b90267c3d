/*
 * Supplies the PropertyView from a PropertyModule, and throws NullPointerException on any get that
 * would return null.
 */
package thwy.cust.android.ui.property;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PropertyModuleViewFactory implements Factory<PropertyContract.PropertyView> {
  private final PropertyModule module;

  public PropertyModuleViewFactory(PropertyModule module) {
    this.module = module;
  }

  @Override
  public PropertyContract.PropertyView get() {
    return provideView();
  }

  public PropertyContract.PropertyView provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the given module in a new factory without checking it for null.
   */
  public static Factory<PropertyContract.PropertyView> create(PropertyModule module) {
    return new PropertyModuleViewFactory(module);
  }
}

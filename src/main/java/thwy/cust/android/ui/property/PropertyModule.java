/*
 * Dagger module that holds the view passed at construction and provides it unchanged wherever a
 * PropertyView is needed.
 */
package thwy.cust.android.ui.property;

import dagger.Module;
import dagger.Provides;

@Module
public class PropertyModule implements PropertyContract.PropertyContractMarker {

    private PropertyContract.PropertyView view;

    public PropertyModule(PropertyContract.PropertyView view) {
        this.view = view;
    }

    @Provides
    public PropertyContract.PropertyView provideView() {
        return view;
    }

}

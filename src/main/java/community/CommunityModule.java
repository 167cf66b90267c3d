/*
 * Dagger module that holds the fragment as the community view and provides it to the presenter.
 */
package community;

import dagger.Module;
import dagger.Provides;

@Module
public class CommunityModule implements CommunityContract.CommunityMarker {
    private CommunityContract.CommunityView view;

    public CommunityModule(CommunityContract.CommunityView view) {
        this.view = view;
    }

    @Provides
    public CommunityContract.CommunityView provideView() {
        return view;
    }

}

/*
 * Holds the posting view passed in by its creator and provides it to Dagger wherever PostingView
 * is injected, such as the presenter's constructor.
 */
package thwy.cust.android.ui.Posting;

import dagger.Module;
import dagger.Provides;

@Module
public class PostingModule implements PostingContract.PostingMarker {
    private PostingContract.PostingView view;

    public PostingModule(PostingContract.PostingView view) {
        this.view = view;
    }

    @Provides
    public PostingContract.PostingView provideView() {
        return view;
    }
}

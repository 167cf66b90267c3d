/*
 * Holds the view passed in at construction and provides it as InviteContract.View2, which is the
 * presenter's view dependency.
 */
package thwy.cust.android.ui.Invite;

import dagger.Module;
import dagger.Provides;

@Module
public class InviteModule implements InviteContract.Injectable {

    private InviteContract.View2 view;

    public InviteModule(InviteContract.View2 view) {
        this.view = view;
    }

    @Provides
    public InviteContract.View2 getView(){
        return this.view;
    }

}

/*
 * Two-way contract for the visitor-request screen. View2 renders the screen and performs the
 * visitor request. Presenter receives clicks and the request result. RequestCallerModuleType
 * declares no members.
 */
package thwy.cust.android.ui.RequestCaller;

import thwy.cust.android.bean.Caller.CallerBean;
import thwy.cust.android.ui.Base.UiHost;

public interface RequestCallerContract {

    interface RequestCallerModuleType {

    }

    interface View2 extends UiHost {

        void initActionBar();

        void initListener();

        void setImOwnerImageResult(int result);

        void setImTenementImageResult(int result);

        void toInviteActivity(CallerBean callerbean);

        void createVisitor(String commid, String userid, String relationId, String visitorname, int relationship, String visitorEnterDateStart, String visitorEnterDateEnd);

        void setTvVillageText(String result);
    }

    interface Presenter {
        void start();

        void submitVisitor(String nickname);

        /**
         * The owner row passes 1. Any other value means tenant.
         */
        void selectRelation(int i);

        void onVisitorCreated(String json);

    }
}

/*
 * Declares the two sides of the repair-detail screen. View2 extends UiHost and lists what the
 * screen can be told to do: set texts, visibility and images, run the detail, submit and cancel
 * requests, and show dialogs or place calls. Presenter lists the entry points the screen calls
 * into: the launch intent, request results and the user's choices. ModuleContract is an empty
 * interface that the module implements.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;

import java.util.List;

import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.ui.Base.UiHost;

public interface RepairDetailContract{
    interface View2 extends UiHost{
        void initTitleBar();
        void initListener();
        void initRecycleview();
        void initRatingbar();
        void incidentDetail(String communityId,String userId,String incidentId);
        void setTvUserNameText(String end);
        void setTvTaskCodeText(String string);
        void setTvState(String string);
        void setTvStateTime(String end);
        /**
         * Takes a View visibility constant, which the activity passes straight to setVisibility.
         * The other methods taking an int visible work the same way.
         */
        void llScoreVisible(int visible);
        void setTvContentText(String text);
        void setImageList(String[] pictures);
        String getAppName();
        void setCivhead(String url);
        void setCivheadErro(int resrId);
        void seTvSideText(String end);
        void setList(List<ScheduleBean> schedules);
        void tvSettingVisible(int visible);
        void rbStart(float hintScore);
        void rbisIndicator(boolean isIndicator);
        /**
         * The activity reads these arguments in order as communityId, incidentId, serviceQuality and the appraisal
         * text.
         */
        void submit(String communityId, String incidentId, String serviceQuality, String custComments);
        void tvSettingText(String text);
        /**
         * The arguments are the community id and the incident id, in that order.
         */
        void closeIncident(String communityId, String incidentId);
        void showPhoneDialog(String[] strings);
        void hintDialog(String str);
        void edAppraiseEnable(boolean enabled);
        void edAppraiseVisible(int visible);
        void setEdAppraiseText(String string);
        void callPhone(String str);
        void exit();
        /**
         * The activity applies the colour methods' argument with setBackgroundResource, so they
         * expect resource ids rather than colour values.
         */
        void initAcceptImage(int redId);
        void initAcceptColor(int color);
        void initAssignImage(int resId);
        void initAssignColor(int color);
        void initHandleImage(int resId);
        void initHandleColor(int color);
        void initCompleteImage(int resId);
        void initCompleteColor(int color);
        void initAssessImage(int resId);
        void showCancleDialog();
        @Override
        void showMsg(String msg);
    }
    interface Presenter{
        void handleIntent(Intent intent);
        void onDetailLoaded(String detail);
        /**
         * settingText is the action button's label at the moment of the click, sent along with the
         * star rating and the appraisal text.
         */
        void submitAppraise(float rating, String settingText, String appraiseText);
        void onSubmitted(String object);
        void cancelIncident();
        /**
         * handlePhones receives a set of numbers from a list click, and choosePhone one number
         * picked in the phone dialog. dialPhone follows the user's confirmation in hintDialog.
         */
        void handlePhones(String[] strings);
        void choosePhone(String s);
        void dialPhone(String str);
    }
    interface ModuleContract{}
}

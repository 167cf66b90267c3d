/*
 * Presents one repair incident. handleIntent loads the saved community and user, reads the
 * "incidentId" extra, sets up the view and asks it to fetch the incident. onDetailLoaded turns the
 * fetched JSON into labels, a rating, images and a progress timeline. handleIntent must have
 * stored a community and incidentId before submitAppraise or cancelIncident is called, because
 * both read those fields. The phone methods only pass each step to a view dialog: list, then
 * choice, then confirmation, then the call.
 */
package thwy.cust.android.ui.RepairDetail;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Allwork.RepairDetailBean;
import thwy.cust.android.bean.Repair.ScheduleBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;

public class RepairDetailPresenter implements RepairDetailContract.Presenter {

    private RepairDetailContract.View2 view;
    private UserModel userModel;
    /**
     * Fallback for the appraisal field when the reply content is blank. Nothing in this class
     * reassigns it.
     */
    private String defaultText = "";
    /**
     * Set from the intent in handleIntent. submitAppraise and cancelIncident send it back
     * unchanged.
     */
    private String incidentId;
    /**
     * Loaded in handleIntent. Its id is reused by submitAppraise and cancelIncident.
     */
    private CommunityBean community;
    /**
     * First element of the most recently parsed detail list.
     */
    private RepairDetailBean repairDetail;

    @Inject
    public RepairDetailPresenter(RepairDetailContract.View2 view, UserModel userModel) {
        this.view = view;
        this.userModel = userModel;
    }

    @Override
    public void handleIntent(Intent intent) {
        // These loads come before the guard, so community is stored even when the method returns
        // early.
        community = userModel.loadCommunity();
        UserBean userBean = userModel.loadUserBean();
        incidentId = intent.getStringExtra("incidentId");
        // If any required piece is missing, nothing on the screen is initialised and no detail
        // request is made.
        if (CommonUtils.isBlank(incidentId) || community == null || userBean == null) {
            return;
        }
        view.initTitleBar();
        view.initListener();
        view.initRecycleview();
        view.initRatingbar();
        assert userBean != null;
        // Arguments are passed in the order community id, user id, incident id.
        view.incidentDetail(community.getId(), userBean.getId(), incidentId);
    }

    @Override
    public void onDetailLoaded(String json) {
        // The JSON must be an array. Gson yields null for empty input, and that is turned into an
        // empty list, which leaves the screen unchanged.
        List<RepairDetailBean> repairDetailBeans = new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<RepairDetailBean>>() {
        }.getType());
        if (repairDetailBeans == null) {
            repairDetailBeans = new ArrayList<>();
        }
        if (repairDetailBeans.size() <= 0) {
            return;
        }
        // Only the first element is shown. Any further entries are ignored.
        repairDetail = repairDetailBeans.get(0);
        if (repairDetail == null) {
            return;
        }
        Log.e("", repairDetail.getState());
        // state names are matched by their hash codes
        String state = repairDetail.getState();
        // Stays -1 when no branch matches, so the switch below changes no visibility. Each test
        // also calls equals on the literal, so the hash comparison only avoids a string compare on
        // a mismatch.
        int stateIndex = -1;
        if (state.hashCode() == 36492412 && state.equals("")) {
            stateIndex = 0;
        } else if (state.hashCode() == 693362 && state.equals("")) {
            stateIndex = 1;
        } else if (state.hashCode() == 23807105 && state.equals("")) {
            stateIndex = 2;
        } else if (state.hashCode() == 751620 && state.equals("")) {
            stateIndex = 3;
        }
        // Cases 0 and 1 hide the score row, the setting text and the appraisal box. Case 2 shows
        // only the setting text. Case 3 shows the score row and the appraisal box and leaves the
        // setting text as it was.
        switch (stateIndex) {
            case 0:
            case 1:
                view.llScoreVisible(View.GONE);
                view.tvSettingVisible(View.GONE);
                view.edAppraiseVisible(View.GONE);
                break;
            case 2:
                view.llScoreVisible(View.GONE);
                view.tvSettingVisible(View.VISIBLE);
                view.edAppraiseVisible(View.GONE);
                view.tvSettingText("");
                break;
            case 3:
                view.llScoreVisible(View.VISIBLE);
                view.edAppraiseVisible(View.VISIBLE);
                break;
        }
        view.setTvUserNameText(repairDetail.getDealMan());
        if (CommonUtils.isBlank(repairDetail.getHeadImg())) {
            view.setCivheadErro(R.mipmap.im_default);
        } else {
            view.setCivhead(repairDetail.getHeadImg());
        }
        // With no stored service quality, the rating is editable and the appraisal box is enabled.
        // With one, the rating becomes a read-only indicator.
        if ("".equals(repairDetail.getState())) {
            if (CommonUtils.isBlank(repairDetail.getServiceQuality())) {
                view.tvSettingVisible(View.VISIBLE);
                view.rbisIndicator(false);
                view.edAppraiseEnable(true);
            } else {
                view.tvSettingVisible(View.GONE);
                view.rbisIndicator(true);
                view.edAppraiseEnable(false);
                // The five quality labels map in order to 1 through 5 stars. An unlisted label
                // leaves the rating unchanged.
                switch (repairDetail.getServiceQuality()) {
                    case "\u5f88\u4e0d\u6ee1\u610f":
                        view.rbStart(1.0f);
                        break;
                    case "\u4e0d\u6ee1\u610f":
                        view.rbStart(2.0f);
                        break;
                    case "\u4e00\u822c":
                        view.rbStart(3.0f);
                        break;
                    case "\u6ee1\u610f":
                        view.rbStart(4.0f);
                        break;
                    case "\u975e\u5e38\u6ee1\u610f":
                        view.rbStart(5.0f);
                        break;
                }
            }
        }
        // Blank reply content gives the default text and the abolish icon. Otherwise the content
        // and the achieve icon are shown.
        view.setEdAppraiseText(CommonUtils.isBlank(repairDetail.getReplyContent()) ? defaultText : repairDetail.getReplyContent());
        view.initAssessImage(CommonUtils.isBlank(repairDetail.getReplyContent()) ? R.mipmap.abolish : R.mipmap.achieve);
        view.setTvTaskCodeText(repairDetail.getIncidentNum());
        view.setTvState(repairDetail.getState());
        view.setTvStateTime(repairDetail.getIncidentDate());
        view.setTvContentText(repairDetail.getIncidentContent());
        if (!CommonUtils.isBlank(repairDetail.getIncidentImgs())){
            // Paths are comma-separated, so "a.jpg,b.jpg" becomes two entries. When the field is
            // blank, setImageList is not called at all.
            String[] imagePath = repairDetail.getIncidentImgs().split(",");
            view.setImageList(imagePath);
        }
        // The room name is appended only when it is non-blank.
        view.seTvSideText(repairDetail.getCommName() + (CommonUtils.isBlank(repairDetail.getRoomName()) ? "" : repairDetail.getRoomName()));
        // Timeline entries are added in the order completion, handling, assignment, report. Each
        // is added only if its date is non-blank, and each one also marks its step's icon and
        // colour. The handling and assignment entries both depend on getDispDate.
        List<ScheduleBean> list = new ArrayList<>();
        String companyText = App.getApplication().getString(R.string.company_text);
        if (!CommonUtils.isBlank(repairDetail.getMainEndDate())) {
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setName(companyText + "" + repairDetail.getFinishUser() + "");
            scheduleBean.setData(repairDetail.getMainEndDate());
            scheduleBean.setPhone(repairDetail.getFinishUserMobileTel());
            scheduleBean.setImage(repairDetail.getProcessIncidentImgs());
            list.add(scheduleBean);
            view.initCompleteImage(R.mipmap.achieve);
            view.initCompleteColor(R.color.red_f42e32);
        }
        if (!CommonUtils.isBlank(repairDetail.getDispDate())) {
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setName(companyText + "" + repairDetail.getDealMan() + "");
            scheduleBean.setData(repairDetail.getDispDate());
            scheduleBean.setPhone(repairDetail.getDealManMobileTel());
            list.add(scheduleBean);
            view.initHandleImage(R.mipmap.achieve);
            view.initHandleColor(R.color.red_f42e32);
        }
        if (!CommonUtils.isBlank(repairDetail.getDispDate())) {
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setName(companyText + "" + repairDetail.getDispMan() + "");
            scheduleBean.setData(repairDetail.getDispDate());
            scheduleBean.setPhone(repairDetail.getDispManMobileTel());
            list.add(scheduleBean);
            view.initAssignImage(R.mipmap.achieve);
            view.initAssignColor(R.color.red_f42e32);
        }
        if (!CommonUtils.isBlank(repairDetail.getIncidentDate())) {
            String reportWays = "";
            // Only one listed mode sets a report-way label, built from the view's app name plus
            // "APP". Every other case assigns the same literal the variable started with.
            switch (repairDetail.getIncidentMode()) {
                case "\u5ba2\u6237\u524d\u53f0\u6765\u8bbf":
                case "\u5ba2\u6237\u524d\u53f0\u6765\u7535":
                case "\u5458\u5de5\u7ebf\u4e0b\u62a5\u4e8b":
                    reportWays = "";
                    break;
                case "\u5ba2\u6237\u7ebf\u4e0a\u62a5\u4e8b":
                    reportWays = view.getAppName() + "APP";
                    break;
                case "\u547c\u53eb\u4e2d\u5fc3\u62a5\u4e8b":
                    reportWays = "";
                    break;
                case "\u5458\u5de5\u7ebf\u4e0a\u62a5\u4e8b":
                    reportWays = "";
                    break;
            }
            ScheduleBean scheduleBean = new ScheduleBean();
            scheduleBean.setName(repairDetail.getCustName() + "" + (CommonUtils.isBlank(reportWays) ? "" : reportWays) + "");
            scheduleBean.setData(repairDetail.getIncidentDate());
            scheduleBean.setPhone(repairDetail.getPhone());
            list.add(scheduleBean);
            view.initAcceptImage(R.mipmap.achieve);
            view.initAcceptColor(R.color.red_f42e32);
        }
        Log.e("", list.size() + "");
        // The view receives the entries in the order they were added.
        view.setList(list);
    }

    @Override
    public void submitAppraise(float score, String iscompletion, String content) {
        // iscompletion must be non-null because equals is called on it. The matching value opens
        // the cancel dialog instead of submitting.
        if (iscompletion.equals("")) {
            view.showCancleDialog();
        } else {
            Log.e("", score + "");
            String quality = iscompletion;
            // The score is truncated, so 3.5 selects case 3. A score outside 1..5 keeps
            // iscompletion as the quality.
            switch ((int) score) {
                case 1:
                    quality = "";
                    break;
                case 2:
                    quality = "";
                    break;
                case 3:
                    quality = "";
                    break;
                case 4:
                    quality = "";
                    break;
                case 5:
                    quality = "";
                    break;
            }
            // A zero score or blank content stops with a message before the request. The mapping
            // above has already run, but its result is not used on these paths.
            if (score == 0f) {
                view.showMsg("");
                return;
            }
            if (CommonUtils.isBlank(content)) {
                view.showMsg("");
                return;
            }
            // Relies on handleIntent having stored community and incidentId.
            view.submit(community.getId(), incidentId, quality, content);
        }

    }

    @Override
    public void onSubmitted(String json) {
        // Shows the reply text as the message, locks the rating into indicator mode, then closes
        // the screen.
        view.showMsg(json);
        view.rbisIndicator(true);
        view.exit();
    }

    @Override
    public void handlePhones(String[] phones) {
        view.showPhoneDialog(phones);
    }

    @Override
    public void choosePhone(String phone) {
        view.hintDialog(phone);
    }

    @Override
    public void dialPhone(String phone) {
        view.callPhone(phone);
    }

    @Override
    public void cancelIncident() {
        // Uses the same community id and incident id that handleIntent stored.
        view.closeIncident(community.getId() ,  incidentId);
    }
}

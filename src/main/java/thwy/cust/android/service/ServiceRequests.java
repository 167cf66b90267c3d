/*
 * Builds the app's server requests and returns each one as the Observable<String> that a
 * ServiceApi proxy, obtained through HttpManager, produces. Most methods write their arguments
 * into an <attributes> XML string. They sign that string, followed by today's yyyyMMdd date and a
 * suffix fixed for the target Class, with SignUtils.sign. They then send Class, Command, Attribute
 * and Mac, either as the map from buildRequestMap or, for file uploads, as multipart parts next to
 * the files. The electronic-invoice, lock-cloud token and platform-info calls instead post JSON or
 * form maps to explicit URLs and carry no Mac. Values that are not passed as arguments are read at
 * call time from the shared static UserModel: the stored user, community or house.
 */
package thwy.cust.android.service;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.chainstrong.httpmodel.HttpManager;
import com.google.gson.Gson;
import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;

import app.signing.SignInterceptor;
import logging.ErrorLogger;
import util.DeviceInfo;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import thwy.cust.android.R;
import thwy.cust.android.app.App;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.SignUtils;

/**
 * Every method builds its payload from its arguments, the static userModel and the current clock,
 * and no shown code reassigns the instance fields after construction. The singleton from
 * getInstance and the static methods can therefore be mixed; instance methods differ from static
 * ones only in how they are reached.
 */
public class ServiceRequests {
    /**
     * Set on the first getInstance call and then returned on every later call for the life of the
     * process.
     */
    private static ServiceRequests instance = null;
    /**
     * Read from the SERVICE_URL string resource while the class is being initialized, so the first
     * use of ServiceRequests must come after App.getApplication() can return the application. The
     * electronic-invoice methods and getAppVersionInfo append a path directly to this value, so
     * the resource has to end with a path separator for those joins to form valid URLs.
     */
    public static final String serviceUrl = App.getApplication().getResources().getString(R.string
            .SERVICE_URL);
    /**
     * Shared by every method that falls back to stored data. loadUserBean, loadCommunity and
     * loadHousesBean are called again on each request, so the ids sent reflect what is stored at
     * the moment the request is built, not when the instance was created.
     */
    private static UserModel userModel = new UserModel();
    String todayDate = DateUtils.formatNow("yyyyMMdd");
    //质量文件上传常量
    String qualityFilesTag = "20160324QualityManageFiles";
    /**
     * Class part of the saveOwnerPhoto, uploadSecondHandFiles and uploadBbsFiles forms;
     * uploadIncidentFiles writes the same text as a literal, so renaming this field does not
     * change that upload.
     */
    String filesTag = "Files";
    /**
     * Command part used only by uploadBbsFiles.
     */
    String saveBbsFilesTag = "SaveBBSFiles";

    /**
     * Creates the instance on the first call and returns that same object on every call after it.
     */
    public static ServiceRequests getInstance() {
        if (instance == null) {
            instance = new ServiceRequests();
        }
        return instance;
    }

    /**
     * 获取城市列表
     */
    public Observable<String> fetchCityList() {
        // The date is formatted at build time as eight digits and is part of the signed text but
        // not of the payload. Every signed request has this shape: trimmed XML as Attribute, and
        // Mac = SignUtils.sign(XML + date + suffix), where the suffix pairs with the Class value.
        // Editing the XML after the sign call would leave Attribute and Mac out of step.
        String time = DateUtils.formatNow("yyyyMMdd");
        StringBuilder xml = new StringBuilder();
        // The city list takes no arguments, so the payload is always
        // <attributes><Empty></Empty></attributes>, and the Mac changes only when the date does.
        xml.append("<attributes>").append("<Empty>").append
                ("</Empty>").append("</attributes>");
        // trim leaves this string unchanged because it starts with < and ends with >. The same
        // trimmed value is both signed and sent, which keeps the two identical.
        String xmlStr = xml.toString().trim();
        String mac = SignUtils.sign(xmlStr + time + "20160803Location");
        // A new ServiceApi proxy is requested from HttpManager on each call; the four-field map is
        // handed to getCityList unchanged.
        return HttpManager.http().create(ServiceApi.class).getCityList(buildRequestMap("Location",
                "GetCityList_new", xmlStr, mac));
    }

    /**
     * 用户登录 并获取小区信息
     */
    public Observable<String> loginAndLoadCommunity(String loginName, String pwd) {
        String time = DateUtils.formatNow("yyyyMMdd");

        // Mobile and Pwd are inserted verbatim without htmlEncode, and both token elements are
        // always sent empty. This is the only caller of the Register class with its own older
        // suffix; the Register_th calls use a different one.
        String xml = "<attributes><Empty></Empty><Mobile>" +
                loginName + "</Mobile><Pwd>" + pwd + "</Pwd><QQToken>" +
                "</QQToken><WeChatToken></WeChatToken></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160803Register");
        return HttpManager.http().create(ServiceApi.class).userLogin(buildRequestMap("Register",
                "UserLoginLocationCommunity", xml, mac));
    }

    /**
     * Packs the four fields that every XML-signed call sends. A new HashMap is made per call, so
     * key order is unspecified, and a null argument is stored as a null value rather than
     * rejected.
     */
    private static Map<String, String> buildRequestMap(String className, String command, String
            attribute, String mac) {
        Map<String, String> params = new HashMap<>();
        params.put("Class", className);
        params.put("Command", command);
        params.put("Attribute", attribute);
        params.put("Mac", mac);
        return params;
    }

    /**
     * Serializes a string map with a fresh Gson instance into a JSON object body labelled UTF-8;
     * for example, a map holding CustID=7 becomes {"CustID":"7"}. The electronic-invoice calls use
     * it in place of the XML/Mac scheme.
     */
    private static RequestBody toJsonBody(Map<String, String> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson
                ().toJson(map));
    }

    /**
     * Same as toJsonBody but accepts values of any type. runBilling relies on this to nest
     * fastjson objects and arrays, which Gson writes through their Map and List types as nested
     * JSON objects and arrays.
     */
    private static RequestBody toJsonObjectBody(Map<String, Object> map) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson
                ().toJson(map));
    }

    /**
     * 获取验证码
     */
    public static Observable<String> requestVerifyCode(String phone, String isForget) {
        // Static, so it can be called without getInstance. isForget is written as given, and the
        // empty string joined before the closing tag adds nothing. All Register_th calls (this
        // one, registerUser, updateUserPassword, inviteUser and deleteAccount) sign with one
        // shared suffix.
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><Mobile>" + phone + "</Mobile><IsForget>" + isForget + "" +
                "</IsForget></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024Register");
        return HttpManager.http().create(ServiceApi.class).getVerifyCode(buildRequestMap("Register_th",
                "GetVerifyCode", xml, mac));
    }

    /**
     * 注册用户
     */
    public Observable<String> registerUser(String mobile, String pwd) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // AppID is filled from CommonUtils.getAppId, so it is part of the signed XML. Mobile and
        // Password go in as given.
        String xml = "<attributes><Mobile>" + mobile + "</Mobile><Password>" + pwd + "</Password><AppID>" + CommonUtils.getAppId() + "</AppID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024Register");
        // The proxy is held in a local here but used once, like the chained calls elsewhere;
        // registration goes through ServiceApi.submit.
        ServiceApi serviceApi = HttpManager.http().create(ServiceApi.class);
        return serviceApi.submit(buildRequestMap("Register_th", "RegisterUser", xml, mac));
    }


    /**
     * 重置密码
     */
    public Observable<String> updateUserPassword(String mobile, String pwd) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same class and suffix as registerUser, but the payload has no AppID, and the command is
        // UpdateUserPwd. The empty string before the closing tag adds nothing.
        String xml = "<attributes><Mobile>" + mobile + "</Mobile><Password>" + pwd + "" +
                "</Password></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024Register");
        return HttpManager.http().create(ServiceApi.class).updatePassword(buildRequestMap("Register_th",
                "UpdateUserPwd", xml, mac));
    }

    /**
     * 获取业务办理记录（投诉和咨询）
     */
    public Observable<String> getIncidentHistoryList(String communityId, String userId, int pageIndex, int PageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // PageIndex and PageSize are written in decimal; for example, page 2 of 20 gives
        // <PageIndex>2</PageIndex><PageSize>20</PageSize>. getComplaintList sends this exact
        // payload through the same ServiceApi method and differs only in Command.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><UserID>" +
                userId + "</UserID><PageIndex>" + pageIndex + "</PageIndex><PageSize>" + PageSize + "</PageSize></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024IncidentAcceptManager");
        return HttpManager.http().create(ServiceApi.class).getIncidentList(buildRequestMap(
                "IncidentAcceptManager_th", "GetIncidentHistoryList", xml, mac));
    }

    /**
     * 生成订单
     */
    public Observable<String> generateUnionPayOrder(String communityId, String ids, String custId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // txnTime is a second-resolution yyyyMMddHHmmss timestamp, taken separately from the
        // day-resolution date in the Mac, so two orders built in the same second carry the same
        // txnTime. FeesIds receives whatever id text the caller has already joined.
        String xml = "<attributes><Empty></Empty><CommunityId>" + communityId +
                "</CommunityId><FeesIds>" + ids + "</FeesIds><txnTime>" +
                DateUtils.formatNow("yyyyMMddHHmmss") + "</txnTime>" + "<CustID>" + custId + "</CustID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804UnionPay");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("UnionPay",
                "GenerateOrder", xml, mac));
    }

    /**
     * 获取小区支持的支付方式
     */
    public Observable<String> getPayChannels(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Only CommunityId is sent, under the PMSAppPayChannel class with its own suffix, through
        // the generic ServiceApi.request.
        String xml = "<attributes><Empty></Empty><CommunityId>" + communityId +
                "</CommunityId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20191127PMSAppPayChannel");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("PMSAppPayChannel",
                "GetPayChannel", xml, mac));
    }

    /**
     * 获取投诉建议
     */
    public Observable<String> getComplaintList(String communityId, String userId, int pageIndex, int PageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same class, suffix, payload and ServiceApi.getIncidentList as getIncidentHistoryList;
        // only the Command GetComplaintList differs.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><UserID>" +
                userId + "</UserID><PageIndex>" + pageIndex + "</PageIndex><PageSize>" + PageSize + "</PageSize></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024IncidentAcceptManager");
        return HttpManager.http().create(ServiceApi.class).getIncidentList(buildRequestMap(
                "IncidentAcceptManager_th", "GetComplaintList", xml, mac));
    }

    /**
     * 根据城市获取小区列表
     */
    public Observable<String> getCommunityListByCity(String city) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The city text is inserted verbatim. getCommunityListByCityAndPackage sends the same
        // Location command through ServiceApi.request and can add a package element before City.
        String xml = "<attributes><Empty></Empty><City>" + city + "</City></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160803Location");
        return HttpManager.http().create(ServiceApi.class).getCommunityList(buildRequestMap("Location",
                "GetCommList_new", xml, mac));
    }

    /**
     * 获取绑定房屋记录
     */
    public Observable<String> getBindingRoomList(String communityId, String userId, String mobile) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // All RoomManager_th calls sign with one suffix: this one and the building, floor,
        // binding-user, count and both unbinding methods.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><UserID>" +
                userId + "</UserID><Mobile>" + mobile + "</Mobile></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).getBindingRoomList(buildRequestMap(
                "RoomManager_th", "GetBindingRoomList", xml, mac));
    }

    /**
     * 获取小区信息
     */
    public Observable<String> getCommunityInfo(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Every CommunityManager_th method here signs with the same suffix, so a new command added
        // to that class needs no new suffix.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).getCommunityInfo(buildRequestMap(
                "CommunityManager_th", "GetCommunityInfo", xml, mac));
    }

    /**
     * 根据小区 id 获取楼栋列表
     */
    public Observable<String> getBuildingList(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");

        // Only the community id is sent; the result feeds the floor lookup by building number.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).getBuildingList(buildRequestMap(
                "RoomManager_th", "GetBuildingList", xml, mac));
    }

    /**
     * 根据条件获取楼层中的房间列表
     */
    public Observable<String> getFloorRoomList(String communityId, int BuildSNum, String
            UnitSNum, String FloorNum) {
        String time = DateUtils.formatNow("yyyyMMdd");

        // BuildSNum is an int while UnitSNum and FloorNum are strings, and all three become text.
        // Building 3, unit "2", floor "15" yields
        // <BuildSNum>3</BuildSNum><UnitSNum>2</UnitSNum><FloorNum>15</FloorNum>.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><BuildSNum>" +
                BuildSNum + "</BuildSNum><UnitSNum>" + UnitSNum +
                "</UnitSNum><FloorNum>" + FloorNum + "</FloorNum></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).getFloorRoomList(buildRequestMap(
                "RoomManager_th", "GetFloorRoomList", xml, mac));
    }

    /**
     * 绑定房屋
     */
    public static Observable<String> bindRoom(String communityId, String roomId, String
            custName, String mobile, String custPapers, String vCode, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Static, and signed under PMSAppRoomManage rather than RoomManager_th. A name, papers or
        // mobile that CommonUtils.isEmpty reports empty becomes an empty element. Only the name
        // passes through htmlEncode, so A&B is sent as A&amp;B.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "<CustName>" + TextUtils.htmlEncode(String.valueOf(CommonUtils.isEmpty(custName) ? "" : custName)) + "</CustName>"
                + "<CustPapers>" + (CommonUtils.isEmpty(custPapers) ? "" : custPapers) + "</CustPapers>"
                + "<UserID>" + userId + "</UserID>"
                + "<CustMobile>" + (CommonUtils.isEmpty(mobile) ? "" : mobile) + "</CustMobile>"
                + "</attributes>";
        xml = xml.trim();
        // PMSAppRoomManage has its own suffix, shared only with getAppBindingRoomControl.
        String mac = SignUtils.sign(xml + time + "20200106PMSAppRoomManage");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("PMSAppRoomManage",
                "BindingRoom", xml, mac));
    }

    /**
     * 获取绑定房屋的人员列表
     */
    public Observable<String> getBindingUserList(String userId, String communityId, String
            roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Element names are case-sensitive in XML and part of the signed text. This payload spells
        // UserId while getBindingRoomList spells UserID, so each must be kept exactly as written.
        String xml = "<attributes><UserId>" + userId + "</UserId><CommunityId>" +
                communityId + "</CommunityId><RoomID>" + roomId + "</RoomID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).getBindingUserList(buildRequestMap(
                "RoomManager_th", "GetBindingUserList", xml, mac));
    }

    /**
     * 获取身份证数量和绑定房屋数量
     */
    public Observable<String> getIdentityAndBindingCount(String mobile, String
            communityId, String roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Keyed by mobile, community and room rather than user id.
        String xml = "<attributes><Mobile>" + mobile + "</Mobile><CommunityId>" +
                communityId + "</CommunityId><RoomID>" + roomId + "</RoomID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).getIdentityAndBindingCount(buildRequestMap(
                "RoomManager_th", "GetIdentityAndBindingCount", xml, mac));
    }

    /**
     * 解绑房屋
     */
    public Observable<String> unbindRoom(String relationId, String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Sends the same Unbinding command as unbindRoomById, but adds CommunityId and goes
        // through ServiceApi.unbinding instead of unbindingByRelation.
        String xml = "<attributes><RelationID>" + relationId + "</RelationID><CommunityId>" +
                communityId + "</CommunityId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).unbinding(buildRequestMap(
                "RoomManager_th", "Unbinding", xml, mac));
    }

    /**
     * 获取费用报表
     */
    public Observable<String> getFeesStatistics(String custId, String communityId, String
            roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Signed under PMSAppFees, a suffix shared with getArrearsFees and getPrecPaidHistory.
        // getFeesStatisticsZhongJi instead reaches a differently named command under
        // FeesManager_th.
        String xml = "<attributes><CustID>" + custId + "</CustID><CommunityId>" +
                communityId + "</CommunityId><RoomID>" + roomId + "</RoomID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20191205PMSAppFees");
        return HttpManager.http().create(ServiceApi.class).getFeesStatistics(buildRequestMap("PMSAppFees",
                "GetFeesStatistics", xml, mac));
    }

    /**
     * 获取欠费数据
     */
    public static Observable<String> getArrearsFees(String communityId, String custId, String
            roomId, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Static. String concatenation turns a null argument into the four letters null, so a
        // missing roomId arrives as <RoomID>null</RoomID> rather than an empty element; the same
        // holds for every unguarded concatenation in this class.
        String xml = "<attributes>" + "<CommunityId>" + communityId + "</CommunityId>"
                + "<CustID>" + custId + "</CustID>" + "<RoomID>" + roomId +
                "</RoomID>" + "<UserID>" + userId + "</UserID>" + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20191205PMSAppFees");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("PMSAppFees",
                "GetArrearsFees", xml, mac));
    }

    /**
     * 获取历史流水
     */
    public Observable<String> getFeesHistoryList(String communityId, String roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // History is keyed by community and room only, with no customer id, under FeesManager_th.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><RoomID>" +
                roomId + "</RoomID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171030FeesManager");
        return HttpManager.http().create(ServiceApi.class).getFeesHistoryList(buildRequestMap("FeesManager_th",
                "GetFeesHistoryList", xml, mac));
    }

    /**
     * 查询报事报修详情
     */
    public Observable<String> getIncidentDetail(String communityId, String custId, String
            incidentId) {
        String time = DateUtils.formatNow("yyyyMMdd");

        // CustID and IncidentID are both required by the payload. The suffix is shared by every
        // IncidentAcceptManager_th call in this class.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><CustID>" +
                custId + "</CustID><IncidentID>" + incidentId + "</IncidentID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024IncidentAcceptManager");
        return HttpManager.http().create(ServiceApi.class).getIncidentDetail(buildRequestMap(
                "IncidentAcceptManager_th", "GetIncidentDetail", xml, mac));
    }

    /**
     * 解绑房屋
     */
    public Observable<String> unbindRoomById(String relationID) {
        String time = DateUtils.formatNow("yyyyMMdd");

        // Only the relation id is sent; compare unbindRoom, which also sends the community.
        String xml = "<attributes><RelationID>" + relationID + "</RelationID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171026RoomManager");
        return HttpManager.http().create(ServiceApi.class).unbindingByRelation(buildRequestMap(
                "RoomManager_th", "Unbinding", xml, mac));
    }

    /**
     * 提交报事报修，上传附件
     */
    public Observable<String> uploadIncidentFiles(String communityId, List<String> fileList) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Only CommID goes into the signed XML, so the Mac covers the community and date but none
        // of the file contents.
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<attributes>");
        xmlBuilder.append("<CommID>" + communityId + "</CommID>");
        xmlBuilder.append("</attributes>");
        String xml = xmlBuilder.toString().trim();

        // All four multipart uploads sign with this same suffix, whose text equals the
        // qualityFilesTag field, even though their Class part is Files.
        String mac = SignUtils.sign(xml + time + "20160324QualityManageFiles");
        // The FORM type makes the body multipart/form-data, so each addFormDataPart call becomes
        // one named part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // A null or empty list still sends a valid form carrying just the four control parts.
        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                String fileName;
                Log.e("filePath", fileList.get(i));
                // An entry that CommonUtils.isEmpty reports empty is replaced by a generated .png
                // path in AppConfig.getFileDir(), made from the current milliseconds and six
                // random characters. That path then faces the same exists() check as any other
                // path.
                fileName = CommonUtils.isEmpty(fileList.get(i)) ? AppConfig.getFileDir() +
                        System.currentTimeMillis() + DateUtils.randomString(6) + ".png" :
                        fileList.get(i);
                Log.e("fileName", fileList.get(i));
                File file = new File(fileName);
                // Only paths that exist become parts, and part names keep the list index. For [a,
                // b, c] where b resolves to no file, the parts are file0 and file2 with no file1.
                // Each file is attached as application/octet-stream under its own name.
                if (file.exists()) {
                    builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType
                            .parse("application/octet-stream"), file));
                }
            }
        }

        // The control fields are added after the files and carry the same Class, Command,
        // Attribute and Mac that buildRequestMap would, but as text parts.
        builder.addFormDataPart("Class", "Files");
        builder.addFormDataPart("Command", "SaveIncidentAcceptFiles");
        builder.addFormDataPart("Attribute", xml);
        builder.addFormDataPart("Mac", mac);
        // The form goes through ServiceApi.uploadIncidentFiles; the other uploads use uploadFiles
        // or uploadOwnerFiles.
        return HttpManager.http().create(ServiceApi.class).uploadIncidentFiles(builder.build());
    }

    /**
     * 获取个人信息
     */
    public Observable<String> getUserInfo(String mobile) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Mobile is the only key. BindUserInfo shares this suffix with saveUserInfo.
        String xml = "<attributes><Empty></Empty>" +
                "<Mobile>" + mobile + "</Mobile></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160906BindUserInfo");
        return HttpManager.http().create(ServiceApi.class).getUserInfo(buildRequestMap(
                "BindUserInfo", "GetUserInfo", xml, mac));
    }

    /**
     * 上传头像
     */
    public Observable<String> saveOwnerPhoto(String communityId, String mobile, String imgPath) {
        String time = DateUtils.formatNow("yyyyMMdd");
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<attributes>");
        // UserPic is always sent empty in the XML, because the picture travels as the file part
        // instead.
        xmlBuilder.append("<CommID>" + communityId + "</CommID>");
        xmlBuilder.append("<Mobile>" + mobile + "</Mobile>");
        xmlBuilder.append("<UserPic></UserPic>");
        xmlBuilder.append("</attributes>");
        String xml = xmlBuilder.toString().trim();

        // This upload signs the same suffix as the batch uploads, over an Attribute that holds
        // CommID, Mobile and the empty UserPic.
        String mac = SignUtils.sign(xml + time + "20160324QualityManageFiles");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The caller must pass the path of an existing file. Unlike the batch uploads there is no
        // exists() check, the part is always named file, and OkHttp reads the file only when it
        // writes the body.
        File file = new File(imgPath);
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType
                            .parse("application/octet-stream"), file));

        // Uses filesTag with the SaveOwnerFiles command and is sent through
        // ServiceApi.uploadOwnerFiles.
        builder.addFormDataPart("Class", filesTag);
        builder.addFormDataPart("Command", "SaveOwnerFiles");
        builder.addFormDataPart("Attribute", xml);
        builder.addFormDataPart("Mac", mac);
        return HttpManager.http().create(ServiceApi.class).uploadOwnerFiles(builder.build());
    }

    /**
     * 保存个人信息
     */
    public Observable<String> saveUserInfo(String mobile, String nickname, int sex, String
            email) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // NickName and Email pass through String.valueOf and htmlEncode. String.valueOf turns null
        // into the text null, which htmlEncode keeps, so a null nickname is sent as
        // <NickName>null</NickName>. Tom & Jerry becomes Tom &amp; Jerry. Sex is an int written in
        // decimal.
        String xml = "<attributes><Empty></Empty>" +
                "<Mobile>" + mobile + "</Mobile><NickName>" + TextUtils.htmlEncode(String.valueOf(nickname)) + "</NickName><Sex>" + sex + "</Sex>" +
                "<Email>" + TextUtils.htmlEncode(String.valueOf(email)) + "</Email></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160906BindUserInfo");
        return HttpManager.http().create(ServiceApi.class).saveUserInfo(buildRequestMap(
                "BindUserInfo", "Save", xml, mac));
    }

    /**
     * 提交报事报修
     */
    public Observable<String> submitIncidentAccept(String communityId, String custId, String
            Content, String roomId, String phone, String incidentImgs, String reserveDate,
                                                    String incidentMan, int isTousu) {
        String time = DateUtils.formatNow("yyyyMMdd");

        // Content and IncidentMan are encoded; IncidentImgs, ReserveDate and Phone go in exactly
        // as the caller formatted them. isTousu is an int here but a String in
        // submitIncidentAcceptRegional.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><CustID>" +
                custId + "</CustID><Content>" + TextUtils.htmlEncode(String.valueOf(Content)) + "</Content><RoomID>" +
                roomId + "</RoomID><Phone>" + phone + "</Phone><IncidentImgs>" +
                incidentImgs + "</IncidentImgs><ReserveDate>" + reserveDate + "</ReserveDate><IncidentMan>" + TextUtils.htmlEncode(String.valueOf(incidentMan)) + "</IncidentMan>" +
                "<IsTousu>" + isTousu + "</IsTousu></attributes>";

        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024IncidentAcceptManager");
        return HttpManager.http().create(ServiceApi.class).incidentAccept(buildRequestMap(
                "IncidentAcceptManager_th", "IncidentAccept", xml, mac));
    }


    /**
     * 提交报事报修(多园区)
     */
    public Observable<String> submitIncidentAcceptRegional(String communityId, String incidentPlace, String custId, String
            Content, String roomId, String phone, String incidentMan, String RegionalID, String incidentImgs, String reserveDate, String isTousu) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Adds IncidentPlace and RegionalID, and orders the elements differently from
        // submitIncidentAccept: IncidentMan comes before RegionalID, IncidentImgs and ReserveDate.
        // The signed text therefore differs even for equal shared fields.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId><IncidentPlace>" + incidentPlace + "</IncidentPlace><CustID>" +
                custId + "</CustID><Content>" + TextUtils.htmlEncode(String.valueOf(Content)) + "</Content><RoomID>" +
                roomId + "</RoomID><Phone>" + phone + "</Phone><IncidentMan>" + TextUtils.htmlEncode(String.valueOf(incidentMan)) + "</IncidentMan>" +
                "<RegionalID>" + RegionalID + "</RegionalID>" + "<IncidentImgs>" +
                incidentImgs + "</IncidentImgs><ReserveDate>" + reserveDate + "</ReserveDate>" +
                "<IsTousu>" + isTousu + "</IsTousu></attributes>";
        xml = xml.trim();
        // Same command name and ServiceApi.incidentAccept as the single-site submit, but under
        // class PMSAppIncidentAcceptManage with its own suffix, which getIncidentRegional also
        // uses.
        String mac = SignUtils.sign(xml + time + "20200320PMSAppIncidentAcceptManage");
        return HttpManager.http().create(ServiceApi.class).incidentAccept(buildRequestMap(
                "PMSAppIncidentAcceptManage", "IncidentAccept", xml, mac));
    }

    /**
     * 获取小区公告列表
     */
    public Observable<String> getCommunityNotifications(String communityId, int type, int
            currPage, int PageSize, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // command stays empty for any type outside 0 to 3, and the request is still sent with an
        // empty Command. For example, type 2 selects CommunityActivitiesList and type 7 sends no
        // command name.
        String command = "";
        switch (type) {
            case 0:
                command = "CommunityNotificationTWList";
                break;
            case 1:
                command = "CommunityCultureList";
                break;
            case 2:
                command = "CommunityActivitiesList";
                break;
            case 3:
                command = "ServiceInformationList";
                break;
        }
        // All four list types share this payload, class and suffix; only Command differs, so
        // paging and UserId apply alike to each.
        String xml = "<attributes><Empty></Empty><CommunityId>" + communityId +
                "</CommunityId><CurrPage>" + currPage + "</CurrPage><PageSize>" + PageSize +
                "</PageSize><UserId>" + userId + "</UserId></attributes>";
        xml = xml.trim();
        // The suffix pairs with CommunityNotificationTW, the class used for all four commands.
        String mac = SignUtils.sign(xml + time + "20160913CommunityNotificationTW");
        return HttpManager.http().create(ServiceApi.class).getNotificationList(buildRequestMap(
                "CommunityNotificationTW", command, xml, mac));
    }

    /**
     * 获取小区QQTS列表
     */
    public Observable<String> getCommunityQQTSList(String communityId, int currPage, int
            pageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Identical payload, class and suffix to getCommunitySQZXList; only the Command and the
        // ServiceApi method differ.
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId>" +
                "<CurrPage>" + currPage + "</CurrPage><PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).getCommunityQQTSList(buildRequestMap(
                "CommunityManager_th", "GetCommunityQQTSList", xml, mac));
    }

    /**
     * 获取小区SQZX列表
     */
    public Observable<String> getCommunitySQZXList(String communityId, int currPage, int
            pageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><CommunityId>" + communityId + "</CommunityId>" +
                "<CurrPage>" + currPage + "</CurrPage><PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).getCommunitySQZXList(buildRequestMap(
                "CommunityManager_th", "GetCommunitySQZXList", xml, mac));
    }

    /**
     * 获取版本信息
     */
    public Observable<String> getAppVersionInfo() {
        String time = DateUtils.formatNow("yyyyMMdd");
        // VersionType is read from the VERSION_TYPE string resource through App.getInstance(), so
        // its value is fixed by the build's resources rather than by any argument.
        String xml = "<attributes><VersionType>" + App.getInstance().getResources().getString
                (R.string.VERSION_TYPE) + "</VersionType></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160516VersionManage");
        // Unlike the other XML calls, this passes an explicit URL, serviceUrl followed by
        // ServiceApi.SERVICE_ENDPOINT, as the first argument of getUpdateInfo.
        return HttpManager.http().create(ServiceApi.class).getUpdateInfo(
                serviceUrl + ServiceApi.SERVICE_ENDPOINT, buildRequestMap
                ("VersionManage",
                        "GetCustUpdateInfo", xml, mac));
    }

    /**
     * 获取公告桌面信息
     */
    public Observable<String> getNoticeDeskTopInfo(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Only CommunityId is sent, under the NoticeInfo class and its own suffix.
        String xml = "<attributes><Empty></Empty><CommunityId>" + communityId +
                "</CommunityId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160908NoticeInfo");
        return HttpManager.http().create(ServiceApi.class).getNoticeDeskTopInfo(buildRequestMap(
                "NoticeInfo", "NoticeDeskTopInfo", xml, mac));
    }

    /**
     * 提交报事评价
     */
    public Observable<String> submitProposal(String communityId, String incidentId, String
            ServiceQuality, String CustComments) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Uses CommID rather than CommunityId, and class IncidentAccept with its own suffix. Only
        // CustComments is encoded, and ServiceQuality is sent as the caller's text.
        String xml = "<attributes><CommID>" + communityId + "</CommID><IncidentID>" +
                incidentId + "</IncidentID>" +
                "<ServiceQuality>" + ServiceQuality + "</ServiceQuality>" +
                "<CustComments>" + TextUtils.htmlEncode(String.valueOf(CustComments)) + "</CustComments></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160914IncidentAccept");
        return HttpManager.http().create(ServiceApi.class).submitIncidentEvaluation(buildRequestMap(
                "IncidentAccept", "SubmitProposal", xml, mac));
    }

    /**
     * 获取快递列表
     */
    public Observable<String> getExpressList(String communityId, String userId, int
            pageIndex, int PageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Both express calls spell CommunityID with an uppercase ID and sign with the
        // ExpressManager suffix.
        String xml = "<attributes><CommunityID>" + communityId + "</CommunityID><UserID>" +
                userId + "</UserID><PageIndex>" + pageIndex + "</PageIndex><PageSize>" + PageSize + "</PageSize></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171130ExpressManager");
        return HttpManager.http().create(ServiceApi.class).getExpressList(buildRequestMap(
                "ExpressManager", "GetExpressList", xml, mac));
    }

    /**
     * 快递确认收货
     */
    public Observable<String> receiveExpress(String communityId, String EMSID, String Mobile) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // EMSID and Mobile together identify the parcel and the receiver; Mobile is inserted as
        // given.
        String xml = "<attributes><CommunityID>" + communityId + "</CommunityID><EMSID>" +
                EMSID + "</EMSID><Mobile>" + Mobile + "</Mobile></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171130ExpressManager");
        return HttpManager.http().create(ServiceApi.class).receiveExpress(buildRequestMap(
                "ExpressManager", "ReceiveExpress", xml, mac));
    }


    /**
     * 生成订单
     */
    public Observable<String> generateAlipayOrder(String communityId, String ids, String custId) {

        String time = DateUtils.formatNow("yyyyMMdd");
        // Same XML as payByWeixin for equal arguments; the two differ only in Class, suffix and
        // ServiceApi method (pay here, request there). generateUnionPayOrder adds txnTime to the
        // same shape.
        String xml = "<attributes><Empty></Empty><CommunityId>" + communityId +
                "</CommunityId><FeesIds>" + ids + "</FeesIds>" + "<CustID>" + custId + "</CustID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804Alipay");
        return HttpManager.http().create(ServiceApi.class).pay(buildRequestMap("Alipay",
                "GenerateOrder", xml, mac));
    }

    /**
     * UserId comes from the stored user and is empty when loadUserBean returns null. amount is a
     * double written with Java's default formatting, so 12.5 stays 12.5, 100 becomes 100.0 and ten
     * million becomes 1.0E7.
     */
    public Observable<String> generateAlipayPrecOrder(String communityId, String roomId,
                                                       String costId, String custId, double amount) {
        UserBean userBean = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<UserId>" + (userBean == null ? "" : userBean.getId()) + "</UserId>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<CostID>" + costId + "</CostID>" + "<RoomID>" + roomId + "</RoomID>"
                + "<CustID>" + custId + "</CustID>"
                + "<Amount>" + amount + "</Amount>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804AlipayPrec");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("AlipayPrec",
                "GenerateOrder", xml, mac));
    }

    /**
     * Name, DeliverAddress and ReceiptMemo are encoded, while ProductList, Mobile and BussId go in
     * as given. corpId and useCoupon are ints. There is no UsePoints element, unlike
     * generateWeiXinBussOrder.
     */
    public Observable<String> generateAlipayBusinessOrder(String userId, String productList,
                                                           String bussId, String receiptMemo,
                                                           String name, String deliverAddress,
                                                           String mobile, int corpId, int useCoupon) {
        userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<ProductList>" + productList + "</ProductList>"
                + "<UserId>" + userId + "</UserId>"
                + "<BussId>" + bussId + "</BussId>" + "<Name>" + TextUtils.htmlEncode(String.valueOf(name)) + "</Name>"
                + "<Mobile>" + mobile + "</Mobile>"
                + "<DeliverAddress>" + TextUtils.htmlEncode(String.valueOf(deliverAddress)) + "</DeliverAddress>"
                + "<ReceiptMemo>" + TextUtils.htmlEncode(String.valueOf(receiptMemo)) + "</ReceiptMemo>"
                + "<CorpID>" + corpId + "</CorpID>"
                + "<UseCoupon>" + useCoupon + "</UseCoupon>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804AlipayBusinessOrder");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("AlipayBusinessOrder",
                        "GenerateOrder", xml, mac));
    }

    /**
     * Same class and suffix as generateAlipayBusinessOrder with command GoOnGenerateOrder. The
     * user id comes from storage and is empty when none is stored.
     */
    public Observable<String> goOnAlipayBusinessOrder(String orderId) {
        UserBean userBean = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<UserId>" + (userBean == null ? "" : userBean.getId()) + "</UserId>"
                + "<OrderId>" + orderId + "</OrderId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804AlipayBusinessOrder");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("AlipayBusinessOrder",
                        "GoOnGenerateOrder", xml, mac));
    }

    /**
     * BussId is the only key. The Orders suffix is shared with the order list, detail, receipt,
     * cancellation and evaluation calls.
     */
    public Observable<String> checkPayInfo(String bussId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<BussId>" + bussId + "</BussId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161203Orders");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("Orders",
                        "CheckPayInfo", xml, mac));
    }

    /**
     * For equal arguments the XML matches generateAlipayPrecOrder exactly, so only Class and Mac
     * distinguish the two requests. The double amount follows the same formatting, for example 100
     * becomes 100.0.
     */
    public Observable<String> generateWeiXinPrecOrder(String communityId, String roomId,
                                                       String costId, String custId, double amount) {
        UserBean userBean = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<UserId>" + (userBean == null ? "" : userBean.getId()) + "</UserId>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<CostID>" + costId + "</CostID>" + "<RoomID>" + roomId + "</RoomID>"
                + "<CustID>" + custId + "</CustID>"
                + "<Amount>" + amount + "</Amount>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804WeiXinPayPrec");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("WeiXinPayPrec",
                "GenerateOrder", xml, mac));
    }

    /**
     * Static counterpart of goOnAlipayBusinessOrder under WeiXinPayBuss. It can be static because
     * the stored user comes from the static userModel.
     */
    public static Observable<String> goOnWeiXinPayBussOrder(String orderId) {
        UserBean userBean = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<UserId>" + (userBean == null ? "" : userBean.getId()) + "</UserId>"
                + "<OrderId>" + orderId + "</OrderId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804WeiXinPayBuss");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("WeiXinPayBuss",
                        "GoOnGenerateOrder", xml, mac));
    }

    /**
     * Adds UsePoints after UseCoupon, the one field the other business order lacks. userId is
     * taken as an argument here, not loaded, so this static method touches no stored state.
     */
    public static Observable<String> generateWeiXinBussOrder(String userId, String productList,
                                                              String bussId, String receiptMemo,
                                                              String name, String deliverAddress,
                                                              String mobile, int corpId, int useCoupon, int usePoints) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<ProductList>" + productList + "</ProductList>"
                + "<UserId>" + userId + "</UserId>"
                + "<BussId>" + bussId + "</BussId>" + "<Name>" + TextUtils.htmlEncode(String.valueOf(name)) + "</Name>"
                + "<Mobile>" + mobile + "</Mobile>"
                + "<DeliverAddress>" + TextUtils.htmlEncode(String.valueOf(deliverAddress)) + "</DeliverAddress>"
                + "<ReceiptMemo>" + TextUtils.htmlEncode(String.valueOf(receiptMemo)) + "</ReceiptMemo>"
                + "<CorpID>" + corpId + "</CorpID>"
                + "<UseCoupon>" + useCoupon + "</UseCoupon>"
                + "<UsePoints>" + usePoints + "</UsePoints>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804WeiXinPayBuss");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("WeiXinPayBuss",
                        "GenerateOrder", xml, mac));
    }

    /**
     * 支付
     */
    public Observable<String> payByUnionQmf(String communityId, String custId, String roomId,
                                             String payChannel, String amount, String openId, String eMeterSign) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // MeterSign is empty unless eMeterSign is non-empty. amount is already a String, so
        // PayData is sent exactly as the caller formatted it, unlike the double amounts of the
        // prepayment orders. openId fills SubOpenID.
        String xml = "<attributes>"
                + "<Empty></Empty>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "<CustID>" + custId + "</CustID>"
                + "<PayChannel>" + payChannel + "</PayChannel>"
                + "<SubOpenID>" + openId + "</SubOpenID>"
                + "<MeterSign>" + (CommonUtils.isEmpty(eMeterSign) ? "" : eMeterSign) + "</MeterSign>"
                + "<PayData>" + amount + "</PayData>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180724UnionQmfPay");
        return HttpManager.http().create(ServiceApi.class).pay(buildRequestMap("UnionQmfPay",
                "OnPay_v2", xml, mac));
    }

    /**
     * 支付订单 查询订单状态
     */
    public Observable<String> queryUnionQmfOrderStatus(String communityId, String roomId, String orderID) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Shares class, suffix and ServiceApi.pay with payByUnionQmf; OrderId plus CommunityId and
        // RoomID identify the order.
        String xml = "<attributes>" +
                "<Empty></Empty>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "<OrderId>" + orderID + "</OrderId>" + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180724UnionQmfPay");
        return HttpManager.http().create(ServiceApi.class).pay(buildRequestMap("UnionQmfPay",
                "QueryOrderStatus", xml, mac));
    }

    /**
     * PmsApp支付
     */
    public static Observable<String> payByPmsApp(String communityId, String roomId,
                                                  String custId, String payChannel, String amount, String openId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // There is no Empty element and no MeterSign. The open id goes in OpenID rather than
        // SubOpenID, and the command is OnPay under the PMSAppPay class.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "<CustID>" + custId + "</CustID>"
                + "<PayChannel>" + payChannel + "</PayChannel>"
                + "<PayData>" + amount + "</PayData>"
                + "<OpenID>" + openId + "</OpenID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20191210PMSAppPay");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("PMSAppPay",
                "OnPay", xml, mac));
    }


    /**
     * PmsApp订单 查询订单状态
     */
    public static Observable<String> queryPmsAppOrderStatus(String communityId, String orderSN) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Looks orders up by OrderSN and community only, whereas the UnionQmf query uses OrderId
        // with RoomID.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<OrderSN>" + orderSN + "</OrderSN>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20191210PMSAppPay");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("PMSAppPay",
                "QueryOrderStatus", xml, mac));
    }

    /**
     * 提交用户建议
     */
    public Observable<String> submitUserProposal(String userId, String communityId,
                                                  String consultContent, String custId, String
                                                          images, String roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Only the content is encoded, and SuggestionsImages holds the caller's image text as
        // given. The class, command and suffix are shared with submitFeedback.
        String xml = "<attributes>"
                + "<UserId>" + userId + "</UserId>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RecommendedContent>" + TextUtils.htmlEncode(String.valueOf(consultContent)) + "</RecommendedContent>"
                + "<CustID>" + custId + "</CustID>"
                + "<SuggestionsImages>" + images + "</SuggestionsImages>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160822OUserProposal");
        return HttpManager.http().create(ServiceApi.class).submitProposal(buildRequestMap(
                "UserProposal", "SubmitProposal", xml, mac));
    }

    /**
     * 取消报事
     */
    public Observable<String> cancelIncident(String communityId, String incidentId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Goes through ServiceApi.submitProposal while carrying the incident class and command.
        // The map is built the same way whichever ServiceApi method sends it.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<IncidentId>" + incidentId + "</IncidentId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024IncidentAcceptManager");
        return HttpManager.http().create(ServiceApi.class).submitProposal(buildRequestMap(
                "IncidentAcceptManager_th", "IncidentCancel", xml, mac));
    }

    /**
     * 获取服务电话
     */
    public Observable<String> getServiceTel(String communityId, String roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // CommunityId plus RoomID, sent under the CommunityManager_th suffix with the one command
        // name written here.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).getServiceTel(buildRequestMap(
                "CommunityManager_th", "GetCommunityServiceTel_ZhongJi", xml, mac));
    }

    /**
     * 邀请
     */
    public Observable<String> inviteUser(String communityId, String custMobile, String
            relationId, String name, String mobile, int inviteType) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // custMobile fills UserMobile and mobile fills InviteMobile, so swapping these two string
        // arguments swaps inviter and invitee without any error. Only InviteName is encoded, and
        // inviteType is an int.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserMobile>" + custMobile + "</UserMobile>"
                + "<RelationId>" + relationId + "</RelationId>"
                + "<InviteMobile>" + mobile + "</InviteMobile>"
                + "<InviteName>" + TextUtils.htmlEncode(String.valueOf(name)) + "</InviteName>"
                + "<InviteType>" + inviteType + "</InviteType>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024Register");
        return HttpManager.http().create(ServiceApi.class).inviteUser(buildRequestMap(
                "Register_th", "InviteUser", xml, mac));
    }

    /**
     * 获取app下载地址
     */
    public static Observable<String> getAppDownloadUrl() {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Platform is fixed to android and AppID comes from CommonUtils.getAppId, so the call
        // needs no arguments and its XML changes only if the app id does.
        String xml = "<attributes>"
                + "<Platform>android</Platform>"
                + "<AppID>" + CommonUtils.getAppId() + "</AppID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200302PMSAppDownload");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("PMSAppDownload",
                "GetAppDownloadUrl", xml, mac));
    }

    /**
     * 获取小区的服务
     */
    public Observable<String> getCommunityServices(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Only CommunityId is sent, under the CommunityManager_th suffix.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).getCommunityServices(buildRequestMap(
                "CommunityManager_th", "GetCommunityServices", xml, mac));
    }


    /**
     * 获取访客记录
     */
    public Observable<String> getVisitorRecord(String userId, String communityId, String
            roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // All three Visitor_th calls share one suffix. Listing goes through getVisitorRecord,
        // while creating and deleting both use ServiceApi.editVisitor.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserID>" + userId + "</UserID>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171029Visitor");
        return HttpManager.http().create(ServiceApi.class).getVisitorRecord(buildRequestMap(
                "Visitor_th", "GetVisitorRecord", xml, mac));
    }

    /**
     * 添加访客
     */
    public Observable<String> createVisitor(String communityId, String userId,
                                             String relationId, String name, int sex,
                                             String startDate, String endDate) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // StartDate and EndDate are inserted as the caller formatted them, sex is an int, and only
        // VisitorName is encoded.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserID>" + userId + "</UserID>"
                + "<RelationID>" + relationId + "</RelationID>"
                + "<VisitorName>" + TextUtils.htmlEncode(String.valueOf(name)) + "</VisitorName>"
                + "<VisitorSex>" + sex + "</VisitorSex>"
                + "<StartDate>" + startDate + "</StartDate>"
                + "<EndDate>" + endDate + "</EndDate>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171029Visitor");
        // Create and delete share ServiceApi.editVisitor; only the Command and payload tell them
        // apart.
        return HttpManager.http().create(ServiceApi.class).editVisitor(buildRequestMap(
                "Visitor_th", "CreateVisitor", xml, mac));
    }

    /**
     * 删除访客
     */
    public Observable<String> deleteVisitor(String communityId, String visitorId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // CommunityId and VisitorId are sent, with no user id.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<VisitorId>" + visitorId + "</VisitorId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171029Visitor");
        return HttpManager.http().create(ServiceApi.class).editVisitor(buildRequestMap(
                "Visitor_th", "DeleteVisitor", xml, mac));
    }

    /**
     * 获取评论列表
     */
    public Observable<String> getCommentList(String communityId, String infoId, int
            pageIndex, int pageSize, String userID) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // This is the BBSManager comment list. getCommentListTW reaches a same-named command under
        // TWBBSManager with InfoID, Type and a different element order.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<InfoId>" + infoId + "</InfoId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "<UserId>" + userID + "</UserId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180316BBSManager");
        return HttpManager.http().create(ServiceApi.class).getCommentList(buildRequestMap(
                "BBSManager", "GetCommentList", xml, mac));
    }

    /**
     * 提交评论
     */
    public Observable<String> submitComment(String communityId, String userId, String
            infoId, int identification, String content) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // identification is an int written as Identification, and ReviewContent is encoded.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserId>" + userId + "</UserId>"
                + "<InfoId>" + infoId + "</InfoId>"
                + "<Identification>" + identification + "</Identification>"
                + "<ReviewContent>" + TextUtils.htmlEncode(String.valueOf(content)) + "</ReviewContent>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180316BBSManager");
        return HttpManager.http().create(ServiceApi.class).submitComment(buildRequestMap(
                "BBSManager", "SubmitComment", xml, mac));
    }

    /**
     * 删除评论
     */
    public static Observable<String> deleteComment(String Id, String userId, int type) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Static, and identical in output to removeComment: both send TWBBSManager DeleteComment
        // with ID, UserID and the type as IsFollow.
        String xml = "<attributes>"
                + "<ID>" + Id + "</ID>"
                + "<UserID>" + userId + "</UserID>"
                + "<IsFollow>" + type + "</IsFollow>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "DeleteComment", xml, mac));
    }

    /**
     * 点赞
     */
    public Observable<String> agreeComment(String commentId, String userId, int isAgree) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Produces the same request as agreeCommentById, but the parameters come in a different
        // order: commentId first here, userId first there. Switching a call site between them
        // needs the arguments swapped.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<CommentID>" + commentId + "</CommentID>"
                + "<IsAgree>" + isAgree + "</IsAgree>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "AgreeComment", xml, mac));
    }

    /**
     * 获取社区话题列表
     */
    public Observable<String> getBbsList(String communityId, String mobile, int pageIndex,
                                          int pageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Keyed by Mobile rather than user id, with command GetList_th.
        String xml = "<attributes>" + "<CommunityId>" + communityId + "</CommunityId>"
                + "<Mobile>" + mobile + "</Mobile>" + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>" + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180316BBSManager");
        return HttpManager.http().create(ServiceApi.class).getBbsList(buildRequestMap(
                "BBSManager", "GetList_th", xml, mac));
    }

    /**
     * 发布二手置换物品
     */
    public Observable<String> submitSecondHandInfo(String communityId, String title, String
            content, String images, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Title and Content are encoded, while Images is the caller's list text, inserted as
        // given.
        String xml = "<attributes>" + "<CommunityId>" + communityId + "</CommunityId>"
                + "<Title>" + TextUtils.htmlEncode(String.valueOf(title)) + "</Title>" + "<Content>" + TextUtils.htmlEncode(String.valueOf(content)) + "</Content>"
                + "<Images>" + images + "</Images>" + "<UserID>" + userId + "</UserID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180316BBSManager");
        return HttpManager.http().create(ServiceApi.class).submitSecondHandInfo(buildRequestMap(
                "BBSManager", "SubmitSecondHandInfo_th", xml, mac));
    }

    /**
     * 上传二手置换物品图片
     */
    public Observable<String> uploadSecondHandFiles(String communityId, List<String> fileList) {
        // Same multipart layout and file filtering as uploadIncidentFiles: missing files are
        // dropped and part names keep their list index.
        String time = DateUtils.formatNow("yyyyMMdd");
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<attributes>");
        xmlBuilder.append("<CommID>" + communityId + "</CommID>");
        xmlBuilder.append("</attributes>");
        String xml = xmlBuilder.toString().trim();

        String mac = SignUtils.sign(xml + time + "20160324QualityManageFiles");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                String fileName;
                Log.e("filePath", fileList.get(i));
                fileName = CommonUtils.isEmpty(fileList.get(i)) ? AppConfig.getFileDir() +
                        System.currentTimeMillis() + DateUtils.randomString(6) + ".png" :
                        fileList.get(i);
                Log.e("fileName", fileList.get(i));
                File file = new File(fileName);
                if (file.exists()) {
                    builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType
                            .parse("application/octet-stream"), file));
                }
            }
        }

        // Class comes from filesTag and Command is SaveSecondHandMarketFiles.
        builder.addFormDataPart("Class", filesTag);
        builder.addFormDataPart("Command", "SaveSecondHandMarketFiles");
        builder.addFormDataPart("Attribute", xml);
        builder.addFormDataPart("Mac", mac);
        // Sent through ServiceApi.uploadFiles, which uploadBbsFiles also uses.
        return HttpManager.http().create(ServiceApi.class).uploadFiles(builder.build());


    }

    /**
     * 删除 社区话题
     */
    public Observable<String> deleteBbsInfo(String communityId, String id, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // InfoId carries the topic id, alongside CommunityId and UserID.
        String xml = "<attributes>" + "<CommunityId>" + communityId + "</CommunityId>"
                + "<InfoId>" + id + "</InfoId>" + "<UserID>" + userId + "</UserID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180316BBSManager");
        return HttpManager.http().create(ServiceApi.class).deleteInfo(buildRequestMap(
                "BBSManager", "DeleteInfo", xml, mac));
    }

    /**
     * 获取小区门禁
     */
    public Observable<String> getKeyDoors(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Class Community has its own suffix. loadKeyDoor queries CommunityManager_th instead and
        // adds UserId.
        String xml = "<attributes>" + "<CommunityId>" + communityId + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20170616Community");
        return HttpManager.http().create(ServiceApi.class).getKeyDoors(buildRequestMap(
                "Community", "KeyDoors", xml, mac));
    }

    /**
     * 消息已读
     */
    public Observable<String> setInfoRead(String userId, String ids) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // InfoIDs is a single element holding whatever joined id text the caller builds; the
        // method does not split or check it.
        String xml = "<attributes>" + "<UserId>" + userId + "</UserId>"
                + "<InfoIDs>" + ids + "</InfoIDs>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "SetInfoRead", xml, mac));
    }

    /**
     * 获取二手置换分类
     */
    public Observable<String> getSecondHandMarketType(String corpId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Keyed by the corp id rather than the community.
        String xml = "<attributes>" + "<CorpID>" + corpId + "</CorpID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetSecondHandMarketType", xml, mac));
    }

    /**
     * 获取二手置换列表(根据类别)
     */
    public Observable<String> getSecondHandMarketList(String userId, String communityId, String
            typeId, int pageSize, int pageIndex, int unshelve, int soldOut) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The elements appear in a different order from the parameters: pageSize before pageIndex,
        // and typeId after both. unshelve and soldOut are ints written in decimal.
        String xml = "<attributes>" + "<UserID>" + userId + "</UserID>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<TypeID>" + typeId + "</TypeID>"
                + "<Unshelve>" + unshelve + "</Unshelve>"
                + "<SoldOut>" + soldOut + "</SoldOut>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetSecondHandMarketList", xml, mac));
    }

    /**
     * 获取推荐二手置换物品
     */
    public Observable<String> getSecondHandMarketRecommend(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>" + "<CommunityId>" + communityId + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        // The recommend list takes only the community, under the shared TWBBSManager suffix.
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetSecondHandMarketRecommend", xml, mac));
    }

    /**
     * 获取二手置换商品详情
     */
    public Observable<String> getSecondHandMarketDetail(String id, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Item id plus viewer id, both inserted as given.
        String xml = "<attributes>" + "<ID>" + id + "</ID>"
                + "<UserID>" + userId + "</UserID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetSecondHandMarketDetail", xml, mac));
    }

    /**
     * 获取我的置换物品列表
     */
    public Observable<String> getMyPubSecondHandMarketList(String userId, int pageSize,
                                                            int pageIndex) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Keyed only by user id and paging, so it lists across communities.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetMyPubSecondHandMarketList", xml, mac));
    }

    /**
     * 保存二手置换物品
     */
    public Observable<String> saveSecondHandMarketInfo(String communityId, String userId,
                                                        String typeId, String title,
                                                        String content, String images, String id,
                                                        int price, int originalPrice,
                                                        String quality,
                                                        String linkPhone,
                                                        int unshelve, int soldOut, String
                                                                linkMan) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Prices are ints, so fractional amounts cannot be sent. linkMan becomes SellerName, and
        // Title, Content and SellerName are encoded, while Images, Quality and LinkPhone go in as
        // given.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserID>" + userId + "</UserID>"
                + "<TypeID>" + typeId + "</TypeID>"
                + "<Title>" + TextUtils.htmlEncode(String.valueOf(title)) + "</Title>"
                + "<Content>" + TextUtils.htmlEncode(String.valueOf(content)) + "</Content>"
                + "<Images>" + images + "</Images>"
                + "<ID>" + id + "</ID>"
                + "<Quality>" + quality + "</Quality>"
                + "<OriginalPrice>" + originalPrice + "</OriginalPrice>"
                + "<Price>" + price + "</Price>"
                + "<LinkPhone>" + linkPhone + "</LinkPhone>"
                + "<Unshelve>" + unshelve + "</Unshelve>"
                + "<SoldOut>" + soldOut + "</SoldOut>"
                + "<SellerName>" + TextUtils.htmlEncode(String.valueOf(linkMan)) + "</SellerName>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "SaveSecondHandMarketInfo", xml, mac));
    }

    /**
     * 删除二手置换物品
     */
    public Observable<String> deleteSecondHandMarketInfo(String id, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Item id and user id only, under TWBBSManager.
        String xml = "<attributes>"
                + "<ID>" + id + "</ID>"
                + "<UserID>" + userId + "</UserID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "DeleteSecondHandMarketInfo", xml, mac));
    }

    /**
     * 获取举报类型
     */
    public Observable<String> getReportType(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Spells CommunityID with an uppercase ID, unlike most TWBBSManager payloads.
        String xml = "<attributes>"
                + "<CommunityID>" + communityId + "</CommunityID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetReportType", xml, mac));
    }

    /**
     * 保存举报
     */
    public Observable<String> saveReport(String infoId, int infoType, String reportUser,
                                          int reportType, String reportReason, String images) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // infoType and reportType are ints, and ReportReason is encoded. Images is the caller's
        // text.
        String xml = "<attributes>"
                + "<InfoID>" + infoId + "</InfoID>"
                + "<InfoType>" + infoType + "</InfoType>"
                + "<ReportUser>" + reportUser + "</ReportUser>"
                + "<ReportType>" + reportType + "</ReportType>"
                + "<ReportReason>" + TextUtils.htmlEncode(String.valueOf(reportReason)) + "</ReportReason>"
                + "<Images>" + images + "</Images>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "SaveReport", xml, mac));
    }

    /**
     * 获取评论列表
     */
    public Observable<String> getCommentListTW(String userId, String infoId, int type, int
            pageSize, int pageIndex) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Element order here is UserID, InfoID, Type, PageSize, PageIndex.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<InfoID>" + infoId + "</InfoID>"
                + "<Type>" + type + "</Type>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetCommentList", xml, mac));
    }

    /**
     * 发布评论
     */
    public Observable<String> addComment(String userId, String content, String
            infoId, int type, String commentId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // addCommentReply sends the same AddComment command but with only UserID, Content and
        // CommentID.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<Content>" + TextUtils.htmlEncode(String.valueOf(content)) + "</Content>"
                + "<InfoID>" + infoId + "</InfoID>"
                + "<Type>" + type + "</Type>"
                + "<CommentID>" + commentId + "</CommentID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "AddComment", xml, mac));
    }

    /**
     * 删除评论
     */
    public Observable<String> removeComment(String id, String userId, int type) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same request as the static deleteComment.
        String xml = "<attributes>"
                + "<ID>" + id + "</ID>"
                + "<UserID>" + userId + "</UserID>"
                + "<IsFollow>" + type + "</IsFollow>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "DeleteComment", xml, mac));
    }

    /**
     * 点赞
     */
    public Observable<String> agreeCommentById(String userId, String id, int type) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same request as agreeComment; note the userId-first parameter order here.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<CommentID>" + id + "</CommentID>"
                + "<IsAgree>" + type + "</IsAgree>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "AgreeComment", xml, mac));
    }

    /**
     * 贴子点赞,踩
     */
    public Observable<String> agreeInfo(String userId, String id, int type) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Uses the same IsAgree element as the comment likes, but is keyed by InfoID with command
        // AgreeInfo.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<InfoID>" + id + "</InfoID>"
                + "<IsAgree>" + type + "</IsAgree>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "AgreeInfo", xml, mac));
    }

    /**
     * 发布回复
     */
    public Observable<String> addCommentReply(String userId, String content, String commentId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // No InfoID or Type is sent, so the reply is tied only to CommentID.
        String xml = "<attributes>"
                + "<UserID>" + userId + "</UserID>"
                + "<Content>" + TextUtils.htmlEncode(String.valueOf(content)) + "</Content>"
                + "<CommentID>" + commentId + "</CommentID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "AddComment", xml, mac));
    }

    /**
     * 根据一级评论id 获取二级评论列表
     */
    public Observable<String> getCommentFollowList(String commentId, int pageSize,
                                                    int pageIndex) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Paging is keyed by the parent CommentID alone.
        String xml = "<attributes>"
                + "<CommentID>" + commentId + "</CommentID>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetCommentFollowList", xml, mac));
    }

    /**
     * 上传图片
     */
    public Observable<String> uploadBbsFiles(String communityId, int type, List<String> fileList) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Besides CommID, this upload signs a Type element. File parts are filtered and named as
        // in uploadIncidentFiles.
        StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<attributes>");
        xmlBuilder.append("<CommID>" + communityId + "</CommID>");
        xmlBuilder.append("<Type>" + type + "</Type>");
        xmlBuilder.append("</attributes>");
        String xml = xmlBuilder.toString().trim();

        String mac = SignUtils.sign(xml + time + "20160324QualityManageFiles");
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (fileList != null && fileList.size() > 0) {
            for (int i = 0; i < fileList.size(); i++) {
                String fileName;
                Log.e("filePath", fileList.get(i));
                fileName = CommonUtils.isEmpty(fileList.get(i)) ? AppConfig.getFileDir() +
                        System.currentTimeMillis() + DateUtils.randomString(6) + ".png" :
                        fileList.get(i);
                Log.e("fileName", fileList.get(i));
                File file = new File(fileName);
                if (file.exists()) {
                    builder.addFormDataPart("file" + i, file.getName(), RequestBody.create(MediaType
                            .parse("application/octet-stream"), file));
                }
            }
        }

        builder.addFormDataPart("Class", filesTag);
        builder.addFormDataPart("Command", saveBbsFilesTag);
        builder.addFormDataPart("Attribute", xml);
        builder.addFormDataPart("Mac", mac);
        return HttpManager.http().create(ServiceApi.class).uploadFiles(builder.build());
    }

    /**
     * 获取费用统计
     */
    public Observable<String> getFeesStatisticsZhongJi(String communityId, String roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // FeesManager_th statistics by community and room; compare getFeesStatistics under
        // PMSAppFees.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171030FeesManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "FeesManager_th", "GetFeesStatistics_ZhongJi", xml, mac));
    }

    /**
     * 查看小区信息中是否有未读公告
     */
    public Observable<String> hasUnreadNotice(String communityId, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // CommunityId and UserId only, under the CommunityManager_th suffix.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserId>" + userId + "</UserId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "CommunityManager_th", "HasUnreadNotice", xml, mac));
    }

    /**
     * 获取第三方接入认证
     */
    public static Observable<String> getAccessToken2(String phoneNumber, String appKey, String
            appSecret, Context context) {
        // Builds a plain form for the LOCK_CLOUD_URL token endpoint. None of the XML, date or Mac
        // fields are used.
        Map<String, String> params = new HashMap<>();
        params.put("ClientType", "0");
        // Whole seconds since the epoch: 1700000000123 ms becomes 1700000000.
        params.put("CurrTime", System.currentTimeMillis() / 1000 + "");
        // Device and client descriptors come from DeviceInfo, the TerminusSDK instance,
        // SignInterceptor.getLocale and android.os.Build.
        params.put("EquipmentId", DeviceInfo.getEquipmentId());
        params.put("AppVersion", DeviceInfo.getAppVersion(context));
        params.put("SDKVersion", TerminusSDK.getInstance(context).getSdkVersion());
        params.put("Lan", SignInterceptor.getLocale(context));
        params.put("PackageName", context.getPackageName());
        params.put("Device", Build.MODEL);
        params.put("SystemVersion", Build.VERSION.RELEASE);
        // If the SDK throws TerminusCheckException, the error is logged and the request still goes
        // out. A key put before the throw stays in the form; for example, AccessToken survives a
        // failure in getAppKey.
        try {
            String accessToken = TerminusSDK.getInstance(context).getAccessToken();
            // AccessToken is added only when the SDK returns a non-empty token, so otherwise the
            // key is absent rather than blank.
            if (!TextUtils.isEmpty(accessToken)) {
                params.put("AccessToken", accessToken);
            }
            params.put("SDKSource", TerminusSDK.getInstance(context).getAppKey());

        } catch (TerminusCheckException e) {
            ErrorLogger.log(e);
        }

        // These three are added after the try block, so they are present whatever the SDK calls
        // did.
        params.put("AppKey", appKey);
        params.put("AppSecret", appSecret);
        params.put("Phone", phoneNumber);
        // The target is the LOCK_CLOUD_URL resource followed by the token path, so that resource
        // must end with a separator.
        return HttpManager.http().create(ServiceApi.class).postForm(context.getString(R.string.LOCK_CLOUD_URL) + "v0/Auth/GetAccessToken",
                params);
    }

    /**
     * 获取允许开门的门禁
     */
    public Observable<String> loadKeyDoor(String communityId, String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // UserId narrows the doors to those for that user, unlike getKeyDoors.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<UserId>" + userId + "</UserId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "CommunityManager_th", "LoadKeyDoor", xml, mac));
    }

    /**
     * 生成微信支付订单
     */
    public Observable<String> payByWeixin(String communityId, String ids, String custId) {

        String time = DateUtils.formatNow("yyyyMMdd");
        // Same XML as generateAlipayOrder; only the class, suffix and ServiceApi method differ.
        String xml = "<attributes><Empty></Empty>"
                + "<CommunityId>" + communityId +
                "</CommunityId><FeesIds>" + ids + "</FeesIds>"
                + "<CustID>" + custId + "</CustID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160804WeiXinPay");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("WeiXinPay",
                "GenerateOrder", xml, mac));
    }

    /**
     * 获取城市列表 根据包名
     */
    public Observable<String> getCityListByPackage(String packageName) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // AndroidPackageName is added for every package except the one literal compared here, and
        // that package gets the fetchCityList payload. Package a.b gives
        // <attributes><Empty></Empty><AndroidPackageName>a.b</AndroidPackageName></attributes>.
        StringBuilder xml = new StringBuilder();
        xml.append("<attributes>");
        xml.append("<Empty>");
        xml.append("</Empty>");
        // A null packageName is not equal to the literal, so it takes this branch and
        // StringBuilder appends the text null.
        if (!"tw.cust.android".equals(packageName)) {
            xml.append("<AndroidPackageName>");
            xml.append(packageName);
            xml.append("</AndroidPackageName>");
        }
        xml.append("</attributes>");
        String xmlStr = xml.toString().trim();
        String mac = SignUtils.sign(xmlStr + time + "20160803Location");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Location",
                "GetCityList_new", xmlStr, mac));
    }

    /**
     * 根据城市和包名 获取小区列表
     */
    public Observable<String> getCommunityListByCityAndPackage(String city, String packageName) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Follows the same package rule as getCityListByPackage, with City appended after the
        // package element.
        StringBuilder xml = new StringBuilder();
        xml.append("<attributes>");
        xml.append("<Empty>");
        xml.append("</Empty>");
        if (!"tw.cust.android".equals(packageName)) {
            xml.append("<AndroidPackageName>");
            xml.append(packageName);
            xml.append("</AndroidPackageName>");
        }
        xml.append("<City>").append(city).append("</City>");
        xml.append("</attributes>");
        String xmlStr = xml.toString().trim();
        String mac = SignUtils.sign(xmlStr + time + "20160803Location");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Location",
                "GetCommList_new", xmlStr, mac));
    }

    /**
     * 获取房屋租售列表
     */
    public Observable<String> getRentalList(String packageName, String bussType, String area,
                                             String communityId, String
                                                     houseType, long minPrice, long maxPrice, int
                                                     pageIndex, int pageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // ProcessState is fixed to one literal. The area argument fills City, paging uses Page
        // rather than PageIndex, and minPrice and maxPrice are longs written in decimal.
        String xml = "<attributes>" +
                "<Empty></Empty>"
                + "<AndroidPackageName>" + packageName
                + "</AndroidPackageName><ProcessState>受理</ProcessState><BussType>" + bussType
                + "</BussType><CommunityId>" + communityId + "</CommunityId><City>" + area
                + "</City><HouseType>" + houseType + "</HouseType>" +
                "<StartAmount>" + minPrice + "</StartAmount><EndAmount>" +
                maxPrice + "</EndAmount><Page>" + pageIndex +
                "</Page><PageSize>" + pageSize + "</PageSize></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160803Rental");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Rental",
                "RentalList_v2", xml, mac));
    }

    /**
     * 获取房屋详情
     */
    public Observable<String> getRentalDetail(String data) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The data argument is placed in the Id element.
        String xml = "<attributes><Empty></Empty><Id>" + data + "</Id>" + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160803Rental");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Rental",
                "RentalDetail_v2", xml, mac));
    }

    /**
     * 新建房屋租售
     */
    public static Observable<String> newRental(String communityId, String userId, String
            bussType, String name, String sex, String city,
                                                String detailAddress, String phone, String price,
                                                String imgList) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Province and Area are sent empty. LinkMan and Address are encoded, while sex, price and
        // Img go in as given. The request goes through ServiceApi.submit.
        String xml = "<attributes><Empty></Empty><CommunityId>" + communityId +
                "</CommunityId><UserId>" + userId + "</UserId><BussType>" + bussType +
                "</BussType><LinkMan>" + TextUtils.htmlEncode(String.valueOf(name)) + "</LinkMan><Sex>" + sex + "</Sex><Province></Province><City>" + city +
                "</City><Area></Area><Address>" + TextUtils.htmlEncode(String.valueOf(detailAddress)) + "</Address><Mobile>" + phone +
                "</Mobile><Price>" + price + "</Price><Img>" + imgList + "</Img></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160803Rental");
        return HttpManager.http().create(ServiceApi.class).submit(buildRequestMap("Rental",
                "RentalNew", xml, mac));
    }

    /**
     * 获取房屋租售记录
     */
    public Observable<String> getRentalHistoryList(String userId, int pageIndex, int pageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Paging uses Page like getRentalList, keyed by user id only.
        String xml = "<attributes><Empty></Empty><UserId>" +
                userId + "</UserId><Page>" + pageIndex + "</Page><PageSize>" +
                pageSize + "</PageSize></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160803Rental");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Rental",
                "RentalHistoryList", xml, mac));
    }

    /**
     * 删除账号
     */
    public Observable<String> deleteAccount(String mobile) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The mobile alone identifies the account, signed like the other Register_th calls.
        String xml = "<attributes><Empty></Empty>"
                + "<Mobile>" + mobile + "</Mobile></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024Register");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Register_th",
                "DeleteAccount", xml, mac));
    }

    /**
     * 获取电子发票开票历史
     *
     * @param invoiced 是否开票
     */
    public static Observable<String> getEInvoiceBillingHistory(String commId,
                                                                String userId, int pageIndex,
                                                                int pageSize, String invoiced, String roomId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><CommID>" + commId + "</CommID>"
                + "<UserID>" + userId + "</UserID><PageSize>" + pageSize +
                "</PageSize>" + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<Invoiced>" + invoiced + "</Invoiced>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "</attributes>";
        // unused: the request below only sends the JSON body
        String macSource = xml.trim() + time + "20190523EInvoiceManage_JF";

        // The JSON body maps the userId argument to CustID and carries no Mac. The action query
        // parameter in the URL selects the handler's operation.
        Map<String, String> params = new HashMap<>();
        params.put("CommID", commId);
        params.put("CustID", userId);
        params.put("RoomID", roomId);
        // The URL is serviceUrl joined directly to the handler path, as in the other invoice
        // calls.
        return HttpManager.http().create(ServiceApi.class).postBody(serviceUrl + "EInvoiceCallBack/EInvoice_ZJ.ashx?action" +
                "=BillingHisList", toJsonBody(params));
    }

    /**
     * 获取待开票费用列表
     */
    public static Observable<String> getPendingInvoiceList(String commId,
                                                            String userId, int pageIndex,
                                                            int pageSize, String invoiced, String roomId) {
        // userId again fills CustID, and only these five keys are posted.
        Map<String, String> params = new HashMap<>();
        params.put("CommID", commId);
        params.put("CustID", userId);
        params.put("RoomID", roomId);
        // The charge window runs from a fixed start date to today formatted yyyy-MM-dd at call
        // time.
        params.put("ChargeStartDate", "2000-01-01");
        params.put("ChargeEndDate", DateUtils.format(System.currentTimeMillis(), "yyyy-MM-dd"));
        return HttpManager.http().create(ServiceApi.class).postBody(serviceUrl +
                "EInvoiceCallBack/EInvoice_ZJ.ashx?action=PendingInvoiceList", toJsonBody(params));
    }

    /**
     * 查询请求信息接口 获取可开票金额
     */
    public static Observable<String> getCanInvoiceAmount(String commId, String receId) {
        // Unlike its JSON neighbours, this invoice call uses the signed XML scheme under
        // EInvoiceManage_JF.
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><CommID>" + commId + "</CommID>"
                + "<ReceID>" + receId + "</ReceID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20190523EInvoiceManage_JF");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("EInvoiceManage_JF",
                "GetCanInvioceAmount", xml, mac));
    }

    /**
     * 开票
     */
    public static Observable<String> runBilling(String communityId, String ids,
                                                 String status, String corpName, String taxNumber, String reserved,
                                                 String openBank, String openBankCode, String phone, String mail,
                                                 String address, String note) {
        // CustID comes from the stored house rather than an argument. loadHousesBean must return a
        // house here, because getCustID is called on it directly.
        HousesBean house = userModel.loadHousesBean();
        Map<String, Object> params = new HashMap<>();
        JSONObject object = new JSONObject();
        // Any JSONException is logged and the partly filled object is still sent. A null argument
        // leaves its key out, because org.json's put with a null value removes the key.
        try {
            object.put("CommID", communityId);
            object.put("CustID", house.getCustID());
            object.put("PurchaserTaxNo", taxNumber);
            object.put("PurchaserAddress", address);
            object.put("PurchaserBankName", openBank);
            object.put("PurchaserBankAccount", openBankCode);
            object.put("PurchaserEmail", mail);
            object.put("PurchaserName", corpName);
            object.put("PurchaserTel", phone);
            object.put("Remark", note);
        } catch (JSONException e) {
            ErrorLogger.log(e);
        }
        // The org.json object is re-parsed into a fastjson JSONObject, which is a Map, so Gson
        // writes it as a plain JSON object; applied directly to an org.json JSONObject, Gson would
        // reflect over its internal fields.
        params.put("invoiceMain", com.alibaba.fastjson.JSONObject.parseObject(object.toString()));
        // ids must be JSON array text; fastjson parses it into the invoiceDetails array.
        params.put("invoiceDetails", com.alibaba.fastjson.JSONArray.parseArray(ids));
        return HttpManager.http().create(ServiceApi.class).postBody(serviceUrl +
                "EInvoiceCallBack/EInvoice_ZJ.ashx?action=RunBilling", toJsonObjectBody(params));
    }

    /**
     * 获取开票人信息
     */
    public static Observable<String> getPurchaserInfo(String custId) {
        // Only CustID is posted, as JSON, to the PurchaserInfoByCust action.
        Map<String, String> params = new HashMap<>();
        params.put("CustID", custId);
        return HttpManager.http().create(ServiceApi.class).postBody(serviceUrl +
                "EInvoiceCallBack/EInvoice_ZJ.ashx?action=PurchaserInfoByCust", toJsonBody(params));
    }

    /**
     * 获取发票开票历史详情
     */
    public static Observable<String> getBillingHistoryDetail(String invoiceId) {
        // Only InvoiceId is posted, as JSON, to the BillingHisDetail action.
        Map<String, String> params = new HashMap<>();
        params.put("InvoiceId", invoiceId);
        return HttpManager.http().create(ServiceApi.class).postBody(serviceUrl +
                "EInvoiceCallBack/EInvoice_ZJ.ashx?action=BillingHisDetail", toJsonBody(params));
    }

    /**
     * Posts a two-field form, platform and packageName, to any caller-supplied URL, with no
     * signing.
     */
    public static Observable<String> requestWithPlatformInfo(String url) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", "android");
        params.put("packageName", App.getApplication().getPackageName());
        return HttpManager.http().create(ServiceApi.class).postForm(url, params);
    }

    /**
     * 获取置换推荐的物品分类
     */
    public static Observable<String> getSecondHandMarketTopRecommendType(String communityId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Paging is fixed at page 1 with 10 items, so callers cannot request more.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<PageIndex>1</PageIndex>"
                + "<PageSize>10</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetSecondHandMarketTopRecommendType", xml, mac));
    }

    /**
     * 获取预缴历史
     */
    public static Observable<String> getPrecPaidHistory(String communityId, String custId, String roomId, int pageIndex, int pageSize) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // PMSAppFees paging by community, customer and room.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<CustID>" + custId + "</CustID>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20191205PMSAppFees");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppFees", "GetPrecPaidHistory", xml, mac));
    }

    /**
     * 请求 预付费数据
     */
    public static Observable<String> getPrecCost(String communityId, String custId, String eMeterNum) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The eMeterNum argument is written into the RoomID element. The class is CostInfo with
        // its own suffix.
        String xml = "<attributes>"
                + "<CommunityId>" + communityId + "</CommunityId>"
                + "<CustID>" + custId + "</CustID>"
                + "<RoomID>" + eMeterNum + "</RoomID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160826OCostInfo");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("CostInfo",
                "GetPrecCost", xml, mac));
    }

    /**
     * 查询首页置顶广告
     */
    public static Observable<String> getTopAdvertisingGoodsList() {
        // Here and in every shop query below that sends CommunityId, the id comes from the stored
        // community. With none stored the element is sent empty as <CommunityId></CommunityId>.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetTopAdvertisingGoodsList", xml, mac));
    }

    /**
     * 获取首页分类
     */
    public static Observable<String> getTopGoodsCategoryList() {
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetTopGoodsCategoryList", xml, mac));
    }

    /**
     * 获取首页推荐商品
     */
    public static Observable<String> getTopRecommendGoodsList() {
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetTopRecommendGoodsList", xml, mac));
    }

    /**
     * 生成服务留言订单
     */
    public Observable<String> saveServiceInfo(String custId, String custName, String roomId,
                                               String roomSign, String title, String feedbackCon,
                                               String phone, String imgList) {
        // Community and user both come from userModel. An empty title falls back to a fixed
        // literal, and then Title and Content are encoded while CustName goes in as given.
        CommunityBean community = userModel.loadCommunity();
        UserBean user = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<UserID>" + (user == null ? "" : user.getId()) + "</UserID>"
                + "<CustID>" + custId + "</CustID>"
                + "<CustName>" + custName + "</CustName>"
                + "<RoomID>" + roomId + "</RoomID>"
                + "<RoomSign>" + roomSign + "</RoomSign>"
                + "<Phone>" + phone + "</Phone>"
                + "<Title>" + TextUtils.htmlEncode(String.valueOf(CommonUtils.isEmpty(title) ? "特约服务留言" : title)) + "</Title>"
                + "<Content>" + TextUtils.htmlEncode(String.valueOf(feedbackCon)) + "</Content>"
                + "<Images>" + imgList + "</Images>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("TWBBSManager", "SaveServiceInfo", xml, mac));
    }

    /**
     * 获取我发布的服务留言列表
     */
    public Observable<String> getMyPubServiceList(int pageIndex, int pageSize) {
        userModel.loadCommunity();
        UserBean user = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        // Keyed only by the stored user id; an absent user sends an empty UserID.
        String xml = "<attributes>"
                + "<UserID>" + (user == null ? "" : user.getId()) + "</UserID>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "GetMyPubServiceList", xml, mac));
    }

    /**
     * 删除我发布的服务留言
     */
    public Observable<String> deleteServiceInfo(String id) {
        userModel.loadCommunity();
        UserBean user = userModel.loadUserBean();
        String time = DateUtils.formatNow("yyyyMMdd");
        // Deletion is keyed by the stored user id and the entry id.
        String xml = "<attributes>"
                + "<UserID>" + (user == null ? "" : user.getId()) + "</UserID>"
                + "<ID>" + id + "</ID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20180327TWBBSManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "TWBBSManager", "DeleteServiceInfo", xml, mac));
    }

    /**
     * 查询周边便利店所有分类
     */
    public static Observable<String> getAroundStoreAllCategory() {
        // All PMSAppBizAroundStoreCommon calls share one suffix, distinct from the PMSAppBizCommon
        // suffix of the general goods queries.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizAroundStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizAroundStoreCommon", "GetAllAroundStoreGoodsCategory", xml, mac));
    }

    /**
     * 查询周边便利店推荐商品
     */
    public static Observable<String> getAroundStoreTopRecommendGoodsList(int pageIndex, int pageSize) {
        // pageIndex and pageSize follow the community id, in that order.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizAroundStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizAroundStoreCommon", "GetAroundStoreTopRecommendGoodsList", xml, mac));
    }

    /**
     * 查询周边便利店——根据类别分类返回商品
     */
    public static Observable<String> getAroundStoreTopCategoryGoods() {
        // Takes no paging; the server groups goods by category.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizAroundStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizAroundStoreCommon", "GetAroundStoreTopCategoryGoodsList", xml, mac));
    }

    /**
     * 获取商品日常服务
     */
    public static Observable<String> getServiceGoodsList(int pageIndex, int pageSize) {
        // Same paging layout as the other PMSAppBizCommon lists.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetServiceGoodsList", xml, mac));
    }

    /**
     * 商品增值服务
     */
    public static Observable<String> getValueAddedServiceGoods(int pageIndex, int pageSize) {
        // Same payload shape as getServiceGoodsList; only Command differs.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetValueAddedServiceGoodsList", xml, mac));
    }

    /**
     * 获取所有推荐商品
     */
    public static Observable<String> getRecommendGoodsList(int pageIndex, int pageSize) {
        // Same payload shape again; Command GetRecommendGoodsList selects the full list.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetRecommendGoodsList", xml, mac));
    }

    /**
     * 更多周边便利店/返回商品
     */
    public static Observable<String> getAroundStoreRecommendGoodsMore(int pageIndex, int pageSize) {
        // The around-store suffix with the same paging layout.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizAroundStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizAroundStoreCommon", "GetAroundStoreRecommendGoodsMore", xml, mac));
    }

    /**
     * 获取某一分类下的所有商品
     */
    public static Observable<String> getCategoryGoodsList(String typeId, int pageIndex, int pageSize) {
        // TypeID sits between the community and the paging elements.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<TypeID>" + typeId + "</TypeID>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetCategoryGoodsList", xml, mac));
    }

    /**
     * 更多周边便利店——分类
     */
    public static Observable<String> getAroundStoreCategoryGoodsMore(String typeId, int pageIndex, int pageSize) {
        // Same shape as getCategoryGoodsList but under the around-store class and suffix.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<TypeID>" + typeId + "</TypeID>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizAroundStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizAroundStoreCommon", "GetAroundStoreCategoryGoodsMore", xml, mac));
    }

    /**
     * 查询某一商家所有分类
     */
    public static Observable<String> getStoreGoodsCategory(String bussId) {
        // Keyed by BussID alone, so it does not depend on the stored community.
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<BussID>" + bussId + "</BussID>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetStoreGoodsCategory", xml, mac));
    }

    /**
     * 获取物业商品所有分类
     */
    public static Observable<String> getPropertyStoreAllCategory() {
        // PMSAppBizPropertyStoreCommon calls share their own suffix.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizPropertyStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizPropertyStoreCommon", "GetPropertyStoreAllGoodsCategory", xml, mac));
    }

    /**
     * 获取商家推荐商品
     */
    public static Observable<String> getStoreRecommendGoodsList(String bussId, int pageIndex, int pageSize) {
        userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        // The payload holds only the business id and paging.
        String xml = "<attributes><BussID>" + bussId + "</BussID>"
                + "<PageIndex>" + pageIndex + "</PageIndex><PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetStoreRecommendGoodsList", xml, mac));
    }

    /**
     * 获取物业商店推荐
     */
    public static Observable<String> getPropertyStoreRecommendGoodsList(int pageIndex, int pageSize) {
        // Property-store recommendations, paged by community.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizPropertyStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizPropertyStoreCommon", "GetPropertyStoreRecommendGoodsList", xml, mac));
    }

    /**
     * 获取商家商品分类——列表
     */
    public static Observable<String> getStoreCategoryGoodsList(String bussId, String typeId, int pageIndex, int pageSize) {
        // Keyed by BussID and TypeID, with no community element.
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<BussID>" + bussId + "</BussID>"
                + "<TypeID>" + typeId + "</TypeID>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200221PMSAppBizCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizCommon", "GetStoreCategoryGoodsList", xml, mac));
    }

    /**
     * 获取所有物管商品分类——更多
     */
    public static Observable<String> getPropertyStoreCategoryGoodsList(String typeId, int pageIndex, int pageSize) {
        // TypeID plus paging under the property-store class.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "<TypeID>" + typeId + "</TypeID>"
                + "<PageIndex>" + pageIndex + "</PageIndex>"
                + "<PageSize>" + pageSize + "</PageSize>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200227PMSAppBizPropertyStoreCommon");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppBizPropertyStoreCommon", "GetPropertyStoreCategoryGoodsList", xml, mac));
    }

    /**
     * 区域选项
     */
    public static Observable<String> getIncidentRegional() {
        // Shares class and suffix with submitIncidentAcceptRegional, which sends a RegionalID.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200320PMSAppIncidentAcceptManage");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppIncidentAcceptManage", "GetIncidentRegional", xml, mac));
    }

    /**
     * 获取是否可以绑定房间
     */
    public static Observable<String> getAppBindingRoomControl() {
        // Signed under PMSAppRoomManage like bindRoom, keyed by the stored community.
        CommunityBean community = userModel.loadCommunity();
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes>"
                + "<CommunityId>" + (community == null ? "" : community.getId()) + "</CommunityId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20200106PMSAppRoomManage");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "PMSAppRoomManage", "GetAppBindingRoomControl", xml, mac));
    }

    /**
     * 商品收藏
     */
    public static Observable<String> setResourcesCollection(String userId, String resourcesId, String bussId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Sent through ServiceApi.submit. The ResourcesDetails suffix is shared with the detail,
        // collection-list and collection-delete calls.
        String xml = "<attributes><Empty></Empty>"
                + "<UserId>" + userId + "</UserId>"
                + "<ResourcesID>" + resourcesId + "</ResourcesID>"
                + "<BussId>" + bussId + "</BussId>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161103ResourcesDetails");
        return HttpManager.http().create(ServiceApi.class).submit(buildRequestMap
                ("ResourcesDetails",
                        "SetResourcesCollection", xml, mac));
    }

    /**
     * 添加商品到购物车
     */
    public static Observable<String> setShoppingCar(String resourcesId, String bussId, String
            userId, String propertysId, int corpId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // corpId is an int. All ShoppingCar commands sign with one suffix, and this one goes
        // through ServiceApi.submit.
        String xml = "<attributes><Empty></Empty>"
                + "<UserId>" + userId + "</UserId><PropertysId>" +
                propertysId + "</PropertysId><ResourcesID>" + resourcesId +
                "</ResourcesID><BussId>" + bussId + "</BussId><CorpID>" + corpId + "</CorpID>" + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161121ShoppingCar");
        return HttpManager.http().create(ServiceApi.class).submit(buildRequestMap
                ("ShoppingCar",
                        "SetShoppingCar",
                        xml, mac));
    }

    /**
     * 获取商品详情参数
     */
    public static Observable<String> getResourcesDetails(String resourcesId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Only the resource id is sent.
        String xml = "<attributes><Empty></Empty><ResourcesID>"
                + resourcesId + "</ResourcesID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161103ResourcesDetails");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ResourcesDetails",
                        "GetResourcesDetailsModel", xml, mac));
    }

    /**
     * 获取购物车数据列表
     */
    public static Observable<String> getShoppingCar(String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same XML as delShoppingCarAll; only Command differs.
        String xml = "<attributes><Empty></Empty><UserId>" +
                userId + "</UserId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161121ShoppingCar");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ShoppingCar",
                        "GetShoppingCar", xml, mac));
    }

    /**
     * 更新购物车物品数量
     */
    public static Observable<String> updateShoppingCarDetailedNum(String userId, String Id,
                                                                   int number) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // number is written as an int in Number, keyed by the cart line Id and user.
        String xml = "<attributes><Empty></Empty><UserId>" +
                userId + "</UserId><Id>" + Id + "</Id><Number>" + number + "</Number></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161121ShoppingCar");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ShoppingCar",
                        "UpdateShoppingCarDetailedNum", xml, mac));
    }

    /**
     * 删除购物车物品
     */
    public static Observable<String> delShoppingCarDetailed(String userId, String Id) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Removes by cart line Id plus user id.
        String xml = "<attributes><Empty></Empty>"
                + "<UserId>" + userId + "</UserId>"
                + "<Id>" + Id + "</Id>"
                + "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161121ShoppingCar");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ShoppingCar",
                        "DelShoppingCarDetailed", xml, mac));
    }

    /**
     * 删除购物车里的所有商品
     */
    public static Observable<String> delShoppingCarAll(String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same XML as getShoppingCar with command DelShoppingCarAll.
        String xml = "<attributes><Empty></Empty><UserId>" +
                userId + "</UserId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161121ShoppingCar");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ShoppingCar",
                        "DelShoppingCarAll", xml, mac));
    }

    /**
     * 获取默认地址
     */
    public static Observable<String> getUserAddressIsDefault(String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same payload as getUserAddress; only Command differs.
        String xml = "<attributes><UserId>" +
                userId + "</UserId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161123UserAddress");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("UserAddress",
                        "GetUserAddressIsDefault", xml, mac));
    }

    /**
     * 获取地址列表
     */
    public static Observable<String> getUserAddress(String userId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // UserAddress suffix, keyed by user id only.
        String xml = "<attributes><UserId>" +
                userId + "</UserId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161123UserAddress");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("UserAddress",
                        "GetUserAddress", xml, mac));
    }

    /**
     * 设置配送地址
     */
    public static Observable<String> setUserAddress(String userId, String userName, String
            mobile,
                                                     String address) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // UserName and Address are encoded, and Mobile comes first in the element order.
        String xml = "<attributes><Mobile>" +
                mobile + "</Mobile><UserId>" + userId + "</UserId><UserName>" + TextUtils.htmlEncode(String.valueOf(userName)) + "</UserName><Address>" + TextUtils.htmlEncode(String.valueOf(address)) + "</Address></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161123UserAddress");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("UserAddress",
                        "SetUserAddress", xml, mac));
    }

    /**
     * 获取订单列表
     */
    public static Observable<String> getOrdersAll(String userId, int pageIndex, int pageSize,
                                                   String isDeliver, String isPay, String
                                                           handleState, String
                                                           isReceive) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Built with a StringBuilder so IsEvaluated can be appended conditionally. Int page values
        // are appended in decimal, and null strings as null.
        StringBuilder xml = new StringBuilder();
        xml.append("<attributes>");
        xml.append("<Empty>");
        xml.append("</Empty>");
        xml.append("<UserId>");
        xml.append(userId);
        xml.append("</UserId>");
        xml.append("<PageIndex>");
        xml.append(pageIndex);
        xml.append("</PageIndex>");
        xml.append("<PageSize>");
        xml.append(pageSize);
        xml.append("</PageSize>");
        xml.append("<IsDeliver>");
        xml.append(isDeliver);
        xml.append("</IsDeliver>");
        xml.append("<IsPay>");
        xml.append(isPay);
        xml.append("</IsPay>");

        xml.append("<HandleState>");
        xml.append(handleState);
        xml.append("</HandleState>");
        xml.append("<IsReceive>");
        xml.append(isReceive);
        xml.append("</IsReceive>");
        // IsEvaluated 0 is added only when isReceive equals this exact literal; any other value,
        // including null, leaves it out.
        if ("已收货".equals(isReceive)) {
            xml.append("<IsEvaluated>");
            xml.append(0);
            xml.append("</IsEvaluated>");
        }
        xml.append("</attributes>");
        String xmlStr = xml.toString().trim();
        // The command spelling GetORdersAll_New is part of the request and is sent as written.
        String mac = SignUtils.sign(xmlStr + time + "20161203Orders");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Orders",
                "GetORdersAll_New", xmlStr, mac));
    }

    /**
     * 获取订单详情
     */
    public static Observable<String> getOrderDetail(String id) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The id argument is sent as ReceiptCode. getOrderDetail and updateChargeHandleState send
        // identical XML and differ in Command only.
        String xml = "<attributes><Empty></Empty><ReceiptCode>" + id + "</ReceiptCode></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161203Orders");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Orders",
                "GetOrderDetail", xml, mac));
    }

    /**
     * 确认收货
     */
    public static Observable<String> updateChargeHandleState(String id) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Same XML as getOrderDetail, with command UpdateChargeHandleState.
        String xml = "<attributes><Empty></Empty><ReceiptCode>" + id + "</ReceiptCode></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161203Orders");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Orders",
                "UpdateChargeHandleState", xml, mac));
    }

    /**
     * 取消订单
     */
    public static Observable<String> delChargeReceipt(String id, int corpId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // Spells CorpId with a lowercase d, after ReceiptCode.
        String xml = "<attributes><Empty></Empty><ReceiptCode>" + id + "</ReceiptCode><CorpId>" + corpId + "</CorpId></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161203Orders");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Orders",
                "DelChargeReceipt_New", xml, mac));
    }

    /**
     * 获取收藏列表
     */
    public static Observable<String> getResourcesCollection(String userId, int pageIndex) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // PageSize is fixed at 10 and ResourcesName is empty, so only pageIndex varies.
        String xml = "<attributes><UserId>" + userId + "</UserId>" + "<ResourcesName>" +
                "</ResourcesName><PageIndex>" + pageIndex + "</PageIndex><PageSize>10</PageSize>" +
                "</attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161103ResourcesDetails");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ResourcesDetails",
                        "GetResourcesCollection", xml, mac));
    }

    /**
     * 删除收藏
     */
    public static Observable<String> delResourcesCollection(String id) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The collection entry id alone, in Id.
        String xml = "<attributes><Id>" +
                id + "</Id></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161103ResourcesDetails");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap
                ("ResourcesDetails",
                        "DelResourcesCollection", xml, mac));
    }

    /**
     * 评论
     */
    public static Observable<String> insertResourcesCommodityEvaluation(String evaluation) {
        String time = DateUtils.formatNow("yyyyMMdd");
        // The root element is EvaluationList instead of attributes. evaluation is inserted raw, so
        // the caller supplies the inner markup of the single Evaluation element.
        String xml = "<EvaluationList><Evaluation>" + evaluation + "</Evaluation></EvaluationList>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20161203Orders");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap("Orders",
                "InsertResourcesCommodityEvaluation_New", xml, mac));
    }

    /**
     * Fetches the page at the given address (the protocol page of the splash screen) as text.
     */
    public static Observable<String> getProtocol(String html) {
        return HttpManager.http().create(ServiceApi.class).getNamedService(html, new HashMap<>());
    }

    /**
     * The home tab's repair, feedback, vote and article requests (IndexFragment's submitRepair,
     * loadFeedback, submitVote, loadArticle; the home presenter sends none of them). Each is sent
     * under the class of the nearest command: repairs and feedback as IncidentAccept and
     * SubmitProposal, votes and articles to CommunityManager_th.
     */
    public Observable<String> submitRepair(String typeId, String content, String data) {
        // The payload holds TypeID, encoded Content and Data, with no community, customer or room
        // elements. It is signed and routed with the same class, command, suffix and
        // ServiceApi.incidentAccept as submitIncidentAccept.
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><TypeID>" + typeId + "</TypeID><Content>" + TextUtils.htmlEncode(String.valueOf(content))
                + "</Content><Data>" + data + "</Data></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171024IncidentAcceptManager");
        return HttpManager.http().create(ServiceApi.class).incidentAccept(buildRequestMap(
                "IncidentAcceptManager_th", "IncidentAccept", xml, mac));
    }

    /**
     * Same class, command, suffix and ServiceApi.submitProposal as submitUserProposal, but carries
     * Mobile instead of community, customer, room and images.
     */
    public Observable<String> submitFeedback(String userId, String content, String mobile) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><UserId>" + userId + "</UserId><RecommendedContent>" + TextUtils.htmlEncode(String.valueOf(content))
                + "</RecommendedContent><Mobile>" + mobile + "</Mobile></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20160822OUserProposal");
        return HttpManager.http().create(ServiceApi.class).submitProposal(buildRequestMap(
                "UserProposal", "SubmitProposal", xml, mac));
    }

    /**
     * VoteID and Option are sent as given, under the CommunityManager_th suffix.
     */
    public Observable<String> submitVote(String voteId, String option) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><VoteID>" + voteId + "</VoteID><Option>" + option
                + "</Option></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "CommunityManager_th", "SubmitVote", xml, mac));
    }

    /**
     * A single InfoID under CommunityManager_th with command GetArticle.
     */
    public Observable<String> getArticle(String infoId) {
        String time = DateUtils.formatNow("yyyyMMdd");
        String xml = "<attributes><InfoID>" + infoId + "</InfoID></attributes>";
        xml = xml.trim();
        String mac = SignUtils.sign(xml + time + "20171028CommunityManager");
        return HttpManager.http().create(ServiceApi.class).request(buildRequestMap(
                "CommunityManager_th", "GetArticle", xml, mac));
    }
}

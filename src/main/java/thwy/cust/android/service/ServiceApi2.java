/*
 * Builds, but never sends, xUtils RequestParams objects for a remote command service and for two
 * WeChat OAuth endpoints. Most public methods assemble an <attributes> XML string from their
 * arguments. They sign it with SignUtils.sign over that XML, the current yyyyMMdd date, a fixed
 * per-method auth string and a class name, then hand the result to postRequest. postRequest
 * attaches Class, Command, Attribute and Mac as multipart body fields on serviceUrl plus a handler
 * path. The only shared state is the static serviceUrl, loaded in getInstance, so an instance must
 * exist before any request is built. Callers execute the returned params themselves.
 */
package thwy.cust.android.service;

import android.text.TextUtils;
import android.util.Log;

import org.xutils.x;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;

import thwy.cust.android.R;
import thwy.cust.android.app.AppConfig;
import thwy.cust.android.utils.CommonUtils;
import thwy.cust.android.utils.DateUtils;
import thwy.cust.android.utils.SignUtils;

/**
 * Lazily created singleton; every request builder is an instance method, so reaching one already
 * forces getInstance to have filled the static URL fields that postRequest reads.
 */
public class ServiceApi2 {

    /**
     * Base address that postRequest prefixes to "Service.ashx" or "Files.ashx"; it keeps its
     * initial value until getInstance reads the SERVICE_URL string resource through x.app().
     */
    private static String serviceUrl = "";

    /**
     * Filled from the SERVICE_WEB_URL resource at the same moment as serviceUrl; no request
     * builder in this class reads it.
     */
    private static String serviceWebUrl = "";

    /**
     * The single shared instance, assigned only inside the locked block of getInstance after both
     * URL fields are set.
     */
    private static ServiceApi2 instance;

    /**
     * Private so that getInstance is the only way to obtain an object, which keeps URL loading and
     * construction tied together.
     */
    private ServiceApi2() {

    }

    /**
     * Monitor for the second null check in getInstance, so two threads racing on the first call
     * create only one instance and load the resources once.
     */
    private static final Object lock = new Object();

    /**
     * Double-checked initialisation: the outer check skips locking once an instance exists, and
     * the inner check under the lock stops a second thread that waited on the lock from
     * overwriting the first thread's instance.
     */
    public static ServiceApi2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Both URLs are read before the instance is published, so any caller that sees
                    // a non-null instance also sees loaded URLs; x.app() must already be
                    // initialised by xUtils or this call fails.
                    serviceUrl = x.app().getString(R.string.SERVICE_URL);
                    serviceWebUrl = x.app().getString(R.string.SERVICE_WEB_URL);
                    instance = new ServiceApi2();
                }
            }
        }
        return instance;
    }

    /**
     * Takes an already-built inner XML fragment rather than separate fields, so the caller decides
     * the child elements of Evaluation. No escaping is applied here, so any text inside the
     * fragment must already be valid XML.
     */
    public RequestParams submitEvaluation(String attributeXml) {
        String auth = "20161203";
        String className = "Orders";
        String command = "InsertResourcesCommodityEvaluation_New";

        // The fragment is wrapped in EvaluationList/Evaluation instead of the attributes root the
        // other commands use. For example, "<Score>5</Score>" becomes
        // "<EvaluationList><Evaluation><Score>5</Score></Evaluation></EvaluationList>".
        attributeXml = "<EvaluationList><Evaluation>" + attributeXml + "</Evaluation></EvaluationList>";
        attributeXml = attributeXml.trim();

        // The signature includes today's date as eight digits (year, month, day), so params built
        // just before midnight carry the previous day's date in their Mac.
        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        // The exact string signed here is the one posted as Attribute, so any change to
        // attributeXml after this line would make Mac and Attribute disagree; the order is XML,
        // then date, then auth, then class name.
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        // Every Orders command in this class signs with the same auth string and class name and
        // differs only in command and XML body.
        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Sends only the user id inside an attributes root that also carries an empty Empty element,
     * the shape most commands here share; a null userId is inserted as the text "null" by string
     * concatenation.
     */
    public RequestParams getChargeReceiptSum(String userId) {
        String auth = "20161203";
        String className = "Orders";
        String command = "GetChargeReceiptSum";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Identifies the receipt by code together with the integer corpId; corpId is written in
     * decimal, so 12 becomes "<CorpId>12</CorpId>".
     */
    public RequestParams deleteChargeReceipt(
            String ReceiptCode, int corpId) {
        String auth = "20161203";
        String className = "Orders";
        String command = "DelChargeReceipt_New";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<ReceiptCode>" + ReceiptCode + "</ReceiptCode>" +
                "<CorpId>" + corpId + "</CorpId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Same body shape as deleteChargeReceipt without CorpId, sent under a different command of the
     * same Orders class.
     */
    public RequestParams updateChargeHandleState(String ReceiptCode) {
        String auth = "20161203";
        String className = "Orders";
        String command = "UpdateChargeHandleState";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<ReceiptCode>" + ReceiptCode + "</ReceiptCode>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Unlike the Orders commands, this one signs with the AlipayBusinessOrder class name and its
     * own auth string, matching generateAlipayBusinessOrder, which uses the same class with the
     * GenerateOrder command.
     */
    public RequestParams goOnGenerateOrder(String orderId) {
        String auth = "20160804";
        String className = "AlipayBusinessOrder";
        String command = "GoOnGenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<OrderId>" + orderId + "</OrderId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }


    /**
     * Posts the id as BussId under Orders; checkRegisterPayInfo further down uses the same command
     * name under the Register class with a CommunityId body instead.
     */
    public RequestParams checkPayInfo(String bussId) {
        String auth = "20161203";
        String className = "Orders";
        String command = "CheckPayInfo";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<BussId>" + bussId + "</BussId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }


    /**
     * The resourcesId argument is sent in the BussId element, not in a ResourcesID element;
     * pageIndex and pageSize are passed through unchanged, so whether the first page is 0 or 1 is
     * left to the caller.
     */
    public RequestParams getResourcesList(String resourcesId, int pageIndex, int pageSize) {

        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetResourcesList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<BussId>" + resourcesId + "</BussId>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);


    }


    //获取商品评论详情列表
    public RequestParams getResourcesCommodityEvaluationList(String commodityId, int pageIndex, int pageSize) {

        // Same body as getResourcesList with the commodity id in BussId; the two differ only in
        // the command name.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetResourcesCommodityEvaluationList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<BussId>" + commodityId + "</BussId>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取商家联系信息
     */
    public RequestParams getInformationContactUs(String userID) {

        // The userID argument travels in the BussId element under the ResourcesDetails class.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetInformationContactUs";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<BussId>" + userID + "</BussId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 车锁接口
     */
    public RequestParams preventCarLock(String mobile, String commId) {

        // No Empty element here; the mobile argument is placed in CustID and commId in CommID.
        // preventCarLockByMobile uses the same Prevent command with Mobile and CommunityId
        // elements instead.
        String auth = "20170707";
        String className = "CarLock_ZD";
        String command = "Prevent";
        String attributeXml = "<attributes>" +
                "<CustID>" + mobile + "</CustID>" +
                "<CommID>" + commId + "</CommID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 订单管理
     */
    public RequestParams getOrdersAll(String userId, int pageIndex,
                            int pageSize, String isDeliver, String isPay,
                            String handleState, String isReceive) {

        // Builds its XML with a StringBuilder because one element depends on isReceive; every
        // other argument is appended as is, so a null filter string becomes the text "null" rather
        // than being omitted.
        String auth = "20161203";
        String className = "Orders";
        String command = "GetORdersAll_New";
        StringBuilder builder = new StringBuilder();

        builder.append("<attributes>");
        builder.append("<Empty>");
        builder.append("</Empty>");
        builder.append("<UserId>");
        builder.append(userId);
        builder.append("</UserId>");
        builder.append("<PageIndex>");
        builder.append(pageIndex);
        builder.append("</PageIndex>");
        builder.append("<PageSize>");
        builder.append(pageSize);
        builder.append("</PageSize>");
        builder.append("<IsDeliver>");
        builder.append(isDeliver);
        builder.append("</IsDeliver>");
        builder.append("<IsPay>");
        builder.append(isPay);
        builder.append("</IsPay>");
        builder.append("<HandleState>");
        builder.append(handleState);
        builder.append("</HandleState>");
        builder.append("<IsReceive>");
        builder.append(isReceive);
        builder.append("</IsReceive>");

        // The equals call is made on the literal, so a null isReceive is allowed and simply skips
        // this branch; only when it matches exactly is IsEvaluated 0 appended after IsReceive.
        if ("已收货".equals(isReceive)) {
            builder.append("<IsEvaluated>");
            builder.append(0);
            builder.append("</IsEvaluated>");
        }

        // The closing root tag must come after the optional IsEvaluated element, or that element
        // would fall outside the attributes root.
        builder.append("</attributes>");
        String attributeXml = builder.toString();
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询默认地址
     */
    public RequestParams getUserAddressIsDefault(String userId) {
        // Queries by user id under the UserAddress class; all address commands here share one auth
        // string and class name, so they are signed alike.
        String auth = "20161123";
        String className = "UserAddress";
        String command = "GetUserAddressIsDefault";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 修改默认地址
     */
    public RequestParams updateUserAddressIsDefault(String Id) {
        // Sends only the address Id; the user is not included in this body.
        String auth = "20161123";
        String className = "UserAddress";
        String command = "UpdateUserAddressIsDefault";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Id>" + Id + "</Id>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 删除地址
     */
    public RequestParams deleteUserAddress(String Id) {
        // Same Id-only body as updateUserAddressIsDefault, distinguished only by command.
        String auth = "20161123";
        String className = "UserAddress";
        String command = "DelUserAddress";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Id>" + Id + "</Id>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 更新地址
     */
    public RequestParams updateUserAddressInfo(
            String id, String UserName, String Mobile, String Address) {
        // Mobile and id are inserted verbatim, while user name and address go through
        // String.valueOf and then TextUtils.htmlEncode, so characters such as < or & in them are
        // escaped; a null name or address is sent as the encoded text "null".
        String auth = "20161123";
        String className = "UserAddress";
        String command = "UpdateUserAddressInfo";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Id>" + id + "</Id>" +
                "<Mobile>" + Mobile + "</Mobile>" +
                "<UserName>" + TextUtils.htmlEncode(String.valueOf(UserName)) + "</UserName>" +
                "<Address>" + TextUtils.htmlEncode(String.valueOf(Address)) + "</Address>" + "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 添加地址
     */
    public RequestParams setUserAddress(
            String UserId, String UserName, String Mobile, String Address) {
        // Same element set and encoding as updateUserAddressInfo, but the first element is UserId
        // instead of the address Id, since it creates rather than edits.
        String auth = "20161123";
        String className = "UserAddress";
        String command = "SetUserAddress";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + UserId + "</UserId>" +
                "<Mobile>" + Mobile + "</Mobile>" +
                "<UserName>" + TextUtils.htmlEncode(String.valueOf(UserName)) + "</UserName>" +
                "<Address>" + TextUtils.htmlEncode(String.valueOf(Address)) + "</Address>" + "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取地址列表
     */

    public RequestParams getUserAddress(String UserId) {
        // Lists addresses by UserId; the body is identical to getUserAddressIsDefault apart from
        // the command.
        String auth = "20161123";
        String className = "UserAddress";
        String command = "GetUserAddress";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + UserId + "</UserId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取购物车数量
     */
    public RequestParams getShoppingCarCount(String userId) {
        // Shares the ShoppingCar class and auth string with every cart command below, so they sign
        // identically apart from the XML body.
        String auth = "20161121";
        String className = "ShoppingCar";
        String command = "GetShoppingCarCount";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 删除产品
     */
    public RequestParams deleteShoppingCarDetailed(String UserId, String Id) {
        // Sends both UserId and the cart line Id; neither is escaped.
        String auth = "20161121";
        String className = "ShoppingCar";
        String command = "DelShoppingCarDetailed";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + UserId + "</UserId>" +
                "<Id>" + Id + "</Id>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 清空购物车
     */
    public RequestParams deleteShoppingCarAll(String UserId) {
        // User id only, with no line Id, so the command targets the user's whole cart.
        String auth = "20161121";
        String className = "ShoppingCar";
        String command = "DelShoppingCarAll";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + UserId + "</UserId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 更新商品购买数量
     */
    public RequestParams updateShoppingCarDetailedNum(
            String userId, String id, int number) {
        // The int number is written in decimal, so 3 becomes "<Number>3</Number>"; zero or
        // negative values are not checked here.
        String auth = "20161121";
        String className = "ShoppingCar";
        String command = "UpdateShoppingCarDetailedNum";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<Id>" + id + "</Id>" +
                "<Number>" + number + "</Number>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 添加到购物车
     */
    public RequestParams setShoppingCar(
            String resourcesId, String bussId, String userId, String propertysId, int CorpID) {
        // Element order in the XML is UserId, PropertysId, ResourcesID, BussId, CorpID, which
        // differs from the argument order; CorpID is an int written in decimal.
        String auth = "20161121";
        String className = "ShoppingCar";
        String command = "SetShoppingCar";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<PropertysId>" + propertysId + "</PropertysId>" +
                "<ResourcesID>" + resourcesId + "</ResourcesID>" +
                "<BussId>" + bussId + "</BussId>" +
                "<CorpID>" + CorpID + "</CorpID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 添加商品到收藏
     */
    public RequestParams setResourcesCollection(String userID, String resourcesID, String bussID) {
        // Shares the ResourcesDetails class with the catalogue queries; the three ids are placed
        // in UserId, ResourcesID and BussId.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "SetResourcesCollection";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userID + "</UserId>" +
                "<ResourcesID>" + resourcesID + "</ResourcesID>" +
                "<BussId>" + bussID + "</BussId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取商品收藏列表
     */
    public RequestParams getResourcesCollection(String userID, int pageIndex) {
        // Page size is fixed at 10 and ResourcesName is always sent empty; there is no Empty
        // element, and the local is named programName but is used exactly like className
        // elsewhere.
        String auth = "20161103";
        String programName = "ResourcesDetails";
        String command = "GetResourcesCollection";
        String userAttributeXml = "<attributes>" +
                "<UserId>" + userID + "</UserId>" +
                "<ResourcesName></ResourcesName>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>10</PageSize>" +
                "</attributes>";
        userAttributeXml = userAttributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(userAttributeXml + dateString + auth + programName);

        return postRequest("Service.ashx", programName, command, userAttributeXml, md5);

    }

    /**
     * 删除收藏
     */
    public RequestParams deleteResourcesCollection(String id) {
        // Body holds only the collection record Id, with no Empty element.
        String auth = "20161103";
        String programName = "ResourcesDetails";
        String command = "DelResourcesCollection";
        String userAttributeXml = "<attributes>" +
                "<Id>" + id + "</Id>" +
                "</attributes>";
        userAttributeXml = userAttributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(userAttributeXml + dateString + auth + programName);

        return postRequest("Service.ashx", programName, command, userAttributeXml, md5);

    }

    /**
     * 获取商品详情
     */
    public RequestParams getResourcesDetailsModel(String bussId) {

        // The bussId argument is sent in the ResourcesID element.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetResourcesDetailsModel";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<ResourcesID>" + bussId + "</ResourcesID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取购物车reuestBody
     */
    public RequestParams getShoppingCar(String userId) {
        // Same UserId-only body as getShoppingCarCount, using the GetShoppingCar command.
        String auth = "20161121";
        String className = "ShoppingCar";
        String command = "GetShoppingCar";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 邻里集市的商品列表
     */
    public RequestParams getCommodity(String corpID, String communityId, String commodityType, String strCondition, int pageIndex, int pageSize) {

        // Pagination elements come first, then corp, community, type and a free-text StrCondition;
        // StrCondition is not escaped, so text containing < or & changes the XML.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetCommodity";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<CorpID>" + corpID + "</CorpID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CommodityType>" + commodityType + "</CommodityType>" +
                "<StrCondition>" + strCondition + "</StrCondition>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Extends the getCommodity body with four sort fields passed through as strings, so the
     * allowed values are defined by the caller and server, not checked here.
     */
    public RequestParams getCategoryCommodity(String corpID, String communityId, String commodityType,
                                    String dataSort, String evaluateSort, String saleSort, String priceSort, int pageIndex, int pageSize) {

        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetCategoryCommodity";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "<CorpID>" + corpID + "</CorpID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<CommodityType>" + commodityType + "</CommodityType>" +
                "<DataSort>" + dataSort + "</DataSort>" +
                "<EvaluateSort>" + evaluateSort + "</EvaluateSort>" +
                "<SaleSort>" + saleSort + "</SaleSort>" +
                "<PriceSort>" + priceSort + "</PriceSort>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 邻里集市首页获取图片
     */
    public RequestParams getHomeAdvertisingPicture(int corpID, String communityId) {
        // corpID is an int and communityId is sent in a CommID element, whereas getHomeCommodity
        // sends it in CommunityId.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetHomeAdvertisingPicture";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CorpID>" + corpID + "</CorpID>" +
                "<CommID>" + communityId + "</CommID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 邻里集市首页获取商品
     */
    public RequestParams getHomeCommodity(int corpID, String communityId, String resourcesTypeId) {

        // Sends the type id first, then the int corp id and community.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetHomeCommodity";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<ResourcesTypeID>" + resourcesTypeId + "</ResourcesTypeID>" +
                "<CorpID>" + corpID + "</CorpID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * No Empty element; the two type ids and pagination are sent together, and SecondType is
     * passed through as given.
     */
    public RequestParams getGoodsWithResourcesType(String communityId, String resourceTypeId, String secondType,
                                         int pageIndex, int pageSize) {

        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetGoodsWithResourcesType";
        String attributeXml = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<ResourcesTypeID>" + resourceTypeId + "</ResourcesTypeID>" +
                "<SecondType>" + secondType + "</SecondType>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 租售-历史记录接口
     */
    public RequestParams getRentalHistoryList(String userId, int page, int pageSize) {

        // Paged with Page rather than PageIndex, as all the Rental commands here are.
        String auth = "20160803";
        String className = "Rental";
        String command = "RentalHistoryList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<Page>" + page + "</Page>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 租售-发布接口
     */
    public RequestParams createRental(
            String communityId, String userId, String bussType, String linkMan, String Sex, String city, String adress, String mobile, String price) {

        // Province, Area and Img are always sent empty; only the listed arguments fill elements,
        // none of them escaped, and the adress argument fills the Address element.
        String auth = "20160803";
        String className = "Rental";
        String command = "RentalNew";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussType>" + bussType + "</BussType>" +
                "<LinkMan>" + linkMan + "</LinkMan>" +
                "<Sex>" + Sex + "</Sex>" +
                "<Province></Province>" +
                "<City>" + city + "</City>" +
                "<Area></Area>" +
                "<Address>" + adress + "</Address>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<Price>" + price + "</Price>" +
                "<Img></Img>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询租售列表
     */
    public RequestParams getRentalList(String androidPack, String bussType, String city, String Community, String houseType, int priceStart, int priceEnd, int page, int pageSize) {

        // ProcessState is fixed to the literal "受理" rather than taken from an argument; the int
        // price bounds are written in decimal, so 0 and 2000 become "<StartAmount>0</StartAmount>"
        // and "<EndAmount>2000</EndAmount>".
        String auth = "20160803";
        String className = "Rental";
        String command = "RentalList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<AndroidPackageName>" + androidPack + "</AndroidPackageName>" +
                "<ProcessState>受理</ProcessState>" +
                "<BussType>" + bussType + "</BussType>" +
                "<CommunityId>" + Community + "</CommunityId>" +
                "<City>" + city + "</City>" +
                "<HouseType>" + houseType + "</HouseType>" +
                "<StartAmount>" + priceStart + "</StartAmount>" +
                "<EndAmount>" + priceEnd + "</EndAmount>" +
                "<Page>" + page + "</Page>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 处理问题
     */
    public RequestParams submitIncidentProposal(
            String commonid, String incidentID, String serviceQuality, String custComments) {

        // Comments are inserted without htmlEncode, unlike the incident content in
        // setIncidentAcceptPhoneInsert, so markup characters in custComments alter the XML.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "SubmitProposal";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + commonid + "</CommID>" +
                "<IncidentID>" + incidentID + "</IncidentID>" +
                "<ServiceQuality>" + serviceQuality + "</ServiceQuality>" +
                "<CustComments>" + custComments + "</CustComments>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询地区报事列表
     */
    public RequestParams getIncidentInfoListRegional(String communityId) {
        // Community id only; shares the IncidentAccept class and auth string with the other
        // incident commands.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "GetIncidentInfoListRegional";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + communityId + "</CommID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询小区报事列表
     */
    public RequestParams getIncidentInfoList(String communityId, String customerId, int pageIndex, int pageSize) {
        // Paged with PageIndex and PageSize and filtered by CommID and CustID.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "GetIncidentInfoList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + communityId + "</CommID>" +
                "<CustID>" + customerId + "</CustID>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询地区所有问题
     */
    public RequestParams getIncidentInfoListRegion(String communityId, String customerId, String phone, int pageIndex, int pageSize) {
        // Same as getIncidentInfoList plus a Phone element, under a separate command.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "GetIncidentInfoListRegion";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + communityId + "</CommID>" +
                "<CustID>" + customerId + "</CustID>" +
                "<Phone>" + phone + "</Phone>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>" + pageSize + "</PageSize>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取公告
     */
    public RequestParams getAnnouncement(String communityId, int TopNum) {

        // TopNum is an int written in decimal and is passed through without bounds.
        String auth = "20160908";
        String className = "NoticeInfo";
        String command = "GetAnnouncement";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<TopNum>" + TopNum + "</TopNum>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 提交报事报修
     */

    public RequestParams setIncidentAcceptPhoneInsert(String commonID, String customerID,
                                            String roomID, String content, String phone, String imageXml, String typeID, int dealLimit, String IncidentDate) {

        // Only content is escaped with htmlEncode; imageXml is placed inside the images element
        // unchanged, so it must already be well-formed XML. The int dealLimit is written in
        // decimal.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "SetIncidentAcceptPhoneInsert";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + commonID + "</CommID>" +
                "<CustID>" + customerID + "</CustID>" +
                "<Content>" + TextUtils.htmlEncode(String.valueOf(content)) + "</Content>" +
                "<Phone>" + phone + "</Phone>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "<TypeID>" + typeID + "</TypeID>" +
                "<DealLimit>" + dealLimit + "</DealLimit>" +
                "<IncidentDate>" + IncidentDate + "</IncidentDate>" +
                "<images>" + imageXml + "</images>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    //查询分类下的子分类
    // arg[0] = communityId,arg[1] = typeCode
    public RequestParams getIncidentSmallType(String commonId, String typeCode) {

        // The trim step is absent here, so the exact concatenated string is both signed and
        // posted; since it starts and ends with tags, the result matches the trimmed form anyway.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "GetIncidentSmallType";

        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + commonId + "</CommID>" +
                "<TypeCode>" + typeCode + "</TypeCode>" +
                "</attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //查询报修的大分类
    // arg[0] = communityId
    public RequestParams getIncidentBigType(String commonId) {
        // Single CommID body, signed and posted as built, without trimming.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "GetIncidentBigType";

        String attributeXml = "<attributes>" + "<Empty></Empty>" + "<CommID>" +
                commonId + "</CommID>" + "</attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //提交地区报修
    // arg[0] = commoinID, arg[1] = customerID, arg[2] = content, arg[3] = mobile, arg[4] = imageXml,arg[5] = TypeId, arg[6] = RegionalId
    public RequestParams setIncidentAcceptPhoneInsertRegion(String commonID, String customerID,
                                                  String content, String phone, String imageXml, String typeId, String regionalId) {
        // Like setIncidentAcceptPhoneInsert, but without room, date or deal limit and with a
        // RegionalID; content is escaped and imageXml is embedded raw.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "SetIncidentAcceptPhoneInsertRegion";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + commonID + "</CommID>" +
                "<CustID>" + customerID + "</CustID>" +
                "<Content>" + TextUtils.htmlEncode(String.valueOf(content)) + "</Content>" +
                "<Phone>" + phone + "</Phone>" +
                "<images>" + imageXml + "</images>" +
                "<TypeID>" + typeId + "</TypeID>" +
                "<RegionalID>" + regionalId + "</RegionalID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 上传图片
     */
    // arg[0] = communityId, arg[1] = pathList
    public RequestParams saveIncidentAcceptFiles(String communityId, List<String> pathList) {

        // Posts to Files.ashx rather than Service.ashx, and uses the Files class.
        String auth = "20160324";
        String className = "Files";
        String command = "SaveIncidentAcceptFiles";
        String attributeXml = "<attributes><CommID>" + communityId + "</CommID></attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        // Signed with "QualityManageFiles" in place of the posted Class value "Files";
        // saveOwnerFiles uses the same substitution, so the two must change together.
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "QualityManageFiles");

        // The params are built first and the files appended afterwards; this relies on postRequest
        // having enabled multipart, which file parts need.
        RequestParams qr = postRequest("Files.ashx", className, command, attributeXml, md5);

        // Each path becomes a part named file0, file1 and so on in list order, so three paths give
        // file0, file1 and file2. A null or empty list uploads no files but still returns a signed
        // request. File objects are created without checking that the paths exist.
        if (pathList != null && pathList.size() > 0) {
            for (int i = 0; i < pathList.size(); i++) {
                qr.addBodyParameter("file" + i, new File(pathList.get(i)));
            }
        }
        return qr;
    }

    /**
     * 投诉评分
     */
    public RequestParams setEvaluation(
            String userId, int EvaluationLevel, String communityId) {

        // UserProposal commands append the letter O before the class name when signing, while the
        // posted Class field stays plain, so the signed text ends in "OUserProposal".
        String auth = "20160822";
        String className = "UserProposal";
        String command = "SetEvaluation";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Id>" + userId + "</Id>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<EvaluationLevel>" + EvaluationLevel + "</EvaluationLevel>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        // The literal "O" sits between the auth string and the class name; removing it would
        // change the Mac for every UserProposal and CostInfo request built this way.
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 根据“id”获取相应的投诉数据
     */
    public RequestParams getProposalInfo(String communityId, String id) {

        // Looks up a single record by CommunityId and Id, signed with the "O" prefix.
        String auth = "20160822";
        String className = "UserProposal";
        String command = "GetProposalInfo";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<Id>" + id + "</Id>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取当前用户的投诉列表
     */
    public RequestParams getProposalInfoList(String mobile, String customerID, String communityId) {
        // The mobile argument is sent in the UserId element.
        String auth = "20160822";
        String className = "UserProposal";
        String command = "GetProposalInfoList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + mobile + "</UserId>" +
                "<CustID>" + customerID + "</CustID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 提交投诉
     */
    public RequestParams submitUserProposal(
            String userId, String customerId, String communityId, String RecommendedContent) {

        // RecommendedContent is inserted verbatim without htmlEncode.
        String auth = "20160822";
        String className = "UserProposal";
        String command = "SubmitProposal";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + userId + "</UserId>" +
                "<CustID>" + customerId + "</CustID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<RecommendedContent>" + RecommendedContent + "</RecommendedContent>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 公告列表
     */
    public RequestParams getNoticeDeskTopInfo(String communityId) {

        // Community id only; uses the NoticeInfo class and auth string shared with
        // getAnnouncement.
        String auth = "20160908";
        String className = "NoticeInfo";
        String command = "NoticeDeskTopInfo";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 查询用户信息，
     */
    public RequestParams getUserInfo(String phone) {
        // Looks users up by the Mobile element.
        String auth = "20160906";
        String className = "BindUserInfo";
        String command = "GetUserInfo";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Mobile>" + phone + "</Mobile>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 保存用户信息
     */

    public RequestParams saveUserInfo(String userName, String photo, String
            sex, String email, String birthday) {
        // Mobile is always written; each optional field is appended only when CommonUtils.isEmpty
        // reports it non-empty, so blank fields are left out of the XML altogether rather than
        // sent empty.
        String auth = "20160906";
        String className = "BindUserInfo";
        String command = "Save";
        StringBuilder builder = new StringBuilder();
        builder.append("<attributes>");
        builder.append("<Empty>");
        builder.append("</Empty>");
        builder.append("<Mobile>");
        builder.append(userName);
        builder.append("</Mobile>");
        // The photo argument is written into the NickName element.
        if (!CommonUtils.isEmpty(photo)) {
            builder.append("<NickName>");
            builder.append(photo);
            builder.append("</NickName>");
        }
        if (!CommonUtils.isEmpty(sex)) {
            builder.append("<Sex>");
            builder.append(sex);
            builder.append("</Sex>");
        }
        if (!CommonUtils.isEmpty(email)) {
            builder.append("<Email>");
            builder.append(email);
            builder.append("</Email>");
        }
        if (!CommonUtils.isEmpty(birthday)) {
            builder.append("<Birthday>");
            builder.append(birthday);
            builder.append("</Birthday>");
        }
        builder.append("</attributes>");
        String attributeXml = builder.toString();
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 保存用户图片
     */

    // 用户图片的 字段（file）
    public RequestParams saveOwnerFiles(String communityId, String mobile, String localUrl) {

        // Uploads one file to Files.ashx with UserPic always empty in the XML; the body is not
        // trimmed, and it is signed with the "QualityManageFiles" substitution like
        // saveIncidentAcceptFiles.
        String auth = "20160324";
        String className = "Files";
        String command = "SaveOwnerFiles";
        String attributeXml =
                "<attributes>" +
                        "<CommID>" + communityId + "</CommID>" +
                        "<Mobile>" + mobile + "</Mobile>" +
                        "<UserPic></UserPic>" +
                        "</attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        // Logs the local path at error level before signing, and again after the file is attached;
        // Log.e needs a non-null message, so localUrl must not be null.
        Log.e("查看上传的图片",localUrl);
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "QualityManageFiles");

        RequestParams qr = postRequest("Files.ashx", className, command, attributeXml, md5);
        // A single part named "file" is added, unlike the numbered names in
        // saveIncidentAcceptFiles.
        qr.addBodyParameter("file", new File(localUrl));
        Log.e("查看上传的图片",localUrl);
        return qr;

    }

    /**
     * 获取物业缴费类型
     */
    public RequestParams getPrecCost(String communityId, String customId, String roomId) {
        // CostInfo commands sign with the "O" prefix as the UserProposal ones do; this body sends
        // CustID, CommunityId and RoomID.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "GetPrecCost";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CustID>" + customId + "</CustID>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取预交信息列表
     */
    public RequestParams getAdvanceList(String customId, String communityId, String roomId) {
        // Same three ids as getPrecCost, but the community goes into CommID rather than
        // CommunityId.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "GetAdvanceList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CustID>" + customId + "</CustID>" +
                "<CommID>" + communityId + "</CommID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取历史缴费列表
     */
    public RequestParams getHistoricalPaymentList(String customID, String communityId, String roomID, String statrDate, String endDate) {
        // The start date argument is sent in the StateDate element, and both dates are passed
        // through in whatever format the caller supplies.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "GetHistoricalPaymentList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CustID>" + customID + "</CustID>" +
                "<CommID>" + communityId + "</CommID>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "<StateDate>" + statrDate + "</StateDate>" +
                "<EndDate>" + endDate + "</EndDate>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取物业账单信息
     */
    public RequestParams getBillList(String custId, String commId, String roomId, String statrDate, String endDate) {
        // Same element set and date handling as getHistoricalPaymentList, under the GetBillList
        // command.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "GetBillList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CustID>" + custId + "</CustID>" +
                "<CommID>" + commId + "</CommID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<StateDate>" + statrDate + "</StateDate>" +
                "<EndDate>" + endDate + "</EndDate>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取物业欠费信息
     */
    public RequestParams getArrearsList(String commID, String custID, String roomID) {
        // CommID, CustID and RoomID only; signed with the "O" prefix.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "GetArrearsList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + commID + "</CommID>" +
                "<CustID>" + custID + "</CustID>" +
                "<RoomID>" + roomID + "</RoomID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询我的房间信息
     */
    public RequestParams getBindList(String mobile) {

        // When CommonUtils.isEmpty reports mobile empty, it is replaced with the empty string, so
        // the Mobile element is sent with no text. The XML is signed and posted without trimming.
        if (CommonUtils.isEmpty(mobile)) {
            mobile = "";
        }
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "GetBindList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" + "<Mobile>" +
                mobile + "</Mobile>" +
                "</attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 查询管理住房信息
     */

    public RequestParams getBindListForCommunity(String commId, String mobile) {
        // Same mobile normalisation as getBindList, without an Empty element; commId is not
        // normalised.
        if (CommonUtils.isEmpty(mobile)) {
            mobile = "";
        }
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "GetBindListfroCom";
        String attributeXml = "<attributes>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "</attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //用户注册
    //arg[0] = mobile, arg[1] = pwd, arg[2] = nickName, arg[3] = userPic, arg[4] = sex, arg[5] = qqToken, arg[6] = weChatToken
    public RequestParams registerUser(String mobile, String pwd, String nickName, String userPic,
                            String sex, String qqToken, String weChatToken) {

        // Blank tokens are normalised to empty strings so both token elements are always present.
        if (CommonUtils.isEmpty(qqToken))
            qqToken = "";
        if (CommonUtils.isEmpty(weChatToken))
            weChatToken = "";

        String auth = "20160803";
        String className = "Register";
        String command = "RegisterUser";
        // Sex is converted to 1 when it equals "男" and to 0 for any other value. sex must not be
        // null, because equals is called on it directly.
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<Pwd>" + pwd + "</Pwd>" +
                "<NickName>" + nickName + "</NickName>" +
                "<UserPic>" + userPic + "</UserPic>" +
                "<Sex>" + (sex.equals("男") ? 1 : 0) + "</Sex>" +
                "<QQToken>" + qqToken + "</QQToken>" +
                "<WeChatToken>" + weChatToken + "</WeChatToken>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    // 微信登陆
    //arg[0] = weChatToken
    public RequestParams loginByWeChat(String weChatToken) {
        // Delegates to userLogin with only the WeChat token filled, so mobile, password and QQ
        // token are sent as empty elements.
        return userLogin("", "", "", weChatToken);
    }

    // qq登陆
    //arg[0] = qqToken
    public RequestParams loginByQQ(String qqToken) {
        // Delegates to userLogin with only the QQ token filled.
        return userLogin("", "", qqToken, "");
    }

    //短信登陆
    //arg[0] = mobile, arg[1] = pwd
    public RequestParams loginByMobile(String mobile, String pwd) {
        // Delegates to userLogin with mobile and password, leaving both tokens empty.
        return userLogin(mobile, pwd, "", "");
    }

    /**
     * Shared body for the three login entry points: any argument CommonUtils.isEmpty reports empty
     * becomes the empty string, so all four elements are always present and the server sees which
     * one was filled.
     */
    private RequestParams userLogin(String mobile, String pwd, String qqToken, String weChatToken) {
        if (CommonUtils.isEmpty(mobile))
            mobile = "";
        if (CommonUtils.isEmpty(pwd))
            pwd = "";
        if (CommonUtils.isEmpty(qqToken))
            qqToken = "";
        if (CommonUtils.isEmpty(weChatToken))
            weChatToken = "";

        String auth = "20160803";
        String className = "Register";
        String command = "UserLogin";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<Pwd>" + pwd + "</Pwd>" +
                "<QQToken>" + qqToken + "</QQToken>" +
                "<WeChatToken>" + weChatToken + "</WeChatToken>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * Builds a plain non-multipart request to the WeChat user-info URL. The token and openId are
     * formatted into the query without URL encoding, and the connect timeout is 10000 ms, half of
     * postRequest's.
     */
    public RequestParams getWeixinUserInfo(String accessToken, String openId) {
        String url = String.format("https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s", accessToken, openId);
        RequestParams qr = new RequestParams(url);
        qr.setMultipart(false);
        qr.setCancelFast(false);
        qr.setConnectTimeout(10000);
        return qr;
    }

    /**
     * Formats the app id and the value from AppConfig.getWechatAppSecret, plus the authorization
     * code, into the WeChat OAuth token URL. There is no signature; the same non-multipart
     * settings as getWeixinUserInfo apply.
     */
    public RequestParams getWeixinAccessToken(String code) {
        String url = String.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code", AppConfig.getWechatAppId(), AppConfig.getWechatAppSecret(), code);
        RequestParams qr = new RequestParams(url);
        qr.setMultipart(false);
        qr.setCancelFast(false);
        qr.setConnectTimeout(10000);
        return qr;
    }

    // 支付宝物业付款提交订单
    // arg[0] = commId, arg[1] = roomId, arg[2] = costId, arg[3] = custId, arg[4] = amount
    public RequestParams generateAlipayPrecOrder(String commId, String roomId, String costId, String custId, double amount) {
        // The double amount is turned into text by string concatenation, so 12.5 becomes "12.5"
        // and 100 becomes "100.0". costId is written before roomId even though the arguments come
        // in the other order.
        String auth = "20160804";
        String className = "AlipayPrec";
        String command = "GenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<CostID>" + costId + "</CostID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<CustID>" + custId + "</CustID>" +
                "<Amount>" + amount + "</Amount>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //支付宝物业缴费 生成订单
    //arg[0] = communityId, arg[1] = feesIds, arg[2] = custId
    public RequestParams generateAlipayOrder(String communityId, String feesIds, String custId) {
        // Fee ids are passed as one string in FeesIds; any separator format is the caller's
        // choice.
        String auth = "20160804";
        String className = "Alipay";
        String command = "GenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<FeesIds>" + feesIds + "</FeesIds>" +
                "<CustID>" + custId + "</CustID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //支付宝商城支付
    public RequestParams generateAlipayBusinessOrder(String id, String shoppingCarIds, String bussid, String remarks, String name, String location, String phone, int corpId, int couponBalance) {

        // Name, delivery address and remarks go through String.valueOf and htmlEncode, while
        // product list, phone and ids do not; couponBalance is sent as an int in UseCoupon.
        String auth = "20160804";
        String className = "AlipayBusinessOrder";
        String command = "GenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<ProductList>" + shoppingCarIds + "</ProductList>" +
                "<UserId>" + id + "</UserId>" +
                "<BussId>" + bussid + "</BussId>" +
                "<Name>" + TextUtils.htmlEncode(String.valueOf(name)) + "</Name>" +
                "<Mobile>" + phone + "</Mobile>" +
                "<DeliverAddress>" + TextUtils.htmlEncode(String.valueOf(location)) + "</DeliverAddress>" +
                "<ReceiptMemo>" + TextUtils.htmlEncode(String.valueOf(remarks)) + "</ReceiptMemo>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "<UseCoupon>" + couponBalance + "</UseCoupon>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //微信支付物业付款 生成订单 图
    //arg[0] = commId, arg[1] = roomId, arg[2] = costId, arg[3] = userId, arg[4] = amount
    public RequestParams generateWeixinPrecOrder(String commId, String roomId, String costId, String userId, double amount) {
        // Same body as generateAlipayPrecOrder, signed and posted under WeiXinPayPrec, with the
        // same double-to-text formatting of amount.
        String auth = "20160804";
        String className = "WeiXinPayPrec";
        String command = "GenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<CostID>" + costId + "</CostID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<CustID>" + userId + "</CustID>" +
                "<Amount>" + amount + "</Amount>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    //微信支付物业付款 生成订单 图
    //arg[0] = communityId, arg[1] = feesIds, arg[2] = id
    public RequestParams generateWeixinOrder(String communityId, String feesIds, String id) {
        // The id argument fills the CustID element; otherwise the body matches
        // generateAlipayOrder.
        String auth = "20160804";
        String className = "WeiXinPay";
        String command = "GenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<FeesIds>" + feesIds + "</FeesIds>" +
                "<CustID>" + id + "</CustID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    //银联物业付款 生成订单 图
    // arg[0] = commId, arg[1] = roomId, arg[2] = costId, arg[3] = userId, arg[4] = amount
    public RequestParams generateUnionPayPrecOrder(String commId, String roomId, String costId, String userId, double amount) {
        // Same body as the other prepaid order builders under the UnionPayPrec class.
        String auth = "20160804";
        String className = "UnionPayPrec";
        String command = "GenerateOrder";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<CostID>" + costId + "</CostID>" +
                "<RoomID>" + roomId + "</RoomID>" +
                "<CustID>" + userId + "</CustID>" +
                "<Amount>" + amount + "</Amount>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    //银联物业 付款
    // arg[0] = communityId, arg[1] = feesIds, arg[2] = custId
    public RequestParams generateUnionPayOrder(String communityId, String feesIds, String custId) {
        // Adds a txnTime element that the other fee-order builders lack.
        String auth = "20160804";
        String className = "UnionPay";
        String command = "GenerateOrder";
        // txnTime has second precision (14 digits) and is taken separately from the eight-digit
        // signing date, so the two can fall on different days if the calls straddle midnight.
        String txnTime = DateUtils.getCurrentDate("yyyyMMddHHmmss");
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<FeesIds>" + feesIds + "</FeesIds>" +
                "<txnTime>" + txnTime + "</txnTime>" +
                "<CustID>" + custId + "</CustID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    //查询支付信息
    //arg[0] = communityId
    public RequestParams checkRegisterPayInfo(String communityId) {
        // Uses the CheckPayInfo command under Register with a community id, not the Orders variant
        // in checkPayInfo.
        String auth = "20160803";
        String className = "Register";
        String command = "CheckPayInfo";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //问题提醒
    //arg[0] = incidentID, arg[1] = commId
    public RequestParams sendIncidentReminder(String incidentID, String commId) {

        // Sends the incident id before the community id; signed with the IncidentAccept class.
        String auth = "20160914";
        String className = "IncidentAccept";
        String command = "IncidentAcceptReminders";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<IncidentID>" + incidentID + "</IncidentID>" +
                "<CommID>" + commId + "</CommID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 修改密码
     */
    public RequestParams updateUserPwd(String mobile, String PassWord) {

        // Password is inserted in the Pwd element as given; no hashing happens in this method.
        String auth = "20160803";
        String className = "Register";
        String command = "UpdateUserPwd";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<Pwd>" + PassWord + "</Pwd>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 校验验证码
     */
    public RequestParams checkVerifyCode(String mobile, String code) {

        // Sends mobile and code under Register for the server to compare.
        String auth = "20160803";
        String className = "Register";
        String command = "CheckVerifyCode";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<VerifyCode>" + code + "</VerifyCode>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 解除绑定
     */
    public RequestParams unBindCustomer(String roomId) {
        // The roomId argument is sent as RelationId.
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "UnBindCustomer";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<RelationId>" + roomId + "</RelationId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    //绑定房间（不传手机号）
    //arg[0] = customerId, arg[1] = commId, arg[2] = roomNum
    public RequestParams bindRoomNoMobile(String customerId, String commId, String roomNum) {

        // Same as bindRoom but without a Mobile element and with the BindRoomNoMobile command;
        // customerId is sent as UserId.
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "BindRoomNoMobile";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + customerId + "</UserId>" +
                "<CommunityId>" + commId + "</CommunityId>" +
                "<RoomId>" + roomNum + "</RoomId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 绑定房间接口
     */
    public RequestParams bindRoom(String customerId, String communityId, String roomNum, String mobilePhone) {
        // The roomNum argument goes into RoomId and mobilePhone into Mobile; the command name
        // differs from the no-mobile variant.
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "BindRoom_20161018";


        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<UserId>" + customerId + "</UserId>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<RoomId>" + roomNum + "</RoomId>" +
                "<Mobile>" + mobilePhone + "</Mobile>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);


    }

    /**
     * 房间列表接口
     */
    public RequestParams getRoomList(String communityId, String buildingId) {

        // buildingId is sent in the BuildSNum element; the command string keeps its mixed case
        // because the server matches it as written.
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "GetRoomLIst";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + communityId + "</CommID>" +
                "<BuildSNum>" + buildingId + "</BuildSNum>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 查询楼号
     */
    public RequestParams getBanList(String communityId) {

        // Community id only, under OwnerBangDing.
        String auth = "20160817";
        String className = "OwnerBangDing";
        String command = "GetBanList";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommID>" + communityId + "</CommID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 查询小区列表
     */
    public RequestParams getCommunityList(String city, String packageName) {
        // The AndroidPackageName element is included only when packageName differs from the
        // literal "tw.cust.android"; a null packageName also differs, so "null" would be sent.
        // City always follows.
        String auth = "20160803";
        String className = "Location";
        String command = "GetCommList_new";
        StringBuilder builder = new StringBuilder();
        builder.append("<attributes>");
        builder.append("<Empty>");
        builder.append("</Empty>");
        // With packageName "tw.cust.android" the body is Empty then City; with any other name,
        // AndroidPackageName sits between them.
        if (!"tw.cust.android".equals(packageName)) {
            builder.append("<AndroidPackageName>");
            builder.append(packageName);
            builder.append("</AndroidPackageName>");
        }
        builder.append("<City>").append(city).append("</City>");
        builder.append("</attributes>");
        String attributeXml = builder.toString();
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 选择城市地址
     */
    public RequestParams getCityList(String packageName) {
        // Same package-name rule as getCommunityList, with no City element.
        String auth = "20160803";
        String className = "Location";
        String command = "GetCityList_new";
        StringBuilder builder = new StringBuilder();
        builder.append("<attributes>");
        builder.append("<Empty>");
        builder.append("</Empty>");
        if (!"tw.cust.android".equals(packageName)) {
            builder.append("<AndroidPackageName>");
            builder.append(packageName);
            builder.append("</AndroidPackageName>");
        }
        builder.append("</attributes>");
        String attributeXml = builder.toString();
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 获取分类
     */
    public RequestParams getResourcesType(String communityId) {
        // Community id only, under the ResourcesDetails class.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetResourcesType_New";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }



    /*
     * 邻里集市 获取二级分类
     */
    public RequestParams getResourcesSecondType(String communityId, String ResourcesTypeId) {
        // Adds the first-level type id in ResourcesTypeID to the community id.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetResourcesSecondType";
        String attributeXml = "<attributes>" +
                "<Empty></Empty>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "<ResourcesTypeID>" + ResourcesTypeId + "</ResourcesTypeID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }


    // 获取web请求的requestBody
    public RequestParams createWebRequest(String url, String customRequestBody) {
        // Unlike postRequest, this sends the caller's raw body as JSON content with cookies
        // disabled, and adds neither a signature nor a base URL; the url must be complete.
        RequestParams qr = new RequestParams(url);
        qr.setAsJsonContent(true);
        qr.setUseCookie(false);
        qr.setBodyContent(customRequestBody);
        return qr;
    }

    /**
     * 普通升级包
     */
    public RequestParams getCustUpdatePatchInfo() {

        // The version type comes from the VERSION_TYPE string resource at call time, and the body
        // has no Empty element and is not trimmed.
        String auth = "20160516";
        String className = "VersionManage";
        String command = "GetCustUpdatePatchInfo";
        String attributeXml = "<attributes>" +
                "<VersionType>" + x.app().getString(R.string.VERSION_TYPE) + "</VersionType>" +
                "</attributes>";

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Common sink for the signed commands: the four body fields carry class, command, XML and
     * signature. Multipart is enabled so the file builders can add file parts later. The connect
     * timeout is 20000 ms and the loading-update span is 500 ms.
     */
    private RequestParams postRequest(String servicePath, String className, String command, String attributeXml, String md5) {

        // The URL is serviceUrl followed directly by servicePath with no separator added, so
        // serviceUrl must end where the handler name can be appended.
        RequestParams request = new RequestParams(serviceUrl + servicePath);
        request.addBodyParameter("Class", className);
        request.addBodyParameter("Command", command);
        request.addBodyParameter("Attribute", attributeXml);
        request.addBodyParameter("Mac", md5);
        // Multipart is set for every command, not only uploads, so even text-only requests go out
        // as multipart form fields.
        request.setMultipart(true);
        request.setCancelFast(true);
        request.setConnectTimeout(20000);
        request.setLoadingUpdateMaxTimeSpan(500);

        return request;
    }

    /**
     * 查询欠费
     * arg[0] = custId, arg[1] = roomID
     */
    public RequestParams checkArrears(String custId, String roomID) {
        // No Empty element; RoomID precedes CustID, and the signature uses the "O" prefix like the
        // other CostInfo commands.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "CheckArrears";
        String attributeXml = "<attributes>"
                + "<RoomID>" + roomID + "</RoomID>"
                + "<CustID>" + custId + "</CustID>" +
                "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 预交费预算
     * arg[0] = custId, arg[1] = communityId, arg[2] = roomID, arg[3] = costIDs, arg[4] = feesStateDate, arg[5] = feesEndDate
     */
    public RequestParams calcAdvancePrice(
            String custId, String communityId, String roomID, String costIDs, String feesStateDate, String feesEndDate) {
        // Cost ids are one string in CostIDs, and both dates are passed through unformatted;
        // signed with the "O" prefix.
        String auth = "20160826";
        String className = "CostInfo";
        String command = "CalcAdvancePrice";
        String attributeXml = "<attributes>"
                + "<CustID>" + custId + "</CustID>"
                + "<CommID>" + communityId + "</CommID>"
                + "<RoomID>" + roomID + "</RoomID>"
                + "<CostIDs>" + costIDs + "</CostIDs>"
                + "<FeesStateDate>" + feesStateDate + "</FeesStateDate>"
                + "<FeesEndDate>" + feesEndDate + "</FeesEndDate>"
                + "</attributes>";
        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + "O" + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取cardKey
     * 参数1 communityId，参数2 用户phone
     */
    public RequestParams getUserKey(String communityId, String phone) {

        // The phone argument is sent in UserID and placed before CommID.
        String auth = "20170721";
        String className = "Entrance_ZDYL";
        String command = "getUserKey";

        String attributeXml = "<attributes>"
                + "<UserID>" + phone + "</UserID>"
                + "<CommID>" + communityId + "</CommID>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 共享凭证
     * arg[0] = communityId, arg[1] = phone, arg[2] = oid, arg[3] = endDate
     */
    public RequestParams createShareKey(
            String communityId, String phone, String oid, String endDate) {
        // oid is sent as KID and endDate as expireTime, in the caller's format; signed under the
        // same class and auth string as getUserKey.
        String auth = "20170721";
        String className = "Entrance_ZDYL";
        String command = "CreateShareKey";

        String attributeXml = "<attributes>"
                + "<CommID>" + communityId + "</CommID>"
                + "<UserID>" + phone + "</UserID>"
                + "<KID>" + oid + "</KID>"
                + "<expireTime>" + endDate + "</expireTime>"
                + "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }


    /**
     * 获取首页推荐商品
     * arg[0] =  communityId
     */
    public RequestParams getHomePageRecommandGoods(String communityId) {

        // Community id only, with no Empty element.
        String auth = "20161103";
        String className = "ResourcesDetails";
        String command = "GetHomePageRecommandGoods";
        String attributeXml = "<attributes>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";

        attributeXml = attributeXml.trim();
        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }


    /**
     * 获取账户余额
     * arg[0] = userId, arg[1] = corpId
     */
    public RequestParams getCouponBalanceList(String userId, int corpId) {

        // CouponManage commands share one auth string; corpId is an int written in decimal.
        String auth = "20170823";
        String className = "CouponManage";
        String command = "GetCouponBalanceList";
        String attributeXml = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "</attributes>";

        attributeXml = attributeXml.trim();
        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取 卡券账户历史记录
     * arg[0] = userId
     */
    public RequestParams getCouponUsedHistoryList(String userId, int pageIndex) {

        // Page size is fixed at 10 regardless of caller; only pageIndex varies.
        String auth = "20170823";
        String className = "CouponManage";
        String command = "GetCouponUsedHistoryList";
        String attributeXml = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<PageIndex>" + pageIndex + "</PageIndex>" +
                "<PageSize>10</PageSize>" +
                "</attributes>";

        attributeXml = attributeXml.trim();
        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 商城获取自己有效的优惠折扣
     * arg[0] = userId, arg[1] = bussId
     */
    public RequestParams getCanUseCouponBalanceInBuss(String userId, String bussId, int corpId) {

        // Sends user, business and int corp id.
        String auth = "20170823";
        String className = "CouponManage";
        String command = "GetCanUseCouponBalanceInBuss";
        String attributeXml = "<attributes>" +
                "<UserId>" + userId + "</UserId>" +
                "<BussId>" + bussId + "</BussId>" +
                "<CorpID>" + corpId + "</CorpID>" +
                "</attributes>";

        attributeXml = attributeXml.trim();
        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * Builds a multipart request with seq, sign, timeStamp and number fields instead of the
     * Class/Command body; the long timestamp becomes decimal text and accessToken is sent as
     * number. The connect timeout is 10000 ms.
     */
    private RequestParams createSignedRequest(
            String url, String seq, String key, long timestamp, String accessToken) {
        RequestParams qr = new RequestParams(url);
        qr.addBodyParameter("seq", seq);
        qr.addBodyParameter("sign", key);
        qr.addBodyParameter("timeStamp", String.valueOf(timestamp));
        qr.addBodyParameter("number", accessToken);
        qr.setMultipart(true);
        qr.setCancelFast(true);
        qr.setConnectTimeout(10000);
        qr.setLoadingUpdateMaxTimeSpan(500);
        return qr;
    }

    /**
     * 卡片列表
     */
    public RequestParams getDoorCardList(String commId, String mobile) {

        // Entrance_FuLin commands share one auth string; this one sends CommID and Mobile.
        String auth = "20171215";
        String className = "Entrance_FuLin";
        String command = "GetDoorCardList";
        String attributeXml = "<attributes>"
                + "<CommID>" + commId + "</CommID>"
                + "<Mobile>" + mobile + "</Mobile>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 远程开门
     */
    public RequestParams remoteOpenDoor(String doorId, String cardId) {

        // Only door and card ids are sent; no community id is included.
        String auth = "20171215";
        String className = "Entrance_FuLin";
        String command = "RemoteOpenDoor";
        String attributeXml = "<attributes>"
                + "<DoorId>" + doorId + "</DoorId>"
                + "<CardId>" + cardId + "</CardId>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);


        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 获取业主二维码
     */
    public RequestParams getCustomerQRCode(String commId, String cardId, String uid) {
        // The uid argument is sent in the PersonCode element.
        String auth = "20171215";
        String className = "Entrance_FuLin";
        String command = "CustomerQRCode";
        String attributeXml = "<attributes>"
                + "<CommID>" + commId + "</CommID>"
                + "<CardID>" + cardId + "</CardID>"
                + "<PersonCode>" + uid + "</PersonCode>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 蓝牙开门
     */
    public RequestParams bluetoothOpenDoor(
            String commId, String doorId,String uid) {
        // Community, door and uid as PersonCode; differs from remoteOpenDoor by sending no card
        // id.
        String auth = "20171215";
        String className = "Entrance_FuLin";
        String command = "BluetoothOpenDoor";
        String attributeXml = "<attributes>"
                + "<CommID>" + commId + "</CommID>"
                + "<DoorId>" + doorId + "</DoorId>"
                + "<PersonCode>" + uid + "</PersonCode>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 生成二维码
     * arg[0] = commId, arg[1] = mobile
     */
    public RequestParams getVisitorQRCode(String commId, String mobile,String remark) {

        // The remark argument fills PersonCode, the element that carries uid in getCustomerQRCode.
        String auth = "20171215";
        String className = "Entrance_FuLin";
        String command = "VisitorQRCode";
        String attributeXml = "<attributes>"
                + "<CommID>" + commId + "</CommID>"
                + "<Mobile>" + mobile + "</Mobile>"
                + "<PersonCode>" + remark + "</PersonCode>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

    /**
     * 根据手机查询绑定ID
     * arg[0] = mobile, arg[1] = communityId
     */
    public RequestParams preventCarLockByMobile(String mobile,String communityId) {

        // Same Prevent command and CarLock_ZD signing as preventCarLock, but with Mobile and
        // CommunityId elements instead of CustID and CommID.
        String auth = "20170707";
        String className = "CarLock_ZD";
        String command = "Prevent";
        String attributeXml = "<attributes>" +
                "<Mobile>" + mobile + "</Mobile>" +
                "<CommunityId>" + communityId + "</CommunityId>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);

    }

    /**
     * 车锁反锁
     */
    public RequestParams setCarLock(String carNo,int lockFlag) {

        // lockFlag is an int written in decimal in a lower-camel element name, exactly as the
        // server's element is spelled.
        String auth = "20170707";
        String className = "CarLock_ZD";
        String command = "QF_YunToLockCar";
        String attributeXml = "<attributes>" +
                "<CarNo>" + carNo + "</CarNo>" +
                "<lockFlag>" + lockFlag + "</lockFlag>" +
                "</attributes>";

        attributeXml = attributeXml.trim();

        String dateString = DateUtils.getCurrentDate("yyyyMMdd");
        String md5 = SignUtils.sign(attributeXml + dateString + auth + className);

        return postRequest("Service.ashx", className, command, attributeXml, md5);
    }

}

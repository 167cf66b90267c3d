/*
 * Declares the Retrofit calls made to the backend; every method emits the response as a String
 * through an Observable, so callers do the parsing. No request is sent until the Observable is
 * subscribed. Most calls hit Service.ashx, either as a GET whose map becomes the query string or
 * as a multipart POST whose map entries become text parts. Uploads POST a prepared body to
 * Files.ashx. The @Url methods take a per-call address in place of a fixed path.
 */
package thwy.cust.android.service;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Service 接口协议
 */
public interface ServiceApi {
    /**
     * A relative path, so Retrofit resolves it against the base URL of its Retrofit instance. A
     * leading slash would resolve from the host root instead and drop any path in the base URL.
     */
    String SERVICE_ENDPOINT = "Service.ashx";
    /**
     * Receives the upload calls that carry a ready-built request body; the plain service calls go
     * to Service.ashx.
     */
    String FILES_ENDPOINT = "Files.ashx";

    /**
     * queryService and postEncodedService target the same endpoint. They differ only by method
     * annotation and by the annotation on params, QueryMap versus PartMap.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> queryService(@QueryMap Map<String, String> params);

    /**
     * Unlike queryService, params is annotated PartMap and the method also carries Multipart.
     */
    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> postEncodedService(@PartMap Map<String, String> params);
    // ============== 上传文件 ======== //

    /**
     * 上传图片
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadImage(@Body RequestBody image);

    /**
     * 上传图片
     */
    @POST
    Observable<String> uploadNamedImage(@Url String name, @Body RequestBody image);

    /**
     * 上传文件
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadFile(@Body RequestBody file);

    /**
     * 上传文件
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadAttachment(@Body RequestBody file);

    /**
     * 上传文件
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadFilePart(@Body MultipartBody image);

    /**
     * 上传文件
     */
    @POST
    Observable<String> uploadNamedFile(@Url String name, @Body RequestBody file);

    /**
     * Sends a GET, not a POST, with the map as the query string of the per-call URL. An absolute
     * name replaces the base URL entirely, while a relative name resolves against it.
     */
    @GET
    Observable<String> postNamedForm(@Url String name, @QueryMap Map<String, String> params);

    /**
     * Each map entry becomes a form-data text part named by its key. OkHttp refuses to build a
     * multipart body with no parts, so an empty map makes the call fail rather than send an empty
     * request.
     */
    @Multipart
    @POST
    Observable<String> postNamedEncoded(@Url String name, @PartMap Map<String, String> params);

    /**
     * Declared the same way as postNamedForm, so the two send identical requests for the same name
     * and map.
     */
    @GET
    Observable<String> getNamedService(@Url String name, @QueryMap Map<String, String> params);

    /**
     * Each GET method from here down to requestServiceZ sends the same request as queryService.
     * The Java method name is not sent, so the server's behaviour depends only on the map.
     * Retrofit rejects a null map, key or value with IllegalArgumentException. Parameters follow
     * the map's iteration order, so a LinkedHashMap keeps insertion order.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> callServiceA(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getServiceAlt(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> callServiceB(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> callServiceC(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceD(@QueryMap Map<String, String> params);

    /**
     * A multipart POST to Service.ashx like postEncodedService, so the map travels in the body
     * instead of the URL.
     */
    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> postServiceE(@PartMap Map<String, String> params);


    /**
     * The annotation order is swapped relative to postServiceE, but Retrofit reads both the same
     * way, so the two produce identical requests.
     */
    @Multipart
    @POST(SERVICE_ENDPOINT)
    Observable<String> postServiceF(@PartMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceG(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceH(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceI(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceJ(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceK(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceL(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceM(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceN(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceO(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceP(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceQ(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceR(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceS(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceT(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceU(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceV(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceW(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceX(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceY(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> requestServiceZ(@QueryMap Map<String, String> params);

    /**
     * The fetchService methods down to fetchServiceU are declared exactly like the GET methods
     * above, each a query-string GET to Service.ashx.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceD(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceE(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceF(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceG(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceH(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceI(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceJ(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceK(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceL(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceM(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceN(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceO(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceP(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceQ(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceR(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceS(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceT(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> fetchServiceU(@QueryMap Map<String, String> params);

    // ============== The requests ServiceRequests sends (Class, Command, Attribute, Mac) ======== //

    /**
     * Queries: the four fields go as the query string of a GET to Service.ashx.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> request(@QueryMap Map<String, String> params);

    /**
     * The named query methods from here to getKeyDoors share the shape of request. Only the path
     * and query string reach the server, so the operation is chosen by the values in the map.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> userLogin(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getVerifyCode(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> updatePassword(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCityList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCommunityList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getIncidentList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getBindingRoomList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCommunityInfo(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getBuildingList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getFloorRoomList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getBindingUserList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getIdentityAndBindingCount(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> unbinding(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> unbindingByRelation(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getFeesStatistics(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getFeesHistoryList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getIncidentDetail(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getUserInfo(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getNotificationList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCommunityQQTSList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCommunitySQZXList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getNoticeDeskTopInfo(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getExpressList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> receiveExpress(@QueryMap Map<String, String> params);

    /**
     * Like its neighbours this is a GET, so its parameters appear in the request URL rather than
     * in a body.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> pay(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getServiceTel(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCommunityServices(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getVisitorRecord(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getCommentList(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getBbsList(@QueryMap Map<String, String> params);

    /**
     * Also a GET; nothing in the declaration separates a change from a read.
     */
    @GET(SERVICE_ENDPOINT)
    Observable<String> deleteInfo(@QueryMap Map<String, String> params);

    @GET(SERVICE_ENDPOINT)
    Observable<String> getKeyDoors(@QueryMap Map<String, String> params);

    /**
     * Submissions: the four fields go as the parts of a multipart POST to Service.ashx, declared
     * like postEncodedService.
     */
    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> submit(@PartMap Map<String, String> params);

    /**
     * The named submission methods down to submitSecondHandInfo share the shape of submit. Each
     * entry becomes a text part named by its key, so values travel in the body rather than
     * percent-encoded in the URL.
     */
    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> saveUserInfo(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> incidentAccept(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> submitIncidentEvaluation(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> submitProposal(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> inviteUser(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> editVisitor(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> submitComment(@PartMap Map<String, String> params);

    @POST(SERVICE_ENDPOINT)
    @Multipart
    Observable<String> submitSecondHandInfo(@PartMap Map<String, String> params);

    /**
     * Uploads: a multipart body (files and the four fields) POSTed to Files.ashx.
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadIncidentFiles(@Body MultipartBody body);

    /**
     * Retrofit sends the MultipartBody as given, so the caller assembles its parts and content
     * type. uploadIncidentFiles, uploadOwnerFiles and uploadFiles produce the same request for the
     * same body.
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadOwnerFiles(@Body MultipartBody body);

    /**
     * Retrofit rejects a null body argument with IllegalArgumentException before any request is
     * made.
     */
    @POST(FILES_ENDPOINT)
    Observable<String> uploadFiles(@Body MultipartBody body);

    /**
     * The version query, sent as a GET to the given URL.
     */
    @GET
    Observable<String> getUpdateInfo(@Url String url, @QueryMap Map<String, String> params);

    /**
     * A JSON body POSTed to the given URL.
     */
    @POST
    Observable<String> postBody(@Url String url, @Body RequestBody body);

    /**
     * A form POSTed to the given URL.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postForm(@Url String url, @FieldMap Map<String, String> params);
}

package thwy.cust.android.service;

import gt.y_2;

import ie.ac_2;
import ie.x_2;

import java.util.Map;

import app.annotation.f_2;
import app.annotation.l_2;
import app.annotation.o_2;
import app.annotation.r_2;
import app.annotation.u_2;

/**
 * Service 接口协议
 */
public interface ServiceApi {
    /**
     * Relative path with no leading slash. Every method below that names an endpoint uses one of
     * these two constants.
     */
    String SERVICE_ENDPOINT = "Service.ashx";
    String FILES_ENDPOINT = "Files.ashx";

    /**
     * queryService and postEncodedService target the same endpoint. They differ only by method
     * annotation and by the annotation on params, u_2 versus r_2.
     */
    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> queryService(@u_2 Map<String, String> params);

    /**
     * Unlike queryService, params is annotated r_2 and the method also carries l_2.
     */
    @o_2(a = SERVICE_ENDPOINT)
    @l_2
    y_2<String> postEncodedService(@r_2 Map<String, String> params);
    // ============== 上传文件 ======== //

    /**
     * 上传图片
     */
    @o_2(a = FILES_ENDPOINT)
    y_2<String> uploadImage(@jp.a_2 ac_2 image);

    /**
     * 上传图片
     */
    @o_2
    y_2<String> uploadNamedImage(@jp.x_2 String name, @jp.a_2 ac_2 image);

    /**
     * 上传文件
     */
    @o_2(a = FILES_ENDPOINT)
    y_2<String> uploadFile(@jp.a_2 ac_2 file);

    /**
     * 上传文件
     */
    @o_2(a = FILES_ENDPOINT)
    y_2<String> uploadAttachment(@jp.a_2 ac_2 file);

    /**
     * 上传文件
     */
    @o_2(a = FILES_ENDPOINT)
    y_2<String> uploadFilePart(@jp.a_2 x_2 image);

    /**
     * 上传文件
     */
    @f_2
    y_2<String> uploadNamedFile(@jp.x_2 String name, @jp.a_2 ac_2 file);

    /**
     * These three name no endpoint in their annotation and take the name string as their first
     * argument.
     */
    @f_2
    y_2<String> postNamedForm(@jp.x_2 String name, @u_2 Map<String, String> params);

    /**
     * Same annotation pair as postEncodedService, with the name argument in place of the fixed
     * endpoint.
     */
    @l_2
    @o_2
    y_2<String> postNamedEncoded(@jp.x_2 String name, @r_2 Map<String, String> params);

    @f_2
    y_2<String> getNamedService(@jp.x_2 String name, @u_2 Map<String, String> params);

    /**
     * From here on, every method shares SERVICE_ENDPOINT and takes a single params map. Apart from
     * postServiceE and postServiceF, all carry the same annotation. So the request sent depends
     * only on the entries a caller puts in params, not on which of these methods it calls.
     */
    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> callServiceA(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> getServiceAlt(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> callServiceB(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> callServiceC(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceD(@u_2 Map<String, String> params);

    /**
     * postServiceE and postServiceF are declared the same apart from annotation order, matching
     * postEncodedService.
     */
    @o_2(a = SERVICE_ENDPOINT)
    @l_2
    y_2<String> postServiceE(@r_2 Map<String, String> params);


    @l_2
    @o_2(a = SERVICE_ENDPOINT)
    y_2<String> postServiceF(@r_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceG(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceH(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceI(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceJ(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceK(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceL(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceM(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceN(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceO(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceP(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceQ(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceR(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceS(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceT(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceU(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceV(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceW(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceX(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceY(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> requestServiceZ(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceD(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceE(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceF(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceG(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceH(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceI(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceJ(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceK(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceL(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceM(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceN(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceO(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceP(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceQ(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceR(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceS(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceT(@u_2 Map<String, String> params);

    @f_2(a = SERVICE_ENDPOINT)
    y_2<String> fetchServiceU(@u_2 Map<String, String> params);
}

package app.api;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import thwy.cust.android.tsl.bean.TslResponse;

/**
 * 门禁API
 */
public interface DoorService {

    /**
     * 打开门禁
     */
    @FormUrlEncoded
    @POST("V3/RemoteOpenDoor/Open")
    Observable<TslResponse<String>> openDoor(@Field("MacAddress") String macAddress,
                                        @Field("VillageId") String villageId,
                                        @Field("BuildingId") String buildingId);

    /**
     * 获取请求密钥
     */
    @FormUrlEncoded
    @POST("/v0/Auth/GetAccessToken")
    Observable<TslResponse<Map<String, String>>> getAccessToken(@Field("AppKey") String appKey,
                                                         @Field("AppSecret") String appSecret,
                                                         @Field("Phone") String phone);
}

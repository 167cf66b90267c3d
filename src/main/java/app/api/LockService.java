package app.api;

import com.google.gson.JsonElement;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import thwy.cust.android.tsl.bean.TslResponse;

/**
 * Lock API
 */
public interface LockService {

    /**
     * 打开门禁
     */
    @FormUrlEncoded
    @POST("V3/RemoteOpenDoor/Open")
    Observable<TslResponse<String>> openDoorByMac(@Field("MacAddress") String macAddress,
                                      @Field("VillageId") String villageId,
                                      @Field("BuildingId") String buildingId);


    /**
     * 申请授权
     */
    @FormUrlEncoded
    @POST("/v0/Auth/Open")
    Observable<TslResponse<String>> openAuth(@Field("KeyId") String keyId,
                                                @Field("AccessToken") String accessToken);

    /**
     * 同步蓝牙
     */
    @FormUrlEncoded
    @POST("/v0/Lock/GetBluetooth")
    Observable<TslResponse<JsonElement>> getBluetooth(@Field("Macs") String macs,
                                         @Field("ClientType") String clientType,
                                         @Field("AccessToken") String accessToken);

}

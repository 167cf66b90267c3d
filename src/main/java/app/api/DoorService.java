package app.api;

import gt.y_2;

import java.util.Map;

import jm.c_2;
import jm.e_2;
import jm.m_2;

import thwy.cust.android.tsl.bean.TslResponse;

/**
 * 门禁API
 */
public interface DoorService {

    /**
     * 打开门禁
     */
    @e_2
    @m_2(a = "V3/RemoteOpenDoor/Open")
    y_2<TslResponse<String>> openDoor(@c_2(a = "MacAddress") String macAddress,
                                        @c_2(a = "VillageId") String villageId,
                                        @c_2(a = "BuildingId") String buildingId);

    /**
     * 获取请求密钥
     */
    @e_2
    @m_2(a = "/v0/Auth/GetAccessToken")
    y_2<TslResponse<Map<String, String>>> getAccessToken(@c_2(a = "AppKey") String appKey,
                                                         @c_2(a = "AppSecret") String appSecret,
                                                         @c_2(a = "Phone") String phone);
}

package app.api;

import com.google.gson.l_2;

import gt.y_2;

import jm.c_2;
import jm.e_2;
import jm.m_2;

import thwy.cust.android.tsl.bean.TslResponse;

/**
 * Lock API
 */
public interface LockService {

    /**
     * 打开门禁
     */
    @e_2
    @m_2(a = "V3/RemoteOpenDoor/Open")
    y_2<TslResponse<String>> openDoorByMac(@c_2(a = "MacAddress") String macAddress,
                                      @c_2(a = "VillageId") String villageId,
                                      @c_2(a = "BuildingId") String buildingId);


    /**
     * 申请授权
     */
    @e_2
    @m_2(a = "/v0/Auth/Open")
    y_2<TslResponse<String>> openAuth(@c_2(a = "KeyId") String keyId,
                                                @c_2(a = "AccessToken") String accessToken);

    /**
     * 同步蓝牙
     */
    @e_2
    @m_2(a = "/v0/Lock/GetBluetooth")
    y_2<TslResponse<l_2>> getBluetooth(@c_2(a = "Macs") String macs,
                                         @c_2(a = "ClientType") String clientType,
                                         @c_2(a = "AccessToken") String accessToken);

}

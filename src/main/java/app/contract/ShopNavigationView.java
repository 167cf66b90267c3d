package app.contract;

import android.content.Intent;

/**
 * @描述 商城的导航页面
 */
public interface ShopNavigationView {

    /**
     * 处理intent
     * @param intent  intent
     */
    void handleIntent(Intent intent);

    /**
     * 打开外部地图
     * @param endLongitude  终点经度
     * @param endLatitude   终点纬度
     * @param endName       终点名称
     */
    void openMap(String endLongitude, String endLatitude, String endName);
}

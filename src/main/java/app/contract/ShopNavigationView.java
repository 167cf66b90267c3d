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
     * Saves the address entered in the form.
     */
    void saveAddress(String name, String phone, String address);
}

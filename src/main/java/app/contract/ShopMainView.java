package app.contract;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutCompat;

/**
 * @描述 商城主界面
 */

public interface ShopMainView {

    /**
     * 初始化组件
     */
    void init();

    /**
     * 设置子页面
     * @param layout 布局
     *
     */
    void setupLayout(LinearLayoutCompat layout);

    /**
     * 处理intent
     * @param intent intent
     */
    void handleIntent(Intent intent);
}

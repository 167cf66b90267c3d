/*
 * Drives the key list screen: start sets up the view's title bar, listener and list, then loads
 * the keys stored by TerminusSDK and passes them to the view.
 */
package thwy.cust.android.ui.tslKey;

import android.util.Log;

import com.dorsario.lock.sdk.TerminusSDK;
import com.dorsario.lock.sdk.check.TerminusCheckException;
import com.dorsario.lock.sdk.key.bean.KeyBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import thwy.cust.android.app.App;

public class TslKeyPresenter implements TslKeyContract.Presenter {

    private TslKeyContract.View2 view;
    @Inject
    public TslKeyPresenter(TslKeyContract.View2 view){
        this.view = view;
    }
    @Override
    public void start() {
        //初始化基础控件
        view.initTitleBar();
        view.initListener();
        // Must run before loadKeys, since setList writes into the adapter made here.
        view.initRecyclerView();
        //加载本地钥匙数据
        loadKeys();
    }

    /**
     * 加载本地门禁钥匙
     */
    private void loadKeys() {
        try {
            //获取存储的钥匙
            List<KeyBean> keys = TerminusSDK.getInstance(App.getApplication()).getAllKeys();
            // A null result is turned into an empty list, so setList never receives null.
            if (null == keys){
                keys = new ArrayList<>();
            }
            for (KeyBean key : keys){
                Log.e("查看门禁信息" ,key.toString());
            }
            view.setList(keys);
        } catch (TerminusCheckException e) {
            logging.ErrorLogger.log(e);
        }
    }
}

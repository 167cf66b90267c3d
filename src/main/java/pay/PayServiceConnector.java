/*
 * Keeps one process-wide binding to QuickPayService and exposes the connected binder through the
 * public service field, which PaySdkManager checks before paying. bind creates a fresh
 * ServiceConnection and requests the binding. service is filled in onServiceConnected, and it is
 * cleared on disconnect or when the service reports an unbind, which also drops the connection.
 */
package pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.chinaums.pppay.quickpay.service.QuickPayService;

/**
 * <p> Description: 支付服务连接器</p>
 *
 */
public class PayServiceConnector {

    private static PayServiceConnector instance;

    public QuickPayService.QuickPayBinder service;
    private ServiceConnection connection;

    public static synchronized PayServiceConnector getInstance() {
        if (instance == null) {
            instance = new PayServiceConnector();
        }
        return instance;
    }

    /**
     * <p> Description: 快捷支付服务绑定</p>
     *
     * @param context 上下文环境
     */
    public void bind(final Context context) {
        Intent bindIntent = new Intent(context, QuickPayService.class);
        // Each call replaces the stored connection, so unbind releases only the most recent one.
        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder r) {
                // A binder of any other type leaves service null.
                if (!(r instanceof QuickPayService.QuickPayBinder)) {
                    return;
                }
                service = (QuickPayService.QuickPayBinder) r;
                service.setUnbindListener(new QuickPayService.UnbindListener() {
                    @Override
                    public void onUnbind() {
                        PayServiceConnector.this.service = null;
                        PayServiceConnector.this.connection = null;
                    }
                });
            }
        };
        context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * <p> Description: 解绑服务</p>
     *
     * @param context 上下文环境
     */
    public void unbind(Context context) {
        // Does nothing before bind has run, or after the unbind listener has cleared connection.
        if (null != connection) {
            context.unbindService(connection);
        }
    }
}

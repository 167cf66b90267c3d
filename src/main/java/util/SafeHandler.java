/*
 * Handler that holds its listener only through a weak reference, so the handler does not keep the
 * listener alive. Callers must keep a strong reference elsewhere; once the listener is collected,
 * incoming messages are silently dropped.
 */
package util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler extends Handler
{
    public interface MessageListener
    {
        void onMessage(Message msg);
    }

    private WeakReference<MessageListener> listener;

    public SafeHandler(MessageListener listener)
    {
        this.listener = new WeakReference<>(listener);
    }

    public SafeHandler(Looper looper, MessageListener listener)
    {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg)
    {
        MessageListener l = listener.get();
        if (l != null) l.onMessage(msg);
    }
}

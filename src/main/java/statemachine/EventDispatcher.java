/*
 * Sends a payload to every registered listener; StateMachine registers one listener per transition
 * and also publishes StateChange events on its own dispatcher.
 */
package statemachine;

import java.util.HashMap;

/**
 * 状态机内部消息分发器<br>.
 *
 */
public final class EventDispatcher {
    private HashMap<String,Listener> listeners = new HashMap<String,Listener>();

    /**
     * 注册状态机消息监听器<br>.
     */
    public interface Listener {
        /**
         * 消息落点方法<br>.
         * 
         * @param payload 分发的消息
         */
        void onEvent(Object payload);
    }

    /**
     * 注册状态机中有效监听器<br>.
     * 
     * @param listener 指定监听器
     */
    public final void register(Listener listener) {
        // Listeners are keyed by toString, so one whose string equals an earlier listener's
        // replaces it.
        listeners.put(listener.toString(), listener);
    }

    /**
     * 消息分发方法（发布）<br>.
     * 
     * @param payload 分发消息（消息包含内容）
     */
    public final void dispatch(Object payload) {
        // Values come in HashMap order, so the call order across listeners is unspecified.
        for (Listener l : listeners.values()) {
            l.onEvent(payload);
        }
    }
}

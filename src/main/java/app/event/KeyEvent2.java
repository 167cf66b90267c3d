/*
 * Event carrying one KeyBean in a public, mutable field.
 */
package app.event;

import com.dorsario.lock.sdk.key.bean.KeyBean;

public class KeyEvent2 implements Event {
    public KeyBean key;

    public KeyEvent2(KeyBean key) {
        this.key = key;
    }
}

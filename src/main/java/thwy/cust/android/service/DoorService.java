package thwy.cust.android.service;

import android.content.Context;

/**
 * One-key door control over a nearby door controller. Subclasses receive the result code of an
 * open in onEvent (0 = opened). The controller is a device this build does not drive: init
 * reports that no controller is available, so callers take their "cannot initialise" path.
 */
public abstract class DoorService {

    /**
     * Prepares the door controller for this context; false when none can be used.
     */
    public boolean init(Context context) {
        return false;
    }

    public abstract void onEvent(int code);

    /**
     * One door access (open attempt) reported by the controller.
     */
    public static class AccessRecord {
    }
}

package thwy.cust.android;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/**
 * The README's start command (not part of the test run): starts the replacement server, launches
 * the launcher activity from the manifest in Robolectric, follows the screens the app opens by
 * itself, and prints what each screen shows, top to bottom.
 */
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        ActivityController<Activity> screen = launch();
        for (ActivityController<Activity> opened = screen; opened != null; opened = next(screen.get())) {
            screen = opened;
            settle(500);
            System.out.println("== " + screen.get().getClass().getName());
            for (String text : visibleTexts(screen.get())) {
                System.out.println(text);
            }
            settle(1500);
        }
    }
}

/*
 * Opens About from the user tab of a signed-in main screen. The first test checks that the QR of
 * the download address appears and the title holds the version. The second empties the download
 * address on the server and checks the refusal toast and that no QR image is set.
 */
package thwy.cust.android.ui.About;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;

import thwy.cust.android.AppTestCase;
import thwy.cust.android.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** About (user tab): the version and the QR of the download address from the server. */
public class AboutTest extends AppTestCase {

    @Test
    public void aboutShowsTheVersionAndTheQrOfTheDownloadAddress() throws Exception {
        Activity about = openAbout();
        // The QR image is set only after the server reply, so it is polled.
        assertTrue(waitFor(() -> ((ImageView) about.findViewById(R.id.iv_qr_code)).getDrawable() != null));
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The title is the app name followed directly by the versionName the package manager
        // reports.
        assertTrue(visibleTexts(about).contains(about.getString(R.string.app_name) + version));
    }

    @Test
    public void withoutADownloadAddressTheServerRefusalIsShown() throws Exception {
        // Empties Download in every versions row before the screen opens.
        server.state().table("versions").forEach(v -> v.put("Download", ""));
        Activity about = openAbout();
        assertTrue(waitFor(() -> "没有下载地址".equals(latestToast())));
        assertNull(((ImageView) about.findViewById(R.id.iv_qr_code)).getDrawable());
    }

    private Activity openAbout() throws Exception {
        Activity main = signIn("13800000001", "123456").get();
        click(main, R.id.tv_user);
        click(main, R.id.about_layout);
        Activity about = next(main).get();
        assertEquals(AboutActivity.class, about.getClass());
        return about;
    }
}

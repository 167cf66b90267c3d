// Stand-in for the QR-code pay client of ChinaUMS unify pay (billing: nothing is ever paid).
package pay;

import android.content.Context;

/**
 * Launcher of the QR-code pay client that ChinaUMS unify pay hands a QR-code order to (type "02").
 * No such client is available on this machine, so canLaunch() is false and PaySdkManager answers
 * the order with status 1003 through the callback: nothing is paid.
 */
public final class QrCodePayLauncher {

    private QrCodePayLauncher() {
    }

    /**
     * Whether a client that takes QR-code orders can be launched here.
     */
    public static boolean canLaunch(Context context) {
        return false;
    }

    /**
     * Hands the QR code of an order to the client; there is none here (see canLaunch).
     */
    public static void launch(Context context, String qrCode) {
    }

    /**
     * The message reported with a result: the status message followed by the non-null details.
     */
    public static String formatResult(String message, String detail, String info) {
        StringBuilder sb = new StringBuilder(message == null ? "" : message);
        if (detail != null) {
            sb.append(' ').append(detail);
        }
        if (info != null) {
            sb.append(' ').append(info);
        }
        return sb.toString();
    }
}

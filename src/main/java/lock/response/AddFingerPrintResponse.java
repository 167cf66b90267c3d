/*
 * Turns a fingerprint-enrolment reply into a result code. doIsEnd treats the text as complete once
 * "00SUCC" or any case of "FAIL" appears. doParse then maps the marker it finds to 0, a negative
 * code or an error code.
 */
package lock.response;

import android.util.Log;

import com.dorsario.lock.library.AppConfig;
import com.dorsario.lock.library.Response;

/**
 * 标题：添加指纹的响应结果<br>
 */
public class AddFingerPrintResponse extends Response {
    protected AddFingerPrintResponse() {
        super(null);
    }

    @Override
    protected int doParse(String data) {
        if (AppConfig.DEBUG_LOG()) {
            Log.e("AddFingerPrintResponse", "doParse Data:" + data);
        }
        // Any "00SUCC" enters this branch. "000000SUCC" gives -3000. Otherwise, without
        // "000300SUCC", "000200SUCC" gives -3002 and "000100SUCC" gives -3001. All other cases,
        // including "000300SUCC", return 0.
        int ret = data.indexOf("00SUCC");
        if (ret >= 0) {
            if (data.contains("000000SUCC")) {
                return -3000;
            }
            if (!data.contains("000300SUCC")) {
                if (data.contains("000200SUCC")) {
                    return -3002;
                } else if (data.contains("000100SUCC")) {
                    return -3001;
                }
            }
            return 0;
        } else if (ret < 0) {
            // Without "00SUCC", "02FAIL" maps to 4011 and "01FAIL" to 7004, checked in that order.
            // Any other text falls through to 100004.
            if (data.contains("02FAIL")) {
                return 4011;
            } else if (data.contains("01FAIL")) {
                return 7004;
            }
        }
        return 100004;
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("00SUCC") || data.toUpperCase().contains("FAIL");
    }
}

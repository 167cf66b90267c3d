/*
 * Image view whose picture setResultType chooses from a payment result type code.
 */
package thwy.cust.android.ui.PayResult;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import thwy.cust.android.R;

/**
 * The result icon of the pay-result screen. The type is the one PayResultActivity receives: 1
 * paid, 2 waiting for confirmation, 3 failed, 4 locked, 5 error, 6 cancelled.
 */
public class PayResultView extends AppCompatImageView {

    public PayResultView(Context context) {
        super(context);
    }

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setResultType(int type) {
        // Type 1 gets the success image and 2 the waiting one, while 3 to 6 share the failure
        // image; any other value, such as 0 or 7, clears the image.
        switch (type) {
            case 1:
                setImageResource(R.drawable.drawable_pay_result_success);
                break;
            case 2:
                setImageResource(R.drawable.drawable_pay_result_wait);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
                setImageResource(R.drawable.drawable_pay_result_fail);
                break;
            default:
                setImageDrawable(null);
                break;
        }
    }
}

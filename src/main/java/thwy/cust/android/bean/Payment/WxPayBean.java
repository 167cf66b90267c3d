/*
 * Carries an openid string, a status flag and an order serial string as a Parcelable. The Parcel
 * constructor is the only constructor, and it is private, so instances are built through CREATOR
 * when unparcelling. Its reads follow writeToParcel's order: string, byte, string.
 */
package thwy.cust.android.bean.Payment;

import android.os.Parcel;
import android.os.Parcelable;

public class WxPayBean implements Parcelable {
    private String openid;

    private boolean status;

    private String ordersn;


    /**
     * Private, so code outside this class cannot call new WxPayBean(); it reads openid, status,
     * ordersn in write order.
     */
    private WxPayBean(Parcel in) {
        openid = in.readString();
        // Status travels as a byte; any nonzero value reads back as true.
        status = in.readByte() != 0;
        ordersn = in.readString();
    }

    public static final Creator<WxPayBean> CREATOR = new Creator<WxPayBean>() {
        @Override
        public WxPayBean createFromParcel(Parcel in) {
            return new WxPayBean(in);
        }

        @Override
        public WxPayBean[] newArray(int size) {
            return new WxPayBean[size];
        }
    };

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openid);
        // The boolean goes out as 1 or 0 between the two strings, matching the read side's
        // position.
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(ordersn);
    }
}

/*
 * Mutable record for one parcel entry: an id string, a mail company, two date strings, a tracking
 * number string and an int flag, all exchanged through getters and setters. Dates stay raw
 * strings, so any parsing or formatting falls to callers.
 */
package thwy.cust.android.bean.Parcel;

public class ParcelBean {

    private String EMSID;
    private String MailCompany;
    private String PmGetDate;
    /**
     * Primitive int, so it reads 0 until set rather than null; no value is checked or given a
     * meaning in this class.
     */
    private int CustIsGet;
    private String EMSNumber;
    private String GetDate;

    public String getEMSID() {
        return EMSID;
    }

    public String getGetDate() {
        return GetDate;
    }

    public void setGetDate(String getDate) {
        GetDate = getDate;
    }

    public void setEMSID(String EMSID) {
        this.EMSID = EMSID;
    }

    public String getMailCompany() {
        return MailCompany;
    }

    public void setMailCompany(String MailCompany) {
        this.MailCompany = MailCompany;
    }

    public String getPmGetDate() {
        return PmGetDate;
    }

    public void setPmGetDate(String PmGetDate) {
        this.PmGetDate = PmGetDate;
    }

    public int getCustIsGet() {
        return CustIsGet;
    }

    public void setCustIsGet(int CustIsGet) {
        this.CustIsGet = CustIsGet;
    }

    public String getEMSNumber() {
        return EMSNumber;
    }

    public void setEMSNumber(String EMSNumber) {
        this.EMSNumber = EMSNumber;
    }
}

/*
 * Holds one prepaid cost item, with ids, a fee end date, a meter's sign and name, a balance, the
 * last consumption and the last prepayment's amount and date. A free key and value pair of strings
 * sits beside these fields, with no link to them in this class. All values are set and read
 * through plain accessors with no checks.
 */
package thwy.cust.android.bean.Payment;

public class PreCostBean {

    /**
     * StanID is a long and HandID an int; mixing them in arithmetic widens the int to long.
     */
    private long StanID;
    private int HandID;
    private String FeesEndDate;
    /**
     * IID is a string, unlike the numeric StanID and HandID.
     */
    private String IID;
    private String MeterSign;
    private String MeterName;
    /**
     * Balance and LastPrecAmount are doubles, while LastConsumption is kept as a string and needs
     * parsing before any arithmetic.
     */
    private double Balance;
    private String LastConsumption;
    private double LastPrecAmount;
    private String LastPrecDate;
    /**
     * The key and value strings are independent of the meter fields; setting one pair does not
     * affect them.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getStanID() {
        return StanID;
    }

    public void setStanID(long stanID) {
        StanID = stanID;
    }

    public int getHandID() {
        return HandID;
    }

    public void setHandID(int handID) {
        HandID = handID;
    }

    public String getFeesEndDate() {
        return FeesEndDate;
    }

    public void setFeesEndDate(String feesEndDate) {
        FeesEndDate = feesEndDate;
    }

    public String getIID() {
        return IID;
    }

    public void setIID(String IID) {
        this.IID = IID;
    }

    public String getMeterSign() {
        return MeterSign;
    }

    public void setMeterSign(String meterSign) {
        MeterSign = meterSign;
    }

    public String getMeterName() {
        return MeterName;
    }

    public void setMeterName(String meterName) {
        MeterName = meterName;
    }

    public double getBalance() {
        return Balance;
    }

    public void setBalance(double balance) {
        Balance = balance;
    }

    public String getLastConsumption() {
        return LastConsumption;
    }

    public void setLastConsumption(String lastConsumption) {
        LastConsumption = lastConsumption;
    }

    public double getLastPrecAmount() {
        return LastPrecAmount;
    }

    public void setLastPrecAmount(double lastPrecAmount) {
        LastPrecAmount = lastPrecAmount;
    }

    public String getLastPrecDate() {
        return LastPrecDate;
    }

    public void setLastPrecDate(String lastPrecDate) {
        LastPrecDate = lastPrecDate;
    }
}

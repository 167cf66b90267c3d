/*
 * Parses an open-lock reply and exposes its fields through setters and getters, several of which
 * are aliases for the same field. doParse reads the 56 characters before "PSUCC". When the reply
 * runs more than 10 characters past the marker's start, it also takes the last two characters as
 * the lock state if they are "00" or "01". PairLockResponse extends it and reuses parseData.
 */
package lock.response;

import com.dorsario.lock.library.Response;

/**
 * 标题：打开锁的响应结果<br>
 */
public class OpenLockResponse extends Response {

    private String chipId;          // 芯片号（12个字节）
    private String manager;
    private int batteryLife;        // 电池电量
    private int authCount;          // 认证包计数（1个字节）
    private int localAuthCount;     //认证码计数
    private String lockCategory;    // 锁类型
    private String authId;          // 认证ID（12个字节）
    private String macAddressIndex; // MAC地址序号（2个字节）
    private String lockState;       //锁状态，00或01


    public OpenLockResponse(String value) {
        super(value);
    }

    @Override
    protected int doParse(String data) {
        int ret = data.indexOf("PSUCC");
        // This test rejects both a missing "PSUCC" and one at index 0. Fewer than 56 preceding
        // characters still yields 0, with nothing parsed.
        if (ret > 0) {
            // PSUCC 之前的 56 个字符为锁信息
            if (ret >= 56) {
                String info = data.substring(ret - 56);
                parseData(info);

                //处理锁的状态
                if (data.length() > ret + 10) {
                    String state = data.substring(data.length() - 2);
                    if ("00".equals(state) || "01".equals(state)) {
                        lockState = state;
                    }
                }
            }
            return 0;
        }
        return 100004;
    }

    @Override
    protected boolean doIsEnd(String data) {
        return data.contains("PSUCC") || data.toUpperCase().contains("FAIL");
    }

    @Override
    public String toString() {
        return "OpenLockResponse{" +
                "mChipId='" + chipId + '\'' +
                ", mBatteryLife=" + batteryLife +
                ", mAuthCount=" + authCount +
                ", mLockCategory='" + lockCategory + '\'' +
                ", mAuthId='" + authId + '\'' +
                ", mMacAddressIndex='" + macAddressIndex + '\'' +
                ", mManager='" + manager + '\'' +
                ", mLocalAuthCount=" + localAuthCount +
                "} " + super.toString();
    }

    protected void parseData(String info) {
        // Layout: chip ID 0-23, battery digit 24, hex auth count 25-26, category 28, auth ID
        // 29-52. The MAC index joins character 27 with 53-55, so "A" + "123" gives "A123".
        chipId = info.substring(0, 24);
        batteryLife = Integer.parseInt(info.substring(24, 25));
        authCount = Integer.parseInt(info.substring(25, 27), 16);
        lockCategory = info.substring(28, 29);
        authId = info.substring(29, 53);
        macAddressIndex = info.substring(27, 28)
                + info.substring(53, 56);
    }

    public void setChipId(String mChipId) {
        this.chipId = mChipId;
    }

    public void setBatteryLife(int mBatteryLife) {
        this.batteryLife = mBatteryLife;
    }

    public void setAuthCount(int mAuthCount) {
        this.authCount = mAuthCount;
    }

    public void setLockCategory(String mLockCategory) {
        // Reads the argument as decimal and stores it as lowercase hex, so "12" becomes "c" and
        // getLockCategoryValue reads it back as 12. Non-numeric text throws NumberFormatException.
        this.lockCategory = Integer.toHexString(Integer.parseInt(mLockCategory));
    }

    public void setAuthId(String mAuthId) {
        this.authId = mAuthId;
    }

    public void setMacAddressIndex(String mMacAddressIndex) {
        this.macAddressIndex = mMacAddressIndex;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getChipId() {
        return chipId;
    }

    public int getBatteryLife() {
        return batteryLife;
    }

    public int getAuthCount() {
        return authCount;
    }

    public String getAuthId() {
        return authId;
    }

    public String getMacAddressIndex() {
        return macAddressIndex;
    }

    public int getLockCategoryValue() {
        int categoryValue;
        try {
            // Parses lockCategory as hex, so "c" or "C" gives 12. Null or non-hex text gives -1
            // instead of an exception.
            categoryValue = Integer.parseInt(lockCategory, 16);
        } catch (Exception ex) {
            categoryValue = -1;
        }
        return categoryValue;
    }

    public int getLocalAuthCount() {
        return localAuthCount;
    }

    public void setLocalAuthCount(int localAuthCount) {
        this.localAuthCount = localAuthCount;
    }

    public int getBattery() {
        // Reads the same field as getBatteryLife; setBattery writes it too.
        return batteryLife;
    }

    public void setBattery(int battery) {
        this.batteryLife = battery;
    }

    /**
     * The lock category as stored (no conversion, unlike setLockCategory).
     */
    public String getCategory() {
        return lockCategory;
    }

    public void setCategory(String category) {
        // Stores the text without conversion, so callers must pass hex for getLockCategoryValue to
        // read it correctly.
        this.lockCategory = category;
    }

    public String getIndexKey() {
        // Alias of getMacAddressIndex; setIndexKey writes the same field.
        return macAddressIndex;
    }

    public void setIndexKey(String indexKey) {
        this.macAddressIndex = indexKey;
    }

    public boolean hasManager() {
        // Any manager value other than "00" counts as a manager. setManager must be called first,
        // since equals is called on manager itself.
        return !manager.equals("00");
    }
}

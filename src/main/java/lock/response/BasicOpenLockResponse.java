/*
 * Parses an open-lock reply. doIsEnd waits for "PSUCC" or any case of "FAIL". doParse returns 0
 * when "PSUCC" appears past index 0, and reads lock details from the 56 characters before it when
 * that many exist. parseData slices those characters into the chip ID, battery, auth count,
 * category, auth ID and MAC index.
 */
package lock.response;

import com.dorsario.lock.library.Response;

/**
 * 标题：打开锁的响应结果<br>
 */
public class BasicOpenLockResponse extends Response {

    private String chipId;          // 芯片号（12个字节）
    private int batteryLife;        // 电池电量
    private int authCount;          // 认证包计数（1个字节）
    private String lockCategory;    // 锁类型
    private String authId;          // 认证ID（12个字节）
    private String macAddressIndex; // MAC地址序号（2个字节）
    private int localAuthCount;     //认证码计数

    public BasicOpenLockResponse(String value) {
        super(value);
    }

    @Override
    protected int doParse(String data) {
        int ret = data.indexOf("PSUCC");
        // This test rejects both a missing "PSUCC" and one at index 0. A match with fewer than 56
        // characters before it still returns 0 but leaves every field unset.
        if (ret > 0) {
            // PSUCC 之前的 56 个字符为锁信息
            if (ret >= 56) {
                // The substring runs to the end of data, so info is the 56 lock characters, then
                // "PSUCC" and anything after it. parseData reads only indexes 0 to 55.
                String info = data.substring(ret - 56);
                parseData(info);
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
                ", mLocalAuthCount=" + localAuthCount +
                "} " + super.toString();
    }

    protected void parseData(String info) {
        // Offsets in info: 0-23 chip ID, 24 one decimal battery digit, 25-26 hex auth count, 27
        // first MAC-index character, 28 category, 29-52 auth ID, 53-55 rest of the MAC index.
        chipId = info.substring(0, 24);
        batteryLife = Integer.parseInt(info.substring(24, 25));
        // Read as hex, so "1A" gives 26. A non-hex pair throws NumberFormatException.
        authCount = Integer.parseInt(info.substring(25, 27), 16);
        lockCategory = info.substring(28, 29);
        authId = info.substring(29, 53);
        macAddressIndex = info.substring(27, 28)
                + info.substring(53, 56);
    }

    public String getChipId() {
        return chipId;
    }

    public int getLockCategoryValue() {
        int categoryValue;
        try {
            // The category is one character read as hex, giving 0 to 15. A null or non-hex value
            // yields -1 instead of an exception.
            categoryValue = Integer.parseInt(lockCategory, 16);
        } catch (Exception ex) {
            categoryValue = -1;
        }
        return categoryValue;
    }
}

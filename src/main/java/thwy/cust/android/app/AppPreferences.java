/*
 * Wraps one preference store named "global" in typed getters and setters, one pair per fixed key
 * string. The single instance is created lazily, and its constructor takes its context from
 * App.getInstance(). So the first getInstance call must come after App.onCreate. Setters write
 * straight through to the store, and getters read back with the store's defaults.
 */
package thwy.cust.android.app;

import android.content.Context;

/**
 * 类描述： App的配置信息
 */
public class AppPreferences {
    private static final Object LOCK = new Object();
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees its store
     * field assigned.
     */
    private static volatile AppPreferences instance;
    private String mobileKey = "Mobile";
    private String aliasKey = "Alias";
    private String jpushSequenceKey = "JpushSequence";
    private String isSetAliasKey = "IsSetAlias";
    private String isSetTagsKey = "IsSetTags";
    private String isHasDotByRequestKey = "IsHasDotByRequest";
    private String isHasDotByPropertRepairKey = "IsHasDotByPropertRepair";
    private String isHasDotByPropertPaymentKey = "IsHasDotByPropertPayment";
    private String isHasDotByPropertyKey = "IsHasDotByProperty";
    private String isHasDotByRequest2Key = "IsHasDotByRequest";
    private String timeKey = "time";
    private String telKey = "tel";
    private String tslTokenKey = "tslToken";
    private String keeperMobileKey = "KeeperMobile";
    private String wxPayFromKey="wxPayFrom";

    private PreferenceStore store;
    private AppPreferences() {
        store = new SharedPreferenceStore(App.getInstance().getApplicationContext(), "global");
    }

    public static AppPreferences getInstance() {
        // The unlocked check keeps later calls cheap. The second check inside the lock stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppPreferences();
                }
            }
        }
        return instance;
    }

    public void setMobile(String value) {
        store.putString(mobileKey, value);
    }

    public String getMobile() {
        // Returns an empty string, not null, when no mobile number has been saved; the other
        // string getters behave the same way.
        return store.getString(mobileKey);
    }

    public void setAlias(String value) {
        store.putString(aliasKey, value);
    }

    public String getAlias() {
        return store.getString(aliasKey);
    }

    public void setJpushSequence(int value) {
        store.putInt(jpushSequenceKey, value);
    }

    public int getJpushSequence() {
        // Yields -1 until a sequence has been stored, so a stored -1 cannot be told apart from no
        // value.
        return store.getInt(jpushSequenceKey);
    }

    public boolean isSetAlias() {
        // Each boolean flag reads false until it is first set.
        return store.getBoolean(isSetAliasKey, false);
    }

    public void setSetAlias(boolean value) {
        store.putBoolean(isSetAliasKey, value);
    }

    public boolean isSetTags() {
        return store.getBoolean(isSetTagsKey, false);
    }

    public void setSetTags(boolean value) {
        store.putBoolean(isSetTagsKey, value);
    }

    public boolean isHasDotByRequest() {
        return store.getBoolean(isHasDotByRequestKey, false);
    }

    public void setHasDotByRequest(boolean value) {
        store.putBoolean(isHasDotByRequestKey, value);
    }

    public boolean isHasDotByPropertRepair() {
        return store.getBoolean(isHasDotByPropertRepairKey, false);
    }

    public void setHasDotByPropertRepair(boolean value) {
        store.putBoolean(isHasDotByPropertRepairKey, value);
    }

    public boolean isHasDotByPropertPayment() {
        return store.getBoolean(isHasDotByPropertPaymentKey, false);
    }

    public void setHasDotByPropertPayment(boolean value) {
        store.putBoolean(isHasDotByPropertPaymentKey, value);
    }

    public boolean isHasDotByProperty() {
        return store.getBoolean(isHasDotByPropertyKey, false);
    }

    public void setHasDotByProperty(boolean value) {
        store.putBoolean(isHasDotByPropertyKey, value);
    }

    public boolean isHasDotByRequest2() {
        return store.getBoolean(isHasDotByRequest2Key, false);
    }

    public void setHasDotByRequest2(boolean value) {
        store.putBoolean(isHasDotByRequest2Key, value);
    }

    public long getTime() {
        // Returns -1 until setTime has stored a value.
        return store.getLong(timeKey);
    }

    public void setTime(long value) {
        store.putLong(timeKey, value);
    }


    public void setTel(String value) {
        store.putString(telKey, value);
    }

    public String getTel() {
        return store.getString(telKey);
    }

    public void setTslToken(String value) {
        store.putString(tslTokenKey, value);
    }

    public String getTslToken() {
        return store.getString(tslTokenKey);
    }

    public void setKeeperMobile(Context context,String value) {
        store.putString(keeperMobileKey , value);
    }

    public String getKeeperMobile(Context context) {
        return store.getString(keeperMobileKey);
    }

    public void setWxPayFrom(String wxPayFrom) {
        store.putString(wxPayFromKey,wxPayFrom);
    }

    public String getWxPayFrom() {
        return store.getString(wxPayFromKey);
    }
}

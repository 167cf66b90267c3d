/*
 * Holds five strings describing a lock key, set in the constructor and exposed only through
 * getters. Several getters return the same field under another name: three return lockAddress, two
 * return lockCategory, and the session key, key code and key getters return password, pairAddress
 * and addressIndex.
 */
package com.dorsario.lock.library.domain;

public class KeyEntity {
    /** Lock Address */
    String lockAddress;
    String password;
    String pairAddress;
    String addressIndex;
    /** lock category */
    String lockCategory;

    /**
     * The five arguments are stored in order, with no checks; null values are kept as given.
     */
    public KeyEntity(String lockAddress, String password, String pairAddress, String addressIndex, String lockCategroy) {
        this.lockAddress = lockAddress;
        this.password = password;
        this.pairAddress = pairAddress;
        this.addressIndex = addressIndex;
        this.lockCategory = lockCategroy;
    }

    public String getLockAddress() {
        return lockAddress;
    }

    public String getPassword() {
        return password;
    }

    public String getPairAddress() {
        return pairAddress;
    }

    public String getAddressIndex() {
        return addressIndex;
    }

    public String getLockCategory() {
        return lockCategory;
    }

    /**
     * Same value as getLockAddress and getMac.
     */
    public String getMacAddress() {
        return lockAddress;
    }

    public String getMac() {
        return lockAddress;
    }

    /**
     * The lock address in the colon form that scans report, e.g. "AA:BB:CC:DD:EE:FF".
     */
    public String getFormattedMac() {
        // Returns lockAddress exactly as stored, with no reformatting.
        return lockAddress;
    }

    public String getSessionKey() {
        return password;
    }

    public String getKeyCode() {
        return pairAddress;
    }

    public String getKey() {
        return addressIndex;
    }

    public String getToken() {
        return lockCategory;
    }

    /**
     * Same value as getToken.
     */
    public String getDeviceType() {
        return lockCategory;
    }

    @Override
    public String toString() {
        // Prints every field, including password, under the listed labels.
        return "TerminusCipherToKeyEntity{" +
                "mLockAddress='" + lockAddress + '\'' +
                ", mPassword='" + password + '\'' +
                ", mPairAddress='" + pairAddress + '\'' +
                ", mAddressIndex='" + addressIndex + '\'' +
                ", mLockCategroy='" + lockCategory + '\'' +
                '}';
    }
}

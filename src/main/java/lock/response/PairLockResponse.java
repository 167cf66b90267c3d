/*
 * Parses a lock-pairing reply. doIsEnd waits for "MSUCC", "USUCC" or any case of "FAIL". doParse
 * runs the inherited parseData on the 63 characters before the first "SUCC", then reads the
 * secret, version, type, a hex sequence after "@@@", a trailing lock state and a hex count between
 * "$$$" and "@@@". It also holds key settings that callers set, such as the admin flag, key flag
 * and pair code.
 */
package lock.response;

/**
 * 标题：配对锁响应<br>
 */
public class PairLockResponse extends OpenLockResponse {

    private String name;
    private String secret;          // 锁密钥
    private String lockVersion;     // 锁版本号
    private String lockType;        // 锁类型

    private String pairCode;
    private String sequenceHex;
    private int sequence;
    private int remoteCount;

    private String lockState;

    public PairLockResponse(String mName) {
        super(mName);
    }

    @Override
    protected int doParse(String data) {
        // Matches the first SUCC of any kind. At least 63 characters must precede it, or the
        // reply is rejected.
        int ret = data.indexOf("SUCC");
        if (ret >= 63) {
            // SUCC 之前的 63 个字符为锁信息
            String info = data.substring(ret - (63));
            parseData(info);
            secret = info.substring(56, 62);

            try {
                lockVersion = info.substring(67, 69);
                lockType = info.substring(69, 72);
            } catch (Exception ex) {
                lockVersion = "UnKnow";
                lockType = "0";
            }

            parseSequence(data);

            //处理锁的状态
            if (data.length() > ret + 10) {
                String state = data.substring(data.length() - 2);
                if ("00".equals(state) || "01".equals(state)) {
                    lockState = state;
                }
            }

            parseRemoteCount(data);

            return 0;
        }
        return 100004;
    }

    private void parseSequence(String data) {
        // Needs at least 81 characters. The 11 characters after the first "@@@" must be 8 hex
        // digits followed by "@@@", so "@@@0000002A@@@" gives sequence 42.
        if (data.length() >= 81) {
            // 序号位于 "@@@" 之后，8 位十六进制，并以 "@@@" 结尾
            int ss = data.indexOf("@@@");
            if (ss >= 0) {
                String head = data.substring(ss + 3, ss + 3 + 11);
                if (head.endsWith("@@@")) {
                    sequenceHex = head.substring(0, 8);
                    sequence = Integer.parseInt(sequenceHex, 16);
                }
            }
        }
    }

    private void parseRemoteCount(String data) {
        if (data.length() >= 84) {
            // 计数位于 "$$$" 与 "@@@" 之间，十六进制
            int se0 = data.indexOf("$$$");
            int se1 = data.indexOf("@@@");
            // Needs at least 84 characters and a "$$$" before the first "@@@". The hex between
            // them, as in "$$$1F@@@", gives 31. parseSequence reads its value after that same
            // "@@@".
            if (se0 >= 0 && se1 > 0 && se1 > se0) {
                String head = data.substring(se0 + 3, se1);
                remoteCount = Integer.parseInt(head, 16);
            }
        }
    }

    @Override
    protected boolean doIsEnd(String data) {
        // A pairing reply ends on "MSUCC" or "USUCC" rather than "PSUCC", while doParse accepts
        // the first "SUCC" of any kind.
        return data.contains("MSUCC") || data.contains("USUCC") || data.toUpperCase().contains("FAIL");
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setLockType(String lockType) {
        this.lockType = lockType;
    }

    public String getLockType() {
        return lockType;
    }

    public String getSecret() {
        return secret;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "PairLockResponse{" +
                "mName='" + name + '\'' +
                ", mSecret='" + secret + '\'' +
                ", mLockVersion='" + lockVersion + '\'' +
                ", mLockType='" + lockType + '\'' +
                "} " + super.toString();
    }

    private String isAdmin;
    private int keyFlag;

    /**
     * "01" marks an administrator key, "00" a plain one.
     */
    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public boolean isAdmin() {
        return "01".equals(isAdmin);
    }

    public void setKeyFlag(int keyFlag) {
        this.keyFlag = keyFlag;
    }

    public int getKeyFlag() {
        return keyFlag;
    }

    /**
     * Data the stored key adds to a command: its MAC address index.
     */
    public String getPayload() {
        return getIndexKey();
    }

    public String getPairCode() {
        return pairCode;
    }

    public void setPairCode(String pin) {
        this.pairCode = pin;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}

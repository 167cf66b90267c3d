package com.dorsario.lock.library;

import android.content.Context;

/**
 * Reply of the lock to one command. Subclasses say when the reply is complete (doIsEnd) and turn
 * it into an error code (doParse, 0 = success).
 */
public abstract class Response {

    private String lockMacAddress;
    private int errCode = 0;

    public Response(String lockMac) {
        this.lockMacAddress = lockMac;
    }

    protected abstract int doParse(String data);

    protected abstract boolean doIsEnd(String data);

    public boolean isEnd(String data) {
        return data != null && doIsEnd(data);
    }

    public void parse(String data) {
        errCode = doParse(data);
    }

    public boolean isSuccess() {
        return errCode == 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getLockMacAddress() {
        return lockMacAddress;
    }

    public void setLockMacAddress(String lockMacAddress) {
        this.lockMacAddress = lockMacAddress;
    }

    /**
     * Text for an error code of the lock library; unknown codes are shown with their number.
     */
    public static String getErrorDescription(Context context, int errCode) {
        switch (errCode) {
            case 3006:
                return "手机不支持蓝牙BLE";
            case 7001:
                return "锁的地址无效";
            case 7002:
                return "钥匙数据无效";
            case 7003:
                return "本地没有该锁的钥匙";
            case 7004:
                return "钥匙无效";
            case 8001:
                return "请打开蓝牙";
            case 100002:
                return "锁正忙，请稍后";
            case 100004:
                return "开门失败";
            case 110001:
                return "连接超时";
            case 110003:
                return "没有找到门锁";
            case 200001:
            case 200002:
            case 200003:
                return "蓝牙连接断开";
            case 4011:
                return "操作失败";
            default:
                return "错误码: " + errCode;
        }
    }
}

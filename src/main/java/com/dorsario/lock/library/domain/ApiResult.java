/*
 * Gson-mapped server reply with an error code, message and typed payload; an error code of zero or
 * more counts as success.
 */
package com.dorsario.lock.library.domain;

import com.google.gson.annotations.SerializedName;

public class ApiResult<Data> {

    @SerializedName("ErrorCode")
    public int errorCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public Data data;

    public boolean isSuccess() {
        return errorCode >= 0;
    }
}

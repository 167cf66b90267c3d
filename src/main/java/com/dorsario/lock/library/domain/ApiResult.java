package com.dorsario.lock.library.domain;

import json.JsonField;

public class ApiResult<Data> {

    @JsonField(name = "ErrorCode")
    public int errorCode;
    @JsonField(name = "Message")
    public String message;
    @JsonField(name = "Data")
    public Data data;

    /**
     * Zero and positive error codes count as success.
     */
    public boolean isSuccess() {
        return errorCode >= 0;
    }
}

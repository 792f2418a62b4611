/*
 * Generic container for a server reply, holding a status code, a message, a display flag and typed
 * data, plus static factories for the failures the client reports itself.
 */
package com.bravatro.ershoujie.network;

public class ApiResult<T> {

    /**
     * NETWORK_ERROR is the only negative code; callers treat any non-zero code as failure, as
     * VipDataJob does with its code 0 check.
     */
    public final static int NETWORK_ERROR = -1;
    public final static int SCHOOL_NOT_SELECT = 10;
    public final static int SDCARD_ERROR = 11;
    public final static int UPLOAD_ERROR = 12;

    //0: success
    //10: 学校没有选择
    //11: sdcard出错
    //12: 图片上传出错
    private int code;
    private String msg;
    /**
     * No constructor sets msg_show, so it stays 0 in every ApiResult built in this class.
     */
    private int msg_show;
    private T data;

    public ApiResult() {
        code = 0;
        msg = "";
    }

    public ApiResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ApiResult(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }


    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getMsg_show() {
        return msg_show;
    }

    /**
     * The factories return a raw ApiResult with an empty message and null data, so getData must
     * not be dereferenced on these results.
     */
    public static ApiResult networkError() {
        return new ApiResult(NETWORK_ERROR, "");
    }

    public static ApiResult schoolNotSelect() {
        return new ApiResult(SCHOOL_NOT_SELECT, "");
    }
    public static ApiResult sdcardError() {return new ApiResult(SDCARD_ERROR, "");}
    public static ApiResult uploadError() {return new ApiResult(UPLOAD_ERROR, "");}

    @Override
    public String toString() {
        return "ApiResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", msg_show=" + msg_show +
                ", data=" + data +
                '}';
    }
}

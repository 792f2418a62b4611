/*
 * Exposes the three envelope fields shared by every reply; subclasses add their own data field,
 * and callers read the status through these getters.
 */
package com.bravatro.ershoujie.type;

/**
 * The reply envelope read by GsonRequest: {code, msg, msg_show, data}. It declares no data field,
 * since each subclass declares its own (Gson rejects two fields of one name in a hierarchy).
 */
public class BaseRequestData {
    int code;
    String msg;
    /**
     * Read as an int flag; it stays 0 when nothing sets it.
     */
    int msg_show;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getMsg_show() {
        return msg_show;
    }
}

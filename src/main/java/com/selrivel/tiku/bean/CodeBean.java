/*
 * Holds only the status code and the server's message text; callers branch on the code as a
 * string.
 */
package com.selrivel.tiku.bean;

/**
 * Reply of the phone check at login: "200"/"201" registered, "202" not registered.
 */
public class CodeBean {

    public String status_code;
    public String message;

    public String getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}

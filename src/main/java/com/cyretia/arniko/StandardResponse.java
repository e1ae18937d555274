/*
 * Holds a success flag and detail text, exposed only through getters.
 */
package com.cyretia.arniko;

public class StandardResponse {
    private boolean success;
    private String detail;

    public boolean isSuccess() {
        return success;
    }

    public String getDetail() {
        return detail;
    }
}

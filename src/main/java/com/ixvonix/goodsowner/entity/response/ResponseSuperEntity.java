package com.ixvonix.goodsowner.entity.response;

/**
 * Common part of every answer: fhz 1 success, 0 failure (fhxx the message or an error code),
 * 2 the login has expired.
 */
public class ResponseSuperEntity {
    private int fhz;

    private String fhxx;

    public int getFhz() {
        return fhz;
    }

    public String getFhxx() {
        return fhxx;
    }
}

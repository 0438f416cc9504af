/*
 * Carries sjh and mm, filled either by the two-argument constructor or by the empty one followed
 * by setSjh and setMm. Neither field has a getter.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * Login with phone number (sjh) and password (mm).
 */
public class RequestAppLoginEntity extends RequestSuperEntity {
    private String sjh;

    private String mm;

    public RequestAppLoginEntity() {
    }

    public RequestAppLoginEntity(String sjh, String mm) {
        this.sjh = sjh;
        this.mm = mm;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }
}

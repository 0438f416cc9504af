/*
 * Adds two strings, data and errchange, to ResponseSuperEntity; both stay null until set. The corp
 * and personal variants have the same shape.
 */
package com.ixvonix.goodsowner.entity.response;

public class ResponseAuthenticCarEntity extends ResponseSuperEntity {
    private String data;

    private String errchange;

    public String getErrchange() {
        return errchange;
    }

    public void setErrchange(String errchange) {
        this.errchange = errchange;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return this.data;
    }
}

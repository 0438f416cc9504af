/*
 * Carries uid, xm and sfzh, each filled through its own setter. A field never set remains null.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * 个人认证：姓名、身份证号
 */
public class RequestAuthenticPerEntity extends RequestSuperEntity {
    private String uid;

    private String xm;

    private String sfzh;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }
}

/*
 * Carries uid and ydid, both fixed when the object is constructed.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestGetHdByYd extends RequestSuperEntity {
    private String uid;

    private String ydid;

    public RequestGetHdByYd(String uid, String ydid) {
        this.uid = uid;
        this.ydid = ydid;
    }
}

/*
 * Carries uid and ydid, both set once by the constructor with no setters.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestGetYddetailEntity extends RequestSuperEntity {
    private String uid;

    private String ydid;

    public RequestGetYddetailEntity(String uid, String ydid) {
        this.uid = uid;
        this.ydid = ydid;
    }
}

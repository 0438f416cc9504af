/*
 * Carries only uid, given to the constructor and replaceable afterwards through setUid.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * The shipper's cargo orders.
 */
public class RequestGetHdlistEntity extends RequestSuperEntity {
    private String uid;

    public RequestGetHdlistEntity(String uid) {
        this.uid = uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}

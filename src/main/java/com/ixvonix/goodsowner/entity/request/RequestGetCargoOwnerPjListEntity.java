/*
 * Carries uid and hzid, set only through the constructor, beside the inherited token.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * The ratings drivers gave one shipper.
 */
public class RequestGetCargoOwnerPjListEntity extends RequestSuperEntity {
    private String uid;

    private String hzid;

    public RequestGetCargoOwnerPjListEntity(String uid, String hzid) {
        this.uid = uid;
        this.hzid = hzid;
    }
}

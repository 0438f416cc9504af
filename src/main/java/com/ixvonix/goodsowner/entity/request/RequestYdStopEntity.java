/*
 * Carries uid and ydid, both fixed by the constructor, beside the inherited token.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestYdStopEntity extends RequestSuperEntity {
    private String uid;

    private String ydid;

    public RequestYdStopEntity(String uid, String ydid) {
        this.uid = uid;
        this.ydid = ydid;
    }
}

/*
 * Carries uid and hdid, both fixed by the constructor with no setters.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestDelHdEntity extends RequestSuperEntity {
    private String uid;

    private String hdid;

    public RequestDelHdEntity(String uid, String hdid) {
        this.uid = uid;
        this.hdid = hdid;
    }
}

/*
 * Carries uid and hdid, fixed at construction with no setters, beside the inherited token.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestAppHuoDanDetailEntity extends RequestSuperEntity {
    private String uid;

    private String hdid;

    public RequestAppHuoDanDetailEntity(String uid, String hdid) {
        this.uid = uid;
        this.hdid = hdid;
    }
}

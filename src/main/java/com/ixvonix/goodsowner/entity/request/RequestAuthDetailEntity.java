/*
 * Carries only uid, set through setUid, beside the token inherited from RequestSuperEntity.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestAuthDetailEntity extends RequestSuperEntity {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}

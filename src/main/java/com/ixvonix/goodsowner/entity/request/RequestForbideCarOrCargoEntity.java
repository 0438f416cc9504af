/*
 * Carries uid, carid and hdid, fixed by the constructor in that order, with the token inherited
 * from RequestSuperEntity.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * Blocks a car for a cargo order.
 */
public class RequestForbideCarOrCargoEntity extends RequestSuperEntity {
    private String uid;

    private String carid;

    private String hdid;

    public RequestForbideCarOrCargoEntity(String uid, String carid, String hdid) {
        this.uid = uid;
        this.carid = carid;
        this.hdid = hdid;
    }
}

/*
 * Carries uid and carid for a car-details request, both fixed in the constructor, beside the
 * inherited token.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * A car's details (CarDetailInfoActivity).
 */
public class RequestAppCarDetailEntity extends RequestSuperEntity {
    private String uid;

    private String carid;

    public RequestAppCarDetailEntity(String uid, String carid) {
        this.uid = uid;
        this.carid = carid;
    }
}

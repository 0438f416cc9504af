/*
 * Carries uid, hdid and carid, all fixed by the constructor. It takes hdid before carid, unlike
 * RequestForbideCarOrCargoEntity, so call sites must mind the order.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * Withdraws a driver's quote or grab.
 */
public class RequestCancelOfferEntity extends RequestSuperEntity {
    private String uid;

    private String hdid;

    private String carid;

    public RequestCancelOfferEntity(String uid, String hdid, String carid) {
        this.uid = uid;
        this.hdid = hdid;
        this.carid = carid;
    }
}

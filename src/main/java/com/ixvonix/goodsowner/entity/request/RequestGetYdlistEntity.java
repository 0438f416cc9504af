package com.ixvonix.goodsowner.entity.request;

/**
 * The shipper's waybills, one page: fyys the page (from "1"), fyts its size.
 */
public class RequestGetYdlistEntity extends RequestSuperEntity {
    private String uid;

    private String fyys;

    private String fyts;

    public RequestGetYdlistEntity(String uid, String fyys, String fyts) {
        this.uid = uid;
        this.fyys = fyys;
        this.fyts = fyts;
    }
}

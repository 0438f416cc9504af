package com.ixvonix.goodsowner.entity.request;

/**
 * The shipper's page, asked for by a driver from one of its cars.
 */
public class RequestAppHuoZhuDetailEntity extends RequestSuperEntity {
    private String uid;

    private String carid;

    private String hzid;

    public RequestAppHuoZhuDetailEntity(String uid, String carid, String hzid) {
        this.uid = uid;
        this.carid = carid;
        this.hzid = hzid;
    }
}

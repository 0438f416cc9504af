package com.ixvonix.goodsowner.entity.request;

/**
 * Closes the deal of a cargo order with the chosen cars; carids is comma-separated.
 */
public class RequestSelectCarsSendGoodsEntity extends RequestSuperEntity {
    private String uid;

    private String carids;

    private String hdid;

    public RequestSelectCarsSendGoodsEntity(String uid, String carids, String hdid) {
        this.uid = uid;
        this.carids = carids;
        this.hdid = hdid;
    }
}

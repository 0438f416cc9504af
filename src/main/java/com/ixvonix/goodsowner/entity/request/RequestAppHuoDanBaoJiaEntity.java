package com.ixvonix.goodsowner.entity.request;

/**
 * A driver's quote for a cargo order: price bj, carried weight cyl, delivery time sdsj.
 */
public class RequestAppHuoDanBaoJiaEntity extends RequestSuperEntity {
    private String uid;

    private String carid;

    private String hdid;

    private String bj;

    private String cyl;

    private String sdsj;

    public RequestAppHuoDanBaoJiaEntity(String uid, String carid, String hdid, String bj, String cyl, String sdsj) {
        this.uid = uid;
        this.carid = carid;
        this.hdid = hdid;
        this.bj = bj;
        this.cyl = cyl;
        this.sdsj = sdsj;
    }
}

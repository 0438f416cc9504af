package com.ixvonix.goodsowner.entity.request;

/**
 * A driver grabs a priced cargo order, giving the delivery time sdsj.
 */
public class RequestAppCheZhuQiangDanEntity extends RequestSuperEntity {
    private String uid;

    private String carid;

    private String hdid;

    private String sdsj;

    public RequestAppCheZhuQiangDanEntity(String uid, String carid, String hdid, String sdsj) {
        this.uid = uid;
        this.carid = carid;
        this.hdid = hdid;
        this.sdsj = sdsj;
    }
}

package com.ixvonix.goodsowner.entity.request;

/**
 * The shipper confirms that a waybill was delivered (and paid).
 */
public class RequestYdConfirmPayEntity extends RequestSuperEntity {
    private String uid;

    private String ydid;

    private String zffs;

    public RequestYdConfirmPayEntity(String uid, String ydid, String zffs) {
        this.uid = uid;
        this.ydid = ydid;
        this.zffs = zffs;
    }
}

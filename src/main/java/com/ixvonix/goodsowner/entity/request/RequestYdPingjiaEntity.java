package com.ixvonix.goodsowner.entity.request;

/**
 * A rating of a waybill (ydPingjia) or of its stop (zzPingjia): stars pj ("1".."5") and comment pjcontent.
 */
public class RequestYdPingjiaEntity extends RequestSuperEntity {
    private String uid;

    private String ydid;

    private String pj;

    private String pjcontent;

    public RequestYdPingjiaEntity(String uid, String ydid, String pj, String pjcontent) {
        this.uid = uid;
        this.ydid = ydid;
        this.pj = pj;
        this.pjcontent = pjcontent;
    }
}

package com.ixvonix.goodsowner.entity.request;

/**
 * Cars matched to a cargo order, with the filters of the find-car screen. The flags isbj, isxsz,
 * isgb, iszc and ishsx are sent as "true" or "false"; trucksize is a comma-separated list of car
 * lengths; fyys is the page (from 1) and fyts the page size.
 */
public class RequestHdppclListEntity extends RequestSuperEntity {
    private String uid;

    private String hdid;

    private String ordertype;

    private String isbj;

    private String isxsz;

    private String isgb;

    private String iszc;

    private String ishsx;

    private String trucksize;

    private String fyys;

    private String fyts;

    public RequestHdppclListEntity(String uid, String hdid, String ordertype, String isbj, String isxsz,
            String isgb, String iszc, String ishsx, String trucksize, String fyys, String fyts) {
        this.uid = uid;
        this.hdid = hdid;
        this.ordertype = ordertype;
        this.isbj = isbj;
        this.isxsz = isxsz;
        this.isgb = isgb;
        this.iszc = iszc;
        this.ishsx = ishsx;
        this.trucksize = trucksize;
        this.fyys = fyys;
        this.fyts = fyts;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setIsbj(String isbj) {
        this.isbj = isbj;
    }

    public void setIsxsz(String isxsz) {
        this.isxsz = isxsz;
    }

    public void setIsgb(String isgb) {
        this.isgb = isgb;
    }

    public void setIszc(String iszc) {
        this.iszc = iszc;
    }

    public void setIshsx(String ishsx) {
        this.ishsx = ishsx;
    }

    public void setTrucksize(String trucksize) {
        this.trucksize = trucksize;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }
}

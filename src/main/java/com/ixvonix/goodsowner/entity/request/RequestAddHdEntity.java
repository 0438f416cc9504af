/*
 * Holds a new cargo order as string fields, each with a setter and, except uid, a getter, plus
 * lists of loading and unloading stops. Setters store values unchanged with no checks, so null or
 * empty strings pass through as given. The stop classes are also the element types of the stop
 * lists in ResponseGetHdlistEntity.Data. Changing their fields therefore changes both the order
 * sent and the list parsed back. The token field comes from RequestSuperEntity.
 */
package com.ixvonix.goodsowner.entity.request;

import java.io.Serializable;
import java.util.List;

/**
 * A new cargo order. Place fields (fhsheng ... shxian) carry the province, city and county codes.
 * The stops are inner classes, created through an order: order.new RequestAddHdLoadInfoEntity().
 */
public class RequestAddHdEntity extends RequestSuperEntity {
    /**
     * Write-only: set through setUid and never read back by this class.
     */
    private String uid;

    private String hm;

    private String hlzl;

    private String hlfs;

    private String hz;

    private String bz;

    private String hdlx;

    /**
     * temp1 and temp2 are stored side by side and returned unchanged; ResponseGetHdlistEntity.Data
     * carries fields of the same names.
     */
    private String temp1;

    private String temp2;

    private String zffs;

    private String yj;

    /**
     * Kept as a String here, while ResponseGetHdlistEntity.Data reads the field of the same name
     * as an int.
     */
    private String ispinche;

    private String zdcl;

    private String note;

    private String zhsj;

    /**
     * fhsheng, fhshi and fhxian form one province, city and county triple, and shsheng, shshi and
     * shxian form the other. Only fhshi and shshi come back in ResponseGetHdlistEntity.Data.
     */
    private String fhsheng;

    private String fhshi;

    private String fhxian;

    private String shsheng;

    private String shshi;

    private String shxian;

    /**
     * The list reference is stored and returned as given, so a caller that edits the list after
     * setLoadinfo also edits the order. The same holds for unloadinfo.
     */
    private List<RequestAddHdLoadInfoEntity> loadinfo;

    private List<RequestAddHdUnloadInfoEntity> unloadinfo;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setHm(String hm) {
        this.hm = hm;
    }

    public String getHm() {
        return this.hm;
    }

    public void setHlzl(String hlzl) {
        this.hlzl = hlzl;
    }

    public String getHlzl() {
        return this.hlzl;
    }

    public void setHlfs(String hlfs) {
        this.hlfs = hlfs;
    }

    public String getHlfs() {
        return this.hlfs;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public String getHz() {
        return this.hz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getBz() {
        return this.bz;
    }

    public void setHdlx(String hdlx) {
        this.hdlx = hdlx;
    }

    public String getHdlx() {
        return this.hdlx;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp1() {
        return this.temp1;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }

    public String getTemp2() {
        return this.temp2;
    }

    public void setZffs(String zffs) {
        this.zffs = zffs;
    }

    public String getZffs() {
        return this.zffs;
    }

    public void setYj(String yj) {
        this.yj = yj;
    }

    public String getYj() {
        return this.yj;
    }

    public void setIspinche(String ispinche) {
        this.ispinche = ispinche;
    }

    public String getIspinche() {
        return this.ispinche;
    }

    public void setZdcl(String zdcl) {
        this.zdcl = zdcl;
    }

    public String getZdcl() {
        return this.zdcl;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return this.note;
    }

    public void setZhsj(String zhsj) {
        this.zhsj = zhsj;
    }

    public String getZhsj() {
        return this.zhsj;
    }

    public void setFhsheng(String fhsheng) {
        this.fhsheng = fhsheng;
    }

    public String getFhsheng() {
        return this.fhsheng;
    }

    public void setFhshi(String fhshi) {
        this.fhshi = fhshi;
    }

    public String getFhshi() {
        return this.fhshi;
    }

    public void setFhxian(String fhxian) {
        this.fhxian = fhxian;
    }

    public String getFhxian() {
        return this.fhxian;
    }

    public void setShsheng(String shsheng) {
        this.shsheng = shsheng;
    }

    public String getShsheng() {
        return this.shsheng;
    }

    public void setShshi(String shshi) {
        this.shshi = shshi;
    }

    public String getShshi() {
        return this.shshi;
    }

    public void setShxian(String shxian) {
        this.shxian = shxian;
    }

    public String getShxian() {
        return this.shxian;
    }

    public void setLoadinfo(List<RequestAddHdLoadInfoEntity> loadinfo) {
        this.loadinfo = loadinfo;
    }

    public List<RequestAddHdLoadInfoEntity> getLoadinfo() {
        return this.loadinfo;
    }

    public void setUnloadinfo(List<RequestAddHdUnloadInfoEntity> unloadinfo) {
        this.unloadinfo = unloadinfo;
    }

    public List<RequestAddHdUnloadInfoEntity> getUnloadinfo() {
        return this.unloadinfo;
    }

    /**
     * Loading stop: address zhdd and contact zhlxr (both URL-encoded), phone zhdh.
     * Serializable, as it travels inside ResponseGetHdlistEntity.Data.
     */
    public class RequestAddHdLoadInfoEntity implements Serializable {
        /**
         * Each stop keeps a hidden reference to the RequestAddHdEntity it was created through,
         * since its class is a non-static inner class. Unloading stops do the same.
         */
        private String zhdd;

        private String zhlxr;

        private String zhdh;

        public void setZhdd(String zhdd) {
            this.zhdd = zhdd;
        }

        public String getZhdd() {
            return this.zhdd;
        }

        public void setZhlxr(String zhlxr) {
            this.zhlxr = zhlxr;
        }

        public String getZhlxr() {
            return this.zhlxr;
        }

        public void setZhdh(String zhdh) {
            this.zhdh = zhdh;
        }

        public String getZhdh() {
            return this.zhdh;
        }
    }

    /**
     * Unloading stop: address xhdd and contact xhlxr (both URL-encoded), phone xhdh.
     * Serializable, as it travels inside ResponseGetHdlistEntity.Data.
     */
    public class RequestAddHdUnloadInfoEntity implements Serializable {
        /**
         * The fields mirror the loading stop with xh in place of zh, so code filling either kind
         * sets address, contact and phone in the same way.
         */
        private String xhdd;

        private String xhlxr;

        private String xhdh;

        public void setXhdd(String xhdd) {
            this.xhdd = xhdd;
        }

        public String getXhdd() {
            return this.xhdd;
        }

        public void setXhlxr(String xhlxr) {
            this.xhlxr = xhlxr;
        }

        public String getXhlxr() {
            return this.xhlxr;
        }

        public void setXhdh(String xhdh) {
            this.xhdh = xhdh;
        }

        public String getXhdh() {
            return this.xhdh;
        }
    }
}

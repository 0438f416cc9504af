/*
 * Holds one detail record returned by the app. It has a flat set of string and int fields plus two
 * lists, ZhList and XhList, whose entries each carry a place, a time, a contact and an int amount.
 * ZHXHList turns an entry from either list into one shared shape, with type 0 for ZhList entries
 * and type 1 for XhList entries, so both kinds can sit in one collection. Every nested class is an
 * inner (non-static) class, so creating one needs an enclosing ResponseAppHuoDanDetailEntity
 * instance. Apart from the two ZHXHList constructors, every member only stores or returns a value.
 */
package com.ixvonix.goodsowner.entity.response;

import java.util.List;

/**
 * Extends ResponseSuperEntity, so whatever that class declares travels alongside these fields.
 */
public class ResponseAppHuoDanDetailEntity extends ResponseSuperEntity {
    private String hdID;

    private String hztx;

    private String hzid;

    private String hzxm;

    /**
     * Auth, ZhList and Bz are capitalised, while their accessors are getAuth, getZhList and getBz.
     * Tools that read fields by name see the capitalised names, but JavaBeans-style tools see the
     * properties auth, zhList and bz. Auth is an int, so it reads 0 until set.
     */
    private int Auth;

    /**
     * This field has the same name as the nested type ZhList. Java keeps type and variable names
     * apart, so the declaration compiles. Inside this class, a bare ZhList in an expression means
     * this field, not the type.
     */
    private List<ZhList> ZhList;

    private List<XhList> xhList;

    private String Bz;

    private String payType;

    /**
     * An int, so an unset value reads as 0 rather than null, unlike the String fields around it.
     */
    private int mixlimit;

    private String cargotemper1;

    private String cargotemper2;

    private String hzbj;

    /**
     * Separate from XhList.xhsj: this one belongs to the record itself, not to any single XhList
     * entry.
     */
    private String xhsj;

    private String hdlx;

    private String sfd;

    private String mdd;

    private String hdhw;

    private String hdzl;

    private String fhsj;

    private String bjzt;

    private String jg;

    private String cyl;

    private String sdsj;

    private String note;

    private String qyrz;

    private String dayAuth;

    private String ytd;

    private String hcd;

    /**
     * Copies one ZhList or XhList entry into a common shape, and the constructor chosen fixes the
     * type. The values are copied at construction, so later setter calls on the source entry are
     * not seen here.
     */
    public class ZHXHList {
        private int type;//0=装货，1=卸货

        private String dd;//定位

        private String sj;//时间

        private String content;//内容

        private int hl;//货量

        /**
         * Fills dd, sj, content and hl from zhdd, zhsj, contact and zhl. A null argument throws
         * NullPointerException on the first getter call. For example, an entry with zhl 12 gives
         * type 0 and hl 12.
         */
        public ZHXHList(ZhList data) {
            type = 0;
            dd = data.getZhdd();
            sj = data.getZhsj();
            content = data.getContact();
            hl = data.getZhl();
        }

        /**
         * Mirrors the ZhList constructor for XhList entries: xhdd, xhsj, contact and xhl fill dd,
         * sj, content and hl, and type is set to 1.
         */
        public ZHXHList(XhList data) {
            type = 1;
            dd = data.getXhdd();
            sj = data.getXhsj();
            content = data.getContact();
            hl = data.getXhl();
        }

        public int getType() {
            return type;
        }

        /**
         * Accepts any int. Nothing here keeps type at 0 or 1 after construction.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getDd() {
            return dd;
        }

        public void setDd(String dd) {
            this.dd = dd;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getHl() {
            return hl;
        }

        public void setHl(int hl) {
            this.hl = hl;
        }
    }

    public String getHdID() {
        return hdID;
    }

    public void setHdID(String hdID) {
        this.hdID = hdID;
    }

    public String getHztx() {
        return hztx;
    }

    public void setHztx(String hztx) {
        this.hztx = hztx;
    }

    public String getHzid() {
        return hzid;
    }

    public void setHzid(String hzid) {
        this.hzid = hzid;
    }

    public String getHzxm() {
        return hzxm;
    }

    public void setHzxm(String hzxm) {
        this.hzxm = hzxm;
    }

    public int getAuth() {
        return Auth;
    }

    public void setAuth(int auth) {
        Auth = auth;
    }

    public List<ZhList> getZhList() {
        return ZhList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes the caller makes to
     * that list show through getZhList.
     */
    public void setZhList(List<ZhList> zhList) {
        ZhList = zhList;
    }

    public List<XhList> getXhList() {
        return xhList;
    }

    public void setXhList(List<XhList> xhList) {
        this.xhList = xhList;
    }

    public String getBz() {
        return Bz;
    }

    public void setBz(String bz) {
        Bz = bz;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getMixlimit() {
        return mixlimit;
    }

    public void setMixlimit(int mixlimit) {
        this.mixlimit = mixlimit;
    }

    public String getCargotemper1() {
        return cargotemper1;
    }

    public void setCargotemper1(String cargotemper1) {
        this.cargotemper1 = cargotemper1;
    }

    public String getCargotemper2() {
        return cargotemper2;
    }

    public void setCargotemper2(String cargotemper2) {
        this.cargotemper2 = cargotemper2;
    }

    public String getHzbj() {
        return hzbj;
    }

    public void setHzbj(String hzbj) {
        this.hzbj = hzbj;
    }

    public String getXhsj() {
        return xhsj;
    }

    public void setXhsj(String xhsj) {
        this.xhsj = xhsj;
    }

    public String getHdlx() {
        return hdlx;
    }

    public void setHdlx(String hdlx) {
        this.hdlx = hdlx;
    }

    public String getSfd() {
        return sfd;
    }

    public void setSfd(String sfd) {
        this.sfd = sfd;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getHdhw() {
        return hdhw;
    }

    public void setHdhw(String hdhw) {
        this.hdhw = hdhw;
    }

    public String getHdzl() {
        return hdzl;
    }

    public void setHdzl(String hdzl) {
        this.hdzl = hdzl;
    }

    public String getFhsj() {
        return fhsj;
    }

    public void setFhsj(String fhsj) {
        this.fhsj = fhsj;
    }

    public String getBjzt() {
        return bjzt;
    }

    public void setBjzt(String bjzt) {
        this.bjzt = bjzt;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getCyl() {
        return cyl;
    }

    public void setCyl(String cyl) {
        this.cyl = cyl;
    }

    public String getSdsj() {
        return sdsj;
    }

    public void setSdsj(String sdsj) {
        this.sdsj = sdsj;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getQyrz() {
        return qyrz;
    }

    public void setQyrz(String qyrz) {
        this.qyrz = qyrz;
    }

    public String getDayAuth() {
        return dayAuth;
    }

    public void setDayAuth(String dayAuth) {
        this.dayAuth = dayAuth;
    }

    public String getYtd() {
        return ytd;
    }

    public void setYtd(String ytd) {
        this.ytd = ytd;
    }

    public String getHcd() {
        return hcd;
    }

    public void setHcd(String hcd) {
        this.hcd = hcd;
    }

    /**
     * Holds one entry of xhList. The ZHXHList(XhList) constructor reads all four of its values.
     */
    public class XhList {
        private String xhdd;

        private String xhsj;

        private String contact;

        /**
         * An int, so an entry whose amount was never set reports 0, and ZHXHList copies that 0
         * into hl.
         */
        private int xhl;

        public void setXhdd(String xhdd) {
            this.xhdd = xhdd;
        }

        public String getXhdd() {
            return this.xhdd;
        }

        public void setXhsj(String xhsj) {
            this.xhsj = xhsj;
        }

        public String getXhsj() {
            return this.xhsj;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContact() {
            return this.contact;
        }

        public void setXhl(int xhl) {
            this.xhl = xhl;
        }

        public int getXhl() {
            return this.xhl;
        }

    }

    /**
     * Holds one entry of ZhList. The ZHXHList(ZhList) constructor reads all four of its values and
     * marks the copy with type 0.
     */
    public class ZhList {
        private String zhdd;

        private String zhsj;

        private String contact;

        private int zhl;

        public void setZhdd(String zhdd) {
            this.zhdd = zhdd;
        }

        public String getZhdd() {
            return this.zhdd;
        }

        public void setZhsj(String zhsj) {
            this.zhsj = zhsj;
        }

        public String getZhsj() {
            return this.zhsj;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getContact() {
            return this.contact;
        }

        public void setZhl(int zhl) {
            this.zhl = zhl;
        }

        public int getZhl() {
            return this.zhl;
        }

    }
}

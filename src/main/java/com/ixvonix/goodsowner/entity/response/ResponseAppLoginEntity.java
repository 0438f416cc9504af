/*
 * Carries a login result: a top-level token and uid, plus data. data nests a UserDetail holding
 * profile strings, one Homepage with two messages, and a list of Banner entries with four strings
 * each. The top-level uid and UserDetail.uid are separate fields and may hold different values.
 * All four nested classes are inner classes, so building them needs an enclosing
 * ResponseAppLoginEntity. Every method only stores or returns a value.
 */
package com.ixvonix.goodsowner.entity.response;

import java.util.List;

public class ResponseAppLoginEntity extends ResponseSuperEntity {
    private Data data;

    private String token;

    private String uid;

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return this.data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return this.token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Reached through getData().getUserDetail(). Each step returns null if its value was never
     * set, so callers must check both levels.
     */
    public class UserDetail {
        private String headimage;
        private String sjh;
        private String uid;
        private String xm;
        private String olduser;
        private String pj;
        private String lybl;
        private Homepage homepage;
        /**
         * setBanner and getBanner pass the same list reference through without copying it.
         */
        private List<Banner> banner;

        public void setXm(String xm) {
            this.xm = xm;
        }

        public String getXm() {
            return xm;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }

        public String getSjh() {
            return sjh;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }

        /**
         * This getter/setter pair and getHeadimage/setHeadimage below all use the single headimage
         * field, so either pair sees writes made through the other.
         */
        public void setHeadImage(String headImage) {
            this.headimage = headImage;
        }

        public String getHeadImage() {
            return this.headimage;
        }

        public void setPj(String pj) {
            this.pj = pj;
        }

        public String getPj() {
            return this.pj;
        }

        public void setLybl(String lybl) {
            this.lybl = lybl;
        }

        public String getLybl() {
            return this.lybl;
        }

        public Homepage getHomepage() {
            return homepage;
        }

        public void setHomepage(Homepage homepage) {
            this.homepage = homepage;
        }

        public void setBanner(List<Banner> banner) {
            this.banner = banner;
        }

        public List<Banner> getBanner() {
            return this.banner;
        }

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public String getOlduser() {
            return olduser;
        }

        public void setOlduser(String olduser) {
            this.olduser = olduser;
        }

    }

    /**
     * Holds only the UserDetail. setUseDetail writes the field that getUserDetail reads, so
     * bean-style tools see them as two differently named properties.
     */
    public class Data {
        private UserDetail userdetail;

        public UserDetail getUserDetail() {
            return userdetail;
        }

        public void setUseDetail(UserDetail userDetail) {
            this.userdetail = userDetail;
        }

    }

    /**
     * Two plain strings, msg1 and msg2, reached through UserDetail.getHomepage().
     */
    public class Homepage {
        private String msg1;

        private String msg2;

        public void setMsg1(String msg1) {
            this.msg1 = msg1;
        }

        public String getMsg1() {
            return this.msg1;
        }

        public void setMsg2(String msg2) {
            this.msg2 = msg2;
        }

        public String getMsg2() {
            return this.msg2;
        }

    }

    public class Banner {
        private String img;

        private String imgtxt;

        private String imgurl;

        private String href;

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return this.img;
        }

        public void setImgtxt(String imgtxt) {
            this.imgtxt = imgtxt;
        }

        public String getImgtxt() {
            return this.imgtxt;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getImgurl() {
            return this.imgurl;
        }

        public String getHref() {
            return this.href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}

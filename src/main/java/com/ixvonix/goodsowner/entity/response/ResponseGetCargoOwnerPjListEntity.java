/*
 * Holds an ArrayList of CargoOwnerPjContent entries under data, each a flat record of nine strings
 * with plain accessors. The field and both accessors are typed ArrayList rather than List, so
 * callers must supply that concrete class. CargoOwnerPjContent is an inner class and needs an
 * enclosing instance.
 */
package com.ixvonix.goodsowner.entity.response;

import java.util.ArrayList;

public class ResponseGetCargoOwnerPjListEntity extends ResponseSuperEntity {
    private ArrayList<CargoOwnerPjContent> data;

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show through
     * getData. A null argument is stored as given.
     */
    public void setData(ArrayList<CargoOwnerPjContent> data) {
        this.data = data;
    }

    public ArrayList<CargoOwnerPjContent> getData() {
        return this.data;
    }

    public class CargoOwnerPjContent {
        private String pjheadImage;
        private String pjname;
        private String pjcontent;
        private String pjdate;
        /**
         * sfd, mdd, hdhw, hdzl and fhsj use the same field names as ResponseAppHuoDanDetailEntity,
         * and each is held here as a string.
         */
        private String sfd;
        private String mdd;
        private String hdhw;
        private String hdzl;
        private String fhsj;

        public String getPjheadImage() {
            return pjheadImage;
        }

        public void setPjheadImage(String pjheadImage) {
            this.pjheadImage = pjheadImage;
        }

        public String getPjname() {
            return pjname;
        }

        public void setPjname(String pjname) {
            this.pjname = pjname;
        }

        public String getPjcontent() {
            return pjcontent;
        }

        public void setPjcontent(String pjcontent) {
            this.pjcontent = pjcontent;
        }

        public String getPjdate() {
            return pjdate;
        }

        public void setPjdate(String pjdate) {
            this.pjdate = pjdate;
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
    }
}

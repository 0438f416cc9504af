/*
 * Wraps a single nested ResponseData record of ten string fields under data. getData returns null
 * until setData is called. ResponseData is an inner class, so creating one needs an enclosing
 * ResponseAppHuoZhuDetailEntity. Two accessor pairs use names that differ from their fields.
 */
package com.ixvonix.goodsowner.entity.response;

public class ResponseAppHuoZhuDetailEntity extends ResponseSuperEntity {
    private ResponseData data;

    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    public class ResponseData {
        private String hzid;

        private String hztx;

        private String hzxm;

        private String identityauth;

        private String pj;

        private String dayauth;

        private String positivecomment;

        private String moderatecomment;

        private String negativecomment;

        private String breakcomment;

        public void setHzid(String hzid) {
            this.hzid = hzid;
        }

        public String getHzid() {
            return this.hzid;
        }

        public void setHztx(String hztx) {
            this.hztx = hztx;
        }

        public String getHztx() {
            return this.hztx;
        }

        public void setHzxm(String hzxm) {
            this.hzxm = hzxm;
        }

        public String getHzxm() {
            return this.hzxm;
        }

        /**
         * The accessor name differs from the field in case. Bean-style tools see the property
         * identityAuth, while name-based field access sees identityauth; both reach the same
         * stored value.
         */
        public void setIdentityAuth(String identityAuth) {
            this.identityauth = identityAuth;
        }

        public String getIdentityAuth() {
            return this.identityauth;
        }

        public void setPj(String pj) {
            this.pj = pj;
        }

        public String getPj() {
            return this.pj;
        }

        /**
         * getAuth24 and setAuth24 read and write the dayauth field. Bean-style tools therefore see
         * a property named auth24, while field-based mapping sees dayauth.
         */
        public String getAuth24() {
            return dayauth;
        }

        public void setAuth24(String auth24) {
            this.dayauth = auth24;
        }

        public String getPositivecomment() {
            return positivecomment;
        }

        public void setPositivecomment(String positivecomment) {
            this.positivecomment = positivecomment;
        }

        public String getModeratecomment() {
            return moderatecomment;
        }

        public void setModeratecomment(String moderatecomment) {
            this.moderatecomment = moderatecomment;
        }

        public String getNegativecomment() {
            return negativecomment;
        }

        public void setNegativecomment(String negativecomment) {
            this.negativecomment = negativecomment;
        }

        public String getBreakcomment() {
            return breakcomment;
        }

        public void setBreakcomment(String breakcomment) {
            this.breakcomment = breakcomment;
        }

    }

}

package com.ixvonix.goodsowner.entity.response;

/**
 * The rating given on a waybill (getYdPingjiaDetail) or on its stop (getZzPingjiaDetail).
 */
public class ResponseGetYdPingjiaDetailEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /** pj the stars, pjcontent the comment, pjdate when it was given. */
    public static class Data {
        private String pj;

        private String pjcontent;

        private String pjdate;

        public String getPj() {
            return pj;
        }

        public String getPjcontent() {
            return pjcontent;
        }

        public String getPjdate() {
            return pjdate;
        }
    }
}

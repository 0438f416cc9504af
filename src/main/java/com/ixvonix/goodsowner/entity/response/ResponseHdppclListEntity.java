package com.ixvonix.goodsowner.entity.response;

import java.util.List;

/**
 * Cars matched to a cargo order, one page.
 */
public class ResponseHdppclListEntity extends ResponseSuperEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One car: plate cph, length cxcd, type clll ("1" 冷藏车, "2" 保温车), picture carImg. The tags
     * isYan, isBiao, isHuoSun and isZhuanChe are "1" when set. farestate "1" means the car quoted
     * or grabbed the order, with its price bj, weight cyl and delivery time sdsj.
     */
    public static class Data {
        private String carid;

        private String cph;

        private String cxcd;

        private String clll;

        private String carImg;

        private String isYan;

        private String isBiao;

        private String isHuoSun;

        private String isZhuanChe;

        private String farestate;

        private String bj;

        private String cyl;

        private String sdsj;

        public String getCarid() {
            return carid;
        }

        public String getCph() {
            return cph;
        }

        public String getCxcd() {
            return cxcd;
        }

        public String getClll() {
            return clll;
        }

        public String getCarImg() {
            return carImg;
        }

        public String getIsYan() {
            return isYan;
        }

        public String getIsBiao() {
            return isBiao;
        }

        public String getIsHuoSun() {
            return isHuoSun;
        }

        public String getIsZhuanChe() {
            return isZhuanChe;
        }

        public String getFarestate() {
            return farestate;
        }

        public String getBj() {
            return bj;
        }

        public String getCyl() {
            return cyl;
        }

        public String getSdsj() {
            return sdsj;
        }
    }
}

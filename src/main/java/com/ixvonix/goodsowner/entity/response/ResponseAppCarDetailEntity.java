package com.ixvonix.goodsowner.entity.response;

/**
 * A car's details: plate cph, type clll ("1" 冷藏车, "2" 保温车), length cxcd, capacity zz (tons),
 * rating pj, picture carImg and the tags isYan, isBiao, isHuoSun, isZhuanChe ("1" when set).
 */
public class ResponseAppCarDetailEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String cph;

        private String clll;

        private String cxcd;

        private String zz;

        private String pj;

        private String carImg;

        private String isYan;

        private String isBiao;

        private String isHuoSun;

        private String isZhuanChe;

        public String getCph() {
            return cph;
        }

        public String getClll() {
            return clll;
        }

        public String getCxcd() {
            return cxcd;
        }

        public String getZz() {
            return zz;
        }

        public String getPj() {
            return pj;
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
    }
}

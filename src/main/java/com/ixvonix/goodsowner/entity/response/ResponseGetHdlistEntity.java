/*
 * Wraps a list of Data entries, one per cargo order. Each holds string fields, an int ispinche and
 * lists of loading and unloading stops. The stops reuse the inner stop classes of
 * RequestAddHdEntity, so the parsed list and a new order share one stop shape.
 */
package com.ixvonix.goodsowner.entity.response;

import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The shipper's cargo orders.
 */
public class ResponseGetHdlistEntity extends ResponseSuperEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * One cargo order. hl is its weight in tons, carnum the number of matched cars, yj the price
     * (0 when drivers quote), ispinche 1 carpool allowed and 2 not. Serializable, so it can be
     * passed in an intent.
     */
    public static class Data implements Serializable {
        private String hdid;

        private String hm;

        /**
         * Returned as a string, so a caller that sums or compares weights must parse it first.
         */
        private String hl;

        private String bz;

        private String carnum;

        private String fhshi;

        private String shshi;

        private String zhsj;

        private String temp1;

        private String temp2;

        /**
         * Kept as an int, unlike the String of the same name in RequestAddHdEntity. If the field
         * is absent, it keeps the default 0, which matches neither 1 nor 2.
         */
        private int ispinche;

        private String yj;

        private String note;

        /**
         * Either stop list may be null when no stops are filled. The getters return the lists as
         * held, so edits made through them change this Data.
         */
        private List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> loadinfo;

        private List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> unloadinfo;

        public String getHdid() {
            return hdid;
        }

        public String getHm() {
            return hm;
        }

        public String getHl() {
            return hl;
        }

        public String getBz() {
            return bz;
        }

        public String getCarnum() {
            return carnum;
        }

        public String getFhshi() {
            return fhshi;
        }

        public String getShshi() {
            return shshi;
        }

        public String getZhsj() {
            return zhsj;
        }

        public String getTemp1() {
            return temp1;
        }

        public String getTemp2() {
            return temp2;
        }

        public int getIspinche() {
            return ispinche;
        }

        public String getYj() {
            return yj;
        }

        public String getNote() {
            return note;
        }

        public List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> getLoadinfo() {
            return loadinfo;
        }

        public List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> getUnloadinfo() {
            return unloadinfo;
        }
    }
}

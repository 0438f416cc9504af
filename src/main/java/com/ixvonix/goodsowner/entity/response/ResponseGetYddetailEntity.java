package com.ixvonix.goodsowner.entity.response;

import com.ixvonix.goodsowner.entity.response.ResponsePublicZhuanghuodiXiehuodiEntity.XiehuodiEntity;
import com.ixvonix.goodsowner.entity.response.ResponsePublicZhuanghuodiXiehuodiEntity.ZhuanghuodiEntity;

import java.util.List;

/**
 * One waybill in detail.
 */
public class ResponseGetYddetailEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * state "0" stopped, "1" not loaded, "2" loaded, "3" delivered, "4" to rate, "5" rated.
     * finishuid is who stopped it, zzflag "1" once the stop is rated. The car: carid, plate cph,
     * phone its owner's (the driver the call button dials), picture carimage, rating pj, tags gbyz,
     * xszyz, specialcarauth, cargoauth ("1" when set); starttime and endtime bound its temperature record.
     */
    public static class Data {
        private String state;

        private String finishuid;

        private String zzflag;

        private String carid;

        private String cph;

        private String phone;

        private String carimage;

        private String pj;

        private String gbyz;

        private String xszyz;

        private String specialcarauth;

        private String cargoauth;

        private String starttime;

        private String endtime;

        private List<ZhuanghuodiEntity> zhlist;

        private List<XiehuodiEntity> xhlist;

        public String getState() {
            return state;
        }

        public String getFinishuid() {
            return finishuid;
        }

        public String getZzflag() {
            return zzflag;
        }

        public String getCarid() {
            return carid;
        }

        public String getCph() {
            return cph;
        }

        public String getPhone() {
            return phone;
        }

        public String getCarimage() {
            return carimage;
        }

        public String getPj() {
            return pj;
        }

        public String getGbyz() {
            return gbyz;
        }

        public String getXszyz() {
            return xszyz;
        }

        public String getSpecialcarauth() {
            return specialcarauth;
        }

        public String getCargoauth() {
            return cargoauth;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public List<ZhuanghuodiEntity> getZhlist() {
            return zhlist;
        }

        public List<XiehuodiEntity> getXhlist() {
            return xhlist;
        }
    }
}

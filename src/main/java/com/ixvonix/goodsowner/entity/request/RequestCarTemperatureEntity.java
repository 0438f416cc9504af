package com.ixvonix.goodsowner.entity.request;

/**
 * A car's temperature readings and last place (CarWenduAndLocationctivity); starttime and endtime
 * bound the readings to a waybill's (null from the matched cars list).
 */
public class RequestCarTemperatureEntity extends RequestSuperEntity {
    private String uid;

    private String carid;

    private String starttime;

    private String endtime;

    public RequestCarTemperatureEntity(String uid, String carid, String starttime, String endtime) {
        this.uid = uid;
        this.carid = carid;
        this.starttime = starttime;
        this.endtime = endtime;
    }
}

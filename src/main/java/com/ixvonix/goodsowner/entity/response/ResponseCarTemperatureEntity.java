/*
 * Wraps one data object with an address string and a list of Reading entries. Each entry is a time
 * and a temperature, both kept as strings, so a caller that plots them must parse the values.
 * Reading is a separate static nested class, not part of Data. getList returns the list as held,
 * which may be null or empty.
 */
package com.ixvonix.goodsowner.entity.response;

import java.util.List;

/**
 * A car's temperature readings (time, temperature in ℃), oldest first, and its last place
 * (address).
 */
public class ResponseCarTemperatureEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String address;

        private List<Reading> list;

        public String getAddress() {
            return address;
        }

        public List<Reading> getList() {
            return list;
        }
    }

    public static class Reading {
        private String time;

        private String temperature;

        public String getTime() {
            return time;
        }

        public String getTemperature() {
            return temperature;
        }
    }
}

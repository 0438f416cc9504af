/*
 * Wraps a ResponseGetHdByYdData under data. That class extends RequestAddHdEntity, so it carries
 * everything RequestAddHdEntity declares plus six id strings. The ids form two groups, fh and sh,
 * each split into sheng, shi and xian parts, with a plain getter and setter for each.
 */
package com.ixvonix.goodsowner.entity.response;

import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity;

public class ResponseGetHdByYd extends ResponseSuperEntity {
    private ResponseGetHdByYdData data;

    public ResponseGetHdByYdData getData() {
        return data;
    }

    public void setData(ResponseGetHdByYdData data) {
        this.data = data;
    }

    /**
     * An inner class extending a top-level class. It still needs an enclosing ResponseGetHdByYd
     * instance to be created, and it can be passed wherever a RequestAddHdEntity is expected.
     */
    public class ResponseGetHdByYdData extends RequestAddHdEntity {
        private String fhshengid;
        private String fhshiid;
        private String fhxianid;
        private String shshengid;
        private String shshiid;
        private String shxianid;

        public String getFhshengid() {
            return fhshengid;
        }

        public void setFhshengid(String fhshengid) {
            this.fhshengid = fhshengid;
        }

        public String getFhshiid() {
            return fhshiid;
        }

        public void setFhshiid(String fhshiid) {
            this.fhshiid = fhshiid;
        }

        public String getFhxianid() {
            return fhxianid;
        }

        public void setFhxianid(String fhxianid) {
            this.fhxianid = fhxianid;
        }

        public String getShshengid() {
            return shshengid;
        }

        public void setShshengid(String shshengid) {
            this.shshengid = shshengid;
        }

        public String getShshiid() {
            return shshiid;
        }

        public void setShshiid(String shshiid) {
            this.shshiid = shshiid;
        }

        public String getShxianid() {
            return shxianid;
        }

        public void setShxianid(String shxianid) {
            this.shxianid = shxianid;
        }
    }
}

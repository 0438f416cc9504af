/*
 * Holds a list of Hdlist rows, each a flat record of thirteen string fields with one setter and
 * one getter apiece. The list is stored by reference, so getHdlist returns exactly what setHdlist
 * received, or null if setHdlist was never called. Hdlist is an inner class, so rows can only be
 * created against an existing ResponseCarCargoListEntity.
 */
package com.ixvonix.goodsowner.entity.response;

import java.util.List;

public class ResponseCarCargoListEntity extends ResponseSuperEntity{

    /**
     * Null until setHdlist is called; nothing here substitutes an empty list.
     */
    private List<Hdlist> hdlist;

    public List<Hdlist> getHdlist() {
        return hdlist;
    }

    public void setHdlist(List<Hdlist> hdlist) {
        this.hdlist = hdlist;
    }

    public class Hdlist {
        private String hdid;

        private String hzid;

        private String hdsj;

        private String hzbj;

        private String fhshi;

        /**
         * temper1 and temper2 are kept as separate strings; nothing here checks, parses or orders
         * them.
         */
        private String temper1;

        private String temper2;

        private String xhshi;

        private String hm;

        private String hdzl;

        private String fhsj;

        /**
         * A string, not a boolean, so whatever text flag arrives is kept unchanged and must be
         * compared as text.
         */
        private String isPinChe;

        private String note;

        public void setHdid(String hdid) {
            this.hdid = hdid;
        }

        public String getHdid() {
            return this.hdid;
        }

        public void setHzid(String hzid) {
            this.hzid = hzid;
        }

        public String getHzid() {
            return this.hzid;
        }

        public void setHdsj(String hdsj) {
            this.hdsj = hdsj;
        }

        public String getHdsj() {
            return this.hdsj;
        }

        public void setHzbj(String hzbj) {
            this.hzbj = hzbj;
        }

        public String getHzbj() {
            return this.hzbj;
        }

        public void setFhshi(String fhshi) {
            this.fhshi = fhshi;
        }

        public String getFhshi() {
            return this.fhshi;
        }

        public void setTemper1(String temper1) {
            this.temper1 = temper1;
        }

        public String getTemper1() {
            return this.temper1;
        }

        public void setTemper2(String temper2) {
            this.temper2 = temper2;
        }

        public String getTemper2() {
            return this.temper2;
        }

        public void setXhshi(String xhshi) {
            this.xhshi = xhshi;
        }

        public String getXhshi() {
            return this.xhshi;
        }

        public void setHm(String hm) {
            this.hm = hm;
        }

        public String getHm() {
            return this.hm;
        }

        public void setHdzl(String hdzl) {
            this.hdzl = hdzl;
        }

        public String getHdzl() {
            return this.hdzl;
        }

        public void setFhsj(String fhsj) {
            this.fhsj = fhsj;
        }

        public String getFhsj() {
            return this.fhsj;
        }

        public void setIsPinChe(String isPinChe) {
            this.isPinChe = isPinChe;
        }

        public String getIsPinChe() {
            return this.isPinChe;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getNote() {
            return this.note;
        }
    }

}

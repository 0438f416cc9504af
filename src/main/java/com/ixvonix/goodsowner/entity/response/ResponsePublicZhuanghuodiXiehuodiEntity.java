/*
 * Turns a loading stop (ZhuanghuodiEntity) or an unloading stop (XiehuodiEntity), which name their
 * fields differently, into one row type with shared getters, so a single list can hold both kinds.
 * The constructor used fixes type. Both constructors leave indexStr null until setIndexStr fills
 * it in.
 */
package com.ixvonix.goodsowner.entity.response;

/**
 * One loading or unloading stop of a waybill as a list row: type 0 loading, 1 unloading; address
 * dd, contact lxr, phone dh. indexStr numbers the stops of one kind ("" for the first).
 */
public class ResponsePublicZhuanghuodiXiehuodiEntity {
    private int type;

    private String indexStr;

    private String dd;

    private String lxr;

    private String dh;

    public ResponsePublicZhuanghuodiXiehuodiEntity(ZhuanghuodiEntity zh) {
        // Loading rows are type 0; address, contact and phone come from the zh-prefixed fields.
        type = 0;
        dd = zh.getZhdd();
        lxr = zh.getZhlxr();
        dh = zh.getZhdh();
    }

    public ResponsePublicZhuanghuodiXiehuodiEntity(XiehuodiEntity xh) {
        // Unloading rows are type 1, filled from the xh-prefixed fields into the same row fields
        // as a loading stop.
        type = 1;
        dd = xh.getXhdd();
        lxr = xh.getXhlxr();
        dh = xh.getXhdh();
    }

    public int getType() {
        return type;
    }

    public void setIndexStr(String indexStr) {
        this.indexStr = indexStr;
    }

    public String getIndexStr() {
        return indexStr;
    }

    public String getDd() {
        return dd;
    }

    public String getLxr() {
        return lxr;
    }

    public String getDh() {
        return dh;
    }

    /**
     * Loading stop as parsed from the answer; its fields are read only through the row
     * constructor.
     */
    public static class ZhuanghuodiEntity {
        private String zhdd;

        private String zhlxr;

        private String zhdh;

        public String getZhdd() {
            return zhdd;
        }

        public String getZhlxr() {
            return zhlxr;
        }

        public String getZhdh() {
            return zhdh;
        }
    }

    public static class XiehuodiEntity {
        private String xhdd;

        private String xhlxr;

        private String xhdh;

        public String getXhdd() {
            return xhdd;
        }

        public String getXhlxr() {
            return xhlxr;
        }

        public String getXhdh() {
            return xhdh;
        }
    }
}

package com.ixvonix.goodsowner.entity.response;

/**
 * Home page counts: msg1 the newest quotes, msg2 the waybills under way.
 */
public class ResponseHomeSummaryEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String msg1;

        private String msg2;

        public String getMsg1() {
            return msg1;
        }

        public String getMsg2() {
            return msg2;
        }
    }
}

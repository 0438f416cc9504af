/*
 * Wraps one data object holding perstate and corpstate as strings. data stays null unless the
 * parser fills it, so callers check it before reading either state.
 */
package com.ixvonix.goodsowner.entity.response;

/**
 * 认证详情：个人认证状态 perstate、企业认证状态 corpstate ("0" 未认证, "1" 认证中, "2" 认证通过, "3" 认证失败)
 */
public class ResponseAuthDetailEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String perstate;

        private String corpstate;

        public String getPerstate() {
            return perstate;
        }

        public String getCorpstate() {
            return corpstate;
        }
    }
}

/*
 * Carries uid, qymc and yyzzh, each filled through its own setter after the default constructor. A
 * field never set stays null.
 */
package com.ixvonix.goodsowner.entity.request;

/**
 * 企业认证：企业名称、营业执照号
 */
public class RequestAuthenticCorpEntity extends RequestSuperEntity {
    private String uid;

    private String qymc;

    private String yyzzh;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public void setYyzzh(String yyzzh) {
        this.yyzzh = yyzzh;
    }
}

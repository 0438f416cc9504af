package com.ixvonix.goodsowner.entity.request;

/**
 * Fields every request may carry. token is filled by BaseNetWorker.formatRequestEntity and left
 * out of the JSON while null.
 */
public class RequestSuperEntity {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}

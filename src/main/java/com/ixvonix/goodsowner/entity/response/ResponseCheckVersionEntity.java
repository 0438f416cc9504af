package com.ixvonix.goodsowner.entity.response;

/**
 * data is the server's current version name, e.g. "1.2.0".
 */
public class ResponseCheckVersionEntity extends ResponseSuperEntity {
    private String data;

    public String getData() {
        return data;
    }
}

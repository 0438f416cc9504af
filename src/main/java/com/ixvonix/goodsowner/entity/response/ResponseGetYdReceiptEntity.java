/*
 * Wraps a list of Data entries, each holding one imgurl string. getData returns the list as held,
 * which may be null or empty.
 */
package com.ixvonix.goodsowner.entity.response;

import java.util.List;

/**
 * The receipt pictures of a waybill.
 */
public class ResponseGetYdReceiptEntity extends ResponseSuperEntity {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}

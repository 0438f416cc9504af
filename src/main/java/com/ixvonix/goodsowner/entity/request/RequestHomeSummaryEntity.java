/*
 * Holds a single uid, set through setUid after construction.
 */
package com.ixvonix.goodsowner.entity.request;

public class RequestHomeSummaryEntity extends RequestSuperEntity {
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
    }
}

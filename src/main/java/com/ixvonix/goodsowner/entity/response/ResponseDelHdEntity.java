/*
 * Adds nothing to ResponseSuperEntity; it only gives that shape its own type name.
 */
package com.ixvonix.goodsowner.entity.response;

public class ResponseDelHdEntity extends ResponseSuperEntity {
}

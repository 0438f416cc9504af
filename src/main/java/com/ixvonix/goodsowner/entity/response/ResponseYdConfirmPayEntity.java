/*
 * Empty subclass of ResponseSuperEntity that adds nothing but its own type.
 */
package com.ixvonix.goodsowner.entity.response;

public class ResponseYdConfirmPayEntity extends ResponseSuperEntity {
}

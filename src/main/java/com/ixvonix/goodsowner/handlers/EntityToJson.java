/*
 * Declares an empty class with no fields or methods.
 */
package com.ixvonix.goodsowner.handlers;

public class EntityToJson {
}

/*
 * Holds one shared constant, the two-character separator string.
 */
package com.ixvonix.goodsowner.util;

public class StringUtil{
	
	
	public static final String seperateStr = "--";	//分隔符
}

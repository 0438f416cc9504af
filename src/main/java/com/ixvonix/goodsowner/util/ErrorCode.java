/*
 * Holds string error codes for an already registered number and for a wrong password.
 */
package com.ixvonix.goodsowner.util;

public class ErrorCode {
	
	/**
	* 注册号码已存在
	*/
	public static final String ERR_REGISTER_USERNAME_EXIST="0002";
	
	/**
	* 密码错误
	*/
	public static final String PASSWORD_ERROR="0003";
}

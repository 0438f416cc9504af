/*
 * Maps the numeric string codes for car type and verify state to display text, and turns loosely
 * typed objects into strings and numbers with fallbacks for null or empty input.
 * getCarTypeSelectOptions and getCarTypeFromCarTypeId both read the same two parallel arrays, so
 * an ID and its text share one index.
 */
package com.ixvonix.goodsowner.util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 转换工具类
 */
public class ConvertUtil {
	/**
	 * 车类型ID与车类型文字
	 */
	private static String carTypeIdArray[] = new String[] {"1", "2"};// 支持两种类型：冷藏车和保温车
	/**
	 * Must stay the same length as carTypeIdArray, because index i pairs the ID at i with the text
	 * at i.
	 */
	private static String carTypeNameArray[] = new String[] {"冷藏车", "保温车"};// 车类型文字
	/**
	 * Built on the first call and then reused, so callers share the same list object.
	 */
	private static ArrayList<HashMap<String, String>> carTypeList = null;
	public static ArrayList<HashMap<String, String>> getCarTypeSelectOptions() {
		if (carTypeList == null) {
			carTypeList = new ArrayList<HashMap<String, String>>();
			for (int i = 0, j = carTypeIdArray.length; i < j; i++) {
				HashMap<String, String> carTypeSelectMap = new HashMap<String, String>();
				// Each option map holds the ID under "key" and the display text under "value".
				carTypeSelectMap.put("key", carTypeIdArray[i]);
				carTypeSelectMap.put("value", carTypeNameArray[i]);
				carTypeList.add(carTypeSelectMap);
			}
		}
		
		return carTypeList;
	}
	/**
	 * 根据车类型ID字符串获取车类型
	 */
	public static String getCarTypeFromCarTypeId(String carTypeId) {
		// Stays empty when the ID is null or not in the array.
		String carType = "";
		for (int i = 0, j = carTypeIdArray.length; i < j; i++) {
			if (carTypeIdArray[i].equals(carTypeId)) {
				carType = carTypeNameArray[i];
				break;
			}
		}
		
		return carType;
	}

	/**
	 * 获取认证状态文字
	 */
	public static String getVerifyState(String state) {
		// Any state other than "1", "2" or "3", including null, yields this text.
		String stateStr = "未认证";

		if ("1".equals(state)) {
			stateStr = "认证中";
		} else if ("2".equals(state)) {
			stateStr = "认证通过";
		} else if ("3".equals(state)) {
			stateStr = "认证失败";
		}
		return stateStr;
	}

	/**
	 * 对象转为字符串,如果为null返回空串
	 */
	public static String objToString(Object obj) {
		return obj == null ? "" : obj.toString();
	}
	
	public static int objToInteger(Object obj) {
		// Null or empty input gives 0, and other text is parsed, so "12" gives 12 and non-numeric
		// text throws NumberFormatException.
		int i = (obj == null || objToString(obj).equals("")) ? 0 : Integer.parseInt(objToString(obj));
		return i;
	}
	
	public static float objToFloatDefault1(Object obj) {
		float i = (obj == null || objToString(obj).equals("")) ? 1 : Float.parseFloat(objToString(obj));
		// A parsed zero is also replaced by 1, so "0" gives 1 while "2.5" gives 2.5.
		i = i == 0 ? 1 : i; 
		return i;
	}
}

/*
 * Static helpers that parse ratings, URL-encode and decode text as UTF-8, validate passwords,
 * codes, phone and ID numbers by regex, and format amounts with thousands separators. Each
 * validator first rejects null or blank input through isStrEmpty, then matches the whole string.
 * numberFormatWithComma parses text to a double, renders it without grouping, then passes that
 * text to numberFomat with the "#,###.00" pattern.
 */
package com.ixvonix.goodsowner.util;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

/**
 * the common util of the system
 */
public class Util {
	
	/**
	 * 获取星级
	 * @param rateStr
	 * @return
	 */
	public static float getRating(String rateStr){
		// Returns 0 when rateStr is not a number, because the exception is printed rather than
		// thrown.
		float rating = 0f;
    	try{
        	rating = Float.parseFloat(rateStr);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
		return rating;
	}
	/**
	 * 对字符串使用UTF-8编码
	 * @param str
	 * @return
	 */
	public static String UTF8Encoding(String str) {
	    String result = "";
	    try {
	        // Spaces become "+" and non-ASCII characters become %XX escapes of their UTF-8 bytes.
	        result = URLEncoder.encode(str, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }
	    return result;
	}

	/**
	 * 对字符串使用UTF-8解码
	 * @param str
	 * @return
	 */
	public static String UTF8Decoding(String str) {
	    String result = "";
	    try {
	        result = URLDecoder.decode(str, "UTF-8");
	    } catch (UnsupportedEncodingException e) {
	        e.printStackTrace();
	    }
	    return result;
	}
	
	
	/**
	 * 字符串以endStr结尾时去除最后一个字符
	 * @param input
	 * @param endStr
	 * @return
	 */
	public static String removeLastChar(String input,String endStr) {
		String param=input;
		if (param.endsWith(endStr)) {
			// Exactly one character is dropped, so "a,b," with endStr "," gives "a,b".
			param = param.substring(0, param.length() - 1);
		}
		return param;
	}
	
	
	/**
	 * 
	 * @描述:校验密码
	 *		6-16位大小写字母或数字组合
	 * @param password
	 * @return
	 */
	public static boolean isPassword(String password) {
		boolean isMatched = false;
		if (isStrEmpty(password)) {
			return isMatched;
		} else {
			// Letters and digits only, 6 to 16 characters, so "abc123" matches while "abc12" and
			// "abc_123" do not.
			String regex = "[A-Za-z0-9]{6,16}";
			isMatched = Pattern.matches(regex,password);
		}
		return isMatched;
	}
	
	
	/**
	 * 
	 * @描述:校验7位数字验证码
	 * @param verifyCode
	 * @return
	 */
	public static boolean isVerifyCode(String verifyCode) {
		boolean isMatched = false;
		if (isStrEmpty(verifyCode)) {
			return isMatched;
		} else {
			// Exactly seven digits, such as "1234567".
			String regex = "[0-9]{7}";
			isMatched = Pattern.matches(regex,verifyCode);
		}
		return isMatched;
	}
	
	/**
	 * 
	 * @描述:校验手机号码
	 *		13x 14x 15x 16x 17x 18x
	 * @param mobile
	 * @return
	 */
	public static boolean isMobile(String mobile) {
		boolean isMobile = false;
		if (isStrEmpty(mobile)) {
			return isMobile;
		}else {
			// Eleven digits starting with 1 followed by a digit from 3 to 8, such as
			// "13812345678".
			String regex = "^(1[3|4|5|6|7|8])\\d{9}$";
			isMobile = Pattern.matches(regex, mobile);
		}
		return isMobile;
                
	}
	
	/**
	 * 
	 * @描述:座机或手机
	 * @param phone
	 * @return
	 */
	public static boolean isPhone(String phone) {
		boolean phoneFlag = false;
		if (isStrEmpty(phone)) {
			return phoneFlag;
		} else {
			// Accepts either a mobile number or a landline number.
			if (isMobile(phone) || isTelephone(phone)) {
				phoneFlag = true;
			}
		}
		return phoneFlag;
	}

	/**
	 * 
	 * @描述:座机号码:(可选区号+电话号码+可选分机号码)
	 * @param phone
	 * @return
	 */
	public static boolean isTelephone(String phone) {
		boolean isPhone = false;
		if (isStrEmpty(phone)) {
			return isPhone;
		} else {
			// Matches an optional area code of 0 plus 2 or 3 digits and a dash, a local number
			// starting with 2 to 9 that is 7 or 8 digits long, and an optional dash with a 1 to 4
			// digit extension, such as "010-22345678-123".
			String regex = "^(0[0-9]{2,3}-)?([2-9][0-9]{6,7})+(-[0-9]{1,4})?$";
			isPhone = Pattern.matches(regex, phone);
		}
		return isPhone;
	}

	
	/**
	 * 
	 * @描述:验证身份证
	 * @param idCard
	 * @return
	 */
	public static boolean isIdCard(String idCard) {
		boolean isIdCard = false;
		if (isStrEmpty(idCard)) {
			return isIdCard;
		} else {
			// Accepts 15 digits, 18 digits, or 17 digits followed by a digit or X or x, and checks
			// only the length and the character set.
			String regex = "^(\\d{15}$|^\\d{18}$|^\\d{17}(\\d|X|x))$";
			isIdCard = Pattern.matches(regex, idCard);
		}
		return isIdCard;
	}

	/**
	 * 判断字符串是否为空
	 */
	public static boolean isStrEmpty(String str) {
		// Null counts as empty, and so does a string of only whitespace.
		if (str == null || str.trim().length() <= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 金额千元带逗号格式化
	 */
	public static String numberFormatWithComma(String str) {
		String strFormatNumber="";
		// Null or empty input returns an empty string.
		if (str != null && !"".equals(str)) {
			double d = 0;
			try {
				// Unparseable text is printed, and formatting continues with 0, which the pattern
				// renders as ".00".
				d = Double.valueOf(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
			strFormatNumber = numberFomatNoGroupWithComma(d);
		}
		return strFormatNumber;
	}
	
	public static String numberFomatNoGroupWithComma(double d) {
		NumberFormat nf = NumberFormat.getInstance();
        // Turning grouping off keeps commas out of this intermediate text, which the regex in
        // numberFomat would reject. The default instance keeps at most three fraction digits, so
        // 1234.5 becomes "1234.5" and then "1,234.50".
        nf.setGroupingUsed(false);
        return numberFomat(nf.format(d), "#,###.00");
	}
	
	public static String numberFomat(String strNumber, String strFomat) {
		// 输入参数判断
		String strValue = strNumber;
		try {
			strNumber = strNumber.trim();
			if (strNumber == null) {
				strNumber = "";
			}

			// Text made only of minus signs, digits and dots passes. Anything else throws, and the
			// empty catch then returns the input as given.
			String RegEx = "^[\\-\\d\\.]+$";
			if (!Pattern.matches(RegEx, strNumber)){
				throw new NumberFormatException();
			}

			DecimalFormat df = new DecimalFormat(strFomat);
			// For example, "1234.5" formatted with "#,###.00" gives "1,234.50".
			strValue = df.format(new BigDecimal(strNumber));			
		} catch (Exception e) {
		}
		return strValue;
	}
}

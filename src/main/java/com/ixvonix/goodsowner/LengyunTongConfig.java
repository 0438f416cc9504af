package com.ixvonix.goodsowner;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fixed choices of the app.
 */
public class LengyunTongConfig
{
	private static String zhifuleixingKeyArray[] = new String[] { "1", "2", "3", "4" };
	private static String zhifuleixingValueArray[] = new String[] { "现付", "到付", "回单付", "月结" };
	private static ArrayList<HashMap<String, String>> zhifuleixingList = null;

	/**
	 * Payment kinds: each entry maps "key" to the id sent to the server and "value" to the text
	 * shown. Built once; every caller gets the same list.
	 */
	public static ArrayList<HashMap<String, String>> getZhifuleixingList()
	{
		if (zhifuleixingList == null)
		{
			zhifuleixingList = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < zhifuleixingKeyArray.length; i++)
			{
				HashMap<String, String> zhifu = new HashMap<String, String>();
				zhifu.put("key", zhifuleixingKeyArray[i]);
				zhifu.put("value", zhifuleixingValueArray[i]);
				zhifuleixingList.add(zhifu);
			}
		}
		return zhifuleixingList;
	}
}

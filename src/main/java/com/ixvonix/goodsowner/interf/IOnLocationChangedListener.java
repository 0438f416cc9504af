/*
 * Callback that receives location details as a map of string keys to values.
 */
package com.ixvonix.goodsowner.interf;

import java.util.HashMap;

public interface IOnLocationChangedListener {

	public abstract void onLocationChanged(HashMap<String, String> infos);

}

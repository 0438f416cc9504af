// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.result): a server answer {fhz, fhxx, ...}.
package com.zsapp.zs_FrameWork.result;

import org.json.JSONException;
import org.json.JSONObject;

public class ZSBaseResult {
	private String mJsonStr;
	private JSONObject mJsonObject;
	private int fhz;
	private String fhxx;

	public ZSBaseResult(String json) throws JSONException {
		mJsonStr = json;
		mJsonObject = new JSONObject(json);
		fhz = mJsonObject.getInt("fhz");
		fhxx = mJsonObject.isNull("fhxx") ? null : mJsonObject.getString("fhxx");
	}

	public int getFhz() {
		return fhz;
	}

	public String getFhxx() {
		return fhxx;
	}

	public String getmJsonStr() {
		return mJsonStr;
	}

	public JSONObject getmJsonObject() {
		return mJsonObject;
	}
}

package com.ixvonix.goodsowner;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvonix.goodsowner.entity.request.RequestAppLoginEntity;
import com.ixvonix.goodsowner.entity.request.RequestSuperEntity;
import com.zsapp.zs_FrameWork.ZSHttpInfomation;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.ZSNetWorker;

import xtom.frame.util.XtomSharedPreferencesUtil;

/**
 * Sends request entities to the server as JSON. When the system property cargo.api.root is set,
 * it replaces the server root written in BaseHttpInformation.
 */
public class BaseNetWorker extends ZSNetWorker
{
	private Gson gson = new Gson();

	public BaseNetWorker(Context context)
	{
		super(context);
	}

	public Gson getGson()
	{
		return gson;
	}

	public void request(ZSHttpInfomation information, Object entity)
	{
		executeTask(new ZSNetTask(information, getUrl(information),
				gson.toJson(entity)));
	}

	private String getUrl(ZSHttpInfomation information)
	{
		String url = information.getUrlPath();
		String root = System.getProperty("cargo.api.root");
		String codeRoot = BaseHttpInformation.SYS_ROOT.getUrlPath();
		if (root != null && url.startsWith(codeRoot))
		{
			url = root + url.substring(codeRoot.length());
		}
		return url;
	}

	/**
	 * Fills the fields every request may carry: the saved token.
	 */
	public void formatRequestEntity(RequestSuperEntity entity)
	{
		entity.setToken(XtomSharedPreferencesUtil.get(getContext(), "token"));
	}

	/**
	 * Automatic login with the saved phone and password.
	 */
	public void clientLogin()
	{
		RequestAppLoginEntity entity = new RequestAppLoginEntity(
				XtomSharedPreferencesUtil.get(getContext(), "username"),
				XtomSharedPreferencesUtil.get(getContext(), "password"));
		ZSNetTask task = new ZSNetTask(BaseHttpInformation.CLIENT_APP_LOGIN,
				getUrl(BaseHttpInformation.CLIENT_APP_LOGIN), gson.toJson(entity));
		task.setAutoLogin(true);
		executeTask(task);
	}

	/**
	 * Forgets the saved login; the phone number stays for the login screen.
	 */
	public void clientLogout()
	{
		XtomSharedPreferencesUtil.save(getContext(), "token", "");
		XtomSharedPreferencesUtil.save(getContext(), "uid", "");
		XtomSharedPreferencesUtil.save(getContext(), "password", "");
	}
}

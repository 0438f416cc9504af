package com.ixvonix.goodsowner;

import android.app.Application;

import com.igexin.sdk.PushManager;
import com.ixvonix.goodsowner.entity.response.ResponseAppLoginEntity;

/**
 * The application: holds the logged-in user (the login answer) and starts the push service.
 */
public class BaseApplication extends Application
{
	private static BaseApplication application;

	private ResponseAppLoginEntity user;

	@Override
	public void onCreate()
	{
		super.onCreate();
		application = this;
		PushManager.getInstance().initialize(this);
	}

	public static BaseApplication getInstance()
	{
		return application;
	}

	/**
	 * null until a login answer is set, and again after clearSession.
	 */
	public ResponseAppLoginEntity getUser_2()
	{
		return user;
	}

	public void setUser(ResponseAppLoginEntity user)
	{
		this.user = user;
	}

	public void clearSession()
	{
		user = null;
	}
}

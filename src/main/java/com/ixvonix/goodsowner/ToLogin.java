package com.ixvonix.goodsowner;

import android.app.Activity;
import android.content.Intent;

import com.ixvonix.goodsowner.activity.user.UserLoginActivity;

/**
 * Sends the user to the login screen.
 */
public class ToLogin
{
	public static void showLogin(Activity activity)
	{
		Intent intent = new Intent(activity, UserLoginActivity.class);
		activity.startActivity(intent);
	}
}

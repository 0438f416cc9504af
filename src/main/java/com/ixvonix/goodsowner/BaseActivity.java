/*
 * Base of every activity here; getUser_2 reads the login answer from the application context.
 */
package com.ixvonix.goodsowner;

import com.ixvonix.goodsowner.entity.response.ResponseAppLoginEntity;

/**
 * Base of the app's activities.
 */
public abstract class BaseActivity extends BaseFragmentActivity
{
	public ResponseAppLoginEntity getUser_2()
	{
		return getApplicationContext().getUser_2();
	}
}

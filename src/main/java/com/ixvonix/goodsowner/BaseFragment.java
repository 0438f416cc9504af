package com.ixvonix.goodsowner;

import com.ixvonix.goodsowner.entity.response.ResponseAppLoginEntity;
import com.zsapp.zs_FrameWork.ZSFragment;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.ZSNetWorker;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.lang.reflect.Type;

/**
 * Base of the app's fragments. Server failures and failed automatic logins that a fragment does
 * not handle itself go to its BaseFragmentActivity, so they are answered the same way everywhere.
 */
public abstract class BaseFragment extends ZSFragment
{
	@Override
	protected ZSNetWorker initNetWorker()
	{
		return new BaseNetWorker(getActivity());
	}

	@Override
	public BaseNetWorker getNetWorker()
	{
		return (BaseNetWorker) super.getNetWorker();
	}

	public <T> T getResponseData(String json, Type typeOfT)
	{
		return getNetWorker().getGson().fromJson(json, typeOfT);
	}

	public ResponseAppLoginEntity getUser()
	{
		return BaseApplication.getInstance().getUser_2();
	}

	/**
	 * null when nobody is logged in or the login answer has no data.
	 */
	public ResponseAppLoginEntity.UserDetail getUserDetail()
	{
		ResponseAppLoginEntity user = getUser();
		if (user == null || user.getData() == null)
		{
			return null;
		}
		return user.getData().getUserDetail();
	}

	@Override
	protected void callBackForServerFailed(ZSNetTask netTask,
			ZSBaseResult baseResult)
	{
		((BaseFragmentActivity) getActivity()).callBackForServerFailed(netTask,
				baseResult);
	}

	@Override
	public boolean onAutoLoginFailed(ZSNetWorker netWorker,
			ZSNetTask netTask, int errorType, ZSBaseResult baseResult)
	{
		return ((BaseFragmentActivity) getActivity()).onAutoLoginFailed(
				netWorker, netTask, errorType, baseResult);
	}
}

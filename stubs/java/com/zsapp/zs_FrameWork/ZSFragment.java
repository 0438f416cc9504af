// Stand-in for the ZS app framework's base fragment (com.zsapp.zs_FrameWork.ZSFragment), written from
// the app's callers: the layout is set before super.onCreate, dialogs go through the ZSFragmentActivity.
package com.zsapp.zs_FrameWork;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zsapp.zs_FrameWork.result.ZSBaseResult;

public abstract class ZSFragment extends Fragment {
	private int layoutResID;
	private View rootView;
	private ZSNetWorker netWorker;

	/** 在 super.onCreate 之前调用 */
	public void setContentView(int layoutResID) {
		this.layoutResID = layoutResID;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(getActivity()).inflate(layoutResID, null);
		findView();
		setListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView.getParent() instanceof ViewGroup) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	public View findViewById(int id) {
		return rootView.findViewById(id);
	}

	protected abstract void findView();

	protected abstract void setListener();

	protected abstract void callBeforeDataBack(ZSNetTask netTask);

	protected abstract void callAfterDataBack(ZSNetTask netTask);

	protected abstract void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult);

	protected abstract void callBackForServerFailed(ZSNetTask netTask, ZSBaseResult baseResult);

	protected abstract void callBackForGetDataFailed(ZSNetTask netTask, int failedType);

	public abstract boolean onAutoLoginFailed(ZSNetWorker netWorker, ZSNetTask netTask, int errorType,
			ZSBaseResult baseResult);

	protected abstract ZSNetWorker initNetWorker();

	public ZSNetWorker getNetWorker() {
		if (netWorker == null) {
			netWorker = initNetWorker();
			netWorker.setOnTaskExecuteListener(new ZSNetWorker.OnTaskExecuteListener() {
				@Override
				public void onBeforeDataBack(ZSNetWorker w, ZSNetTask t) {
					callBeforeDataBack(t);
				}

				@Override
				public void onAfterDataBack(ZSNetWorker w, ZSNetTask t) {
					callAfterDataBack(t);
				}

				@Override
				public void onServerSuccess(ZSNetWorker w, ZSNetTask t, ZSBaseResult r) {
					callBackForServerSuccess(t, r);
				}

				@Override
				public void onServerFailed(ZSNetWorker w, ZSNetTask t, ZSBaseResult r) {
					callBackForServerFailed(t, r);
				}

				@Override
				public void onGetDataFailed(ZSNetWorker w, ZSNetTask t, int failedType) {
					callBackForGetDataFailed(t, failedType);
				}

				@Override
				public boolean onAutoLoginFailed(ZSNetWorker w, ZSNetTask t, int errorType, ZSBaseResult r) {
					return ZSFragment.this.onAutoLoginFailed(w, t, errorType, r);
				}
			});
		}
		return netWorker;
	}

	public boolean isNull(String str) {
		return str == null || str.trim().length() == 0;
	}

	public void showProgressDialog(String text) {
		((ZSFragmentActivity) getActivity()).showProgressDialog(text);
	}

	public void cancelProgressDialog() {
		((ZSFragmentActivity) getActivity()).cancelProgressDialog();
	}

	public void showTextDialog(String text) {
		((ZSFragmentActivity) getActivity()).showTextDialog(text);
	}
}

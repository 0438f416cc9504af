package com.ixvonix.goodsowner.activity.fragment;

import com.ixvonix.goodsowner.BaseFragment;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

/** SKELETON (phase 1): to be filled by its issue. */
public class YundanGuanliFragment extends BaseFragment {
	public static com.ixvonix.goodsowner.entity.response.ResponseGetYdlistEntity.Data getSelectedYdEntity() { return null; }
	@Override protected void callBeforeDataBack(ZSNetTask netTask) {}
	@Override protected void callAfterDataBack(ZSNetTask netTask) {}
	@Override protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {}
	@Override protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {}
	@Override protected void findView() {}
	@Override protected void setListener() {}
}

package com.ixvonix.goodsowner.activity.yundan;

import com.ixvonix.goodsowner.BaseActivity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

/** SKELETON (phase 1): to be filled by its issue. */
public class YundanZhongzhiPingjiaChakanActivity extends BaseActivity {
	@Override protected void callBeforeDataBack(ZSNetTask netTask) {}
	@Override protected void callAfterDataBack(ZSNetTask netTask) {}
	@Override protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {}
	@Override protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {}
	@Override protected void getExras() {}
	@Override protected void findView() {}
	@Override protected void setListener() {}
}

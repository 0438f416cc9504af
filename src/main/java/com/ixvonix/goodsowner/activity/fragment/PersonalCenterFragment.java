/*
 * Shows the logged-in user's profile card: nickname, rating stars, verification state, account
 * balance and avatar. requestUserInfo sends the user-info request when the fragment is created and
 * again each time it is shown, and callBackForServerSuccess fills the views from the answer. A
 * failed request shows nothing here; server failures go through BaseFragment to the activity.
 */
package com.ixvonix.goodsowner.activity.fragment;

import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseFragment;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestAppPeopleMsgEntity;
import com.ixvonix.goodsowner.entity.response.ResponseAppPeopleMsgEntity;
import com.ixvonix.goodsowner.util.ConvertUtil;
import com.ixvonix.goodsowner.util.Util;
import com.ixvonix.goodsowner.view.ImageCircleView;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.net.MalformedURLException;
import java.net.URL;

import xtom.frame.image.load.XtomImageTask;

/**
 * 个人中心（首页第4个标签）：昵称、头像、评分星级、认证状态、账户余额
 */
public class PersonalCenterFragment extends BaseFragment {
	private ImageCircleView touxiangImageView;
	private TextView nichengTextView;
	private RatingBar pingfenRatingBar;
	private TextView renzhengTextView;
	private TextView yueTextView;

	@Override
	public void onCreate(Bundle arg0) {
		setContentView(R.layout.fragment_personal_center);
		super.onCreate(arg0);
		requestUserInfo();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// 每次切换到本标签时刷新个人信息
		if (!hidden) {
			requestUserInfo();
		}
		super.onHiddenChanged(hidden);
	}

	/**
	 * The uid comes from the application's login answer and formatRequestEntity then adds the
	 * saved token; only after both are set does request turn the entity into JSON.
	 */
	private void requestUserInfo() {
		BaseNetWorker netWorker = getNetWorker();
		RequestAppPeopleMsgEntity entity = new RequestAppPeopleMsgEntity();
		entity.setUid(getUser().getUid());
		netWorker.formatRequestEntity(entity);
		netWorker.request(BaseHttpInformation.CLIENT_USER_INFO, entity);
	}

	@Override
	protected void findView() {
		touxiangImageView = (ImageCircleView) findViewById(R.id.imageView_touxiang);
		nichengTextView = (TextView) findViewById(R.id.textView_nicheng);
		pingfenRatingBar = (RatingBar) findViewById(R.id.ratingBar);
		renzhengTextView = (TextView) findViewById(R.id.textView_renzheng);
		yueTextView = (TextView) findViewById(R.id.textView_yue);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		case CLIENT_USER_INFO:
			ResponseAppPeopleMsgEntity entity = getResponseData(baseResult.getmJsonStr(),
					ResponseAppPeopleMsgEntity.class);
			ResponseAppPeopleMsgEntity.Data data = entity.getData();
			nichengTextView.setText(data.getNike());
			// Util.getRating turns the raw score into a star count, and Util.numberFormatWithComma
			// adds comma grouping to the balance.
			pingfenRatingBar.setRating(Util.getRating(data.getScore()));
			renzhengTextView.setText(ConvertUtil.getVerifyState(data.getIsverity()));
			yueTextView.setText(Util.numberFormatWithComma(data.getBalance()));
			// With no avatar address, the image view keeps its layout image.
			if (!isNull(data.getHeadimg())) {
				BaseActivity activity = (BaseActivity) getActivity();
				try {
					// ImageTask is an inner class of the activity, so it is created on that
					// activity instance and loaded by that activity's imageWorker, with mr_user
					// set as its default image.
					BaseActivity.ImageTask imageTask = activity.new ImageTask(touxiangImageView,
							new URL(data.getHeadimg()), activity, new XtomImageTask.Size(180, 180));
					imageTask.setDefaultImageResource(R.drawable.mr_user);
					activity.imageWorker.loadImage(imageTask);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
	}
}

/*
 * Drives the home tab: it loads a banner carousel, a menu grid and two summary counters, and
 * routes taps to other tabs of MainActivity or to other screens. onCreate always requests banners
 * and builds the menu, and it sends a version check only when logged in. onResume refreshes the
 * summary when logged in. Every reply comes back through callBackForServerSuccess, which switches
 * on the request type and fills the matching view or starts the upgrade and notice dialogs.
 * isLogin gates most taps, and the ad pager's auto-rotation is started and stopped to follow
 * lifecycle, visibility and screen orientation.
 */
package com.ixvonix.goodsowner.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseFragment;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.ToLogin;
import com.ixvonix.goodsowner.UpGrade;
import com.ixvonix.goodsowner.activity.MainActivity;
import com.ixvonix.goodsowner.activity.ShowInternetPageActivity;
import com.ixvonix.goodsowner.activity.ShowInternetPageHoriActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanAddActivity;
import com.ixvonix.goodsowner.activity.verify.PersonalCompanyVerifyActivity;
import com.ixvonix.goodsowner.adapter.ImageViewPager180Adapter;
import com.ixvonix.goodsowner.adapter.MenuGridViewAdapter;
import com.ixvonix.goodsowner.entity.request.RequestCheckVersionEntity;
import com.ixvonix.goodsowner.entity.request.RequestHomeSummaryEntity;
import com.ixvonix.goodsowner.entity.request.RequestSuperEntity;
import com.ixvonix.goodsowner.entity.response.ResponseCheckVersionEntity;
import com.ixvonix.goodsowner.entity.response.ResponseHomeBannerEntity;
import com.ixvonix.goodsowner.entity.response.ResponseHomeSummaryEntity;
import com.ixvonix.goodsowner.getuipush.PushUtil;
import com.ixvonix.goodsowner.view.AutoChangeViewPager;
import com.ixvonix.goodsowner.view.ProgressWheel;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.ZSUtil;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;
import com.zsapp.zs_FrameWork.model.Image;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;
import com.zsapp.zs_FrameWork.view.ZSGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xtom.frame.XtomActivityManager;
import xtom.frame.util.XtomSharedPreferencesUtil;

public class HomeFragment extends BaseFragment {

	/**
	 * Request code for the add-waybill screen; onActivityResult matches it to switch to tab 1
	 * after a successful add.
	 */
	private static final int REQUEST_ADD_HUODAN = 0;// 发布货单

	/**
	 * These values are grid positions, and the grid follows the order of array_main_menu_title, so
	 * reordering that array changes which action each cell runs.
	 */
	private static final int MENU_INDEX_FIND_CAR = 0;// 找车
	private static final int MENU_INDEX_WAYBILL_MANAGE = 1;// 货单管理
	private static final int MENU_INDEX_MY_VERIFY = 2;// 我的认证
	private static final int MENU_INDEX_FREIGHT_INDEX = 3;// 运价指数
	private static final int MENU_INDEX_PERSONAL_CENTER = 4;// 个人中心
	private static final int MENU_INDEX_WEITUO_FAHUO = 5;// 委托发货
	private static final int MENU_INDEX_USE_GUIDE = 6;// 使用指南

	private TextView titleLeftButton;
	private TextView titleTextView;
	private Button titleRightButton;
	private ZSGridView menuGridView;
	private ProgressWheel addHuodan;
	/**
	 * Both wheels stay at progress 0 and work as labelled buttons; their text comes from msg1 and
	 * msg2.
	 */
	private ProgressWheel zuixinbaojiaProgress, underWaybillProgress;

	// 广告
	private AutoChangeViewPager adPager;
	private RelativeLayout adLayout;
	private ScrollView inputMethodScrollView;
	/**
	 * initAdPager appends to this list and never clears it, so every banner reply adds its items
	 * on top of earlier ones.
	 */
	private ArrayList<Image> adImages = new ArrayList<Image>();
	private ImageViewPager180Adapter adAdapter;
	/**
	 * Interval handed to adPager.setTime each time an adapter is installed.
	 */
	private int adTime = 3000;
	/**
	 * Texts from the latest summary reply; initHomePage leaves a wheel's text unchanged when its
	 * value is null.
	 */
	private String msg1 = "";
	private String msg2 = "";

	/**
	 * Set in onCreate and used afterwards for preferences, intents and dialogs.
	 */
	private Context mContext;

	@Override
	public void onCreate(Bundle arg0) {
		setContentView(R.layout.fragment_home);
		super.onCreate(arg0);
		mContext = getActivity();
		// The version check needs getUser().getUid(), so it is sent only for a logged-in user;
		// banners and the menu do not depend on login.
		if (isLogin()) {
			checkVersion();
		}
		requestHomeBanner();
		initMenuGridView();

	}

	/**
	 * Sends only the uid, without formatRequestEntity; the reply is handled in the
	 * CLIENT_CHECK_VERSION branch of callBackForServerSuccess.
	 */
	private void checkVersion() {
		BaseNetWorker netWorker = getNetWorker();
		RequestCheckVersionEntity entity = new RequestCheckVersionEntity();
		entity.setUid(getUser().getUid());
		netWorker.request(BaseHttpInformation.CLIENT_CHECK_VERSION, entity);
	}

	private void requestHomeSummary() {
		// Returns without a request when there is no user or no uid, and the wheels keep their
		// current text.
		if (getUser() == null || isNull(getUser().getUid())) {
			return;
		}
		BaseNetWorker netWorker = getNetWorker();
		RequestHomeSummaryEntity entity = new RequestHomeSummaryEntity();
		entity.setUid(getUser().getUid());
		netWorker.formatRequestEntity(entity);
		netWorker.request(BaseHttpInformation.CLIENT_HOME_SUMMARY, entity);
	}

	private void requestHomeBanner() {
		BaseNetWorker netWorker = getNetWorker();
		RequestSuperEntity entity = new RequestSuperEntity();
		netWorker.formatRequestEntity(entity);
		netWorker.request(BaseHttpInformation.CLIENT_HOME_BANNER, entity);
	}

	/**
	 * Runs after every summary reply; the stored message goes to PushUtil only when push_flag is
	 * exactly "1", and this method leaves both preference values as they are.
	 */
	private void handlePush() {
		String pushFlag = XtomSharedPreferencesUtil.get(mContext, "push_flag");
		String pushMsg = XtomSharedPreferencesUtil.get(mContext, "push_msg");
		if ("1".equals(pushFlag)) {
			new PushUtil().handlePush(mContext, pushMsg);
		}
	}

	/**
	 * Progress is reset to 0 each time, so only the text carries the summary values.
	 */
	private void initHomePage() {
		zuixinbaojiaProgress.setProgress(0);
		if (msg1 != null) {
			zuixinbaojiaProgress.setText(msg1);
		}
		underWaybillProgress.setProgress(0);
		if (msg2 != null) {
			underWaybillProgress.setText(msg2);
		}
	}

	/**
	 * Does its work only while showNotice is not "1"; either button saves "1", so after one answer
	 * later calls do nothing, and the right button also switches to tab 1.
	 */
	private void showNotify() {
		String showNotice = XtomSharedPreferencesUtil.get(mContext, "showNotice");
		if (!"1".equals(showNotice)) {
			ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
			buttonDialog.setText(R.string.user_first_login_notice);
			buttonDialog.setLeftButtonText(R.string.user_i_know);
			buttonDialog.setRightButtonText(R.string.user_to_find_car);
			buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));
			buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener() {

				@Override
				public void onRightButtonClick(ZSButtonDialog dialog) {
					dialog.cancel();
					((MainActivity) getActivity()).setSelectedTab(1);
					XtomSharedPreferencesUtil.save(mContext, "showNotice", "1");
				}

				@Override
				public void onLeftButtonClick(ZSButtonDialog dialog) {
					dialog.cancel();
					XtomSharedPreferencesUtil.save(mContext, "showNotice", "1");
				}
			});
		}
	}

	@Override
	protected void findView() {
		titleLeftButton = (TextView) findViewById(R.id.title_btn_left);
		titleTextView = (TextView) findViewById(R.id.title_text);
		titleRightButton = (Button) findViewById(R.id.title_btn_right);
		adPager = (AutoChangeViewPager) findViewById(R.id.adViewpager);
		adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		menuGridView = (ZSGridView) findViewById(R.id.menuGridView);
		zuixinbaojiaProgress = (ProgressWheel) findViewById(R.id.progressBar1);
		underWaybillProgress = (ProgressWheel) findViewById(R.id.progressBar2);
		inputMethodScrollView = (ScrollView) findViewById(R.id.inputMethodScrollView);
		addHuodan = (ProgressWheel) findViewById(R.id.addHuodan);

		// The wheels show "0" until the first summary reply arrives.
		titleLeftButton.setVisibility(View.GONE);
		titleTextView.setText(R.string.public_home);
		addHuodan.setText("+");

		zuixinbaojiaProgress.setProgress(0);
		zuixinbaojiaProgress.setText("0");
		underWaybillProgress.setProgress(0);
		underWaybillProgress.setText("0");
	}

	@Override
	protected void setListener() {
		menuGridView.setOnItemClickListener(onMenuGridViewItemClick);
		// When logged in, the plus wheel opens the add screen for a result with fromHome set;
		// otherwise the login prompt is shown.
		addHuodan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isLogin()) {
					Intent addHuodanIntent = new Intent(mContext, HuodanAddActivity.class);
					addHuodanIntent.putExtra("fromHome", true);
					startActivityForResult(addHuodanIntent, REQUEST_ADD_HUODAN);
				} else {
					ToLogin.showLogin(getActivity());
				}
			}
		});
		// The first wheel leads to tab 1 and the second to tab 2, each only when logged in.
		zuixinbaojiaProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isLogin()) {
					((MainActivity) getActivity()).setSelectedTab(1);
				} else {
					ToLogin.showLogin(getActivity());
				}

			}
		});
		underWaybillProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isLogin()) {
					((MainActivity) getActivity()).setSelectedTab(2);
				} else {
					ToLogin.showLogin(getActivity());
				}
			}
		});

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK returns at once, so neither the tab switch nor the base
		// handler runs.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_ADD_HUODAN: {
			((MainActivity) getActivity()).setSelectedTab(1);
			break;
		}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		// The request type comes from the task's HTTP information, an enum, so each reply is told
		// apart by which request produced it.
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		case CLIENT_HOME_SUMMARY:
			ResponseHomeSummaryEntity entity = getResponseData(baseResult.getmJsonStr(),
					ResponseHomeSummaryEntity.class);
			// Only the texts are stored here; initHomePage then applies them, and handlePush runs
			// once a logged-in user's summary has arrived.
			msg1 = entity.getData().getMsg1();
			msg2 = entity.getData().getMsg2();
			initHomePage();
			handlePush();
			break;
		case CLIENT_HOME_BANNER:
			ResponseHomeBannerEntity banners = getResponseData(baseResult.getmJsonStr(),
					ResponseHomeBannerEntity.class);
			initAdPager(banners.getData());
			break;
		case CLIENT_CHECK_VERSION:
			ResponseCheckVersionEntity versionEntity = getResponseData(
					baseResult.getmJsonStr(), ResponseCheckVersionEntity.class);
			String version = versionEntity.getData();
			String currVersion = ZSUtil.getAppVersion(mContext);
			// updateFlag compares the installed version with the server's; 0 means no update is
			// needed, so the first-login notice runs instead of the upgrade dialog.
			final int updateFlag = ZSUtil.isNeedUpDate(currVersion, version);
			if (updateFlag == 0) {
				showNotify();
				return;
			}
			new UpGrade(mContext, version, String.valueOf(updateFlag), new ZSButtonDialog.OnButtonListener() {

				@Override
				public void onRightButtonClick(ZSButtonDialog dialog) {
					// The right button opens the download page with ACTION_VIEW.
					dialog.cancel();
					Uri uri = Uri.parse("http://app.cargo.example");
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					mContext.startActivity(intent);
				}

				@Override
				public void onLeftButtonClick(ZSButtonDialog dialog) {
					dialog.cancel();
					// Flag 2 makes the left button finish every activity through
					// XtomActivityManager, closing the app; any other non-zero flag goes on to the
					// first-login notice.
					if (2 == updateFlag) {
						XtomActivityManager.finishAll();
					} else {
						showNotify();
					}
				}
			});

			break;
		default:
			break;
		}
	}

	@Override
	protected void callBackForServerFailed(ZSNetTask netTask, ZSBaseResult baseResult) {
		// This callback and the three below have only a default branch, so failures and the before
		// and after hooks take no action in this fragment.
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		default:
			break;
		}
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		default:
			break;
		}
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		default:
			break;
		}
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
		switch (information) {
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		// Ad rotation stops whenever the fragment is destroyed, stopped or hidden, and restarts in
		// onResume or when it is shown again.
		if (adPager != null) {
			adPager.stopNext();
		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		if (adPager != null) {
			adPager.stopNext();
		}
		super.onStop();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			if (adPager != null) {
				adPager.stopNext();
			}
		} else {
			if (adPager != null) {
				adPager.startNext();
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		// The summary is refetched on every resume, for example after returning from the add
		// screen, and only when logged in.
		if (isLogin()) {
			requestHomeSummary();
		}
		// Each resume scrolls the page back to the top.
		inputMethodScrollView.scrollTo(0, 0);
		if (adPager != null) {
			adPager.startNext();
		}
		super.onResume();
	}

	/**
	 * method description:手机横竖屏，广告是否继续滚动
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		// 根据屏幕方向，进行相应操作
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Landscape stops rotation; any other orientation restarts it.
			if (adPager != null) {
				adPager.stopNext();
			}
		} else {
			if (adPager != null) {
				adPager.startNext();
			}
		}
		super.onConfigurationChanged(newConfig);

	}

	/**
	 * The guide position is checked before login, so it opens while logged out; every other
	 * position needs login, and a position with no matching constant falls to default and does
	 * nothing.
	 */
	private AdapterView.OnItemClickListener onMenuGridViewItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// 使用指南不登录就可以点击
			if (MENU_INDEX_USE_GUIDE == position) {
				Intent i = new Intent(mContext, ShowInternetPageActivity.class);
				i.putExtra("name", "使用指南");
				i.putExtra("path", "http://api.cargo.example/app/html/CargoHelp.html");
				startActivity(i);
			} else {
				if (isLogin()) {
					switch (position) {
					case MENU_INDEX_FIND_CAR:
						((MainActivity) getActivity()).setSelectedTab(1);
						break;
					case MENU_INDEX_WAYBILL_MANAGE:
						((MainActivity) getActivity()).setSelectedTab(2);
						break;
					case MENU_INDEX_FREIGHT_INDEX:
						// 运价指数
						Intent i = new Intent(mContext, ShowInternetPageHoriActivity.class);
						i.putExtra("name", "运价指数");
						i.putExtra("path", "http://api.cargo.example/app/html/FreightIndex.html");
						startActivity(i);
						break;
					case MENU_INDEX_WEITUO_FAHUO:
						// 委托发货
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4000000000"));
						startActivity(intent);
						break;
					case MENU_INDEX_MY_VERIFY:
						Intent verifyIntent = new Intent(mContext, PersonalCompanyVerifyActivity.class);
						// defaultTab 0 selects the first tab of the verification screen.
						verifyIntent.putExtra("defaultTab", 0);
						startActivity(verifyIntent);
						break;
					case MENU_INDEX_PERSONAL_CENTER:
						((MainActivity) getActivity()).setSelectedTab(3);
						break;
					default:
						break;
					}
				} else {
					ToLogin.showLogin(getActivity());
				}
			}
		}
	};

	private void initMenuGridView() {
		// Icons are matched to titles by index; with eight icons, a title array longer than eight
		// would throw ArrayIndexOutOfBoundsException in the loop below.
		int[] iconsIdArray = new int[] { R.drawable.index_ic_1, R.drawable.index_ic_2, R.drawable.index_ic_3,
				R.drawable.index_ic_4, R.drawable.index_ic_5, R.drawable.index_ic_6, R.drawable.index_ic_7,
				R.drawable.index_ic_8 };
		String[] titlesArray = getResources().getStringArray(R.array.array_main_menu_title);
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0, length = titlesArray.length; i < length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("textViewItem", titlesArray[i]); // 参数第一个是选项textview的id,第二个为选项上显示的内容
			map.put("imageViewItem", iconsIdArray[i]); // 参数第一个是选项图标的id,第二个为选项上显示图标的名称
			// The tag repeats the title text.
			map.put("tag", titlesArray[i]);
			data.add(map);
		}
		MenuGridViewAdapter adapter = new MenuGridViewAdapter(mContext, data);
		menuGridView.setAdapter(adapter);
	}

	/**
	 * Login needs both a non-empty saved token and a non-null user detail; if either is missing,
	 * taps lead to the login prompt.
	 */
	private boolean isLogin() {
		String token = XtomSharedPreferencesUtil.get(mContext, "token");
		return (!isNull(token) && getUserDetail() != null);
	}

	/**
	 * Keeps the carousel's radio-button indicator in step with the visible page.
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		ImageViewPager180Adapter mAdapter;

		public PageChangeListener(ImageViewPager180Adapter adapter) {
			mAdapter = adapter;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int position) {
			if (mAdapter != null) {
				ViewGroup indicator = mAdapter.getIndicator();
				if (indicator != null) {
					// The indicator is expected to hold one radio button per page, so page 2
					// checks child 2; a missing child returns null and is skipped.
					RadioButton rbt = (RadioButton) indicator.getChildAt(position);
					if (rbt != null) {
						rbt.setChecked(true);
					}
				}
			}
		}
	}

	/**
	 * Turns each banner into an Image carrying its text, link and image URL and appends it to
	 * adImages. With no images at all, rotation stops; otherwise a new adapter is built over the
	 * whole list, the interval is applied and the page listener is attached. For example, two
	 * replies of 3 banners each leave 6 images in the pager.
	 */
	private void initAdPager(List<ResponseHomeBannerEntity.Banner> banners) {
		if (banners != null) {
			int bannersSize = banners.size();
			for (int i = 0; i < bannersSize; i++) {
				ResponseHomeBannerEntity.Banner banner = banners.get(i);
				// The same imgurl fills two slots, and the remaining slots get empty strings.
				Image image = new Image("", "", banner.getImgtxt(), banner.getHref(), banner.getImgurl(),
						banner.getImgurl(), "");
				adImages.add(image);
			}
		}
		// Rotation stops when the list has no entries, whether or not a reply arrived.
		if (adImages == null || adImages.size() == 0) {
			adPager.stopNext();
		}
		// A fresh adapter replaces any earlier one, so the pager always shows the whole
		// accumulated list.
		if (adImages.size() > 0) {
			adAdapter = new ImageViewPager180Adapter(getActivity(), adImages, adLayout);
			adPager.setAdapter(adAdapter);
			adPager.setTime(adTime);
			adPager.setOnPageChangeListener(new PageChangeListener(adAdapter));
		}
	}

}

/*
 * Base activity for the app's screens: it sets the theme status bar colour, adds slide animations
 * to every start and finish, and supplies a BaseNetWorker that parses JSON with its Gson. It
 * handles server replies in two hooks: a failed auto-login with code "0003" sends the user back to
 * login, and a server failure with fhz 2 unbinds the push alias, then offers login through one
 * reused confirm dialog. It also keeps city and district values in shared preferences, swaps
 * fragments by class, loads images with a fallback picture, and exits on a second back press
 * within two seconds on the first activity.
 */
package com.ixvonix.goodsowner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.ixvonix.goodsowner.activity.user.UserLoginActivity;
import com.zsapp.zs_FrameWork.ZSFragmentActivity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.ZSNetWorker;
import com.zsapp.zs_FrameWork.dialog.ZSConfirmButtonDialog;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

import xtom.frame.XtomActivityManager;
import xtom.frame.image.load.XtomImageTask;
import xtom.frame.util.XtomImageUtil;
import xtom.frame.util.XtomSharedPreferencesUtil;
import xtom.frame.util.XtomToastUtil;

public abstract class BaseFragmentActivity extends ZSFragmentActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Set before super.onCreate so the colour is already in place while the inherited creation
		// code runs.
		statusBarColor = getResources().getColor(R.color.theme_color_1);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			int animEnterId, int animExitId)
	{
		super.startActivityForResult(intent, requestCode, animEnterId,
				animExitId);
		// Forward navigation slides the new screen in from the right; finish() below uses the
		// mirrored pair so going back slides the other way.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

	@Override
	public void startActivity(Intent intent)
	{
		super.startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
	}

	@Override
	public void finish()
	{
		super.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
	}

	public <T> T getResponseData(String json, Type typeOfT)
	{
		// T is inferred from the caller's assignment, and a Type rather than a Class lets callers
		// parse generic shapes such as a list of results.
		return getNetWorker().getGson().fromJson(json, typeOfT);
	}

	@Override
	protected ZSNetWorker initNetWorker()
	{
		return new BaseNetWorker(mContext);
	}

	@Override
	public BaseNetWorker getNetWorker()
	{
		// The cast holds because initNetWorker above always builds a BaseNetWorker.
		return (BaseNetWorker) super.getNetWorker();
	}

	@Override
	public BaseApplication getApplicationContext()
	{
		return (BaseApplication) super.getApplicationContext();
	}

	@Override
	public boolean onAutoLoginFailed(ZSNetWorker netWorker,
			ZSNetTask netTask, int errorType, ZSBaseResult baseResult)
	{
		// Only errorType 0 whose result message fhxx equals "0003" is handled: every activity is
		// finished and login opened, and returning true marks the failure as handled. Anything
		// else returns false.
		switch (errorType)
		{
			case 0:
				String error_code = baseResult.getFhxx();
				if ("0003".equals(error_code))
				{
					XtomActivityManager.finishAll();
					Intent intent = new Intent(mContext, UserLoginActivity.class);
					startActivity(intent);
					return true;
				}
				break;
		}
		return false;
	}

	@Override
	protected void callBackForServerFailed(ZSNetTask netTask,
			ZSBaseResult baseResult)
	{
		// fhz 2 unbinds the push alias stored under "uid", then shows a timeout dialog whose
		// confirm opens login. Any other value just shows the server message fhxx as text.
		if (2 == baseResult.getFhz())
		{
			String userAccount = XtomSharedPreferencesUtil
					.get(mContext, "uid");
			PushManager.getInstance().unBindAlias(mContext, userAccount, true);
			showConfirmButtonDialog(mContext, R.string.user_login_timout,
					new ZSConfirmButtonDialog.OnSingleButtonListener()
					{
						@Override
						public void onRightButtonClick(ZSConfirmButtonDialog dialog)
						{
							Intent intent = new Intent(mContext,
									UserLoginActivity.class);
							startActivity(intent);
						}
					});
		} else
		{
			showTextDialog(baseResult.getFhxx());
		}
	}

	/**
	 * Built lazily on the first call and kept for the activity's life, so later calls reuse one
	 * dialog.
	 */
	private ZSConfirmButtonDialog confirmButtonDialog;

	public void showConfirmButtonDialog(Context context, int msg,
			ZSConfirmButtonDialog.OnSingleButtonListener buttonListener)
	{
		// The first call builds the dialog and sets its listener, using a plain cancel when none
		// is given. Later calls change only its text and show it, so the first listener stays.
		if (confirmButtonDialog == null)
		{
			confirmButtonDialog = new ZSConfirmButtonDialog(context);
			confirmButtonDialog.setText(msg);
			confirmButtonDialog
					.setRightButtonText(R.string.public_confirm);
			confirmButtonDialog.setRightButtonTextColor(getResources()
					.getColor(R.color.theme_color_1));
			if (buttonListener == null)
			{
				confirmButtonDialog
						.setButtonListener(new ZSConfirmButtonDialog.OnSingleButtonListener()
						{
							@Override
							public void onRightButtonClick(
									ZSConfirmButtonDialog dialog)
							{
								dialog.cancel();
							}
						});
			} else
			{
				confirmButtonDialog.setButtonListener(buttonListener);
			}
		} else
		{
			confirmButtonDialog.setText(msg);
			confirmButtonDialog.show();
		}
	}

	/**
	 * Image loader that shows defaultImageResource before loading and again on failure, and passes
	 * loaded bitmaps through a rounding step with radius 0.
	 */
	public class ImageTask extends XtomImageTask
	{
		private int defaultImageResource = R.drawable.rz_1;

		public ImageTask(ImageView imageView, URL url, Object userData,
				Size size)
		{
			super(imageView, url, userData, size);
		}

		@Override
		public void beforeload() // 开启执行前
		{
			imageView.setImageResource(defaultImageResource);// 先显示默认图
		}

		@Override
		public void failed() // task执行阶段失败
		{
			imageView.setImageResource(defaultImageResource);// 加载图片失败
		}

		@Override
		public void setBitmap(Bitmap bitmap) // 任务正常时执行,包括回调前转换
		{
			bitmap = XtomImageUtil.getRoundedCornerBitmap(bitmap, 0);
			super.setBitmap(bitmap);
		}

		public void setDefaultImageResource(int defaultImageResource)
		{
			this.defaultImageResource = defaultImageResource;
		}
	}

	/**
	 * 以下为城市获取方法
	 */
	public void saveCityName(String name)
	{
		// City id, city name and district name are stored under separate preference keys, so each
		// getter returns only what its matching saver last wrote.
		XtomSharedPreferencesUtil.save(mContext, "city_name", name);
	}

	public String getCityName()
	{
		return XtomSharedPreferencesUtil.get(mContext,
				"city_name");
	}

	public void saveCityId(String id)
	{
		XtomSharedPreferencesUtil.save(mContext, "city_id", id);
	}

	public String getCityId()
	{
		return XtomSharedPreferencesUtil.get(mContext, "city_id");
	}

	public void saveDistrictName(String name)
	{
		XtomSharedPreferencesUtil.save(mContext, "district_name", name);
	}

	public String getDistrictName()
	{
		return XtomSharedPreferencesUtil.get(mContext,
				"district_name");
	}

	/**
	 * Fragment添加 显示 隐藏 切换方法
	 */
	public void changeFragment(Class<? extends Fragment> fragment)
	{
		FragmentManager fm = this.getSupportFragmentManager();
		// The class name is the tag, so each fragment class gets at most one instance, created and
		// added on first use and found again on later calls.
		String tag = fragment.getName();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment fr = fm.findFragmentByTag(tag);
		if (fr == null)
		{
			try
			{
				fr = fragment.newInstance();
				ft.add(R.id.fragment_contentview, fr, tag);
			} catch (Exception e)
			{
			}
		}
		List<Fragment> fs = fm.getFragments();
		if (fs != null)
		{
			for (Fragment f : fs)
			{
				// Every fragment other than the target is hidden in the same transaction, so only
				// one is visible after the commit.
				if (!f.equals(fr))
				{
					ft.hide(f);
				}
			}
		}

		ft.show(fr);
		ft.commit();
	}

	/**
	 * Time in milliseconds of the last back press that showed the exit prompt; starting at 0, the
	 * first press always prompts.
	 */
	private long time;

	@Override
	protected boolean onKeyBack()
	{
		// Only the first activity in XtomActivityManager intercepts back. With a prompt at 10000
		// ms, a press at 11500 (gap 1500) logs out the client, clears the session and finishes all
		// activities. A press at 12500 (gap 2500) prompts again and resets time.
		if (XtomActivityManager.getFirstActivity() == this)
		{
			if (System.currentTimeMillis() - time >= 2000)
			{
				XtomToastUtil.showShortToast(mContext, "再按一次返回键退出程序");
				time = System.currentTimeMillis();
			} else
			{
				BaseNetWorker netWorker = getNetWorker();
				netWorker.clientLogout();
				BaseApplication.getInstance().clearSession();
				XtomActivityManager.finishAll();
			}
			return true;
		}
		// Other activities return false and leave back handling to the base class.
		return false;
	}
}

/*
 * Turns a push message's JSON into navigation by reading its "type" and "id" fields and acting on
 * types 3, 8, 9, 13, 14, 15 and 16. For each message, isAppRunning decides whether the screen
 * opens now or later: it looks for a task whose top and base activities both belong to this
 * package. When the app is running, the pending-push entries in shared preferences are cleared and
 * the target activity starts with the id. When it is not, the raw JSON is saved with push_flag
 * "1", all tracked activities are finished and LogoActivity is started. Any other type does
 * nothing.
 */
package com.ixvonix.goodsowner.getuipush;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ixvonix.goodsowner.activity.LogoActivity;
import com.ixvonix.goodsowner.activity.UpgradeActivity;
import com.ixvonix.goodsowner.activity.carmanage.CarDetailInfoActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanFindCarListActivity;
import com.ixvonix.goodsowner.activity.yundan.YundanXiangQingActivity;
import com.zsapp.zs_FrameWork.ZSUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xtom.frame.XtomActivityManager;
import xtom.frame.util.XtomSharedPreferencesUtil;

public class PushUtil {

    /**
     * Called from PushReceiver with the decoded payload text and the receiver's context. Each
     * matched type writes both preference keys and starts at most one activity.
     */
    public void handlePush(Context mContext, String jsonStr) {

        Log.d("LengYuntong", "jsonStr : " + jsonStr);
        // 解析json字符串
        try {
            // Only this constructor can throw JSONException here, since optString returns "" for
            // absent keys. A payload such as plain text hello goes straight to the catch, so
            // nothing is stored or started.
            JSONObject jsonObj = new JSONObject(jsonStr);
            // optString turns a numeric type such as 3 into "3", so numeric and string types route
            // the same way. A missing type becomes "", which no branch tests, so the message is
            // dropped. A missing id is passed on as "".
            String type = jsonObj.optString("type");
            String id = jsonObj.optString("id");
            jsonObj.optString("msg");

            // 跳转运单详情(3)
            if ("3".equals(type)) {
                // Types 3, 9 and 15 share this exact body. For example, with id "42" and the app
                // running, YundanXiangQingActivity opens with ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID
                // set to "42".
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    // Every branch of this method writes push_msg and push_flag together: empty
                    // text with "0" when the screen opens now, and the whole JSON with "1" when it
                    // is deferred.
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    Intent intent = new Intent(mContext,
                            YundanXiangQingActivity.class);
                    intent.putExtra(
                            "ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID",
                            id);
                    // The shown caller passes a receiver's context rather than an activity, and
                    // starting an activity from a non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    // The whole unparsed jsonStr is kept rather than just the id, so type, id and
                    // msg all remain available.
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
            // 软件更新（8）
            else if ("8".equals(type)) {
                // For type 8 the id field carries a version string, which is compared with the
                // installed version instead of naming a record.
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    // 当前版本
                    String currVersion = ZSUtil.getAppVersion(mContext);
                    // 获取是否需要更新的标志
                    int updateFlag = ZSUtil.isNeedUpDate(currVersion, id);

                    // 需要更新则跳转更新页面
                    if (updateFlag != 0) {
                        // Reached only for a non-zero flag. With zero nothing opens, but push_msg
                        // and push_flag were already cleared above, so the message is consumed
                        // either way.
                        Intent intent = new Intent(mContext,
                                UpgradeActivity.class);
                        // The flag travels as a string extra; for example, updateFlag 2 becomes
                        // tag "2".
                        intent.putExtra("tag", "" + updateFlag);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
            // 跳转运单详情（9）
            else if ("9".equals(type)) {
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    Intent intent = new Intent(mContext,
                            YundanXiangQingActivity.class);
                    intent.putExtra(
                            "ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID",
                            id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
            // 跳转货单找车列表（13）
            else if ("13".equals(type)) {
                // Types 13 and 14 share this body and open HuodanFindCarListActivity under
                // ACTIVITY_INTENT_ARG_KEY_HUODAN_ID. For example, {"type":"14","id":"7"} with the
                // app running passes "7".
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    Intent intent = new Intent(mContext,
                            HuodanFindCarListActivity.class);
                    intent.putExtra(
                            "ACTIVITY_INTENT_ARG_KEY_HUODAN_ID",
                            id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
            // 跳转货单找车列表（14）
            else if ("14".equals(type)) {
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    Intent intent = new Intent(mContext,
                            HuodanFindCarListActivity.class);
                    intent.putExtra(
                            "ACTIVITY_INTENT_ARG_KEY_HUODAN_ID",
                            id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
            // 跳转运单详情（15）
            else if ("15".equals(type)) {
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    Intent intent = new Intent(mContext,
                            YundanXiangQingActivity.class);
                    intent.putExtra(
                            "ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID",
                            id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
            // 跳转车辆详情（16）
            else if ("16".equals(type)) {
                if (isAppRunning(mContext)) {
                    // 清除sp里存的推送数据
                    XtomSharedPreferencesUtil.save(mContext, "push_msg", "");
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "0");
                    Intent intent = new Intent(mContext,
                            CarDetailInfoActivity.class);
                    // Type 16 uses the plain "carId" key, unlike the yundan and huodan keys of the
                    // other branches.
                    intent.putExtra("carId", id);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // 没开启
                    // 存入保存，跳转logo
                    XtomSharedPreferencesUtil.save(mContext, "push_msg",
                            jsonStr);
                    XtomSharedPreferencesUtil.save(mContext, "push_flag", "1");
                    // 退出所有Activity
                    XtomActivityManager.finishAll();
                    Intent intent = new Intent(mContext, LogoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        } catch (JSONException e) {
            // Parse failures are only printed: no preference is written and no activity starts, so
            // a malformed push is lost.
            e.printStackTrace();
        }
    }

    /**
     * 判断当前app是否在运行（存在顶部与底部Activity都属于本应用的任务）
     */
    private boolean isAppRunning(Context context) {
        boolean isAppRunning = false;
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are inspected, so a qualifying task beyond that count would be missed.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(
                    context.getPackageName())
                    && info.baseActivity.getPackageName().equals(
                    context.getPackageName())) {
                isAppRunning = true;
                break;
            }
        }
        // An empty task list leaves the result false, which sends the push down the deferred path.
        return isAppRunning;
    }
}

/*
 * Drives the countdown on an SMS code button. Once started, a daemon Timer ticks every second and
 * sends a message to a Handler. The Handler decrements the remaining seconds and shows them on the
 * disabled button, then re-enables the button with the re-get text once the count reaches zero.
 * The constructor creates the Handler with the creating thread's Looper, so it must run on a
 * thread that has one.
 */
package com.ixvonix.goodsowner.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.ixvonix.goodsowner.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 验证码-Handler处理器
 */
public class VerifyCodeTool {
	private static final int IDENTIFYING_CODE_RE_GET_TIME = 60; 	//重新获取验证码间隔时间
	private Activity activity = null;
	private EditText smsEditText = null;
	private Button smsCode_bt = null;
	/**
	 * Seconds left, decremented on the Handler's thread and read on the timer thread.
	 */
	private int iTime = IDENTIFYING_CODE_RE_GET_TIME;
	private Timer timer;
	private TimerTask task;
	/**
	 * True until the task is first scheduled, because a TimerTask can be scheduled only once, so
	 * later calls only reset iTime.
	 */
	private boolean timeFlag = true;	//验证码计时器标志
	
	public VerifyCodeTool(Activity activity, EditText smsEditText, Button smsCode_bt) {
		this.activity = activity;
		this.smsEditText = smsEditText;
		this.smsCode_bt = smsCode_bt;
		initSms();
	}
	
	public  void startTimer() {
		// Resetting the count restarts the countdown at 60 while the already scheduled task keeps
		// ticking.
		iTime = IDENTIFYING_CODE_RE_GET_TIME;
		if (iTime > 0 ) {
			smsCode_bt.setEnabled(false);
		}
		
		if (timeFlag ) {
			timeFlag = false;
			// The first tick fires at once, then one follows every 1000 ms.
			timer.schedule(task, 0, 1000);
		}
	}
	
	private void initSms() {
		Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Code 1 means seconds remain, and code 2 means the count has run out.
                switch (msg.what) {
                    case 1:{
                        // The count drops before the posted Runnable reads it, so the first tick
                        // shows 59.
                        iTime -=1;
                        smsCode_bt.post(new Runnable() {
                            @Override
                            public void run() {
                                smsCode_bt.clearFocus();	
                                smsCode_bt.setFocusable(false);
                                // The format string receives the remaining seconds as its
                                // argument.
                                smsCode_bt.setText(String.format(activity.getString(R.string.user_re_get_identifying_code_after), iTime));
                                smsCode_bt.setEnabled(false);
                                smsCode_bt.clearFocus();
                            }
                        });
                        break;
                    }
                    // Once the count reaches zero, the timer keeps sending this code every second
                    // and reapplies the enabled state each time.
                    case 2:{
                        smsCode_bt.post(new Runnable() {
                            @Override
                            public void run() {
                                smsCode_bt.clearFocus();
                                smsCode_bt.setText(R.string.user_re_get_identifying_code);
                                smsCode_bt.setEnabled(true);
                                smsCode_bt.setFocusable(true);
                            }
                        });
                        break;
                    }
                    default:
                        break;
                };
                super.handleMessage(msg);
            };
            
        };

        task = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // The else branch covers every other value, so each tick sends exactly one of the
                // two codes.
                if (iTime > 0) {
                    msg.what = 1;
                } else if (iTime <= 0) {
                    msg.what = 2;
                }
                handler.sendMessage(msg);
            }
        };
        // A daemon timer thread does not keep the JVM alive.
        timer = new Timer(true);
    }
}

/*
 * Shows a web page from the intent: the "name" extra is the title and the "path" extra is loaded
 * into the WebView with JavaScript enabled, and the back button closes the page. No server
 * requests are made, so the network callbacks are empty.
 */
package com.ixvonix.goodsowner.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.R;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;

/**
 * 网页：标题为"name"，WebView打开"path"，返回关闭
 */
public class ShowInternetPageActivity extends BaseActivity {
	private TextView titleLeftButton;
	private TextView titleTextView;
	private WebView webView;

	private String name;
	private String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_show_internet_page);
		super.onCreate(savedInstanceState);
		// name and path are the values getExras read from the intent.
		titleTextView.setText(name);
		// JavaScript is turned on so that pages relying on scripts run in the app.
		webView.getSettings().setJavaScriptEnabled(true);
		// 链接在本页面内打开
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(path);
	}

	@Override
	protected void getExras() {
		name = getIntent().getStringExtra("name");
		path = getIntent().getStringExtra("path");
	}

	@Override
	protected void findView() {
		titleLeftButton = (TextView) findViewById(R.id.title_btn_left);
		titleTextView = (TextView) findViewById(R.id.title_text);
		webView = (WebView) findViewById(R.id.webView);
	}

	@Override
	protected void setListener() {
		titleLeftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
	}
}

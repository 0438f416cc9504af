package com.ixvonix.goodsowner.activity;

/**
 * 横屏网页（运价指数）：同ShowInternetPageActivity，横屏在AndroidManifest中设定
 */
public class ShowInternetPageHoriActivity extends ShowInternetPageActivity {
}

/*
 * Lists the shipper's waybills ten at a time. onResume and pull-down refresh ask for page 1 and
 * pull-up asks for the next page; callBackForServerSuccess replaces the list for page 1 or appends
 * to it, then tells the adapter. The list and the adapter share one ArrayList, so changes to
 * yundanList show after notifyDataSetChanged. Tapping a row opens the waybill detail with its id.
 */
package com.ixvonix.goodsowner.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseFragment;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.yundan.YundanXiangQingActivity;
import com.ixvonix.goodsowner.adapter.HuozhuYundanListAdapter;
import com.ixvonix.goodsowner.entity.request.RequestGetYdlistEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetYdlistEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;
import com.zsapp.zs_FrameWork.view.RefreshLoadmoreLayout;

import java.util.ArrayList;
import java.util.List;

import xtom.frame.view.XtomListView;
import xtom.frame.view.XtomRefreshLoadmoreLayout;

/**
 * 运单管理：货主的运单（车牌、路线、状态），下拉刷新、上拉加载更多；点一行打开运单详情。
 */
public class YundanGuanliFragment extends BaseFragment {
	/**
	 * Shared with the adapter; it is cleared and refilled in place rather than replaced, so the
	 * adapter keeps seeing it.
	 */
	private List<ResponseGetYdlistEntity.Data> yundanList = new ArrayList<ResponseGetYdlistEntity.Data>();
	private HuozhuYundanListAdapter yundanListAdapter;
	private XtomListView listView;
	private RefreshLoadmoreLayout loadMoreLayout;
	private TextView left;
	private TextView title;

	/** the page asked for last, from 1 */
	private int page = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.fragment_yundan_guanli);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void callBeforeDataBack(ZSNetTask netTask) {
		showProgressDialog("正在获取");
	}

	@Override
	protected void callAfterDataBack(ZSNetTask netTask) {
		cancelProgressDialog();
		// Ends the refresh or load-more animation once the answer is in.
		loadMoreLayout.refreshSuccess();
	}

	@Override
	protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {
		// Parsed from the result's JSON object, turned back into a string for Gson.
		ResponseGetYdlistEntity entity = getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(), ResponseGetYdlistEntity.class);
		if (page == 1) {
			yundanList.clear();
		}
		// An empty page 1 leaves the list empty. An empty later page undoes the page++ of the pull
		// up: if page 3 is asked for and nothing comes back, page returns to 2.
		if (entity.getData() != null && entity.getData().size() > 0) {
			yundanList.addAll(entity.getData());
		} else if (page > 1) {
			// nothing more: the next pull up asks for the same page again
			page--;
		}
		yundanListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {
		showTextDialog("获取失败");
	}

	@Override
	protected void findView() {
		left = (TextView) findViewById(R.id.title_btn_left);
		title = (TextView) findViewById(R.id.title_text);
		listView = (XtomListView) findViewById(R.id.listView_yundan_list);
		yundanListAdapter = new HuozhuYundanListAdapter(getActivity(), yundanList);
		listView.setAdapter(yundanListAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows whose item is null are ignored; the detail gets the waybill id under
				// ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID.
				ResponseGetYdlistEntity.Data entity = yundanListAdapter.getItem(position);
				if (entity != null) {
					Intent intent = new Intent(getActivity(), YundanXiangQingActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("ACTIVITY_INTENT_ARG_KEY_YUNDAN_ID", entity.getYdid());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});

		loadMoreLayout = (RefreshLoadmoreLayout) findViewById(R.id.refreshLoadmoreLayout);
		loadMoreLayout.setOnStartListener(new XtomRefreshLoadmoreLayout.OnStartListener() {
			@Override
			public void onStartRefresh(XtomRefreshLoadmoreLayout v) {
				page = 1;
				getYundanList();
			}

			@Override
			public void onStartLoadmore(XtomRefreshLoadmoreLayout v) {
				page++;
				getYundanList();
			}
		});
	}

	@Override
	protected void setListener() {
		// Hidden but still keeping its space, since a tab has no page to go back to.
		left.setVisibility(View.INVISIBLE);
		title.setText(R.string.yundan_guanli);
	}

	@Override
	public void onResume() {
		super.onResume();
		// back from the detail, the states shown are the server's again
		page = 1;
		getYundanList();
	}

	private void getYundanList() {
		// Page number and page size are sent as strings, and the token is added before the request
		// goes out.
		RequestGetYdlistEntity entity = new RequestGetYdlistEntity(getUser().getUid(), String.valueOf(page), "10");
		BaseNetWorker netWorker = getNetWorker();
		netWorker.formatRequestEntity(entity);
		netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_GET_YDLIST, entity);
	}
}

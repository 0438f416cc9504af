/*
 * Lists the signed-in shipper's cargo orders from the server and lets the user open one to find
 * vehicles for it, delete it after a confirmation, or add a new one. onResume, pull-to-refresh and
 * load-more each send the same list request. The network callbacks open a progress dialog first,
 * parse a list result into responseEntity and push it into the adapter, and re-request the list
 * after a delete. Opening an order caches it in a static field for the vehicle-list screen and
 * passes its id in the intent. setListener and the callbacks use views and the adapter that
 * findView assigns, so findView has to run first.
 */
package com.ixvonix.goodsowner.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseFragment;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.huodan.HuodanAddActivity;
import com.ixvonix.goodsowner.activity.huodan.HuodanFindCarListActivity;
import com.ixvonix.goodsowner.adapter.HuozhuZhaoCheHuodanAdapter;
import com.ixvonix.goodsowner.entity.request.RequestDelHdEntity;
import com.ixvonix.goodsowner.entity.request.RequestGetHdlistEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdlistEntity;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;
import com.zsapp.zs_FrameWork.view.RefreshLoadmoreLayout;

import xtom.frame.view.XtomListView;
import xtom.frame.view.XtomRefreshLoadmoreLayout;

public class HuodanFindCarFragment extends BaseFragment {
    /**
     * Static, so it is shared by every instance and outlives this fragment; it holds the order
     * most recently opened through toHuodanFindCarList and stays null until one is opened.
     */
    private static ResponseGetHdlistEntity.Data selectedHd;
    ResponseGetHdlistEntity responseEntity;
    HuozhuZhaoCheHuodanAdapter huozhuZhaoCheHuodanAdapter;

    /**
     * Reset to 0 by pull-to-refresh and raised by one on each load-more.
     */
    private int page;


    /**
     * Returns the order cached by toHuodanFindCarList, or null if none has been opened yet.
     */
    public static ResponseGetHdlistEntity.Data getSelectedHd() {
        return selectedHd;
    }

    public static void setSelectedHd(ResponseGetHdlistEntity.Data selectedHd) {
        HuodanFindCarFragment.selectedHd = selectedHd;
    }

    private XtomListView listView;
    private RefreshLoadmoreLayout loadMoreLayout;
    private TextView left;
    private TextView title;
    private Button right;


    public HuozhuZhaoCheHuodanAdapter getHuozhuZhaoCheHuodanAdapter() {
        return huozhuZhaoCheHuodanAdapter;
    }

    public void setHuozhuZhaoCheHuodanAdapter(HuozhuZhaoCheHuodanAdapter huozhuZhaoCheHuodanAdapter) {
        this.huozhuZhaoCheHuodanAdapter = huozhuZhaoCheHuodanAdapter;
    }

    public ResponseGetHdlistEntity getResponseEntity() {
        return responseEntity;
    }

    public void setResponseEntity(ResponseGetHdlistEntity responseEntity) {
        this.responseEntity = responseEntity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_huodan_find_car);

        super.onCreate(savedInstanceState);

    }


    @Override
    protected void callBeforeDataBack(ZSNetTask netTask) {

        // Each request from this fragment is tagged with a BaseHttpInformation value; any value
        // besides the two handled here shows no progress dialog.
        BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
        switch (information) {
            case CLIENT_SHIPPER_GET_HDLIST:
                showProgressDialog("正在获取");
                break;
            case CLIENT_SHIPPER_DEL_HD:
                showProgressDialog("正在删除");
                break;
        }
    }

    @Override
    protected void callAfterDataBack(ZSNetTask netTask) {

        // Runs after every request, whether it succeeded or failed, so the progress dialog and a
        // pull-refresh or load-more indicator are always closed.
        cancelProgressDialog();
        loadMoreLayout.refreshSuccess();
    }

    @Override
    protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult) {

        // Closes the refresh or load-more indicator on the success path as well.
        loadMoreLayout.refreshSuccess();

        BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
        switch (information) {
            case CLIENT_SHIPPER_GET_HDLIST:
                // The whole JSON body is parsed with the worker's Gson into a new response entity,
                // which replaces the previous one instead of being merged into it.
                setResponseEntity(getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(),ResponseGetHdlistEntity.class));
                updateListView();
                break;
            case CLIENT_SHIPPER_DEL_HD:
                showProgressDialog("删除成功");
                // Re-fetches the full list so that the deleted order no longer appears.
                getAllHuodanList();
                break;
        }
    }

    @Override
    protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType) {

        // Failure shows a message for the request type; the progress dialog is still closed by
        // callAfterDataBack.
        BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
        switch (information) {
            case CLIENT_SHIPPER_GET_HDLIST:
                showTextDialog("获取失败");
                break;
            case CLIENT_SHIPPER_DEL_HD:
                showTextDialog("删除失败");
                break;
        }
    }

    @Override
    protected void findView() {
        left = (TextView)findViewById(R.id.title_btn_left);
        right = (Button)findViewById(R.id.title_btn_right);
        title = (TextView)findViewById(R.id.title_text);
        listView = (XtomListView)findViewById(R.id.listView_huodan_list);
        // The adapter reports two row actions by position: a delete request, which goes through a
        // confirmation dialog, and a find-car request, which opens the vehicle list.
        huozhuZhaoCheHuodanAdapter = new HuozhuZhaoCheHuodanAdapter(getActivity());
        huozhuZhaoCheHuodanAdapter.setHuozhuZhaoCheHuodanAdapterListener(new HuozhuZhaoCheHuodanAdapter.HuozhuZhaoCheHuodanAdapterListener() {
            @Override
            public void shouldDeleteHuodan(final int position) {

                // 确认删除货单
                ZSButtonDialog buttonDialog = new ZSButtonDialog(getActivity());
                buttonDialog.setText("确定删除该货单？");
                buttonDialog.setLeftButtonText(R.string.public_cancel);
                buttonDialog.setRightButtonText(R.string.public_confirm);
                buttonDialog.setRightButtonTextColor(getActivity().getResources().getColor(R.color.theme_color_1));
                // Only the right (confirm) button sends the delete; both buttons cancel the
                // dialog.
                buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener() {
                    @Override
                    public void onRightButtonClick(ZSButtonDialog dialog) {
                        dialog.cancel();
                        // Uses the position captured when the delete button was tapped.
                        deleteHuodan(position);
                    }
                    @Override
                    public void onLeftButtonClick(ZSButtonDialog dialog) {
                        dialog.cancel();
                    }
                });
            }

            @Override
            public void gotoHuodanFindCarList(final int position) {
                toHuodanFindCarList(position);
            }
        });
        listView.setAdapter(huozhuZhaoCheHuodanAdapter);
        // Tapping a row does the same as the row's find-car action.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toHuodanFindCarList(position);
            }
        });

        loadMoreLayout = (RefreshLoadmoreLayout)findViewById(R.id.refreshLoadmoreLayout);
        loadMoreLayout.setOnStartListener(new XtomRefreshLoadmoreLayout.OnStartListener() {
            @Override
            public void onStartRefresh(XtomRefreshLoadmoreLayout v) {
                // Refresh and load-more both send the same list request and differ only in how
                // they change page.
                page = 0;
                getAllHuodanList();
            }

            @Override
            public void onStartLoadmore(XtomRefreshLoadmoreLayout v) {
                page++;
                getAllHuodanList();
            }
        });

    }

    private void toHuodanFindCarList(int position){
        // A null item means there is no order at that position, so nothing is opened.
        ResponseGetHdlistEntity.Data entity = huozhuZhaoCheHuodanAdapter.getItem(position);
        if(entity != null) {
            Intent intent = new Intent(getActivity(), HuodanFindCarListActivity.class);
            Bundle bundle = new Bundle();
            // Only the order id travels in the intent; the full entity is cached in the static
            // field just before the screen starts.
            bundle.putString("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID", entity.getHdid());
            // 缓存货单信息
            setSelectedHd(entity);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void setListener() {

        // The left title button is hidden and its click handler does nothing.
        left.setVisibility(View.INVISIBLE);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        title.setText(getActivity().getResources().getString(R.string.huodan_zhaochefahuo));

        //设置右边+号按钮点击事件
        right.setBackgroundResource(R.drawable.carlist_top_add_button);
        right.setVisibility(View.VISIBLE);
        // The right button shows the add icon and opens the add-order screen.
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addHuodanAction();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so returning from the add or find-car screens shows the current
        // orders.
        getAllHuodanList();
    }

    private void getAllHuodanList(){

        String uId = BaseApplication.getInstance().getUser_2().getUid();

        // The entity gets a uid from getUser_2 in its constructor and is then given the uid from
        // getUser through setUid before formatRequestEntity runs and the request is sent.
        RequestGetHdlistEntity entity = new RequestGetHdlistEntity(uId);

        BaseNetWorker netWorker = getNetWorker();
        entity.setUid(getUser().getUid());
        netWorker.formatRequestEntity(entity);
        netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_GET_HDLIST, entity);
    }

    private void deleteHuodan(int position){
        // Resolves the order at the same adapter position the user acted on; if getItem returns
        // null, no request is sent.
        ResponseGetHdlistEntity.Data entity = huozhuZhaoCheHuodanAdapter.getItem(position);

        String uId = BaseApplication.getInstance().getUser_2().getUid();

        if(entity != null) {
            RequestDelHdEntity requestEntity = new RequestDelHdEntity(uId, entity.getHdid());
            BaseNetWorker netWorker = getNetWorker();
            netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_DEL_HD, requestEntity);
        }
    }

    // 更新货单列表
    private void updateListView(){
        // With no parsed response yet, the adapter is left unchanged.
        if(responseEntity != null){
            // Null or empty data empties the list and shows the add-order prompt.
            if(responseEntity.getData() == null || responseEntity.getData().size() == 0){
                // The null or empty list is still handed to the adapter, so rows from the previous
                // load are cleared.
                huozhuZhaoCheHuodanAdapter.setMarkerData(responseEntity.getData());
                huozhuZhaoCheHuodanAdapter.notifyDataSetChanged();
                ZSButtonDialog buttonDialog = new ZSButtonDialog(getActivity());
                buttonDialog.setText(R.string.huodan_qingtianjiahuodan);
                buttonDialog.setLeftButtonText(R.string.user_i_know);
                buttonDialog.setRightButtonText(R.string.huodan_qutianjiahuodan);
                buttonDialog.setRightButtonTextColor(getActivity().getResources().getColor(R.color.theme_color_1));
                buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener() {
                    @Override
                    public void onRightButtonClick(ZSButtonDialog dialog) {
                        dialog.cancel();

                        // Opens the add-order screen; on return, onResume loads the list again.
                        Intent it = new Intent(getActivity(), HuodanAddActivity.class);
                        startActivity(it);
                    }
                    @Override
                    public void onLeftButtonClick(ZSButtonDialog dialog) {
                        dialog.cancel();
                    }
                });
            }else{
                // A non-empty result replaces the adapter's rows with this response's orders.
                huozhuZhaoCheHuodanAdapter.setMarkerData(responseEntity.getData());
                huozhuZhaoCheHuodanAdapter.notifyDataSetChanged();
            }
        }
    }

    private void addHuodanAction(){
        // Goes to the same screen as the empty-list prompt's right button.
        Intent addHuodanIntent = new Intent(getActivity(), HuodanAddActivity.class);
        startActivity(addHuodanIntent);
    }
}

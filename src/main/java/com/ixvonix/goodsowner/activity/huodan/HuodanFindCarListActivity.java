/*
 * Shows the cars matched to one of the shipper's cargo orders, page by page. The user can filter
 * the list, block cars, pick cars within the order's weight and pooling limits, and close the deal
 * with the picked cars. getExras reads the user id, the order id and the order itself, which comes
 * from the intent or from HuodanFindCarFragment's static cache. It then loads the filter options
 * from asset JSON through initData. onResume either fetches the order list to find the order, or
 * goes straight to the matched-car request. Every request goes through getNetWorker(), and the
 * callBefore, callBackFor and callAfter overrides switch on BaseHttpInformation to show progress,
 * parse results and refresh the list and bottom bar. Shared state is page, responseHd, the three
 * option lists and the adapter's selection: generateRequest turns the option lists into request
 * filters, while the adapter callbacks and updateBottomView read responseHd and the selection.
 */
package com.ixvonix.goodsowner.activity.huodan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvonix.goodsowner.BaseActivity;
import com.ixvonix.goodsowner.BaseApplication;
import com.ixvonix.goodsowner.BaseHttpInformation;
import com.ixvonix.goodsowner.BaseNetWorker;
import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.activity.carmanage.CarDetailInfoActivity;
import com.ixvonix.goodsowner.activity.carmanage.CarWenduAndLocationctivity;
import com.ixvonix.goodsowner.activity.fragment.HuodanFindCarFragment;
import com.ixvonix.goodsowner.adapter.HuozhuHuodanShaixuancheGridViewAdapter;
import com.ixvonix.goodsowner.adapter.HuozhuZhaocheCarListAdapter;
import com.ixvonix.goodsowner.entity.request.RequestForbideCarOrCargoEntity;
import com.ixvonix.goodsowner.entity.request.RequestGetHdlistEntity;
import com.ixvonix.goodsowner.entity.request.RequestHdppclListEntity;
import com.ixvonix.goodsowner.entity.request.RequestSelectCarsSendGoodsEntity;
import com.ixvonix.goodsowner.entity.response.ResponseGetHdlistEntity;
import com.ixvonix.goodsowner.entity.response.ResponseHdppclListEntity;
import com.ixvonix.goodsowner.model.HuozhuHuodanPipeicheShaixuanEntity;
import com.ixvonix.goodsowner.util.AssetsUtil;
import com.ixvonix.goodsowner.util.RemesureGridViewHeight;
import com.ixvonix.goodsowner.util.Util;
import com.ixvonix.goodsowner.viewholder.HuozhuHuodanPipeicheShaixuanViewHolder;
import com.zsapp.zs_FrameWork.ZSNetTask;
import com.zsapp.zs_FrameWork.dialog.ZSButtonDialog;
import com.zsapp.zs_FrameWork.result.ZSBaseResult;
import com.zsapp.zs_FrameWork.view.RefreshLoadmoreLayout;

import java.util.ArrayList;
import java.util.List;

import xtom.frame.util.XtomToastUtil;
import xtom.frame.view.XtomListView;
import xtom.frame.view.XtomRefreshLoadmoreLayout;

/**
 * 货单匹配车辆列表Activity
 */
public class HuodanFindCarListActivity extends BaseActivity
{

    /**
     * Title-bar back control; setListener makes it finish the screen.
     */
    private TextView left;

    /**
     * Title-bar button that toggles the filter panel. It reads "筛选" while the panel is hidden and
     * "确定" while it is shown, and a tap while shown hides the panel and reloads page 1 with the
     * new filters.
     */
    private Button right;

    /**
     * Title text, set to an empty string in setListener.
     */
    private TextView title;

    /**
     * List of matched cars, fed by huozhuZhaocheCarListAdapter.
     */
    private XtomListView listView;

    /**
     * Pull-to-refresh and load-more wrapper around the list. Refresh resets page to 1 and
     * load-more increments it. refreshSuccess is called after every response to stop its
     * indicator.
     */
    private RefreshLoadmoreLayout loadMoreLayout;

    private View bottomActionView;

    /**
     * Shows the remaining weight: the order's total weight minus the weight of the selected cars.
     */
    private TextView bottomFirstTextView;

    /**
     * Shows the order's total weight exactly as the server sent it.
     */
    private TextView bottomSecondTextView;

    /**
     * Deal button; updateBottomView puts the selected car count in its text, e.g. "成交(2)".
     */
    private TextView bottomActionTextView;

    // data

    private ResponseGetHdlistEntity.Data responseHd;

    /**
     * Grid adapter for the sort options held in paixuList.
     */
    HuozhuHuodanShaixuancheGridViewAdapter paixuGridViewAdapter;

    /**
     * Grid adapter for the "only show" flag options held in zhichakanList.
     */
    HuozhuHuodanShaixuancheGridViewAdapter zhichakanGridViewAdapter;

    /**
     * Grid adapter for the truck-length options held in chechangList.
     */
    HuozhuHuodanShaixuancheGridViewAdapter chechangGridViewAdapter;

    /**
     * Holds the filter panel view and its three grids, built in findAndInitShaixuanView.
     * setListener uses it, so findView has to run before setListener.
     */
    HuozhuHuodanPipeicheShaixuanViewHolder huozhuHuodanPipeicheShaixuanViewHolder;

    /**
     * Stays true until the filter panel is first opened; that first opening selects every truck
     * length again.
     */
    private boolean isShaiXuanFirstShow = true;

    // Request
    private RequestHdppclListEntity requestHdppclListEntity;

    /**
     * Page number sent as the request's fyys field. Page 1 replaces the list and any higher page
     * appends to it. It starts at 0 and onResume sets it to 1 before the first list request.
     */
    private int page;

    public RequestHdppclListEntity getRequestHdppclListEntity()
    {
        return requestHdppclListEntity;
    }

    public void setRequestHdppclListEntity(RequestHdppclListEntity requestHdppclListEntity)
    {
        this.requestHdppclListEntity = requestHdppclListEntity;
    }

    /**
     * Order id from the intent extra. It is used to find the order in the order list, to block
     * cars and to close the deal.
     */
    private String hdId;

    /**
     * Current user's id from BaseApplication, sent with every request this screen makes.
     */
    private String uId;

    // Response
    ResponseHdppclListEntity responseEntity;

    /**
     * All cars loaded so far across pages, kept in the same order as the adapter's rows so the row
     * callbacks can index it by list position.
     */
    List<ResponseHdppclListEntity.Data> responseEntityList = new ArrayList<ResponseHdppclListEntity.Data>();

    // for listView.
    HuozhuZhaocheCarListAdapter huozhuZhaocheCarListAdapter;

    public HuozhuZhaocheCarListAdapter getHuozhuZhaocheCarListAdapter()
    {
        return huozhuZhaocheCarListAdapter;
    }

    public void setHuozhuZhaocheCarListAdapter(HuozhuZhaocheCarListAdapter huozhuZhaocheCarListAdapter)
    {
        this.huozhuZhaocheCarListAdapter = huozhuZhaocheCarListAdapter;
    }

    public ResponseHdppclListEntity getResponseEntity()
    {
        return responseEntity;
    }

    public void setResponseEntity(ResponseHdppclListEntity responseEntity)
    {
        this.responseEntity = responseEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set before super.onCreate; findView looks views up by id, which only works
        // once this layout is in place.
        setContentView(R.layout.activity_huodan_find_car_list);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void callBeforeDataBack(ZSNetTask netTask)
    {
        // Maps the task back to its request type. CLIENT_SHIPPER_GET_HDLIST falls to default, so
        // fetching the order list shows no progress dialog.
        BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
        switch (information)
        {
        case CLIENT_SHIPPER_HDPPCL_LIST:
            this.showProgressDialog("正在获取");
            break;
        case CLIENT_FORBIDCAR_OR_CARGO:
            this.showProgressDialog("正在屏蔽");
            break;
        case CLIENT_SHIPPER_SELECT_CARS_SEND_GOODS:
            this.showProgressDialog("正在成交");
            break;
        default:
            break;
        }
    }

    @Override
    protected void callAfterDataBack(ZSNetTask netTask)
    {
        // Runs after every response, success or failure, and closes both the progress dialog and
        // the refresh indicator.
        cancelProgressDialog();
        loadMoreLayout.refreshSuccess();
    }

    @Override
    protected void callBackForServerSuccess(ZSNetTask netTask, ZSBaseResult baseResult)
    {
        // add this sentence to make the refresh view disappear...
     
        loadMoreLayout.refreshSuccess();
        BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
        switch (information)
        {
        case CLIENT_SHIPPER_HDPPCL_LIST:
            // Parses one page of matched cars; updateListView then uses page to decide whether it
            // replaces or extends the list.
            responseEntity = getNetWorker().getGson().fromJson(baseResult.getmJsonObject().toString(),
                    ResponseHdppclListEntity.class);
            updateListView();
 
            break;
        case CLIENT_SHIPPER_GET_HDLIST:
            // Walks the whole order list looking for hdId. There is no break, so with duplicate
            // ids the last match wins; with no match responseHd stays null.
            for (ResponseGetHdlistEntity.Data hd : getNetWorker().getGson().fromJson(
                    baseResult.getmJsonObject().toString(), ResponseGetHdlistEntity.class).getData())
            {
                if (hdId.equals(hd.getHdid()))
                {
                    responseHd = hd;
                }
            }
            // Without the order nothing else on the screen can be filled, so the failure dialog is
            // shown and the car list is never requested.
            if (responseHd == null)
            {
                this.showTextDialog("获取失败");
                break;
            }
            // initData runs again because its first run in getExras had no order, so it could not
            // choose the "only show" option list that generateRequest reads.
            initData();
            // Same cache update that onResume makes, done here because the order has only now
            // arrived.
            HuodanFindCarFragment.setSelectedHd(responseHd);
            updateBottomView();
            // Only now, with the order and the filter lists both in place, is the car list
            // requested.
            getAllTuijianCarList();
            break;
        case CLIENT_FORBIDCAR_OR_CARGO:
            this.showProgressDialog("屏蔽成功");
            // 屏蔽成功，再次刷新列表。
            page = 1;
            getAllTuijianCarList();
            break;
        case CLIENT_SHIPPER_SELECT_CARS_SEND_GOODS:
            showProgressDialog("成交成功");

            // Closes the screen 1000 ms after the deal succeeds, which leaves the success message
            // visible for that time.
            new Handler().postDelayed(new Runnable()
            {

                @Override
                public void run()
                {
                    finish();
                }
            }, 1000);
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void callBackForGetDataFailed(ZSNetTask netTask, int failedType)
    {
        // Failure messages per request type. The order-list fetch and the car-list fetch share one
        // "获取失败" text dialog.
        BaseHttpInformation information = (BaseHttpInformation) netTask.getHttpInformation();
        switch (information)
        {
        case CLIENT_SHIPPER_GET_HDLIST:
        case CLIENT_SHIPPER_HDPPCL_LIST:
            this.showTextDialog("获取失败");
            break;
        case CLIENT_FORBIDCAR_OR_CARGO:
            // Block and deal failures show their text through the progress dialog, the same way
            // their success messages do.
            this.showProgressDialog("屏蔽失败");
            break;
        case CLIENT_SHIPPER_SELECT_CARS_SEND_GOODS:
            showProgressDialog("成交失败");
            break;
        default:
            break;
        }
    }


    @Override
    protected void findView()
    {
        // The title-bar views are looked up first. right must exist before
        // findAndInitShaixuanView, which sets its text through hideShaixuanView.
        left = (TextView) this.findViewById(R.id.title_btn_left);
        right = (Button) this.findViewById(R.id.title_btn_right);
        title = (TextView) this.findViewById(R.id.title_text);
        listView = (XtomListView) findViewById(R.id.listView_car_list);

        // forView
        huozhuZhaocheCarListAdapter = new HuozhuZhaocheCarListAdapter(mContext);

        // The adapter calls back into this screen for its row actions: blocking, location, detail,
        // selection checks and checkbox changes.
        huozhuZhaocheCarListAdapter.setCallback(new HuozhuZhaocheCarListAdapter.HuozhuZhaocheCarListAdapterListener()
        {

            @Override
            public void shouldPingbiche(final int position)
            {
                // Asks for confirmation. Only the right (confirm) button sends the block request
                // for this position; the left button just closes the dialog.
                ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
                buttonDialog.setText("确定屏蔽？");
                buttonDialog.setLeftButtonText(R.string.public_cancel);
                buttonDialog.setRightButtonText(R.string.public_confirm);
                buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));

                buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener()
                {
                    @Override
                    public void onRightButtonClick(ZSButtonDialog dialog)
                    {
                        dialog.cancel();
                        pingbiCheliang(position);
                    }
                    
                    @Override
                    public void onLeftButtonClick(ZSButtonDialog dialog)
                    {
                        dialog.cancel();
                    }
                });
            }

            @Override
            public void shouldGotoCarLocationView(int position)
            {

                // A car has a location view only when isBiao or isZhuanChe is "1", compared
                // ignoring case. Any other car gets a tip dialog with a single confirm button.
                ResponseHdppclListEntity.Data entity = responseEntityList.get(position);
                if (entity.getIsBiao().equalsIgnoreCase("1") || entity.getIsZhuanChe().equalsIgnoreCase("1"))
                {
                    Intent intent = new Intent(HuodanFindCarListActivity.this, CarWenduAndLocationctivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ACTIVITY_INTENT_ARG_KEY_CARID", entity.getCarid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
                    buttonDialog.setText(R.string.car_not_zhuanche_tip);
                    buttonDialog.setRightButtonText(R.string.public_confirm);
                    buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));

                    buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener()
                    {
                        @Override
                        public void onRightButtonClick(ZSButtonDialog dialog)
                        {
                            dialog.cancel();
                        }
                        
                        @Override
                        public void onLeftButtonClick(ZSButtonDialog dialog)
                        {
                            dialog.cancel();
                        }
                    });

                }

            }
            
            // Decides whether the row at position may join the selection, in two stages: first a
            // rule chosen by the order's yj, then an override based on the current selection. It
            // returns false when responseHd is null.
            @Override
            public boolean shouldSelectCar(int position)
            {
                //货源信息
                boolean shouldSelect = false;
                if(responseHd != null){
                    // yj is parsed as a float. Null or unparseable text leaves it at 0, which
                    // selects the weight rule below.
                    float yj = 0;
                    if(responseHd.getYj()!=null){
                        try
                        {
                            yj = Float.parseFloat(responseHd.getYj());
                        }
                        catch (NumberFormatException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Weight rule: the car fits only if the order's total weight hl is at least
                    // the weight already selected plus this car's cyl. E.g. hl 30 with 20
                    // selected: cyl 8 needs 28, which fits; cyl 12 needs 32, which is refused with
                    // "超出重量！".
                    if(yj==0f){
                        //货源重量判断
                        float zonghl = 0;
                        if(responseHd.getHl()!=null){
                            try
                            {
                                zonghl = Float.parseFloat(responseHd.getHl());
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        //车辆信息
                        
                        ResponseHdppclListEntity.Data tempEntity = null;
                        // position is range-checked here, so a row outside responseEntityList
                        // counts as a car with cyl 0.
                        if(responseEntityList!=null && responseEntityList.size()>position){
                            tempEntity = responseEntityList.get(position);
                        }
                        float cyl = 0;
                        if(tempEntity!=null && tempEntity.getCyl()!=null){
                            try
                            {
                                cyl = Float.parseFloat(tempEntity.getCyl());
                            }
                            catch (NumberFormatException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        if(zonghl>=(huozhuZhaocheCarListAdapter.getSelectedZhongliang()+cyl)){
                            shouldSelect = true;
                        }
                        else{
                            shouldSelect = false;
                        }
                        if(!shouldSelect){
                            XtomToastUtil.showLongToast(mContext, "超出重量！");
                        }
                    }
                    else{
                        //仅能成交一个
                        if(huozhuZhaocheCarListAdapter.getSelectDataList() == null || huozhuZhaocheCarListAdapter.getSelectDataList().size() == 0){
                            // With a nonzero yj, a car is accepted only while the selection is
                            // empty, so at most one car can be picked. A second attempt gets the
                            // toast "只能选择一个成交".
                            shouldSelect = true;
                        }
                        else{
                            shouldSelect = false;
                        }
                        if(!shouldSelect){
                            XtomToastUtil.showLongToast(mContext, "只能选择一个成交");
                        }
                    }
                }
                // The second stage overrides the first: an empty selection always accepts the car,
                // whatever the first stage decided. Otherwise an order whose ispinche is 2 refuses
                // every further car.
                if(responseHd!=null)
                {
                    if(huozhuZhaocheCarListAdapter.getSelectDataList() == null || huozhuZhaocheCarListAdapter.getSelectDataList().size() == 0)
                    {
                        shouldSelect = true;
                    }
                    else
                    {
                        // 是否允许拼车
                        if(responseHd.getIspinche() == 2){
                            // The toast is shown only when the first stage had said yes, so a
                            // refused car never gets two toasts for one tap.
                            if(shouldSelect){
                                XtomToastUtil.showLongToast(mContext, "该货单不拼车，只能选择一辆车");
                            }
                            shouldSelect = false;
                        }
                    }
                    
                }
                return shouldSelect;
            }
            


            @Override
            public void onCheckboxCheckedChange(int position)
            {
                // 更新底部信息
                updateBottomView();
            }

            @Override
            public void shouldGotoCarInfoView(int position)
            {
                // Opens the car detail screen and passes the car id under the "carId" extra.
                ResponseHdppclListEntity.Data entity = responseEntityList.get(position);
                Intent carDetailIntent = new Intent(mContext, CarDetailInfoActivity.class);
                carDetailIntent.putExtra("carId", entity.getCarid());
                startActivity(carDetailIntent);
            }

        });

        listView.setAdapter(huozhuZhaocheCarListAdapter);
        // Row taps do nothing; every row action arrives through the adapter callback above.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
            }
        });

        loadMoreLayout = (RefreshLoadmoreLayout) findViewById(R.id.refreshLoadmoreLayout);
        loadMoreLayout.setOnStartListener(new XtomRefreshLoadmoreLayout.OnStartListener()
        {
            @Override
            public void onStartRefresh(XtomRefreshLoadmoreLayout v)
            {
                // Pull-down refresh restarts at page 1 so that the response replaces the list.
                page = 1;
                Log.i("loadMoreLayout", "onStartRefresh");
                getAllTuijianCarList();
            }

            @Override
            public void onStartLoadmore(XtomRefreshLoadmoreLayout v)
            {
                // Load-more requests the next page; updateListView appends it because page is then
                // above 1.
                page++;
                Log.i("loadMoreLayout", "onStartLoadmore");
                getAllTuijianCarList();
            }
        });

        // The bottom bar and the filter panel are set up last, once right and the list adapter
        // already exist.
        findAndInitBottomView();

        findAndInitShaixuanView();
    }

    /**
     * Builds a fresh list request for uId and hdId with its filter fields null, page as text and
     * "10" as the last argument. It then loads the filter options from asset JSON. The "only show"
     * list depends on yj: zero loads the zhichakan file and nonzero loads the nobaojia variant.
     * With no order yet, zhichakanList is left unset. Each call replaces the earlier lists and so
     * drops their selections.
     */
    private void initData()
    {

        requestHdppclListEntity = new RequestHdppclListEntity(uId, hdId,null,null,null,null,null,null,null,""+page,"10");
        Gson gson=new Gson();

        paixuList = gson.fromJson(AssetsUtil.getFromAssets(mContext,
                "huozhu_huodan_pipeiche_shaixuan_paixu.json"), HuozhuHuodanPipeicheShaixuanEntity.class);

        chechangList = gson.fromJson(AssetsUtil.getFromAssets(mContext,
                "huozhu_huodan_pipeiche_shaixuan_chechang.json"), HuozhuHuodanPipeicheShaixuanEntity.class);

        // Because every truck length starts selected, the first request sends all of their keys in
        // trucksize.
        initShaixuanList(chechangList, true);
        
        if(responseHd!=null){
            float yj = 0;
            if(responseHd.getYj()!=null){
                try
                {
                    yj = Float.parseFloat(responseHd.getYj());
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }
            }
            // This choice must match generateRequest, which maps list positions to request flags
            // differently for zero and nonzero yj.
            if (yj == 0f)
            {
                zhichakanList = gson.fromJson(AssetsUtil.getFromAssets(mContext,
                        "huozhu_huodan_pipeiche_shaixuan_zhichakan.json"),
                        HuozhuHuodanPipeicheShaixuanEntity.class);
            }
            else
            {
                zhichakanList = gson.fromJson(
                        AssetsUtil.getFromAssets(mContext,
                                "huozhu_huodan_pipeiche_shaixuan_zhichakan_nobaojia.json"),
                        HuozhuHuodanPipeicheShaixuanEntity.class);
            }
        }
    }

    /**
     * Builds the filter panel's holder and the three grid adapters, then hides the panel. Tapping
     * the panel view itself also hides it and reloads page 1, just like the title button's "确定".
     */
    private void findAndInitShaixuanView()
    {
        huozhuHuodanPipeicheShaixuanViewHolder = new HuozhuHuodanPipeicheShaixuanViewHolder();

        huozhuHuodanPipeicheShaixuanViewHolder.shaixuanView = this.findViewById(R.id.shaixuan_view);
        huozhuHuodanPipeicheShaixuanViewHolder.shaixuanView.setOnClickListener(new android.view.View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                hideShaixuanView();
                page = 1;
                getAllTuijianCarList();
            }
        });


        paixuGridViewAdapter = new HuozhuHuodanShaixuancheGridViewAdapter(mContext);
        huozhuHuodanPipeicheShaixuanViewHolder.paixuGridView = (GridView) findViewById(R.id.gridView_shaixuan);
        huozhuHuodanPipeicheShaixuanViewHolder.paixuGridView.setAdapter(paixuGridViewAdapter);


        huozhuHuodanPipeicheShaixuanViewHolder.zhichakanGridView = (GridView) findViewById(R.id.gridView_zhichakan);
        zhichakanGridViewAdapter = new HuozhuHuodanShaixuancheGridViewAdapter(mContext);
        huozhuHuodanPipeicheShaixuanViewHolder.zhichakanGridView.setAdapter(zhichakanGridViewAdapter);

        huozhuHuodanPipeicheShaixuanViewHolder.chechangGridView = (GridView) findViewById(R.id.gridView_chechang);
        chechangGridViewAdapter = new HuozhuHuodanShaixuancheGridViewAdapter(mContext);
        huozhuHuodanPipeicheShaixuanViewHolder.chechangGridView.setAdapter(chechangGridViewAdapter);

        hideShaixuanView();
    }


    /**
     * Wires the bottom bar: the two text views call bottom1Action and bottom2Action, and the deal
     * button calls bottomAction. The deal label reads "成交" until updateBottomView adds the count.
     */
    private void findAndInitBottomView()
    {
        bottomActionView = this.findViewById(R.id.bottom_action_view);
        bottomFirstTextView = (TextView) this.findViewById(R.id.textView_title);
        bottomFirstTextView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                bottom1Action();
            }
        });
        bottomSecondTextView = (TextView) this.findViewById(R.id.textView_title2);
        bottomSecondTextView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                bottom2Action();
            }
        });
        bottomActionTextView = (TextView) this.findViewById(R.id.textView_bottom_action);
        bottomActionTextView.setText("成交");
        bottomActionTextView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                bottomAction();
            }
        });
    }

    @Override
    protected void getExras()
    {
        Bundle bundle = this.getIntent().getExtras();
        // The user id comes from the application's logged-in user, not from the intent.
        uId = BaseApplication.getInstance().getUser_2().getUid();
        hdId = bundle.getString("ACTIVITY_INTENT_ARG_KEY_HUODAN_ID");
        responseHd = HuodanFindCarFragment.getSelectedHd();
        // HuodanFindCarActivity sends the order itself; a push sends only its id, so the cached
        // order counts only when it is this one (else onResume fetches it first).
        if (bundle.getSerializable("ACTIVITY_INTENT_ARG_KEY_HUODAN_OBJECT") != null)
        {
            responseHd = (ResponseGetHdlistEntity.Data) bundle.getSerializable("ACTIVITY_INTENT_ARG_KEY_HUODAN_OBJECT");
        }
        else if (responseHd == null || !hdId.equals(responseHd.getHdid()))
        {
            responseHd = null;
        }
        // initData runs now so the option lists exist before any request. If responseHd was
        // cleared above, zhichakanList stays null until the order arrives.
        initData();
    }

    @Override
    protected void setListener()
    {
        left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        title.setText("");
        right.setText("筛选");
        right.setVisibility(View.VISIBLE);
        // When the panel is hidden, the tap shows it; otherwise the tap closes it and reloads from
        // page 1 with the filters now chosen.
        right.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (huozhuHuodanPipeicheShaixuanViewHolder.shaixuanView.getVisibility() == View.INVISIBLE)
                {
                    showShaixuanView();
                }
                else
                {
                    hideShaixuanView();
                    page = 1;
                    getAllTuijianCarList();

                }
            }
        });

        // paixuList is cleared first, then the tapped item taken from the adapter is flipped and
        // the grid redrawn.
        huozhuHuodanPipeicheShaixuanViewHolder.paixuGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // 排序只能单选
                initShaixuanList(paixuList, false);
                HuozhuHuodanPipeicheShaixuanEntity.Data entity = paixuGridViewAdapter
                        .getItem(position);
                if (entity != null)
                {
                    entity.setSelected(entity.isSelected() ? false : true);
                }
                paixuGridViewAdapter.notifyDataSetChanged();
            }
        });

        // "Only show" options are multi-choice: each tap flips just the tapped item.
        huozhuHuodanPipeicheShaixuanViewHolder.zhichakanGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                HuozhuHuodanPipeicheShaixuanEntity.Data entity = zhichakanGridViewAdapter
                        .getItem(position);
                if (entity != null)
                {
                    entity.setSelected(!entity.isSelected());
                }
                zhichakanGridViewAdapter.notifyDataSetChanged();
            }
        });

        // Truck lengths are multi-choice in the same way; every selected key ends up in trucksize.
        huozhuHuodanPipeicheShaixuanViewHolder.chechangGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                HuozhuHuodanPipeicheShaixuanEntity.Data entity = chechangGridViewAdapter
                        .getItem(position);
                if (entity != null)
                {
                    entity.setSelected(!entity.isSelected());
                }
                chechangGridViewAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Each return to the screen restarts at page 1, so the list is loaded afresh.
        page = 1;
        if (responseHd == null)
        {
            // The order is fetched as the orders tab does; the screen fills once it is here.
            RequestGetHdlistEntity entity = new RequestGetHdlistEntity(uId);
            getNetWorker().formatRequestEntity(entity);
            getNetWorker().request(BaseHttpInformation.CLIENT_SHIPPER_GET_HDLIST, entity);
            return;
        }
        // The adapter reads the order from the fragment's cache: keep it on this screen's order.
        HuodanFindCarFragment.setSelectedHd(responseHd);
        updateBottomView();
        getAllTuijianCarList();
    }

    /**
     * Refreshes the filter fields from the option lists, stamps the current page and sends the
     * matched-car request; the response lands in callBackForServerSuccess. It needs responseHd and
     * the lists built by initData.
     */
    private void getAllTuijianCarList()
    {

        generateRequest();
        requestHdppclListEntity.setFyys(""+page);
        BaseNetWorker netWorker = this.getNetWorker();
        netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_HDPPCL_LIST, requestHdppclListEntity);
    }

    /**
     * Option lists loaded from asset JSON in initData. Each item's selected flag is filter state
     * that generateRequest reads: paixuList sets sorting, zhichakanList the true/false flags and
     * chechangList the truck lengths.
     */
    HuozhuHuodanPipeicheShaixuanEntity paixuList;

    HuozhuHuodanPipeicheShaixuanEntity zhichakanList;

    HuozhuHuodanPipeicheShaixuanEntity chechangList;

    // 生成筛选请求
    private void generateRequest()
    {
        // paixu
        for (int i=0; i<paixuList.getList().size(); i++)
        {
            // Only the first selected sort key is sent as ordertype. With none selected, the field
            // keeps whatever value it already held.
            HuozhuHuodanPipeicheShaixuanEntity.Data data = paixuList.getList().get(i);
            if(data.isSelected()){
                requestHdppclListEntity.setOrdertype(data.getKey());
                break;
            }
        }
        

        // 只查看
        float yj = 0;
        // yj follows the same rule as elsewhere: null or unparseable text counts as 0. responseHd
        // must be non-null here.
        if(responseHd.getYj()!=null){
            try
            {
                yj = Float.parseFloat(responseHd.getYj());
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        // Flags are matched to options by list position, so the order of entries in the asset JSON
        // is the contract. With yj 0, positions 0–4 set isbj, isxsz, isgb, iszc and ishsx.
        // Otherwise positions 0–3 set isxsz through ishsx and isbj is left untouched. Each flag is
        // sent as the string "true" or "false".
        if (yj == 0f)
        {
            for (int i=0;i<zhichakanList.getList().size(); i++)
            {
                HuozhuHuodanPipeicheShaixuanEntity.Data data = zhichakanList.getList().get(i);
                switch (i)
                {
                case 0:
                    requestHdppclListEntity.setIsbj(data.isSelected() ? "true" : "false");
                    break;
                case 1:
                    requestHdppclListEntity.setIsxsz(data.isSelected() ? "true" : "false");
                    break;
                case 2:
                    requestHdppclListEntity.setIsgb(data.isSelected() ? "true" : "false");
                    break;
                case 3:
                    requestHdppclListEntity.setIszc(data.isSelected() ? "true" : "false");
                    break;
                case 4:
                    requestHdppclListEntity.setIshsx(data.isSelected() ? "true" : "false");
                    break;
                default:
                    break;
                }

                data.isSelected();
            }
        }
        else
        {
            for (int i=0;i<zhichakanList.getList().size(); i++)
            {
                HuozhuHuodanPipeicheShaixuanEntity.Data data = zhichakanList.getList().get(i);
                switch (i)
                {
                case 0:
                    requestHdppclListEntity.setIsxsz(data.isSelected() ? "true" : "false");
                    break;
                case 1:
                    requestHdppclListEntity.setIsgb(data.isSelected() ? "true" : "false");
                    break;
                case 2:
                    requestHdppclListEntity.setIszc(data.isSelected() ? "true" : "false");
                    break;
                case 3:
                    requestHdppclListEntity.setIshsx(data.isSelected() ? "true" : "false");
                    break;
                default:
                    break;
                }

                data.isSelected();
            }
        }
        // 车长

        StringBuilder trucksize = new StringBuilder();
        for (int i=0; i<chechangList.getList().size();i++)
        {
            // Selected truck-length keys are joined with commas. E.g. with keys a and c selected,
            // the builder holds "a,c,", which is passed with "," to Util.removeLastChar. With none
            // selected, an empty string is passed.
            HuozhuHuodanPipeicheShaixuanEntity.Data data = chechangList.getList().get(i);
            if (data.isSelected())
            {
                trucksize.append(data.getKey());
                trucksize.append(",");
            }
        }
        requestHdppclListEntity.setTrucksize(Util.removeLastChar(trucksize.toString(), ","));
    }


    /**
     * Sends the block request for the car at position together with this order's id. On success
     * the list reloads from page 1.
     */
    private void pingbiCheliang(int position)
    {
        ResponseHdppclListEntity.Data entity = responseEntityList.get(position);
        if (entity != null)
        {
            RequestForbideCarOrCargoEntity requestEntity = new RequestForbideCarOrCargoEntity(uId,
                    entity.getCarid(), hdId);
            BaseNetWorker netWorker = this.getNetWorker();
            netWorker.request(BaseHttpInformation.CLIENT_FORBIDCAR_OR_CARGO, requestEntity);
        }
    }

    private void updateListView()
    {

        // A response without data leaves the list unchanged, but the bottom bar is still refreshed
        // below.
        if ((responseEntity != null) && (responseEntity.getData() != null))
        {
            List<ResponseHdppclListEntity.Data> tempList = responseEntity.getData();

            // Page 1 replaces both the local list and the adapter's data, and later pages append
            // to both. This keeps row positions identical for the callbacks that index
            // responseEntityList.
            if (1 == page)
            {
                responseEntityList.clear();
                responseEntityList.addAll(tempList);
                huozhuZhaocheCarListAdapter.refresh((ArrayList<ResponseHdppclListEntity.Data>) tempList);
            }
            else
            {
                responseEntityList.addAll(tempList);
                huozhuZhaocheCarListAdapter.addData((ArrayList<ResponseHdppclListEntity.Data>) tempList);
            }

            huozhuZhaocheCarListAdapter.notifyDataSetChanged();
        }

        updateBottomView();
    }

    /**
     * Needs responseHd. The remaining weight is hl minus the selected cars' weight: e.g. hl "30"
     * with 12 selected shows "剩余货量：18.0吨", because the float prints with its decimal. An empty or
     * null hl counts as 0. The deal button shows the selection count, or 0 when there is no
     * selection list.
     */
    private void updateBottomView()
    {
        float zonghuoliang = 0;
        if(responseHd.getHl()!=null && responseHd.getHl().length()>0){
            zonghuoliang = Float.parseFloat(responseHd.getHl());
        }
        bottomFirstTextView.setText("剩余货量：" + (zonghuoliang - huozhuZhaocheCarListAdapter.getSelectedZhongliang()) + "吨");
        bottomSecondTextView.setText("总货量：" + responseHd.getHl() + "吨");

        int selectedCount = 0;
        if(huozhuZhaocheCarListAdapter!=null && huozhuZhaocheCarListAdapter.getSelectDataList()!=null){
            selectedCount = huozhuZhaocheCarListAdapter.getSelectDataList().size();
        }

        bottomActionTextView.setText("成交(" + selectedCount + ")");

    }

    /**
     * Fills the three grids from the option lists, notifies each one and remeasures each grid's
     * height from its children after its data is set. On the first opening, every truck length is
     * selected again before the last grid is redrawn.
     */
    private void updateShaixuanView()
    {
        paixuGridViewAdapter.setMarkerData(paixuList.getList());
        paixuGridViewAdapter.notifyDataSetChanged();
        RemesureGridViewHeight.setGridViewHeightBasedOnChildren(huozhuHuodanPipeicheShaixuanViewHolder.paixuGridView);
        paixuGridViewAdapter.notifyDataSetChanged();

        zhichakanGridViewAdapter.setMarkerData(zhichakanList.getList());
        zhichakanGridViewAdapter.notifyDataSetChanged();
        RemesureGridViewHeight.setGridViewHeightBasedOnChildren(huozhuHuodanPipeicheShaixuanViewHolder.zhichakanGridView);
        zhichakanGridViewAdapter.notifyDataSetChanged();

        chechangGridViewAdapter.setMarkerData(chechangList.getList());
        chechangGridViewAdapter.notifyDataSetChanged();
        RemesureGridViewHeight.setGridViewHeightBasedOnChildren(huozhuHuodanPipeicheShaixuanViewHolder.chechangGridView);

        if (isShaiXuanFirstShow)
        {
            initShaixuanList(chechangList, true);
            isShaiXuanFirstShow = false;
        }
        chechangGridViewAdapter.notifyDataSetChanged();

    }

    private void bottom1Action()
    {

    }

    private void bottom2Action()
    {

    }

    /**
     * With nothing selected, only a toast is shown. Otherwise a confirm dialog sends the adapter's
     * getSelectDataStr with uId and hdId in the deal request, and success closes the screen after
     * a second.
     */
    private void bottomAction()
    {
        if(huozhuZhaocheCarListAdapter.getSelectDataList() == null || huozhuZhaocheCarListAdapter.getSelectDataList().size() == 0){
            XtomToastUtil.showLongToast(mContext, "请选择车辆后进行成交。");
        }
        else{
            ZSButtonDialog buttonDialog = new ZSButtonDialog(mContext);
            buttonDialog.setText("确定成交货单吗？");
            buttonDialog.setLeftButtonText(R.string.public_cancel);
            buttonDialog.setRightButtonText(R.string.public_confirm);
            buttonDialog.setRightButtonTextColor(mContext.getResources().getColor(R.color.theme_color_1));
            buttonDialog.setButtonListener(new ZSButtonDialog.OnButtonListener()
            {
                @Override
                public void onRightButtonClick(ZSButtonDialog dialog)
                {
                    dialog.cancel();
                    RequestSelectCarsSendGoodsEntity entity = new RequestSelectCarsSendGoodsEntity(uId, huozhuZhaocheCarListAdapter.getSelectDataStr(), hdId);
                    BaseNetWorker netWorker = getNetWorker();
                    netWorker.request(BaseHttpInformation.CLIENT_SHIPPER_SELECT_CARS_SEND_GOODS, entity);
                    
                }
                
                @Override
                public void onLeftButtonClick(ZSButtonDialog dialog)
                {
                    dialog.cancel();
                    
                }
            });
        }
    }


    /**
     * Shows the panel, refills it from the option lists and changes the title button to "确定".
     */
    private void showShaixuanView()
    {
        huozhuHuodanPipeicheShaixuanViewHolder.shaixuanView.setVisibility(View.VISIBLE);
        updateShaixuanView();
        right.setText("确定");
    }

    /**
     * Hides the panel with INVISIBLE, which is exactly the state the title button's click handler
     * checks for.
     */
    private void hideShaixuanView()
    {
        huozhuHuodanPipeicheShaixuanViewHolder.shaixuanView.setVisibility(View.INVISIBLE);
        right.setText("筛选");
    }

    /**
     * Sets every option in the list to the given flag; a null entity or a null list is a no-op.
     */
    private void initShaixuanList(HuozhuHuodanPipeicheShaixuanEntity entity, boolean selected)
    {
        if (entity == null || entity.getList() == null)
        {
            return;
        }
        for (int i = 0; i < entity.getList().size(); i++)
        {
            HuozhuHuodanPipeicheShaixuanEntity.Data data = entity.getList().get(i);
            data.setSelected(selected);
        }
    }

}

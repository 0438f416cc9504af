/*
 * Shows evaluation entries in a list: getView binds one CargoOwnerPjContent per row through a
 * ViewHolder cached on the recycled row view. When the list is null or empty, getCount reports one
 * row and getView returns getEmptyView for it instead of an item row.
 */
package com.ixvonix.goodsowner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.response.ResponseGetCargoOwnerPjListEntity.CargoOwnerPjContent;
import com.zsapp.zs_FrameWork.ZSAdapter;

import java.util.ArrayList;

public class HuozhuPingjiaListAdapter extends ZSAdapter{

	private ArrayList<CargoOwnerPjContent> dataList;
	private Context mContext;
	
	
	public HuozhuPingjiaListAdapter(Context context,ArrayList<CargoOwnerPjContent> dataList) {
		super(context);
		this.dataList = dataList;
		mContext = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Must come before dataList.get: with no data getCount still reports 1, so position 0
		// would otherwise index an empty or null list.
		if (isEmpty()) {
			return getEmptyView(parent);
		}
		
		ViewHolder holder;
		if(convertView==null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_pingjia, null);
			holder = new ViewHolder();
			findview(convertView,holder);
			// The holder is stored under the R.id.TAG key, so the recycled-row branch below must
			// read it back with that same key.
			convertView.setTag(R.id.TAG, holder);
		}else{
			holder = (ViewHolder) convertView.getTag(R.id.TAG);
		}
		CargoOwnerPjContent entity = dataList.get(position);
		setdata(position,entity,holder);
		return convertView;
	}
	
	private void setdata(int position, CargoOwnerPjContent entity,
			ViewHolder holder) {
		holder.usernameTv.setText(entity.getPjname());
		holder.pingjiaTv.setText(entity.getPjcontent());
		// Start and destination are joined with "--", so sfd "A" and mdd "B" show as "A--B"; the
		// goods line below uses the same form.
		holder.luxianTv.setText(entity.getSfd()+"--"+entity.getMdd());
		holder.huowuTv.setText(entity.getHdhw()+"--"+entity.getHdzl());
		holder.timeTv.setText(entity.getPjdate());
	}

	private void findview(View view, ViewHolder holder) {
		holder.userPicIv = (ImageView) view.findViewById(R.id.userPicIv);
		holder.usernameTv = (TextView) view.findViewById(R.id.usernameTv);
		holder.pingjiaTv = (TextView) view.findViewById(R.id.pingjiaTv);
		holder.luxianTv = (TextView) view.findViewById(R.id.luxianTv);
		holder.huowuTv = (TextView) view.findViewById(R.id.huowuTv);
		holder.timeTv = (TextView) view.findViewById(R.id.timeTv);
	}

	@Override
	public boolean isEmpty() {
		return dataList == null
				|| dataList.size() == 0;
	}

	@Override
	public int getCount() {
		// A null or empty list still counts as one row for the empty view; a list of 3 items gives
		// 3 rows.
		return dataList == null
				|| dataList.size() == 0 ? 1 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null, and getItemId always 0, so callers cannot reach an entity or a distinct id
		// through these methods.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	private static class ViewHolder {
		ImageView userPicIv ;
		TextView usernameTv ;
		TextView pingjiaTv ;
		TextView luxianTv ;
		TextView huowuTv ;
		TextView timeTv ;
	}

}

/*
 * Feeds a list view from a list of ZHXHList entries. Each row shows a title chosen by the entry's
 * type and one line that joins four of its fields. setMarkerData only stores the list reference
 * and triggers no refresh. With no list set, the adapter reports zero rows. Rows are recycled
 * through a ViewHolder kept in the row's tag.
 */
package com.ixvonix.goodsowner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.response.ResponseAppHuoDanDetailEntity;

import java.util.List;

/**
 * @description 装卸地列表适配器
 */
public class HuodanZhuanghuodiXiehuodiListAdapter extends BaseAdapter {

    private Context mContext = null;
    private List<ResponseAppHuoDanDetailEntity.ZHXHList> mMarkerData = null;

    public HuodanZhuanghuodiXiehuodiListAdapter(Context context) {
        mContext = context;
    }

    public void setMarkerData(List<ResponseAppHuoDanDetailEntity.ZHXHList> data) {
        mMarkerData = data;
    }

    @Override
    public int getCount() {
        int nCount = 0;
        if (mMarkerData != null) {
            nCount = mMarkerData.size();
        }
        return nCount;
    }

    @Override
    public ResponseAppHuoDanDetailEntity.ZHXHList getItem(int position) {
        ResponseAppHuoDanDetailEntity.ZHXHList item = null;
        if (mMarkerData != null) {
            item = mMarkerData.get(position);
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // two text views are cached in the tag. Otherwise the cached holder is reused and no
        // further lookups are done.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.huodan_detail_zhuangxiehuodi_list_view_item, null);

            viewHolder.zhuangxiehuodiTitleTextView = (TextView) convertView.findViewById(R.id.textView_title);
            viewHolder.contentTextView = (TextView) convertView.findViewById(R.id.textView_location);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ResponseAppHuoDanDetailEntity.ZHXHList item = getItem(position);
        if (item != null) {    // 基础信息
            // Type 0 sets the title 装货地 and type 1 sets 卸货地. Any other value leaves the title text
            // as it already was.
            switch (item.getType()) {
                case 0:    // 装货地
                    viewHolder.zhuangxiehuodiTitleTextView.setText("装货地");
                    break;
                case 1:    // 卸货地
                    viewHolder.zhuangxiehuodiTitleTextView.setText("卸货地");
                    break;
            }
            // The four fields are joined with single spaces: dd "A", sj "B", hl "C" and content
            // "D" give "A B C D". By Java string concatenation, a null field shows up as the word
            // null.
            viewHolder.contentTextView.setText(item.getDd()+" "+item.getSj()+" "+item.getHl()+" "+item.getContent());
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView zhuangxiehuodiTitleTextView;
        TextView contentTextView;
    }

}

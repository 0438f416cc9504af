/*
 * Backs an editable list in which each row edits one RequestAddHdUnloadInfoEntity through a place,
 * a contact and a phone field, plus a delete button. getView builds a new row on every call and
 * labels it by position. It fills the edit fields from the entity and attaches listeners that
 * write edits back into that same entity when a field loses focus. Deletion is only reported to
 * the registered listener with the row index; the adapter never removes items itself. The list is
 * held by reference, so edits land in the entities of the list the caller passed in.
 */
package com.ixvonix.goodsowner.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity;
import com.ixvonix.goodsowner.util.Util;

import java.util.List;

/**
 * @description 卸货地列表适配器
 */
public class HuozhuHuodanAddXiehuodiListAdapter extends BaseAdapter {

    private Context mContext = null;
    // 地址列表
    private List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> mMarkerData = null;
    // 当前选中的位置索引
    private int selectedTag;
    //事件监听
    HuozhuHuodanAddXiehuodiListAdapterListener huozhuHuodanAddXiehuodiListAdapterListener;

    /**
     * 适配器构造函数
     * @param context
     */
    public HuozhuHuodanAddXiehuodiListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置地址列表数据
     * @param data
     */
    public void setMarkerData(List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> data) {
        // Stores the reference without copying it or refreshing the view; setmMarkerData does the
        // same.
        mMarkerData = data;
    }

    public List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> getmMarkerData() {
        return mMarkerData;
    }

    public void setmMarkerData(List<RequestAddHdEntity.RequestAddHdUnloadInfoEntity> mMarkerData) {
        this.mMarkerData = mMarkerData;
    }

    public HuozhuHuodanAddXiehuodiListAdapterListener getHuozhuHuodanAddXiehuodiListAdapterListener() {
        return huozhuHuodanAddXiehuodiListAdapterListener;
    }

    public void setHuozhuHuodanAddXiehuodiListAdapterListener(
            HuozhuHuodanAddXiehuodiListAdapterListener huozhuHuodanAddXiehuodiListAdapterListener) {
        this.huozhuHuodanAddXiehuodiListAdapterListener = huozhuHuodanAddXiehuodiListAdapterListener;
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
    public RequestAddHdEntity.RequestAddHdUnloadInfoEntity getItem(int position) {
        RequestAddHdEntity.RequestAddHdUnloadInfoEntity item = null;
        // A position at or past the end returns null instead of throwing. The focus listeners then
        // skip a row whose index no longer exists after the list shrank.
        if (mMarkerData != null && mMarkerData.size() > position) {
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

        // There is no convertView recycling here. Every call inflates a fresh row and attaches new
        // listeners, so each row's tags and listeners refer only to the position it was built for.
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.huodan_add_list_item_xiehuodi_view, null);

        viewHolder.didianTextView = (TextView) convertView.findViewById(R.id.textView_didian);
        viewHolder.lianxirenTextView = (TextView) convertView.findViewById(R.id.textView_lianxiren);
        viewHolder.dhTextView = (TextView) convertView.findViewById(R.id.textView_dianhua);

        viewHolder.didian = (EditText) convertView.findViewById(R.id.EditText_xiehuodi);
        viewHolder.lianxiren = (EditText) convertView.findViewById(R.id.EditText_xiehuolianxiren);
        viewHolder.lianxifangshi = (EditText) convertView.findViewById(R.id.EditText_xiehuo_lianxi_fangshi);

        viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.imageButton_delete);

        convertView.setTag(viewHolder);

        // Row 0 gets the bare label and later rows get the label plus their 1-based number.
        // Position 1 shows the label followed by 2, and position 2 the label followed by 3.
        viewHolder.didianTextView.setText(mContext.getResources().getString(R.string.huodan_xiehuodi)+(position == 0 ? "" : (position + 1)));
        viewHolder.lianxirenTextView.setText(mContext.getResources().getString(R.string.huodan_xiehuo_lianxiren)+(position == 0 ? "" : (position + 1)));
        viewHolder.dhTextView.setText(mContext.getResources().getString(R.string.huodan_xiehuo_lianxi_fangshi)+(position == 0 ? "" : (position + 1)));

        // 设置地点文本框
        viewHolder.didian.setTag(position + "");
        viewHolder.didian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The row position is kept in the field's tag as a string and parsed back here,
                // and selectedTag changes on both focus gain and loss. The entity is only written
                // when focus is lost, so text in the field that still has focus is not in the
                // entity yet.
                selectedTag = Integer.parseInt(v.getTag().toString());
                if(!hasFocus){
                    RequestAddHdEntity.RequestAddHdUnloadInfoEntity markerItem = getItem(selectedTag);
                    if (markerItem != null) {
                        // Place text is stored after Util.UTF8Encoding and is shown again through
                        // Util.UTF8Decoding in the fill step at the end of getView.
                        markerItem.setXhdd(Util.UTF8Encoding(((EditText)v).getText().toString()));
                    }
                }
            }
        });

        // 设置联系人文本框
        viewHolder.lianxiren.setTag(position + "");
        viewHolder.lianxiren.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                selectedTag = Integer.parseInt(v.getTag().toString());
                if(!hasFocus){
                    RequestAddHdEntity.RequestAddHdUnloadInfoEntity markerItem = getItem(selectedTag);
                    if (markerItem != null) {
                        markerItem.setXhlxr(Util.UTF8Encoding(((EditText)v).getText().toString()));
                    }
                }
            }
        });

        // 设置联系方式文本框
        viewHolder.lianxifangshi.setTag(position + "");
        viewHolder.lianxifangshi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                selectedTag = Integer.parseInt(v.getTag().toString());
                if(!hasFocus){
                    RequestAddHdEntity.RequestAddHdUnloadInfoEntity markerItem = getItem(selectedTag);
                    if (markerItem != null) {
                        // Unlike the place and contact fields, the phone text is stored as typed,
                        // without Util.UTF8Encoding.
                        markerItem.setXhdh(((EditText)v).getText().toString());
                    }
                }
            }
        });


        // 第一项不需要显示删除按钮
        viewHolder.deleteButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Row 0's button is hidden with INVISIBLE, which keeps its space in the layout. Every row
        // stores its position in the button tag so the click handler can report which index to
        // delete.
        viewHolder.deleteButton.setTag(Integer.toString(position));
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());

                if (huozhuHuodanAddXiehuodiListAdapterListener != null) {
                    huozhuHuodanAddXiehuodiListAdapterListener.shouldDeleteXiehuodi(position);
                }
            }
        });

        // Fields are filled after the listeners are attached. A null place or contact leaves that
        // field empty, while the phone value is set directly.
        RequestAddHdEntity.RequestAddHdUnloadInfoEntity markerItem = getItem(position);
        if (markerItem != null) {	// 基础信息
            if (markerItem.getXhdd() != null) {
                viewHolder.didian.setText(Util.UTF8Decoding(markerItem.getXhdd()));
            }

            if (markerItem.getXhlxr() != null) {
                viewHolder.lianxiren.setText(Util.UTF8Decoding(markerItem.getXhlxr()));
            }

            viewHolder.lianxifangshi.setText(markerItem.getXhdh());
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView didianTextView;
        TextView lianxirenTextView;
        TextView dhTextView;

        EditText didian;
        EditText lianxiren;
        EditText lianxifangshi;

        ImageButton deleteButton;
    }

    /**
     * Implemented by the list's owner. shouldDeleteXiehuodi receives the row index, and the
     * adapter itself neither removes the entry nor refreshes the list.
     */
    public interface HuozhuHuodanAddXiehuodiListAdapterListener {
        /**
         * 删除卸货地
         *
         * @param index
         *            指的是列表框的下标
         */
        public void shouldDeleteXiehuodi(int index);

    }

}

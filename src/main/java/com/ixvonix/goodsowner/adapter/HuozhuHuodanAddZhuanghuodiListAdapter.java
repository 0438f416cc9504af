/*
 * Drives an editable list of RequestAddHdLoadInfoEntity rows, each with place, contact and phone
 * inputs and a delete button. On every getView call a new row is inflated, labelled by position
 * and filled from its entity. Focus listeners copy a field's text back into that entity when the
 * field loses focus. A delete click only hands the row index to the registered listener. The
 * adapter keeps the caller's list by reference, so the caller reads the edited values straight
 * from the entities in that list.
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
import com.ixvonix.goodsowner.dialog.CountryPickerDialog;
import com.ixvonix.goodsowner.entity.request.RequestAddHdEntity;
import com.ixvonix.goodsowner.util.Util;

import java.util.List;

/**
 * @description 装货地列表适配器
 */
public class HuozhuHuodanAddZhuanghuodiListAdapter extends BaseAdapter {

    private Context mContext = null;
    // 城市选择框
    private CountryPickerDialog cityPickerDialog = null;
    // 地址列表
    private List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> mMarkerData = null;
    // 当前选中的位置索引
    private int selectedTag;
    //事件监听
    HuozhuHuodanAddZhuanghuodiListAdapterListener huozhuHuodanAddZhuanghuodiListAdapterListener;

    /**
     * 适配器构造函数
     * @param context
     */
    public HuozhuHuodanAddZhuanghuodiListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 设置地址列表数据
     * @param data
     */
    public void setMarkerData(List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> data) {
        // Keeps the given reference without copying it or calling notifyDataSetChanged;
        // setmMarkerData behaves the same way.
        mMarkerData = data;
    }

    public List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> getmMarkerData() {
        return mMarkerData;
    }

    public void setmMarkerData(List<RequestAddHdEntity.RequestAddHdLoadInfoEntity> mMarkerData) {
        this.mMarkerData = mMarkerData;
    }

    public HuozhuHuodanAddZhuanghuodiListAdapterListener getHuozhuHuodanAddZhuanghuodiListAdapterListener() {
        return huozhuHuodanAddZhuanghuodiListAdapterListener;
    }

    public void setHuozhuHuodanAddZhuanghuodiListAdapterListener(
            HuozhuHuodanAddZhuanghuodiListAdapterListener huozhuHuodanAddZhuanghuodiListAdapterListener) {
        this.huozhuHuodanAddZhuanghuodiListAdapterListener = huozhuHuodanAddZhuanghuodiListAdapterListener;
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
    public RequestAddHdEntity.RequestAddHdLoadInfoEntity getItem(int position) {
        RequestAddHdEntity.RequestAddHdLoadInfoEntity item = null;
        // Returns null rather than throwing when position is not below the list size. A focus-loss
        // callback for a row that no longer exists after a removal therefore writes nothing.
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

        // Each call inflates a new row and ignores convertView, so tags and listeners are never
        // shared between positions. The cost is one inflation per bind.
        ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(mContext).inflate(R.layout.huodan_add_list_item_zhuanghuodi_view, null);

        viewHolder.didianTextView = (TextView) convertView.findViewById(R.id.textView_didian);
        viewHolder.lianxirenTextView = (TextView) convertView.findViewById(R.id.textView_lianxiren);
        viewHolder.dhTextView = (TextView) convertView.findViewById(R.id.textView_dianhua);

        viewHolder.didian = (EditText) convertView.findViewById(R.id.EditText_zhuanghuodi);
        viewHolder.lianxiren = (EditText) convertView.findViewById(R.id.EditText_zhuanghuolianxiren);
        viewHolder.lianxifangshi = (EditText) convertView.findViewById(R.id.EditText_zhuanghuo_lianxifangshi);

        viewHolder.deleteButton = (ImageButton) convertView.findViewById(R.id.imageButton_delete);

        convertView.setTag(viewHolder);

        // The first row shows the plain label and every later row appends its 1-based number. For
        // example, position 3 shows the label followed by 4.
        viewHolder.didianTextView.setText(mContext.getResources().getString(R.string.huodan_zhuanghuodi)+(position == 0 ? "" : (position + 1)));
        viewHolder.lianxirenTextView.setText(mContext.getResources().getString(R.string.huodan_zhuanghuolianxiren)+(position == 0 ? "" : (position + 1)));
        viewHolder.dhTextView.setText(mContext.getResources().getString(R.string.huodan_zhuanghuolianxi_fangshi)+(position == 0 ? "" : (position + 1)));

        // 设置地点文本框
        viewHolder.didian.setTag(position + "");
        viewHolder.didian.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The position travels as a string in the view tag and is parsed back here, and
                // selectedTag is overwritten on every focus change. The entity is only written on
                // focus loss, so text in the currently focused field has not been saved until
                // focus moves elsewhere.
                selectedTag = Integer.parseInt(v.getTag().toString());
                if(!hasFocus){
                    RequestAddHdEntity.RequestAddHdLoadInfoEntity markerItem = getItem(selectedTag);
                    if (markerItem != null) {
                        // The place text goes through Util.UTF8Encoding before it is stored, and
                        // the fill step at the end of getView displays it through
                        // Util.UTF8Decoding.
                        markerItem.setZhdd(Util.UTF8Encoding(((EditText)v).getText().toString()));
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
                    RequestAddHdEntity.RequestAddHdLoadInfoEntity markerItem = getItem(selectedTag);
                    if (markerItem != null) {
                        // The contact text is stored through Util.UTF8Encoding, the same as the
                        // place text.
                        markerItem.setZhlxr(Util.UTF8Encoding(((EditText)v).getText().toString()));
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
                    RequestAddHdEntity.RequestAddHdLoadInfoEntity markerItem = getItem(selectedTag);
                    if (markerItem != null) {
                        // The phone text is saved exactly as entered, with no Util.UTF8Encoding,
                        // matching the plain setText used when filling it.
                        markerItem.setZhdh(((EditText)v).getText().toString());
                    }
                }
            }
        });


        // 第一项不需要显示删除按钮
        viewHolder.deleteButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // Row 0 has its button set INVISIBLE, so the button keeps its layout space but cannot be
        // tapped. The position is stored as a string tag and parsed when clicked, and nothing
        // happens unless a listener is set.
        viewHolder.deleteButton.setTag(Integer.toString(position));
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int position = Integer.parseInt(v.getTag().toString());
                if (huozhuHuodanAddZhuanghuodiListAdapterListener != null) {
                    huozhuHuodanAddZhuanghuodiListAdapterListener.shouldDeleteZhuanghuodi(position);
                }
            }
        });

        // Filling happens after listeners are attached. The place and contact are only set when
        // non-null, while the phone value is passed to setText unchanged.
        RequestAddHdEntity.RequestAddHdLoadInfoEntity markerItem = getItem(position);
        if (markerItem != null) {	// 基础信息
            if (markerItem.getZhdd() != null) {
                viewHolder.didian.setText(Util.UTF8Decoding(markerItem.getZhdd()));
            }

            if (markerItem.getZhlxr() != null) {
                viewHolder.lianxiren.setText(Util.UTF8Decoding(markerItem.getZhlxr()));
            }

            viewHolder.lianxifangshi.setText(markerItem.getZhdh());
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
     * Callback for the list's owner. shouldDeleteZhuanghuodi gets the row index, and removing the
     * entry and refreshing the list are not done by this adapter.
     */
    public interface HuozhuHuodanAddZhuanghuodiListAdapterListener {
        /**
         * 删除装货地
         *
         * @param index
         *            指的是列表框的下标
         */
        public void shouldDeleteZhuanghuodi(int index);

    }

}

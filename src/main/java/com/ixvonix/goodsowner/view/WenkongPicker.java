/*
 * A two-wheel picker for a temperature range. show inflates the layout, fills both wheels with the
 * same list running from 30℃ down to -30℃, and selects index 30 on each, which is 0℃. Each wheel's
 * end-of-selection callback records the chosen index and sends REFRESH_VIEW to the Handler, which
 * tells any registered OnSelectingListener that a selection happened. getMin and getMax turn the
 * selected index back into degrees, so show must run before them.
 */
package com.ixvonix.goodsowner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixvonix.goodsowner.R;

import java.util.ArrayList;

/**
 * 选择显示两个滚轮选择
 * 
 */
public class WenkongPicker extends LinearLayout{

	private OnSelectingListener onSelectingListener;
	private static final int REFRESH_VIEW=0x001;
	/**
	 * Last index each wheel reported, -1 until its first selection ends.
	 */
	private int tempMinIndex=-1;
	private int  tempMaxIndex=-1;
	private UIPicker7 minPicker,maxPicker;
	private ArrayList<String> wenkongQujianMin;
	private ArrayList<String> wenkongQujianMax;
	
	private Context context;
	
	public WenkongPicker(Context context,AttributeSet attrs) {
	 
		super(context, attrs);
		this.context=context;

	}
	
	/**
	 * Each call inflates the layout into this view again and rebuilds both lists.
	 */
	public void show(){
		LayoutInflater.from(getContext()).inflate(R.layout.view_wenkong_picker, this);
		
		minPicker = (UIPicker7) findViewById(R.id.picker_min);
		maxPicker = (UIPicker7) findViewById(R.id.picker_max);

		generateWenkongqujian();	//温控区间
		try{	    	
			// Index 30 in the 61-item list is "0℃".
			int minIndex=30;
			int maxIndex=30;
				minPicker.setData(wenkongQujianMin);
			 
				
				maxPicker.setData(wenkongQujianMax);
			
				minPicker.setDefault(minIndex);
				maxPicker.setDefault(maxIndex);
				
			} catch (Exception e) {
				minPicker.setData(wenkongQujianMin);
				minPicker.setDefault(30);
				maxPicker.setData(wenkongQujianMax);
				maxPicker.setDefault(30);
			}

			minPicker.setOnSelectListener(new UIPicker7.OnSelectListener() {

	    		@Override
	    		public void selecting(int id, String text) {
	    		}

	    		@Override
	    		public void endSelect(int id, String text) {
	    			// Empty text ends the callback without recording the index or notifying.
	    			if (text.equals("") || text == null)
	    				return;
	    			if(tempMinIndex!=id) {
	    				System.out.println("endselect");
	    				String selectedText = minPicker.getSelectedText();
	    				if (null == selectedText || selectedText.equals(""))
	    					return;
	    				int listSize = minPicker.getListSize();
	    				// An index above the list size moves the wheel back to the last entry,
	    				// which is index 60 or "-30℃" for 61 items. The reported index is still
	    				// the one recorded below.
	    				if (id > listSize)
	    					minPicker.setDefault(listSize -1);
	    			}
		    		tempMinIndex=id;

	    			// Sent even when the index is unchanged, so the listener hears about every
	    			// finished selection.
	    			Message message=new Message();
	        		message.what=REFRESH_VIEW;
	        		handler.sendMessage(message);
	    		}
	    	});
	    			
	    		
	    	
		    
			maxPicker.setOnSelectListener(new UIPicker7.OnSelectListener() {
	    		@Override
	    		public void selecting(int id, String text) {
	    		}

	    		@Override
	    		public void endSelect(int id, String text) {
	    			if (text.equals("") || text == null)
	    				return;
		    		if(tempMaxIndex!=id) {
		    			String selectedText = maxPicker.getSelectedText();
		    			if (null == selectedText || selectedText.equals(""))
		    				return;
		    			int listSize = maxPicker.getListSize();
		    			if (id > listSize)
		    				maxPicker.setDefault(listSize - 1);
		    		}
		    		tempMaxIndex=id;
		    			
		    		Message message=new Message();
		    		message.what=REFRESH_VIEW;
	        		handler.sendMessage(message);
	    		}
	    	});
	   
	    
	    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * 生成温控区间连表
	 */
	private void generateWenkongqujian (){
		wenkongQujianMin = new ArrayList<String>();
		wenkongQujianMax = new ArrayList<String>();
		// Builds 61 entries where index i holds 30 - i degrees, so index 0 is "30℃" and index 60
		// is "-30℃".
		for (int i = 30 ; i >=(-30); i--) {
			wenkongQujianMin.add(i+"℃");
			wenkongQujianMax.add(i+"℃");
		}
	}
	
	 
	
	 public void setOnSelectingListener(OnSelectingListener onSelectingListener) {
			this.onSelectingListener = onSelectingListener;
	}
		
	public interface OnSelectingListener {
			public void selected(boolean selected);
	}
	
	@SuppressLint("HandlerLeak")
	Handler handler=new Handler() {
		@Override
		public void handleMessage(Message msg) {
	
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_VIEW:
				if (onSelectingListener != null)
					onSelectingListener.selected(true);
				break;
				default:
					break;
			}
		}
	};
	
	public int getMin(){
		// Inverts the list order, so index 35 gives -35 + 30 = -5.
		int min = minPicker.getSelected()*(-1)+30;
		return min;
	}
	public int getMax(){
		// Uses the same index-to-degree mapping as getMin, and does not compare the result with
		// the minimum.
		int max = maxPicker.getSelected()*(-1)+30;
		return max;
	}
	
	
}

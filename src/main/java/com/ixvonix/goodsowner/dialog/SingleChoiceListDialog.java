/*
 * Builds and immediately shows an AlertDialog listing one row per map in itemList, each row
 * showing that map's entry under the given key. A tap reports the row's position and that string
 * to a callback. Constructing the object is enough to display it: the constructor stores its
 * arguments and calls popDialog, so there is no separate show method. The context must be an
 * Activity, because popDialog casts it for the builder, the owner and the inflater. A tap closes
 * the dialog first and then calls back.
 */
package com.ixvonix.goodsowner.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvonix.goodsowner.R;
import com.ixvonix.goodsowner.interf.IOnSingleChoiceDialogSelected;
import com.ixvonix.goodsowner.view.MaxHeightListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SingleChoiceListDialog implements AdapterView.OnItemClickListener {

	private Context context = null;
	private AlertDialog alg;
	private IOnSingleChoiceDialogSelected callback;
	private SingleChoiceAdapter adapter = null;
	private String key;

	private ArrayList<HashMap<String, String>> itemList;

	/**
	 * itemList is kept by reference and shared with the adapter, so rows and the click lookup both
	 * read the same list.
	 */
	public SingleChoiceListDialog(Context context, ArrayList<HashMap<String, String>> itemList, IOnSingleChoiceDialogSelected callback, String key, int titleId) {
		this.context = context;
		this.itemList = itemList;
		this.callback = callback;
		this.key = key;
		popDialog(titleId);
	}

	private void popDialog(int titleId) {
		alg = new AlertDialog.Builder((Activity) context).create();
		// Setting the owner ties the dialog to the Activity that created it.
		alg.setOwnerActivity((Activity) context);
		View dialogView = ((Activity) context).getLayoutInflater().inflate(R.layout.dialog_single_choice_list, null);

		TextView titleTv = (TextView) dialogView.findViewById(R.id.dialog_title);
		MaxHeightListView listView = (MaxHeightListView) dialogView.findViewById(R.id.listView);
		listView.setMaxHeight(context, 300);
		titleTv.setText(titleId);
		adapter = new SingleChoiceAdapter(itemList, context, key, callback);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// The custom layout is set on the window after show(), because AlertDialog installs its
		// default content when first shown and would overwrite an earlier setContentView.
		alg.show();
		alg.getWindow().setContentView(dialogView);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guarded so a tap arriving after the dialog has closed does not cancel it again; the
		// callback still runs.
		if (alg != null && alg.isShowing()) {
			alg.cancel();
		}
		// Example: items [{name:"A"},{name:"B"}] with key "name", tapping the second row gives (1,
		// "B"); position indexes itemList directly.
		callback.onSingleChoiceDialogSelected(position, itemList.get(position).get(key));
	}

	public class SingleChoiceAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private List<HashMap<String, String>> list;
		private Context context;
		private String key;

		/**
		 * The rows use the same key as the click handler, so the text shown and the text reported
		 * match.
		 */
		public SingleChoiceAdapter(List<HashMap<String, String>> list, Context context, String key, IOnSingleChoiceDialogSelected callback) {
			this.context = context;
			this.list = list;
			this.inflater = LayoutInflater.from(context);
			this.key = key;

		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			// The item id is simply the row position.
			return position;
		}

		/**
		 * Recycled row views keep their ViewHolder in the tag, so findViewById runs once per
		 * inflated row and later rows only reset the text.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_item_single_choice, null);
				holder.tv = (TextView) convertView.findViewById(R.id.optionTextTv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv.setText(list.get(position).get(key));

			return convertView;
		}

		public class ViewHolder {
			public TextView tv;
		}
	}
}

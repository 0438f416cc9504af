/*
 * A horizontal row of UIPicker7 wheels for province and city, filled from a JSON region tree in
 * assets. Gson parses the tree on the first select call and it is kept. select fills the province
 * wheel and picks a province, then selectProvince fills the city wheel and calls selectCity.
 * Subclasses add levels by overriding selectCity and adding a picker. Releasing a wheel on a
 * different entry runs this chain again from that level with null codes, so lower levels return to
 * their first entry. province and city stay unset until show or select has run.
 */
package com.ixvonix.goodsowner.view.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvonix.goodsowner.util.AssetsUtil;
import com.ixvonix.goodsowner.view.UIPicker7;

import java.util.ArrayList;
import java.util.List;

/**
 * 省、市两个滚轮的城市选择器，数据来自assets/citypicker_region.json(行政区划代码)
 */
public class CityPicker extends LinearLayout {
	/** 行政区划数据文件 */
	private static final String REGION_FILE = "citypicker_region.json";

	protected UIPicker7 provincePicker, cityPicker;
	protected Region province, city;
	private List<Region> provinces;

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		// The order of addPicker calls sets the wheels' left-to-right order.
		provincePicker = addPicker();
		cityPicker = addPicker();
		provincePicker.setOnSelectListener(new UIPicker7.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// 换省后市(和区县)回到第一项
				if (provinces.get(id) != province) {
					selectProvince(id, null, null);
				}
			}
		});
		cityPicker.setOnSelectListener(new UIPicker7.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				if (province.children.get(id) != city) {
					selectCity(id, null);
				}
			}
		});
	}

	protected UIPicker7 addPicker() {
		UIPicker7 picker = new UIPicker7(getContext(), null);
		// Width 0 with weight 1 gives every wheel an equal share of the row.
		addView(picker, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		return picker;
	}

	/**
	 * 填充数据，选中第一个省市
	 */
	public void show() {
		select(null, null, null);
	}

	/**
	 * 填充数据并选中给定代码的省、市、区县，代码为空或找不到时选第一项
	 */
	protected void select(String provinceCode, String cityCode, String countyCode) {
		// Parsed only once; later select calls reuse the cached tree.
		if (provinces == null) {
			provinces = new Gson().fromJson(AssetsUtil.getFromAssets(getContext(), REGION_FILE),
					new TypeToken<List<Region>>() {
					}.getType());
		}
		provincePicker.setData(names(provinces));
		int index = indexOf(provinces, provinceCode);
		provincePicker.setDefault(index);
		// The same index drives the wheel and the model, keeping the shown row and the stored
		// province in step.
		selectProvince(index, cityCode, countyCode);
	}

	protected void selectProvince(int index, String cityCode, String countyCode) {
		province = provinces.get(index);
		cityPicker.setData(names(province.children));
		int cityIndex = indexOf(province.children, cityCode);
		cityPicker.setDefault(cityIndex);
		selectCity(cityIndex, countyCode);
	}

	protected void selectCity(int index, String countyCode) {
		city = province.children.get(index);
	}

	protected static ArrayList<String> names(List<Region> regions) {
		ArrayList<String> names = new ArrayList<String>();
		for (Region region : regions) {
			names.add(region.name);
		}
		return names;
	}

	/**
	 * A null or unknown code matches nothing and falls back to index 0, the first entry; equals is
	 * called on the region's code, so a null argument just never matches.
	 */
	protected static int indexOf(List<Region> regions, String code) {
		for (int i = 0; i < regions.size(); i++) {
			if (regions.get(i).code.equals(code)) {
				return i;
			}
		}
		return 0;
	}

	public String getProvince_code_string() {
		return province.code;
	}

	public String getCity_code_string() {
		return city.code;
	}

	public String getCityName() {
		return city.name;
	}

	/**
	 * 行政区划：代码、名称、下级
	 */
	protected static class Region {
		String code;
		String name;
		List<Region> children;
	}
}

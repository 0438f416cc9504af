/*
 * Adds a third wheel for counties to CityPicker by overriding selectCity. Whenever a city is
 * chosen, by code or by the city wheel, the county wheel is refilled and an entry picked. show
 * with codes selects all three levels at once.
 */
package com.ixvonix.goodsowner.view.citypicker;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvonix.goodsowner.view.UIPicker7;

/**
 * 省、市、区县三个滚轮的选择器
 */
public class CountryPicker extends CityPicker {
	private UIPicker7 countyPicker;
	private Region county;

	public CountryPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Added after the two wheels of the superclass, so it is the rightmost.
		countyPicker = addPicker();
		countyPicker.setOnSelectListener(new UIPicker7.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// There is no lower level, so a county release only stores the county.
				county = city.children.get(id);
			}
		});
	}

	/**
	 * 填充数据并选中给定代码的省、市、区县，代码为空或找不到时选第一项
	 */
	public void show(String provinceCode, String cityCode, String countyCode) {
		select(provinceCode, cityCode, countyCode);
	}

	@Override
	protected void selectCity(int index, String countyCode) {
		super.selectCity(index, countyCode);
		countyPicker.setData(names(city.children));
		int countyIndex = indexOf(city.children, countyCode);
		countyPicker.setDefault(countyIndex);
		county = city.children.get(countyIndex);
	}

	public String getCounty_code_string() {
		return county.code;
	}

	/**
	 * 选中的省市区县名称，如"江苏省南京市玄武区"；直辖市不重复市名，如"北京市东城区"
	 */
	public String getCity_string() {
		// The city name is left out when it equals the province name, as for the municipalities.
		return province.name + (city.name.equals(province.name) ? "" : city.name) + county.name;
	}
}

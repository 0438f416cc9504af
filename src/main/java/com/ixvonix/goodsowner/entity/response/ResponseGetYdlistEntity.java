package com.ixvonix.goodsowner.entity.response;

import java.util.List;

/** SKELETON (phase 1): the waybill list answer; to be completed by the waybills issue. */
public class ResponseGetYdlistEntity extends ResponseSuperEntity {
	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	public static class Data {
		private String phone;

		public String getPhone() {
			return phone;
		}
	}
}

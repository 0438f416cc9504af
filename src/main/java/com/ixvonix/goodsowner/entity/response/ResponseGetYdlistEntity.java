package com.ixvonix.goodsowner.entity.response;

import java.util.List;

/**
 * One page of the shipper's waybills.
 */
public class ResponseGetYdlistEntity extends ResponseSuperEntity {
	private List<Data> data;

	public List<Data> getData() {
		return data;
	}

	/**
	 * state "0".."5" as in the detail; cph the car's plate, phone the driver's; fhshi and shshi the
	 * cities of the route.
	 */
	public static class Data {
		private String ydid;

		private String cph;

		private String fhshi;

		private String shshi;

		private String state;

		private String phone;

		public String getYdid() {
			return ydid;
		}

		public String getCph() {
			return cph;
		}

		public String getFhshi() {
			return fhshi;
		}

		public String getShshi() {
			return shshi;
		}

		public String getState() {
			return state;
		}

		public String getPhone() {
			return phone;
		}
	}
}

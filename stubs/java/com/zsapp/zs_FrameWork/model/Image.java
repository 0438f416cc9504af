// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork.model.Image): one banner image.
package com.zsapp.zs_FrameWork.model;

public class Image {
	private String content;
	private String linkurl;
	private String imgurl;

	/** id, type, imgurlbig and remark are taken as callers pass them but never read. */
	public Image(String id, String type, String content, String linkurl, String imgurl, String imgurlbig,
			String remark) {
		this.content = content;
		this.linkurl = linkurl;
		this.imgurl = imgurl;
	}

	/** 图片说明文字 */
	public String getContent() {
		return content;
	}

	/** 点击后打开的链接 */
	public String getLinkurl() {
		return linkurl;
	}

	/** 图片地址 */
	public String getImgurl() {
		return imgurl;
	}
}

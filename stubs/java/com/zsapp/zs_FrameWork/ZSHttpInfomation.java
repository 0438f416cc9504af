// Stand-in for the ZS app framework (com.zsapp.zs_FrameWork): describes one server endpoint.
package com.zsapp.zs_FrameWork;

public interface ZSHttpInfomation {
	int getId();

	String getUrlPath();

	String getDescription();

	boolean isRootPath();
}

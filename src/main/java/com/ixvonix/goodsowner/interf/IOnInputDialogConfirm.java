package com.ixvonix.goodsowner.interf;

/**
 * Implemented by screens that open an input dialog. The input id is passed back together with the
 * entered text.
 */
public interface IOnInputDialogConfirm {

	/**
	 * 确认事件。
	 * @param type 调用参数，用以区分具体调用的场景
	 * @param content 对话框编辑框内容
	 */
	public void onInputDialogConfirm(int type, String inputId, String content);
}

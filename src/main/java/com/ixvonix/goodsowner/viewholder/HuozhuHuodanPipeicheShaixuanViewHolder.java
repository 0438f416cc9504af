/*
 * Bundles three GridView references and one plain View as public fields; none is set here, so each
 * stays null until assigned.
 */
package com.ixvonix.goodsowner.viewholder;

import android.view.View;
import android.widget.GridView;

public class HuozhuHuodanPipeicheShaixuanViewHolder {
	
	public GridView chechangGridView;
	public GridView paixuGridView;
	public GridView zhichakanGridView;
	public View shaixuanView;

}

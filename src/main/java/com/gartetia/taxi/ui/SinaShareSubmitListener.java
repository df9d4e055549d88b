/*
 * Posts the share editor's current text as a status through the weibo manager, with a listener
 * that reports the outcome back to this activity.
 */
package com.gartetia.taxi.ui;

import android.view.View;

class SinaShareSubmitListener implements View.OnClickListener {
	final SinaShareActivity activity;
	SinaShareSubmitListener(SinaShareActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.weiboManager.shareStatus(activity.contentEdit.getText().toString() 
				, new SinaShareRequestListener(this));
	}
}

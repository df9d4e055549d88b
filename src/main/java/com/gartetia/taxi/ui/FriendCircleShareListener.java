/*
 * Click listener that builds and shows a share dialog holding an editable text field prefilled
 * from a string resource.
 */
package com.gartetia.taxi.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.anyimob.weidache.R;

class FriendCircleShareListener implements View.OnClickListener 
{
	final PassengerActivity activity;
	
	FriendCircleShareListener(final PassengerActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

		dialogBuilder.setTitle(R.string.tip_top);

		// This EditText goes to FriendCircleConfirmListener, which reads whatever the user typed
		// when share is pressed; cancel uses a listener with an empty onClick.
		final EditText input = new EditText(activity);

		input.setText(R.string.share_weixin_more);
		dialogBuilder.setView(input);

		dialogBuilder.setPositiveButton(R.string.share, new FriendCircleConfirmListener(this, input));
		dialogBuilder.setNegativeButton(R.string.cancel, new FriendCircleCancelListener(this));
		
		dialogBuilder.show();
	}
}

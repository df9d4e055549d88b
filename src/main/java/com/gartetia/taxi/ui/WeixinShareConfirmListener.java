/*
 * Positive-button listener for the ShareWeixinDialogListener dialog: it checks that the share app
 * is installed, then sends the typed text through weChatShare with mode 1.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.anyimob.weidache.R;

class WeixinShareConfirmListener implements DialogInterface.OnClickListener 
{
	final ShareWeixinDialogListener owner;
	final EditText input;
	
	WeixinShareConfirmListener(final ShareWeixinDialogListener owner, final EditText input)
	{
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{			
		if (!owner.activity.weChatShare.isAppInstalled())
		{
			Toast.makeText(owner.activity, R.string.weixin_noinstall, Toast.LENGTH_SHORT).show();
		}
		else
		{
			String shareText = input.getText().toString();
			// Empty text ends the click silently.
			if (shareText == null || shareText.length() == 0)
			{
				return;
			}			
			
			// The boolean result is not checked, so nothing is shown whether or not the send
			// succeeds.
			owner.activity.weChatShare.shareText(shareText, 1);
		}
	}
}

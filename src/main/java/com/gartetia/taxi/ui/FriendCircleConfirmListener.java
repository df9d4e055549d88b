/*
 * Positive-button listener for the share dialog: it checks that the share app is installed, reads
 * the edited text and sends it through weChatShare with mode 2.
 */
package com.gartetia.taxi.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.gartetia.taxi.booking.AppUtils;
import com.anyimob.weidache.R;

class FriendCircleConfirmListener implements DialogInterface.OnClickListener 
{
	final FriendCircleShareListener owner;
	final EditText input;
	
	FriendCircleConfirmListener(final FriendCircleShareListener owner, final EditText input)
	{
		this.owner = owner;
		this.input = input;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{			
		// When the app is missing, only a short toast is shown and the text is not read.
		if (!owner.activity.weChatShare.isAppInstalled())
		{
			Toast.makeText(owner.activity, R.string.weixin_noinstall, Toast.LENGTH_SHORT).show();
		}
		else
		{
			String shareText = input.getText().toString();
			// Empty text ends the click silently, with no message.
			if (shareText == null || shareText.length() == 0)
			{
				return;
			}			
			
			// A false return from shareText is the only failure checked; it shows a long toast,
			// while success shows nothing.
			if (!owner.activity.weChatShare.shareText(shareText, 2))
			{
				AppUtils.showLongToast(owner.activity, "发送失败，可能您的微信版本过低，无法使用朋友圈功能，请升级");
			}
		}
	}
}

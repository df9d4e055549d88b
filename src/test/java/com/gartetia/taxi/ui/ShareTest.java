/*
 * Checks the share entries on PassengerActivity and MoreActivity, and the Weibo editor in
 * SinaShareActivity. installWeChat registers a com.tencent.mm package with the given versionCode
 * in Robolectric's package manager. confirm presses the positive button of the latest alert dialog
 * and returns either the EXTRA_TEXT of the ACTION_SEND intent sent to com.tencent.mm or, when
 * nothing started, the latest toast. Without that package every WeChat share ends in a toast. With
 * it, the result of the share_sms button depends on versionCode. The last test covers the
 * 140-character counter, a failed sign-in and a refused post.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;

import com.anyimob.weidache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	/**
	 * The text that every WeChat share carries when it is sent.
	 */
	private static final String TEXT = "我正在用手机叫出租车，方便快捷，推荐你也试试！";
	private static final String TOO_OLD = "发送失败，可能您的微信版本过低，无法使用朋友圈功能，请升级";

	/** The phone gets WeChat, whose versionCode is the API level it supports. */
	private static void installWeChat(int apiLevel)
	{
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.versionCode = apiLevel;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	/** Confirms the share dialog just shown; returns the text handed to WeChat, or the toast when nothing was sent. */
	private static String confirm(Activity screen)
	{
		// Reset first, so a toast left from an earlier step cannot pass as this step's result.
		ShadowToast.reset();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the button posted before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent sent = shadowOf(screen).getNextStartedActivity();
		// No started activity means nothing was sent, and the toast says why.
		if (sent == null)
		{
			return ShadowToast.getTextOfLatestToast();
		}
		// A share that is sent must be a plain ACTION_SEND addressed to the WeChat package, not a
		// chooser.
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("com.tencent.mm", sent.getPackage());
		return sent.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void passengerScreenSharesToWeiboAndWeChatFriendsAndMomentsByItsApiLevel()
	{
		PassengerActivity passenger = Robolectric.buildActivity(PassengerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		passenger.findViewById(R.id.share_btn).performClick();
		passenger.findViewById(R.id.share_weibo).performClick();
		assertEquals(SinaShareActivity.class.getName(), shadowOf(passenger).getNextStartedActivity().getComponent().getClassName());
		passenger.findViewById(R.id.share_weixin).performClick();
		// With WeChat missing, share_weixin and share_sms end in the same toast.
		assertEquals("您还没有安装微信", confirm(passenger));
		passenger.findViewById(R.id.share_sms).performClick();
		assertEquals("您还没有安装微信", confirm(passenger));

		// At versionCode 0x21020000, share_weixin sends while share_sms is refused with TOO_OLD.
		// At 0x21020001 in the next test, list row 2 does send.
		installWeChat(0x21020000);
		passenger.findViewById(R.id.share_weixin).performClick();
		assertEquals(TEXT, confirm(passenger));
		passenger.findViewById(R.id.share_sms).performClick();
		assertEquals(TOO_OLD, confirm(passenger));
	}

	@Test
	public void moreScreenShareListOpensWeiboAndWeChatFriendsAndMoments()
	{
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		more.shareFriendText.performClick();
		ListView list = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.share_dialog_list);
		// Row 0 opens SinaShareActivity. Rows 1 and 2 go through confirm and the WeChat package.
		list.performItemClick(null, 0, 0);
		assertEquals(SinaShareActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

		more.shareFriendText.performClick();
		list.performItemClick(null, 1, 1);
		assertEquals("您还没有安装微信", confirm(more));

		installWeChat(0x21020001);
		more.shareFriendText.performClick();
		list.performItemClick(null, 1, 1);
		assertEquals(TEXT, confirm(more));
		more.shareFriendText.performClick();
		list.performItemClick(null, 2, 2);
		assertEquals(TEXT, confirm(more));
	}

	@Test
	public void weiboCountsDownToTheLimitAndSendingFailsAtSignIn()
	{
		SinaShareActivity weibo = Robolectric.buildActivity(SinaShareActivity.class).setup().get();
		int length = weibo.contentEdit.length();
		// The counter shows 140 minus the current length. The editor starts with text already in
		// it.
		assertEquals(String.valueOf(140 - length), weibo.wordCountView.getText().toString());
		weibo.contentEdit.getText().insert(weibo.contentEdit.getSelectionEnd(), "好");
		assertEquals(String.valueOf(139 - length), weibo.wordCountView.getText().toString());
		// After filling to exactly 140, the extra "多" is not kept: the length stays 140 and the
		// counter reads "0".
		while (weibo.contentEdit.length() < 140)
		{
			weibo.contentEdit.getText().insert(weibo.contentEdit.getSelectionEnd(), "好");
		}
		weibo.contentEdit.getText().insert(weibo.contentEdit.getSelectionEnd(), "多");
		assertEquals(140, weibo.contentEdit.length());
		assertEquals("0", weibo.wordCountView.getText().toString());

		// Idle before the reset so toasts posted earlier land before it.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowToast.reset();
		weibo.findViewById(R.id.btnSend).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Sending fails at sign-in with "授权失败" and starts no activity.
		assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(weibo).getNextStartedActivity());

		// a post that Weibo refuses shows the failure toast and keeps the editor
		new SinaShareRequestListener(new SinaShareSubmitListener(weibo)).a(new com.weibo.sdk.android.l("refused"));
		// The listener chain posts the failure toast, so idling is needed before it can be read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("发送失败，请重试", ShadowToast.getTextOfLatestToast());
		assertFalse(weibo.isFinishing());
	}
}

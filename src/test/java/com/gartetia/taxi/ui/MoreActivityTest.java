/*
 * Checks the "more" screen. It must show the saved phone number, and each menu entry must start
 * the right screen with the right extras. The update check must report the latest version, or
 * download a newer package from the stub server and hand it to the installer. If the download
 * cannot be saved, the check must close its progress dialog and show a toast. Each test starts the
 * stub server first. The opens helper reads whichever screen a click started.
 */
package com.gartetia.taxi.ui;

import static com.gartetia.taxi.ui.UserRegistActivityTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.app.MainApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest
{
	@Before
	public void startServer()
	{
		taxiserver.TaxiServerStub.start();
	}

	/**
	 * Clicks the view with this id and returns the class name of the activity it started. The
	 * intent is popped from the shadow's queue, so each call sees only its own click. A click that
	 * starts nothing ends in a NullPointerException.
	 */
	private String opens(MoreActivity more, int id)
	{
		more.findViewById(id).performClick();
		return shadowOf(more).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void showsSavedPhoneAndEachEntryOpensItsScreen()
	{
		// Stored before the screen is built, because the assertion right after setup expects the
		// screen to already show it.
		RuntimeEnvironment.getApplication().getSharedPreferences(SplashActivity.PREFS_NAME, 0).edit().putString("phone", "13911112222").commit();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertEquals("13911112222", more.phoneNumberText.getText().toString());

		assertEquals(OrderActivity.class.getName(), opens(more, R.id.taxiorder));
		assertEquals(FeedBackActivity.class.getName(), opens(more, R.id.feedback));
		assertEquals(AboutActivity.class.getName(), opens(more, R.id.contactUs));
		assertEquals(RouterActivity.class.getName(), opens(more, R.id.routerNavi));
		// The two recommend entries start intents that differ only in the recommend_type extra,
		// Driver or User.
		more.recommendDriverText.performClick();
		assertEquals("Driver", shadowOf(more).getNextStartedActivity().getStringExtra("recommend_type"));
		more.recommendPassengerText.performClick();
		assertEquals("User", shadowOf(more).getNextStartedActivity().getStringExtra("recommend_type"));
		more.changeButton.performClick();
		Intent change = shadowOf(more).getNextStartedActivity();
		assertEquals(UserRegistActivity.class.getName(), change.getComponent().getClassName());
		assertEquals("setting", change.getStringExtra("action"));

		// The help entry's intent is used to build a real TaxiTacticActivity, so the asset page it
		// loads can be checked.
		more.useHelpText.performClick();
		TaxiTacticActivity tips = Robolectric.buildActivity(TaxiTacticActivity.class, shadowOf(more).getNextStartedActivity()).setup().get();
		WebView page = (WebView) tips.findViewById(R.id.taxiwebview);
		assertEquals("file:///android_asset/miji.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void newerVersionIsDownloadedAndOpensTheInstaller() throws Exception
	{
		// Reports external storage as mounted, so the update check takes the download path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.updateAppText.performClick();
		// Waits until the latest dialog is no longer the check's progress dialog, meaning the
		// release-notes dialog has replaced it. The notes must mention 1.6.
		await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(notes).getMessage().toString().contains("1.6"));

		// Confirming starts the download. The installer intent only appears once the file is
		// written, so the test polls for it.
		notes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> shadowOf(more).peekNextStartedActivity() != null);
		Intent install = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The saved file must match the stub's package byte for byte, and the progress message
		// must end at 100%.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server-data/update/taxi-1.6.apk")), Files.readAllBytes(apk.toPath()));
		assertEquals("100%", shadowOf(more.downloadDialog).getMessage().toString());
	}

	@Test
	public void downloadThatCannotBeSavedClosesTheProgressAndSaysSo() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Points external storage at a directory that does not exist. Saving then fails even
		// though storage still reports mounted.
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "no-such-card"));
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.updateAppText.performClick();
		await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> "下载失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		// After a failed save the progress dialog is closed and no installer is started.
		assertFalse(more.downloadDialog.isShowing());
		assertNull(shadowOf(more).getNextStartedActivity());
	}

	@Test
	public void sameVersionSaysItIsTheLatest() throws Exception
	{
		// the phone has version 6 installed already
		Application app = RuntimeEnvironment.getApplication();
		// Sets the installed versionCode to 6, then runs initApp again before the screen is built.
		// The check must then answer that this is the latest version.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 6;
		((MainApp) app).initApp();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		more.updateAppText.performClick();
		await(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
	}
}

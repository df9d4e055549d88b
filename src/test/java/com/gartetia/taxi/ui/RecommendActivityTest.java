/*
 * Drives RecommendActivity for the driver and passenger roles against TaxiServerStub, which is
 * started before each test. open builds the screen with the role in the "recommend_type" extra,
 * waits for the loading bar to hide and checks the start of the rule text. submit types a phone
 * number and presses submit. The tests check the toast for a number that is refused, a
 * recommendation that succeeds and finishes the screen, and a number that is refused a second
 * time.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.anyimob.weidache.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest
{
	@Before
	public void startServer()
	{
		// Started before every test so the requests made by open and submit have a server to
		// reach.
		taxiserver.TaxiServerStub.start();
	}

	/** Opens the screen for the role and waits for the rule text. */
	private RecommendActivity open(String role, String rule) throws Exception
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("recommend_type", role);
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
		// await idles the main looper until the bar hides, and fails with "timed out" after 15
		// seconds.
		UserRegistActivityTest.await(() -> recommend.loadingBar.getVisibility() == View.GONE);
		assertTrue(recommend.ruleView.getText().toString().startsWith(rule));
		return recommend;
	}

	private static void submit(RecommendActivity recommend, String phone)
	{
		((EditText) recommend.findViewById(R.id.phone_et)).setText(phone);
		recommend.findViewById(R.id.submit_btn).performClick();
	}

	@Test
	public void driverRuleLoadsWrongNumberIsRefusedGoodOneIsRecommended() throws Exception
	{
		RecommendActivity recommend = open("Driver", "推荐一位出租车司机");
		submit(recommend, "12345678901");
		// The toast is read with no wait, so this number is refused on the spot rather than by a
		// server reply.
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());

		submit(recommend, "18688880801");
		// A good number only finishes the screen once the reply has come back, hence the wait.
		UserRegistActivityTest.await(() -> recommend.isFinishing());
		assertEquals("推荐成功，感谢您的推荐！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passengerRecommendPostsWhileTheDialogShowsAndASecondTimeIsRefused() throws Exception
	{
		RecommendActivity recommend = open("User", "推荐一位好友");
		submit(recommend, "18688880802");
		// The dialog shows while the recommendation is being posted and is closed by the time the
		// screen finishes.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		UserRegistActivityTest.await(() -> recommend.isFinishing());
		assertEquals("推荐成功，感谢您的推荐！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		RecommendActivity again = open("User", "推荐一位好友");
		submit(again, "18688880802");
		// The second screen sends the same number. The refusal toast comes after a reply, and the
		// screen stays open.
		UserRegistActivityTest.await(() -> "该号码已被推荐过".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(again.isFinishing());
	}
}

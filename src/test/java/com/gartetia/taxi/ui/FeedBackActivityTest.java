/*
 * Drives the feedback screen against the stub taxi server. A comment that is too short must be
 * refused with a toast and no progress dialog. A longer comment must be posted and thanked, with
 * no progress dialog left afterwards.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest
{
	@Test
	public void shortTextIsRefusedLongerTextIsPostedAndThanked() throws Exception
	{
		taxiserver.TaxiServerStub.start();
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		feedback.commentsEdit.setText("  太慢了  ");
		feedback.submitButton.performClick();
		assertEquals("多写几句话吧，亲~", ShadowToast.getTextOfLatestToast());
		assertNull(feedback.progressDialog);

		feedback.commentsEdit.setText("司机来得很快，谢谢");
		feedback.submitButton.performClick();
		// Posting goes through the server, so the test polls for the thank-you toast instead of
		// asserting it right after the click.
		UserRegistActivityTest.await(() -> "多谢您百忙之中给我们的建议，我们会认真对待".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(feedback.progressDialog);
	}
}

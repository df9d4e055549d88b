/*
 * Walks RouterActivity from picking places to the step-by-step route in RouterShowActivity.
 * typeAndPick focuses a field, types into it, idles the main looper so routelist_lv fills, and
 * clicks the first row. begin presses routerbegin and returns the intent it started, or null.
 * Because the stored position in MainApp storage is set first, only the end has to be picked at
 * first; once the start field is edited, it must be picked too. The route screen is then paged
 * with the next and previous buttons and switched between map and list.
 */
package com.gartetia.taxi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.anyimob.weidache.R;
import com.gartetia.taxi.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RouterActivityTest
{
	// Types into a field the user has tapped, then picks the first place the search lists.
	private static void typeAndPick(RouterActivity activity, int field, String text)
	{
		EditText edit = (EditText) activity.findViewById(field);
		edit.requestFocus();
		edit.setText(text);
		// Idling runs the posted search work so the list has rows before the click below.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) activity.findViewById(R.id.routelist_lv);
		// performItemClick needs a row view, so one is built from the adapter for position 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
	}

	private static Intent begin(RouterActivity activity)
	{
		activity.findViewById(R.id.routerbegin).performClick();
		// Null when begin refuses to start, and the tip text then says what is missing.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pickPlacesThenWalkTheRoute()
	{
		MainApp app = (MainApp) RuntimeEnvironment.getApplication();
		// With the start field untouched, the stored fix and address become the route's start, as
		// the extras below show.
		app.getStorage().latitude = 39.915;
		app.getStorage().longitude = 116.404;
		app.getStorage().geoPosition = "北京市东城区王府井大街(王府井附近)";
		RouterActivity router = Robolectric.buildActivity(RouterActivity.class).setup().get();
		TextView tip = (TextView) router.findViewById(R.id.tip_tv);

		// With no end picked yet, nothing starts and the tip asks for an end from the list.
		assertEquals(null, begin(router));
		assertEquals("请从提示列表中选择匹配的终点位置", tip.getText().toString());
		typeAndPick(router, R.id.end_et, "天安");
		assertEquals("天安门", ((EditText) router.findViewById(R.id.end_et)).getText().toString());
		Intent fromHere = begin(router);
		assertEquals(RouterShowActivity.class.getName(), fromHere.getComponent().getClassName());
		assertEquals(39.915, fromHere.getDoubleExtra("start_latitude", 0), 1e-9);
		assertEquals("北京市东城区王府井大街(王府井附近)", fromHere.getStringExtra("start_position"));
		// The end latitude is the one the search gave for the place picked for "天安".
		assertEquals(39.908722, fromHere.getDoubleExtra("end_latitude", 0), 1e-9);

		((EditText) router.findViewById(R.id.start_et)).requestFocus();
		((EditText) router.findViewById(R.id.start_et)).setText("北京西");
		// Typing into start_et without picking a row is not enough: begin refuses again and the
		// tip asks for a start from the list.
		assertEquals(null, begin(router));
		assertEquals("请从提示列表中选则匹配的起点位置", tip.getText().toString());
		typeAndPick(router, R.id.start_et, "北京西");
		Intent intent = begin(router);
		assertEquals(116.32147, intent.getDoubleExtra("start_longitude", 0), 1e-9);
		assertEquals("北京西站", intent.getStringExtra("start_position"));

		// Only create runs here, so the buttons can be checked before the route is shown.
		ActivityController<RouterShowActivity> screen = Robolectric.buildActivity(RouterShowActivity.class, intent).create();
		RouterShowActivity show = screen.get();
		// Before the route arrives neither button can be pressed.
		assertFalse(show.findViewById(R.id.previousTip_btn).isClickable());
		assertFalse(show.nextButton.isClickable());
		screen.start().resume().visible();
		assertFalse(show.findViewById(R.id.previousTip_btn).isClickable());
		assertEquals("1.从北京西站附近出发", show.driveTipView.getText().toString());
		// Three rows, one per route step: set off, drive, arrive. List rows put the step number
		// straight before the text, while the tip writes "1.".
		assertEquals(3, show.routeList.getAdapter().getCount());
		assertEquals("3到达天安门附近", show.routeList.getAdapter().getItem(2));
		show.nextButton.performClick();
		assertTrue(show.driveTipView.getText().toString().startsWith("2.向东行驶"));
		assertTrue(show.findViewById(R.id.previousTip_btn).isClickable());
		show.nextButton.performClick();
		assertEquals("3.到达天安门附近", show.driveTipView.getText().toString());
		// On the last step next is disabled. Two previous presses then return to step 1, which
		// disables previous and enables next again.
		assertFalse(show.nextButton.isClickable());
		show.findViewById(R.id.previousTip_btn).performClick();
		show.findViewById(R.id.previousTip_btn).performClick();
		assertEquals("1.从北京西站附近出发", show.driveTipView.getText().toString());
		assertFalse(show.findViewById(R.id.previousTip_btn).isClickable());
		assertTrue(show.nextButton.isClickable());

		// routerswitch toggles which of list_ll and map_rl is visible.
		show.findViewById(R.id.routerswitch).performClick();
		assertEquals(View.VISIBLE, show.findViewById(R.id.list_ll).getVisibility());
		assertEquals(View.GONE, show.findViewById(R.id.map_rl).getVisibility());
		show.findViewById(R.id.routerswitch).performClick();
		assertEquals(View.VISIBLE, show.findViewById(R.id.map_rl).getVisibility());
	}
}

/*
 * Tests the circular progress view. It is built from an attribute set the way inflation would
 * build it, and progress is clamped to the range 0 to max. After it is measured, laid out and
 * drawn at 100 x 100 into a real bitmap in native graphics mode, single pixels are sampled to find
 * the main arc, the sub arc, the gray background and the transparent inset.
 */
package com.gartetia.taxi.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.anyimob.weidache.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressTest
{
	/** Inflates the view as the framework does, from its attributes, and draws it at 100 x 100. */
	private static Bitmap draw(String fill, String paintWidth, int main, int sub)
	{
		CircleProgress view = new CircleProgress(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
				.addAttribute(R.attr.max, "40")
				.addAttribute(R.attr.fill, fill)
				.addAttribute(R.attr.Paint_Width, paintWidth)
				.addAttribute(R.attr.Paint_Color, "#ff0000ff")
				.addAttribute(R.attr.Inside_Interval, "4")
				.build());
		view.setMainProgress(main);
		view.setSubProgress(sub);
		view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 100, 100);
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void readsItsAttributesClampsProgressAndDrawsTheArcs()
	{
		CircleProgress view = new CircleProgress(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().addAttribute(R.attr.max, "40").build());
		// 41 is above max 40 and -1 is below 0; the getters return the clamped 40 and 0.
		view.setMainProgress(41);
		view.setSubProgress(-1);
		assertEquals(40, view.getMainProgress());
		assertEquals(0, view.getSubProgress());

		// a quarter of 40 counterclockwise from the top, half clockwise, on a gray disc inset by 4
		Bitmap pie = draw("true", "20", 10, 20);
		// (30, 30) is in the upper-left quadrant, inside the main arc that runs 10 of 40
		// counterclockwise from the top, so it has the paint color, opaque blue.
		assertEquals(Color.BLUE, pie.getPixel(30, 30));
		assertEquals(Color.GRAY, pie.getPixel(30, 70));
		int sub = pie.getPixel(70, 50);
		// The sub arc at (70, 50), right of centre, is checked against bounds instead of one exact
		// color: some red below 0x88 and blue above 0x88. The hex value is printed on failure.
		assertTrue(Integer.toHexString(sub), Color.red(sub) > 0 && Color.red(sub) < 0x88 && Color.blue(sub) > 0x88);
		// The 4-pixel inset leaves x = 2 transparent, while x = 6 is already on the gray disc.
		assertEquals(0, pie.getPixel(2, 50));
		assertEquals(Color.GRAY, pie.getPixel(6, 50));

		// not filled: a ring 20 wide inset by 4, empty inside
		Bitmap ring = draw("false", "20", 0, 0);
		assertEquals(0, ring.getPixel(2, 50));
		assertEquals(Color.GRAY, ring.getPixel(22, 50));
		// x = 22 lies inside the 20-pixel band that starts after the 4-pixel inset, and the centre
		// stays transparent because nothing fills the inside.
		assertEquals(0, ring.getPixel(50, 50));
	}
}

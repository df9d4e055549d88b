/*
 * Constants for a circular progress bar's attributes: an id array plus indexes into it, e.g.
 * CircleProgressBar_max 0 selects the array's first entry.
 */
package com.velrivex.progress;

public final class CircleProgressBarStyleable
{
  public static final int[] CircleProgressBar = { 2130771968, 2130771969, 2130771970, 2130771971, 2130771972 };
  public static final int CircleProgressBar_Inside_Interval = 4;
  public static final int CircleProgressBar_Paint_Color = 3;
  public static final int CircleProgressBar_Paint_Width = 2;
  public static final int CircleProgressBar_fill = 1;
  public static final int CircleProgressBar_max = 0;
}

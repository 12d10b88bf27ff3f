/*
 * Draws the current progress as a percent, centred over a horizontal bar, with one anti-aliased
 * black paint whose text size can be changed.
 */
package com.sybeto.ayd.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that writes its percent in its middle.
 */
public class MyProgressBar extends ProgressBar {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyProgressBar(Context context, AttributeSet attrs) {
		// Passing the horizontal style attribute makes the bar horizontal without a style in the
		// layout.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgressTextSize(float size) {
		// Sizes of zero or less are ignored, but the view is still redrawn.
		if (size > 0) {
			paint.setTextSize(size);
		}
		invalidate();
	}

	public String getProgressText() {
		return getProgress() + "%";
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Shifting by half of ascent plus descent centres the glyphs rather than the baseline;
		// with ascent -20 and descent 5 the baseline sits 7.5 px below the middle.
		float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
		canvas.drawText(getProgressText(), getWidth() / 2f, y, paint);
	}
}

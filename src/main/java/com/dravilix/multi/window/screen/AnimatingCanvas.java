/*
 * Draws a looping scene in which a window image slides back and forth under a device frame,
 * visible only where the background is opaque. The constructor scales the drawables to the screen
 * size, sets up an offscreen bitmap and two paints, and starts a Handler task that changes offset
 * and calls invalidate each tick. onDraw composes the layers from offset. Detaching the view
 * cancels the task.
 */
package com.dravilix.multi.window.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.view.View;

public class AnimatingCanvas extends View
{
	/**
	 * Pixels that offset moves per tick: 0.5% of width, truncated, so 1080 gives 5, and any width
	 * under 200 gives 0, which leaves the window still.
	 */
	int step;

	Context context;

	int width, height;

	Bitmap background, windowBitmap, frameBitmap;

	Bitmap offscreenBitmap;
	// offset used to animate the sliding window.
	int offset;

	int windowWidth;

	boolean reversing = false;

	private static final int TIME_INTERVAL = 1;
	Handler handler = new Handler();

	Runnable animationTask = new Runnable()
	{
		public void run()
		{
			invalidate();

			// With width 1080 and step 5, offset climbs from -540 to 5. The positive branch drops
			// it to 0 and sets reversing, so it falls until it passes -810 at -815, then climbs
			// again; it swings roughly from -815 to 5.
			if (offset > 0)
			{
				offset -= step;
				reversing = true;
			}
			else
			{
				if (reversing)
				{
					offset -= step;
					// stop moving left a bit before the offset reaches -windowWidth
					if (offset < -windowWidth + windowWidth / 4)
					{
						reversing = false;
					}
				}
				else
				{
					offset += step;
				}
			}

			// schedule again
			handler.postDelayed(animationTask, TIME_INTERVAL);
		}
	};


	Canvas offscreenCanvas;
	Paint srcInPaint, clearPaint;

	public AnimatingCanvas(Context context, int screenWidth, int screenHeight)
	{
		super(context);

		this.context = context;
		this.width = screenWidth;
		this.height = screenHeight;
		this.step = (int) (0.005 * width);

		Bitmap tempBackground =
				BitmapFactory.decodeResource(getResources(), R.drawable.bg_icon);
		background = Bitmap.createScaledBitmap(tempBackground, width, height, true);

		Bitmap tempWindow =
				BitmapFactory.decodeResource(getResources(), R.drawable.window);
		windowBitmap = Bitmap.createScaledBitmap(tempWindow, width, height, true);

		Bitmap tempFrame =
				BitmapFactory.decodeResource(getResources(), R.drawable.frame);
		frameBitmap = Bitmap.createScaledBitmap(tempFrame, width, height, true);

		windowWidth = windowBitmap.getWidth();

		offscreenBitmap = Bitmap.createBitmap(
				background.getWidth(),
				background.getHeight(),
				Bitmap.Config.ARGB_8888);
		offscreenCanvas = new Canvas(offscreenBitmap);

		offset = -windowWidth / 2;

		srcInPaint = new Paint();
		srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		clearPaint = new Paint();
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		System.gc();

		// post the first event
		animationTask.run();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// stop the swing, so the pending task no longer holds this view and its bitmaps
		handler.removeCallbacks(animationTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// bottom-most layer
		canvas.drawBitmap(background, 0, 0, null);

		// clear the offscreen bitmap
		offscreenCanvas.drawRect(0, 0,
				offscreenBitmap.getWidth(), offscreenBitmap.getHeight(),
				clearPaint);

		// draw the background into the offscreen canvas
		offscreenCanvas.drawBitmap(background, 0, 0, null);

		// SRC_IN keeps window pixels only where the background just drawn has alpha, and takes
		// that alpha. The clear before it stops earlier frames from leaving traces in translucent
		// areas.
		offscreenCanvas.drawBitmap(windowBitmap, offset, 0, srcInPaint);

		canvas.drawBitmap(offscreenBitmap, 0, 0, null);

		// draw device frame over the content
		canvas.drawBitmap(frameBitmap, 0, 0, null);
	}
}

/*
 * Keeps three matrices, and every change rebuilds the display matrix as base then user and hands
 * it to ImageView. displayBitmap works out the fit, or defers until layout when the view has no
 * size yet. zoomTo and scrollBy change the user matrix and use boundedShift so the bitmap ends up
 * centred or covering the view. Subclasses hear about scale changes and edge drags through the
 * empty protected hooks.
 */
package com.mivorio.dev80358.app97716;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

/**
 * Shows a bitmap fitted and centred in the view, and zooms and pans it. The base matrix fits the
 * rotated bitmap into the view; the user matrix holds zoom and pan on top of it, so a scale of 1 is
 * the fitted size.
 */
public class ImageViewTouchBase extends ImageView {
	/**
	 * The animation runnables post their next frames here.
	 */
	final Handler handler = new Handler();
	/**
	 * The user matrix's scale, as last reported to onScaleChanged.
	 */
	float currentScale = 1F;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix userMatrix = new Matrix();
	/**
	 * Overwritten by every call to getImageViewMatrix, so callers must not keep the returned
	 * object.
	 */
	private final Matrix displayMatrix = new Matrix();
	/**
	 * Scratch array for Matrix.getValues, reused on every getScale call.
	 */
	private final float[] values = new float[9];
	/**
	 * Null until a bitmap is shown with a size; until then getBitmapRect returns an empty rect.
	 */
	private RotatedBitmap bitmap = null;
	/**
	 * Set by displayBitmap; it stays 1 before any bitmap is shown.
	 */
	private float maxScale = 1F;
	/**
	 * A bitmap given before the view had a size, shown once it is laid out.
	 */
	private Runnable onLayoutRunnable = null;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The field is cleared before posting, so a later layout pass does not run the same
		// runnable again.
		Runnable r = onLayoutRunnable;
		if (r != null) {
			onLayoutRunnable = null;
			handler.post(r);
		}
	}

	/**
	 * Shows the bitmap fitted and centred, fading it in.
	 */
	public void setBitmap(Bitmap bitmap) {
		displayBitmap(bitmap, 0, true);
	}

	/**
	 * Shows the bitmap turned by rotation degrees, fitted and centred at scale 1. Without a size yet,
	 * the view shows it once laid out.
	 */
	void displayBitmap(Bitmap bitmap, int rotation, boolean animate) {
		// A width of 0 means no layout yet, and the fit below would divide by 0. Only the last
		// bitmap given this way is kept, because the field is overwritten.
		if (getWidth() <= 0) {
			onLayoutRunnable = new DeferredZoomRunnable(this, new RotatedBitmap(bitmap, rotation), animate);
			return;
		}
		this.bitmap = new RotatedBitmap(bitmap, rotation);
		setImageBitmap(bitmap);
		float width = getWidth();
		float height = getHeight();
		float bitmapWidth = this.bitmap.getRotatedWidth();
		float bitmapHeight = this.bitmap.getRotatedHeight();
		// The smaller ratio wins so the whole bitmap shows. Example: a 400x800 view and a
		// 1000x1000 bitmap give min(0.4, 0.8) = 0.4, drawn at 400x400 and offset (0, 200).
		float fit = Math.min(width / bitmapWidth, height / bitmapHeight);
		baseMatrix.set(this.bitmap.createMatrix());
		baseMatrix.postScale(fit, fit);
		baseMatrix.postTranslate((width - bitmapWidth * fit) / 2F, (height - bitmapHeight * fit) / 2F);
		// Up to four times the fitted size, or four times the bitmap's own pixels if that is more.
		maxScale = 4F * Math.max(1F, 1F / fit);
		// With fit 0.4 the line above gives maxScale 4 * 2.5 = 10. The reset also clears the
		// previous photo's zoom and pan.
		resetView();
		if (animate) {
			AlphaAnimation fadeIn = new AlphaAnimation(0F, 1F);
			fadeIn.setDuration(200);
			startAnimation(fadeIn);
		}
	}

	/**
	 * Drops any zoom and pan: the bitmap is back at its fitted size.
	 */
	public void resetView() {
		userMatrix.reset();
		setImageMatrix(getImageViewMatrix());
		currentScale = 1F;
		onScaleChanged(currentScale);
	}

	private Matrix getImageViewMatrix() {
		// Base goes first and user is applied after it, so zoom focus points and pans are in view
		// pixels.
		displayMatrix.set(baseMatrix);
		displayMatrix.postConcat(userMatrix);
		return displayMatrix;
	}

	public float getScale() {
		userMatrix.getValues(values);
		// Only the user matrix is read, so 1 means fitted whatever the base fit is. Zoom is
		// uniform, so the x scale is enough.
		return values[Matrix.MSCALE_X];
	}

	public float getMaxScale() {
		return maxScale;
	}

	/**
	 * Zooms to the scale about the point (x, y) of the view, then moves the bitmap back into place
	 * as getCenterOffset says.
	 */
	public void zoomTo(float scale, float x, float y) {
		// The delta is relative: going from scale 2 to 3 posts 1.5 about (x, y).
		float delta = scale / getScale();
		userMatrix.postScale(delta, delta, x, y);
		// Zooming out about an off-centre point can leave gaps, and this offset moves the bitmap
		// back.
		RectF offset = getCenterOffset();
		userMatrix.postTranslate(offset.left, offset.top);
		setImageMatrix(getImageViewMatrix());
		currentScale = getScale();
		onScaleChanged(currentScale);
	}

	/**
	 * Moves the bitmap by (dx, dy), bounds aside.
	 */
	void panBy(float dx, float dy) {
		userMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * Moves the bitmap by (x, y) as far as its bounds let it: a side larger than the view keeps
	 * covering it, a smaller one stays centred. A pan stopped by the left or right edge hands the
	 * drag to the pager, towards the previous or the next photo.
	 */
	void scrollBy(float x, float y) {
		RectF rect = getBitmapRect();
		float dx = boundedShift(rect.left, rect.right, getWidth(), x);
		float dy = boundedShift(rect.top, rect.bottom, getHeight(), y);
		// Only a bitmap wider than the view, stopped at an edge (dx differs from x), hands over. A
		// positive x that gets clamped means the left edge was reached.
		if (dx != x && rect.width() > getWidth() && isPagerReady()) {
			if (x > 0) {
				pausePager();
			} else {
				resumePager();
			}
		}
		panBy(dx, dy);
	}

	/**
	 * The part of a shift along one side that keeps the bitmap (start to end) in bounds: centred when
	 * it is no larger than the view, else covering the view.
	 */
	private static float boundedShift(float start, float end, float size, float shift) {
		// Example with size 400: a 200-wide bitmap at left 50 gets (400-200)/2 - 50 = 50, so it is
		// centred whatever the shift. An 800-wide bitmap at left -100 (right 700) allows shifts
		// from 400 - 700 = -300 to 100.
		if (end - start <= size) {
			return (size - (end - start)) / 2F - start;
		}
		return Math.max(size - end, Math.min(-start, shift));
	}

	/**
	 * How far the bitmap must move (left, top) to be centred along a side smaller than the view,
	 * and to leave no gap along a larger one.
	 */
	RectF getCenterOffset() {
		RectF rect = getBitmapRect();
		// A shift of 0 yields only the correction. Right and bottom are unused zeros.
		return new RectF(boundedShift(rect.left, rect.right, getWidth(), 0F), boundedShift(rect.top, rect.bottom, getHeight(), 0F), 0F, 0F);
	}

	private RectF getBitmapRect() {
		RectF rect = new RectF();
		// The bitmap's own pixel bounds, mapped through the display matrix (rotation included),
		// give where it is drawn in the view.
		if (bitmap != null && bitmap.getBitmap() != null) {
			rect.set(0, 0, bitmap.getBitmap().getWidth(), bitmap.getBitmap().getHeight());
			getImageViewMatrix().mapRect(rect);
		}
		return rect;
	}

	/**
	 * Called with the new scale after each zoom.
	 */
	protected void onScaleChanged(float scale) {
	}

	/**
	 * Whether a pager can take over a drag that reaches the bitmap's edge.
	 */
	protected boolean isPagerReady() {
		// With the default false, scrollBy only clamps and never calls the pager hooks.
		return false;
	}

	/**
	 * Hands the drag to the pager, towards the previous page.
	 */
	protected void pausePager() {
	}

	/**
	 * Hands the drag to the pager, towards the next page.
	 */
	protected void resumePager() {
	}
}

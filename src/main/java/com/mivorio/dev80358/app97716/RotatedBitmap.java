/*
 * Keeps a bitmap together with a rotation angle and the size of its rotated bounding box,
 * recomputed whenever the bitmap or rotation changes. createMatrix turns the angle into a drawing
 * matrix sized to those bounds.
 */
package com.mivorio.dev80358.app97716;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class RotatedBitmap
{
	private Bitmap bitmap;
	private int height;
	private int width;
	private int rotatedHeight;
	private int rotatedWidth;
	private int rotation;

	public RotatedBitmap(Bitmap bitmap, int rotation)
	{
		// Only the constructor reduces the angle modulo 360; getRotation reduces it on read, so
		// setRotation(450) reports 90.
		this.rotation = rotation % 360;
		setBitmap(bitmap);
	}

	public final void setRotation(int rotation)
	{
		this.rotation = rotation;
		computeBounds();
	}

	public final int getRotation()
	{
		return rotation % 360;
	}

	public final Bitmap getBitmap()
	{
		return bitmap;
	}

	public final void setBitmap(Bitmap bitmap)
	{
		this.bitmap = bitmap;
		if(bitmap != null)
		{
			width = bitmap.getWidth();
			height = bitmap.getHeight();
			computeBounds();
		}
	}

	/**
	 * Rotates the full bitmap rectangle and keeps its bounding box: 100x50 at 90 degrees gives
	 * 50x100, and at 45 degrees about 106x106, truncated to int.
	 */
	private void computeBounds()
	{
		Matrix matrix = new Matrix();
		float centerX = width / 2;
		float centerY = height / 2;
		matrix.preTranslate(-centerX, -centerY);
		matrix.postRotate(rotation);
		matrix.postTranslate(centerX, centerX);
		RectF rectf = new RectF(0.0F, 0.0F, width, height);
		matrix.mapRect(rectf);
		rotatedWidth = (int)rectf.width();
		rotatedHeight = (int)rectf.height();
	}

	public final Matrix createMatrix()
	{
		Matrix matrix = new Matrix();
		if(rotation != 0)
		{
			matrix.preTranslate(-(width / 2), -(height / 2));
			matrix.postRotate(rotation);
			// Shifting by half the rotated size centers the rotated image in that box; for 100x50
			// at 90 degrees the shift is (25, 50).
			matrix.postTranslate(rotatedWidth / 2, rotatedHeight / 2);
		}
		return matrix;
	}

	public final int getRotatedHeight()
	{
		return rotatedHeight;
	}

	public final int getRotatedWidth()
	{
		return rotatedWidth;
	}
}

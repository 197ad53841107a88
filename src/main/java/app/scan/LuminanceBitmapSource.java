package app.scan;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class LuminanceBitmapSource extends LuminanceSource {

	public byte[] luminanceMatrix;

	/**
	 * Builds a luminance source from a weighted luminance of each pixel of the bitmap.
	 *
	 * @param bitmap  A Bitmap object to be decoded.
	 */
	public LuminanceBitmapSource(Bitmap bitmap) {

		super(bitmap.getWidth(), bitmap.getHeight());

		// One entry per pixel, row-major with a stride equal to the width, so row y starts at
		// index y * width.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];

		luminanceMatrix = new byte[bitmap.getWidth() * bitmap.getHeight()];

		bitmap.getPixels(pixels, 0, getWidth(), 0, 0, getWidth(), getHeight());

		for (int i = 0; i < pixels.length; i++) {

			// Weighted luminance of the red, green and blue channels of each ARGB int,
			// approximately (R + 2G + B) / 4.
			int pixel = pixels[i];
			luminanceMatrix[i] = (byte) ((((pixel >> 16) & 0xff) + 2 * ((pixel >> 8) & 0xff) + (pixel & 0xff)) / 4);
		}
	}

	@Override
	public byte[] getMatrix() {
		// Returns the internal array itself, so callers must not modify it.
		return luminanceMatrix;
	}

	@Override
	public byte[] getRow(int y, byte[] row) {

		System.arraycopy(luminanceMatrix, y * getWidth(), row, 0, getWidth());

		return row;
	}
}

/*
 * Background thread that decodes a barcode from one image with ZXing and reports through
 * DecodeCallback. run loads the bitmap from imagePath when that field is set, downsampled toward
 * 400 by 400; otherwise it loads from imageUri through MediaStore. It then converts the bitmap to
 * luminance with LuminanceBitmapSource and HybridBinarizer and decodes 1D, QR and Data Matrix
 * formats. Any exception, including finding no code, becomes onDecodeError.
 */
package app.scan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.hm.base.HmBaseApplication;

import app.log.Logger;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 解码线程
 */
public class DecodeThread extends Thread {
	public String imagePath;
	public Uri imageUri;
	public DecodeCallback callback;

	public DecodeThread(Uri data, DecodeCallback callback) {
		this.imageUri = data;
		this.callback = callback;
	}


	/**
	 * Halves the width each round while it stays at or above reqWidth, and doubles the sample size
	 * only when the halved height also stays at or above reqHeight. For example, 1600x1200 with
	 * 400x400 gives 2. If outWidth is -1, the loop does not run and 1 is returned.
	 */
	public static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		//源图片的高度和宽度
		int height = options.outHeight;
		int width = options.outWidth;
		int inSampleSize = 1;
		while ((width >>= 1) >= reqWidth ) {
			if ((height >>= 1) >= reqHeight){
				inSampleSize <<= 1;
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the bounds into options, so the sample size can be computed
		// before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inSampleSize = calculateSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, options);
	}

	@Override
	public void run() {
		super.run();
		// Without a callback there is nowhere to report, so no decode is attempted.
		if (null == callback) {
			return;
		}

		try {
			MultiFormatReader multiFormatReader = new MultiFormatReader();
			Hashtable<DecodeHintType, Object> hints = new Hashtable<>(2);
			Vector<BarcodeFormat> formats = new Vector<>();
			formats.addAll(DecodeFormats.ONE_D_FORMATS);
			formats.addAll(DecodeFormats.QR_CODE_FORMATS);
			formats.addAll(DecodeFormats.DATA_MATRIX_FORMATS);
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

			multiFormatReader.setHints(hints);

			//其实这里我们得到的是一张 bitmap
			//multiFormatReader.decodeWithState 这个方法需要的是一个待解码的 BinaryBitmap
			Bitmap bitmap = !TextUtils.isEmpty(imagePath) ? decodeSampledBitmap(imagePath,400,400) : MediaStore.Images.Media.getBitmap(HmBaseApplication.getInstance().getContentResolver(), imageUri);

			//这里构造一个 LuminanceBitmapSource / RGBLuminanceSource 都是继承自 LuminanceSource
			LuminanceSource source = new LuminanceBitmapSource(bitmap);
			//对图片进行灰度处理 ,有两个类 一个是HybridBinarizer 一个是 GlobalHistogramBinarizer
			BinaryBitmap bb = new BinaryBitmap(new HybridBinarizer(source));
			// decodeWithState uses the hints set above. When no code is found it throws, and the
			// catch turns that into onDecodeError.
			Result result = multiFormatReader.decodeWithState(bb);
			result.getText();
			callback.onDecodeSuccess(result);
		} catch (Exception e) {
			callback.onDecodeError();
			e.printStackTrace();
			Logger.INSTANCE.error("DecodeImgThread", "error:" + e.toString());
		}
	}

}

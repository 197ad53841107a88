/*
 * Reports the outcome of a DecodeThread run: success carries the ZXing Result, and error gives no
 * details.
 */
package app.scan;

import com.google.zxing.Result;

public interface DecodeCallback {

	void onDecodeSuccess(Result result);

	void onDecodeError();
}

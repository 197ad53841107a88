/*
 * Fixed sets of ZXing barcode formats for the scanner to decode. The static block builds
 * ONE_D_FORMATS from five general one-dimensional codes plus all of PRODUCT_FORMATS. Static
 * initialisers run in text order, so PRODUCT_FORMATS is already set by then.
 */
package app.scan;

import com.google.zxing.BarcodeFormat;

import java.util.EnumSet;
import java.util.Set;

/** Groups of barcode formats the scanner decodes. */
public final class DecodeFormats {
    private DecodeFormats() {
    }

    public static final Set<BarcodeFormat> PRODUCT_FORMATS = EnumSet.of(BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED);
    public static final Set<BarcodeFormat> ONE_D_FORMATS;
    public static final Set<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);
    public static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = EnumSet.of(BarcodeFormat.DATA_MATRIX);

    static {
        Set<BarcodeFormat> oneD = EnumSet.of(BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                BarcodeFormat.ITF, BarcodeFormat.CODABAR);
        // EnumSet.of returns a mutable set, so addAll can extend it.
        oneD.addAll(PRODUCT_FORMATS);
        ONE_D_FORMATS = oneD;
    }
}

// Stand-in for uCrop's crop screen: the picture is copied to the output uncropped and the request's extras are returned.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT);
        try (InputStream in = getContentResolver().openInputStream(input);
             OutputStream out = getContentResolver().openOutputStream(output)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            setResult(RESULT_OK, new Intent().putExtras(request).setData(output));
        } catch (Exception e) {
            // Any failure, such as an unreadable input, gives RESULT_CANCELED without an error
            // extra, unlike uCrop, which returns its RESULT_ERROR.
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

package contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

/** Lets the user pick content of a MIME type ("image/*"); the result is its Uri, or null when nothing was chosen. */
public class PickContentContract extends ActivityResultContract<String, Uri> {
    @Override
    public Intent createIntent(Context context, String mimeType) {
        return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(mimeType);
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return intent == null || resultCode != android.app.Activity.RESULT_OK ? null : intent.getData();
    }
}

/*
 * Receives the result of an image-picking activity and passes the chosen image Uri to the main
 * activity's loadImage. It does nothing for any other outcome.
 */
package app.drawing;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.photograph.transparentimage.MainActivity;

/**
 * Implements the raw ActivityResultCallback, so the result arrives as Object.
 */
public final class ImagePickResultListener implements ActivityResultCallback {
    public final MainActivity activity;
    public ImagePickResultListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
    @Override
    public final void onActivityResult(Object obj) {
        // Launchers that use the StartActivityForResult contract deliver an ActivityResult, and
        // this cast relies on that.
        ActivityResult result = (ActivityResult)obj;
        // A cancelled pick, or a result with no Intent or no Uri, loads nothing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            Uri uri = null;
            if (intent != null) {
                uri = intent.getData();
            }
            if (uri != null) {
                activity.loadImage(uri);
            }
        }
    }
}

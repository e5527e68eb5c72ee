/*
 * Starts the system camera so it saves a full photo into a new app-private picture file. The file
 * is named from the current time, wrapped in a content Uri that the camera app may write to, and
 * that Uri stays in photoUri after launch.
 */
package app.drawing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Calendar;

public final class CameraCaptureHelper {
    /**
     * Set on each launchCamera call and overwritten by the next one.
     */
    public Uri photoUri;
    public final void launchCamera(Context context, ActivityResultLauncher<Intent> launcher) {
        String authority = context.getPackageName() + ".fileprovider";
        File outputDirectory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        // This pattern gives fourteen digits, so names are unique per second but not within one
        // second.
        String timeStamp = DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance()).toString();
        String extension;
        // compressFormat is JPEG here, so the default branch runs and the name becomes fourteen
        // digits plus ".jpg".
        switch (compressFormat) {
            case PNG:
                extension = ".png";
                break;
            default:
                extension = ".jpg";
        }
        File photoFile = new File(outputDirectory, timeStamp + extension);
        // The authority is the package name plus ".fileprovider", and it must match a FileProvider
        // declared for the app.
        photoUri = FileProvider.getPathStrategy(context, authority).getUriForFile(photoFile);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the MediaStore EXTRA_OUTPUT key, so the camera writes the image to photoUri
        // instead of returning a thumbnail.
        intent.putExtra("output", photoUri);
        launcher.launch(intent);
    }

}

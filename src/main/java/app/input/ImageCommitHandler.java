package app.input;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.photograph.transparentimage.MainActivity;

import app.drawing.CameraCaptureHelper;

import g0.y_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * host is cast to View in b and to MainActivity in onActivityResult. Each instance must be built with the host
 * type the invoked method expects.
 */
public final class ImageCommitHandler implements j0.g_2, h0.d_2, ActivityResultCallback {
    public final Object host;

    public ImageCommitHandler(Object host) {
        this.host = host;
    }

    /**
     * Returns true only when y_2.h gives back null.
     */
    public final boolean b(j0.h_2 contentInfo, int flags, Bundle opts) {
        View view = (View) host;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25) {
            // With flag bit 1 set, a throwing call is logged as a failed requestPermission() and
            // the content is refused with false.
            if ((flags & 1) != 0) {
                try {
                    contentInfo.a.d();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.a.b();
                // Copies opts rather than changing the caller's bundle. A null opts gives a fresh
                // bundle.
                Bundle bundle = opts == null ? new Bundle() : new Bundle(opts);
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
                opts = bundle;
            }
        }
        ClipData clipData = new ClipData(contentInfo.a.a(), new ClipData.Item(contentInfo.a.c()));
        g0.d_2.b_2 roleCompat;
        // API 31 and newer uses a_2, older versions use c. Both get the same clip data and value
        // 2.
        if (sdk >= 31) {
            roleCompat = new g0.d_2.a_2(clipData, 2);
        } else {
            roleCompat = new g0.d_2.c(clipData, 2);
        }
        roleCompat.a(contentInfo.a.e());
        roleCompat.setExtras(opts);
        return y_2.h(view, roleCompat.build()) == null;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity mainActivity = (MainActivity) host;
        // Proceeds only when the result code is -1. photoIntent must be set by then, or this
        // throws. A null photoUri is ignored.
        if (((ActivityResult) result).getResultCode() == -1) {
            CameraCaptureHelper photoIntent = mainActivity.photoIntent;
            if (photoIntent == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photoIntent");
                throw null;
            }
            Uri photoUri = photoIntent.photoUri;
            if (photoUri != null) {
                mainActivity.loadImage(photoUri);
            }
        }
    }
}

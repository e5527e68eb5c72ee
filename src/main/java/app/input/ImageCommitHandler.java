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
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.photograph.transparentimage.MainActivity;

import app.drawing.CameraCaptureHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * host is cast to View in onCommitContent and to MainActivity in onActivityResult. Each instance must be built with the host
 * type the invoked method expects.
 */
public final class ImageCommitHandler implements InputConnectionCompat.OnCommitContentListener, h0.d_2, ActivityResultCallback {
    public final Object host;

    public ImageCommitHandler(Object host) {
        this.host = host;
    }

    /**
     * Returns true only when ViewCompat.performReceiveContent gives back null.
     */
    public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle opts) {
        View view = (View) host;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25) {
            // With flag bit 1 set, a throwing call is logged as a failed requestPermission() and
            // the content is refused with false.
            if ((flags & 1) != 0) {
                try {
                    contentInfo.impl.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo inputContentInfo = (InputContentInfo) contentInfo.impl.getInputContentInfo();
                // Copies opts rather than changing the caller's bundle. A null opts gives a fresh
                // bundle.
                Bundle bundle = opts == null ? new Bundle() : new Bundle(opts);
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
                opts = bundle;
            }
        }
        ClipData clipData = new ClipData(contentInfo.impl.getDescription(), new ClipData.Item(contentInfo.impl.getContentUri()));
        ContentInfoCompat.BuilderCompat roleCompat;
        // API 31 and newer uses BuilderCompat31Impl, older versions use BuilderCompatImpl. Both get
        // the same clip data and value 2.
        if (sdk >= 31) {
            roleCompat = new ContentInfoCompat.BuilderCompat31Impl(clipData, 2);
        } else {
            roleCompat = new ContentInfoCompat.BuilderCompatImpl(clipData, 2);
        }
        roleCompat.setLinkUri(contentInfo.impl.getLinkUri());
        roleCompat.setExtras(opts);
        return ViewCompat.performReceiveContent(view, roleCompat.build()) == null;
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

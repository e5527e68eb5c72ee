package app.input;

import android.app.Activity;
import android.content.ClipData;
import android.view.ContentInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputConnection;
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
 * host is cast to View in onCommitContent and to MainActivity in onActivityResult. Each instance
 * must be built with the host type the invoked method expects.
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
        if (sdk >= Build.VERSION_CODES.N_MR1) {
            // With the read-permission flag set, a throwing call is logged as a failed
            // requestPermission() and the content is refused with false.
            if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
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
        ContentInfoCompat.BuilderCompat builder;
        // API 31 and newer uses BuilderCompat31Impl, older versions use BuilderCompatImpl. Both get
        // the same clip data, from the input method.
        if (sdk >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        }
        builder.setLinkUri(contentInfo.impl.getLinkUri());
        builder.setExtras(opts);
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final void onActivityResult(Object result) {
        MainActivity mainActivity = (MainActivity) host;
        // Proceeds only when the result is OK. cameraCaptureHelper must be set by then, or this
        // throws. A null photoUri is ignored.
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            CameraCaptureHelper cameraCaptureHelper = mainActivity.cameraCaptureHelper;
            if (cameraCaptureHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cameraCaptureHelper");
                throw null;
            }
            Uri photoUri = cameraCaptureHelper.photoUri;
            if (photoUri != null) {
                mainActivity.loadImage(photoUri);
            }
        }
    }
}

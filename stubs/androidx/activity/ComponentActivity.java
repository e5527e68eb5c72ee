package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's ComponentActivity: each launcher that registerForActivityResult gives
 * starts its intent for a result under its own request code, and the result comes back to its
 * callback as an ActivityResult.
 */
public class ComponentActivity extends Activity {
    private final ArrayList<ActivityResultCallback<ActivityResult>> resultCallbacks = new ArrayList<>();

    public final ActivityResultLauncher<Intent> registerForActivityResult(ActivityResultCallback<ActivityResult> callback) {
        int requestCode = resultCallbacks.size();
        resultCallbacks.add(callback);
        return new ActivityResultLauncher<Intent>() {
            @Override
            public void launch(Intent input) {
                startActivityForResult(input, requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode >= 0 && requestCode < resultCallbacks.size()) {
            resultCallbacks.get(requestCode).onActivityResult(new ActivityResult(resultCode, data));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

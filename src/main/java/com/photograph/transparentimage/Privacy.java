/*
 * An activity that only sets the activity_privacy layout as its content and holds no state.
 */
package com.photograph.transparentimage;

import android.app.Activity;
import android.os.Bundle;

/** Shows the app's privacy text. */
public final class Privacy extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
    }
}

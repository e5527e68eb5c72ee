/*
 * Holds one RelativeLayout as the root view, exposed through a final field.
 */
package app.binding;

import android.widget.RelativeLayout;

public final class RootLayoutHolder {
    public final RelativeLayout root;

    public RootLayoutHolder(RelativeLayout root) {
        this.root = root;
    }
}

package app.drawing;

import android.graphics.Bitmap;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Undo list of bitmap copies. index marks the current entry and is -1 while the list is empty.
 */
public final class BitmapHistory {
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public int index = -1;

    public BitmapHistory() {
    }

    public final void push(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");

        // A new push discards every redo entry past index and recycles each one.
        while (this.index < this.bitmaps.size() - 1) {
            // Recycle the bitmap at the end of the list
            this.bitmaps.get(this.bitmaps.size() - 1).recycle();
            // Remove the bitmap at the end of the list
            this.bitmaps.remove(this.bitmaps.size() - 1);
        }

        // Add a copy of the bitmap with the specified configuration
        Bitmap bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Intrinsics.checkNotNullExpressionValue(bitmapCopy, "copy(...)");
        // Add the copy to the list
        this.bitmaps.add(bitmapCopy);

        // If the list size reaches 9, remove the first bitmap
        if (this.bitmaps.size() >= 9) {
            // Recycle the first bitmap
            this.bitmaps.get(0).recycle();
            // Remove the first bitmap
            this.bitmaps.remove(0);
        }

        // Set the index to the last bitmap in the list
        this.index = this.bitmaps.size() - 1;
    }
}

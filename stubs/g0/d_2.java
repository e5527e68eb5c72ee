package g0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/**
 * Stand-in for AndroidX's ContentInfoCompat: content offered to a view. a is the framework
 * ContentInfo on SDK 31 and newer, and the c builder that holds the parts on older SDKs.
 */
public final class d_2 {
    public final Object a;

    public d_2(Object content) {
        this.a = content;
    }

    public interface b_2 {
        void a(Uri linkUri);

        void setExtras(Bundle extras);

        d_2 build();
    }

    /** Builds on the framework's ContentInfo.Builder (SDK 31 and newer). */
    public static final class a_2 implements b_2 {
        private final ContentInfo.Builder builder;

        public a_2(ClipData clip, int source) {
            builder = new ContentInfo.Builder(clip, source);
        }

        @Override
        public void a(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public d_2 build() {
            return new d_2(builder.build());
        }
    }

    /** Keeps the parts itself, for SDKs before 31. */
    public static final class c implements b_2 {
        public final ClipData clip;
        public final int source;
        public Uri linkUri;
        public Bundle extras;

        public c(ClipData clip, int source) {
            this.clip = clip;
            this.source = source;
        }

        @Override
        public void a(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public d_2 build() {
            return new d_2(this);
        }
    }
}

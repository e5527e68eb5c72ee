package androidx.fragment.app;

/** Stand-in for AndroidX's Fragment base class; SharedFragment calls none of its members. */
public class Fragment {
}

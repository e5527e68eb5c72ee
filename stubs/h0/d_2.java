package h0;

/** Stand-in for an AndroidX listener interface that ImageCommitHandler declares; it has no members. */
public interface d_2 {
}

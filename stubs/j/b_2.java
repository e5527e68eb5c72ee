package j;

/** Stand-in for the AndroidX delegate that SharedFragment holds; none of its members is called. */
public class b_2 {
}

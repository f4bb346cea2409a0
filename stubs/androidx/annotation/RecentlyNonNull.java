package androidx.annotation;

/** Stand-in: the SDK's android.jar holds this annotation, no served artifact does. */
public @interface RecentlyNonNull {
}

// Stand-in for androidx.annotation.RecentlyNonNull, which no served androidx artifact holds.
package androidx.annotation;

public @interface RecentlyNonNull {
}

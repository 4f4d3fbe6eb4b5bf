// Stands in for Kotlin's DefaultConstructorMarker (obfuscated androidx.databinding.a): the marker
// type of a constructor's default-arguments entry.
package androidx.databinding;

public final class a_2 {
}

// Stands in for Kotlin's Charsets (obfuscated l8.a): a = UTF-8.
package l8;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class a_2 {

    public static final Charset a = StandardCharsets.UTF_8;
}

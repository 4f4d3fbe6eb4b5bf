// Stands in for okhttp's CookieJar (obfuscated x8.k).
package x8;

import okhttp3.CookieJar;

public interface k_2 extends CookieJar {
}

// Stands in for okhttp's ResponseBody (obfuscated x8.y) and its source; hands on to okhttp3.ResponseBody.
package x8;

import java.io.InputStream;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class y_2 {

    private final ResponseBody body;

    y_2(ResponseBody body) {
        this.body = body;
    }

    public Source l() {
        return new Source(body.source());
    }

    public static final class Source {
        private final BufferedSource source;

        Source(BufferedSource source) {
            this.source = source;
        }

        public InputStream M() {
            return source.inputStream();
        }
    }
}

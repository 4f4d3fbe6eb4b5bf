// Stands in for okhttp's Response (obfuscated x8.x): the fields HttpFetcher reads, taken from an okhttp3.Response.
package x8;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

import t7.c_2;

public final class x_2 {

    public final String J;
    public final int y;
    public final String x;
    public final List<c_2<String, String>> A = new ArrayList<>();
    public final y_2 B;
    public final String I;

    public x_2(Response response) {
        J = response.request().url().toString();
        y = response.code();
        x = response.message();
        Headers headers = response.headers();
        for (int n = 0; n < headers.size(); n++) {
            A.add(new c_2<>(headers.name(n), headers.value(n)));
        }
        B = response.body() == null ? null : new y_2(response.body());
        I = response.protocol().toString();
    }
}

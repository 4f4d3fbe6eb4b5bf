/*
 * Checks HttpFetcher.request end to end against two kinds of loopback server. One is a JDK
 * HttpServer that records each request's method, path, query, header, cookie and body and replies
 * 202 with a repeated header. The other is a raw socket that accepts but never answers. The tests
 * pin how the query is encoded and how repeated, mixed-case response headers are exposed. They
 * also pin when the body comes back as text and bytes and when as an open stream.
 */
package app.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import response.HttpResponse;

public class HttpFetcherTest {

    /**
     * Builds a one-entry map for the argument, header and cookie parameters.
     */
    private static HashMap<String, String> map(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    @Test
    public void sendsMethodBodyArgsHeadersCookiesAndReturnsTheResponse() throws Exception {
        final List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 picks a free port; the real one is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Raw path and query are recorded so percent-encoding is seen exactly as sent;
                // absent parts print as 'null'.
                seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawPath() + "?"
                        + exchange.getRequestURI().getRawQuery() + " " + exchange.getRequestHeaders().getFirst("X-Token")
                        + " " + exchange.getRequestHeaders().getFirst("Cookie") + " ["
                        + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "]");
                exchange.getResponseHeaders().add("X-Rep", "one");
                exchange.getResponseHeaders().add("X-Rep", "two");
                byte[] reply = "hello there".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(202, reply.length);
                exchange.getResponseBody().write(reply);
                exchange.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/p";
            HttpResponse response = HttpFetcher.request(new HttpFetcher(), url, false, 4, map("q", "a b&c+"),
                    map("X-Token", "t1"), map("sid", "42"), "GET", null, 5L, 0);
            // 'a b&c+' goes out as a%20b%26c%2B: the space becomes %20, not '+', and '&' and '+'
            // are escaped so they stay inside the value.
            assertEquals("GET /p?q=a%20b%26c%2B t1 sid=42 []", seen.get(0));
            assertEquals(url + "?q=a%20b%26c%2B", response.url);
            assertEquals(202, response.statusCode);
            assertEquals("Accepted", response.message);
            // The header map is keyed in lower case and holds the last of the repeated values,
            // here 'two'.
            assertEquals("two", response.headers.get("x-rep"));
            assertEquals("hello there", response.text);
            assertArrayEquals("hello there".getBytes(StandardCharsets.UTF_8), response.content);

            HttpFetcher.request(new HttpFetcher(), url, false, 0, null, null, null, "POST", "name=ann", null, 4 | 8 | 16 | 32 | 256);
            // With null query, header and cookie maps nothing extra is sent; only the POST body
            // arrives.
            assertEquals("POST /p?null null null [name=ann]", seen.get(1));

            // A null method falls back to GET, as the server log shows.
            response = HttpFetcher.request(new HttpFetcher(), url, true, 0, null, null, null, null, null, null, 4 | 8 | 16 | 32 | 64 | 128 | 256);
            assertEquals("GET /p?null null null []", seen.get(2));
            // This call leaves text null and returns the body as an open stream, which the caller
            // must read and close.
            assertNull(response.text);
            assertArrayEquals("hello there".getBytes(StandardCharsets.UTF_8), response.stream.readAllBytes());
            response.stream.close();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void badUrlFailsAndTimeoutReachesTheClient() throws Exception {
        try {
            // fail() throws AssertionError, which the catch of Exception does not take, so a call
            // that returns normally still fails the test.
            HttpFetcher.request(new HttpFetcher(), "not a url", false, 0, null, null, null, null, null, null, 4 | 8 | 16 | 32 | 64 | 128 | 256);
            fail();
        } catch (Exception e) {
            assertEquals("UrlBuilder returns null", e.getMessage());
        }
        // accepts the connection (backlog) but never answers: only a 1 s read timeout ends the call early
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            long start = System.nanoTime();
            try {
                HttpFetcher.request(new HttpFetcher(), "http://127.0.0.1:" + silent.getLocalPort() + "/", false, 0,
                        null, null, null, null, null, 1L, 4 | 8 | 16 | 32 | 64 | 128);
                fail();
            } catch (SocketTimeoutException expected) {
                // Elapsed time is taken in nanoseconds; 5 s leaves room above the 1 s timeout for
                // connecting and scheduling.
                assertTrue(System.nanoTime() - start < 5_000_000_000L);
            }
        }
    }
}

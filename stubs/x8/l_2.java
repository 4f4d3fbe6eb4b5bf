// Stands in for okhttp's Dispatcher (obfuscated x8.l): the deque of running synchronous calls.
package x8;

import java.util.ArrayDeque;
import java.util.Deque;

import b9.e_2;

public final class l_2 {

    public final ArrayDeque<e_2> d = new ArrayDeque<>();

    // Removes a finished call.
    public void a(Deque<e_2> calls, e_2 call) {
        synchronized (this) {
            if (!calls.remove(call)) {
                throw new AssertionError("Call wasn't in-flight!");
            }
        }
    }
}

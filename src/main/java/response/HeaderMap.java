package response;

import java.util.HashMap;

// Response headers: name to value.
public class HeaderMap extends HashMap<String, String> {
}

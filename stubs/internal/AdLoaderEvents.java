// Plain stand-in for the ads SDK's loader event holder that each AdLoader.Builder creates.
package internal;

public final class AdLoaderEvents {
}

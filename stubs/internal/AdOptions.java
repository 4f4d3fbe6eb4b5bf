// Plain stand-in for the ads SDK's loader options that AdLoader keeps.
package internal;

public final class AdOptions {
}

// Plain stand-in for the ads SDK's service provider that AdLoader.Builder hands to the loader
// builder; no ad service is reached.
package internal;

public final class AdServiceProvider {
}

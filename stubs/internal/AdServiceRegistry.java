// Plain stand-in for the ads SDK's service registry: it sets up its own service provider, so
// AdLoader.Builder needs no other set-up.
package internal;

public final class AdServiceRegistry {
    public static final AdServiceRegistry instance = new AdServiceRegistry();

    public final AdServiceProvider serviceProvider = new AdServiceProvider();
}

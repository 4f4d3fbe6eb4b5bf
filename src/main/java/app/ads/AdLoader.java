/*
 * The Builder takes the shared ad service provider from the registry and asks it to create a
 * loader proxy for one ad unit, then keeps that proxy with the context. AdLoader itself only
 * stores a manager service, options and a context passed in.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import java.util.Objects;

import common.Preconditions;
import internal.AdLoaderBuilderImpl;
import internal.AdLoaderEvents;
import internal.AdOptions;
import internal.AdServiceProvider;
import internal.AdServiceRegistry;
import internal.IAdLoaderProxy;
import internal.IAdManagerService;

public class AdLoader {

    public static class Builder {
        public final Context context;
        public final IAdLoaderProxy adLoader;

        public Builder(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId) {
            Preconditions.checkNotNull(context, "context cannot be null");
            AdServiceProvider provider = AdServiceRegistry.instance.serviceProvider;
            AdLoaderEvents events = new AdLoaderEvents();
            // Throws NullPointerException if the registry has no provider yet, so the registry
            // must be populated before any Builder is made.
            Objects.requireNonNull(provider);
            // The false flag is passed straight through to create; the result is cast, so an
            // object of another type fails here with ClassCastException.
            IAdLoaderProxy proxy = (IAdLoaderProxy) new AdLoaderBuilderImpl(provider, context, adUnitId, events).create(context, false);
            this.context = context;
            this.adLoader = proxy;
        }
    }

    public final IAdManagerService adManager;
    public final AdOptions adOptions;
    public final Context context;

    public AdLoader(Context context, IAdManagerService adManager, AdOptions adOptions) {
        this.context = context;
        this.adManager = adManager;
        this.adOptions = adOptions;
    }
}

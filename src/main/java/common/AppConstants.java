package common;

/**
 * App-wide flags shared by the menu and the subscription flow.
 */
public final class AppConstants {
    /**
     * Set once a subscription purchase has been consumed; the menu then hides its banner.
     */
    public static boolean adsRemoved = false;
}

/*
 * Holds fixed arrays of attribute ids, grouped for navigation actions, arguments, deep links,
 * start destinations, routes and an expansion layout, and also acts as a value supplier. The
 * static initializer fills every array before INSTANCE is built, so any reader of the class sees
 * them populated. get() keeps no state of its own and returns whatever the flag holder's supplier
 * currently yields.
 */
package app.styleables;

import com.norvator.securevpn.R;

import flags.FlagHolder;
import flags.FlagValues;

import supplier.Registries;
import supplier.Registry;
import supplier.ValueSupplier;

public final class StyleableAttrs implements ValueSupplier {
    /**
     * Entries are read by position, so reordering or inserting ids changes which attribute each
     * index refers to.
     */
    public static final int[] NAV_ACTION_ATTRS;

    public static final int[] NAV_ARGUMENT_ATTRS;

    public static final int[] NAV_DEEP_LINK_ATTRS;

    public static final int[] NAV_START_DESTINATION_ATTRS;

    public static final int[] NAV_ROUTE_ATTRS;

    public static final int[] EXPANSION_LAYOUT_ATTRS;

    public static final int[] EXPANSION_EXPANDED_ATTRS;

    static {
        // android.R.attr entries are the framework's fixed ids, while R.attr entries come from the
        // app's generated resources. android.R.attr.id appears in both NAV_ACTION_ATTRS and
        // NAV_ROUTE_ATTRS.
        NAV_ACTION_ATTRS = new int[]{android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
        NAV_ARGUMENT_ATTRS = new int[]{android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable};
        NAV_DEEP_LINK_ATTRS = new int[]{android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri};
        NAV_START_DESTINATION_ATTRS = new int[]{R.attr.startDestination};
        NAV_ROUTE_ATTRS = new int[]{android.R.attr.label, android.R.attr.id, R.attr.route};
        EXPANSION_LAYOUT_ATTRS = new int[]{R.attr.expansion_headerIndicator, R.attr.expansion_headerIndicatorRotationCollapsed, R.attr.expansion_headerIndicatorRotationExpanded, R.attr.expansion_layout, R.attr.expansion_toggleOnClick};
        EXPANSION_EXPANDED_ATTRS = new int[]{R.attr.expansion_expanded};
    }

    /**
     * Shared instance; since the class has no instance fields, every call to get() depends only on
     * the flag holder.
     */
    public static final StyleableAttrs INSTANCE = new StyleableAttrs();

    @Override
    public Object get() {
        // Touches the default registry before the flag value is read
        Registry registry = Registries.DEFAULT;
        // The supplier's result is cast to FlagValues, so any other type throws ClassCastException
        // here; nothing is cached, so each call reads the value afresh.
        Object result = ((FlagValues) FlagHolder.INSTANCE.supplier.get()).value();
        return result;
    }
}

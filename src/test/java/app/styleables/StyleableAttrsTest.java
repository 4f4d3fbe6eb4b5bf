/*
 * Checks StyleableAttrs under Robolectric in two ways. First, each attribute-id array must resolve
 * to the expected framework and app attributes, in order. Second, INSTANCE.get must read the
 * current value out of FlagHolder's supplier. The flag test swaps that supplier and restores the
 * saved one in a finally block, so later tests see the original.
 */
package app.styleables;

import static app.styleables.StyleableAttrs.*;
import static org.junit.Assert.*;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flags.FlagHolder;
import flags.FlagValues;
import supplier.ValueSupplier;

@RunWith(RobolectricTestRunner.class)
public class StyleableAttrsTest {

    @Test
    public void arraysHoldFrameworkAndAppAttrsInOrder() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        StringBuilder names = new StringBuilder();
        // Each id is resolved to its name, with app attributes stripped of the package prefix
        // while framework ones keep 'android:attr/'. Arrays are separated by '| ', so one string
        // comparison checks membership, order and grouping.
        for (int[] ids : new int[][]{NAV_ACTION_ATTRS, NAV_ARGUMENT_ATTRS, NAV_DEEP_LINK_ATTRS,
                NAV_START_DESTINATION_ATTRS, NAV_ROUTE_ATTRS, EXPANSION_LAYOUT_ATTRS, EXPANSION_EXPANDED_ATTRS}) {
            for (int id : ids) {
                names.append(res.getResourceName(id).replace("com.norvator.securevpn:attr/", "")).append(' ');
            }
            names.append("| ");
        }
        assertEquals("android:attr/id destination enterAnim exitAnim launchSingleTop popEnterAnim popExitAnim"
                + " popUpTo popUpToInclusive popUpToSaveState restoreState | android:attr/name"
                + " android:attr/defaultValue argType nullable | android:attr/autoVerify action mimeType uri"
                + " | startDestination | android:attr/label android:attr/id route | expansion_headerIndicator"
                + " expansion_headerIndicatorRotationCollapsed expansion_headerIndicatorRotationExpanded"
                + " expansion_layout expansion_toggleOnClick | expansion_expanded | ", names.toString());
    }

    @Test
    public void getReturnsCurrentFlagValue() {
        ValueSupplier saved = FlagHolder.INSTANCE.supplier;
        final Object value = new Object();
        try {
            // With the default supplier the value is Boolean.FALSE.
            assertEquals(Boolean.FALSE, INSTANCE.get());
            FlagHolder.INSTANCE.supplier = new ValueSupplier() {
                @Override
                public Object get() {
                    return new FlagValues(value);
                }
            };
            // A FlagValues result is unwrapped, returning the very object it holds.
            assertSame(value, INSTANCE.get());
            FlagHolder.INSTANCE.supplier = new ValueSupplier() {
                @Override
                public Object get() {
                    return value;
                }
            };
            try {
                // A supplier that returns anything other than FlagValues makes get throw
                // ClassCastException.
                INSTANCE.get();
                fail();
            } catch (ClassCastException expected) {
            }
        } finally {
            FlagHolder.INSTANCE.supplier = saved;
        }
    }
}

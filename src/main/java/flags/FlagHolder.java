package flags;

import supplier.ValueSupplier;

/**
 * Holds the supplier of the current flag values; by default the flag is off.
 */
public final class FlagHolder {
    /**
     * One shared instance, so every call to get() returns the same FlagValues object.
     */
    private static final FlagValues DEFAULT_VALUES = new FlagValues(Boolean.FALSE);

    public static final FlagHolder INSTANCE = new FlagHolder();

    /**
     * Public and mutable. Replacing it changes what every reader of INSTANCE gets.
     */
    public ValueSupplier supplier = new ValueSupplier() {
        @Override
        public Object get() {
            return DEFAULT_VALUES;
        }
    };
}

package supplier;

/**
 * Gives a value on request.
 */
public interface ValueSupplier {
    /**
     * The result is untyped, so callers cast it. FlagHolder's default supplier returns a
     * FlagValues.
     */
    Object get();
}

package supplier;

/**
 * A registry of value suppliers.
 */
public final class Registry {
}

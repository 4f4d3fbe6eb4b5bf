package supplier;

/**
 * The shared registries.
 */
public final class Registries {
    /**
     * One shared Registry for the whole process.
     */
    public static final Registry DEFAULT = new Registry();
}

package flags;

/**
 * The current value of a flag.
 */
public final class FlagValues {
    /**
     * Held as Object, so readers cast it. The default holds a Boolean.
     */
    private final Object value;

    public FlagValues(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }
}

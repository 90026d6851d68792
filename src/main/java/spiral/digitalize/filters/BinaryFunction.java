package spiral.digitalize.filters;

/**
 * Interface class for a binary func.: returns true or false for color boolean decision.
 */
public interface BinaryFunction {

    /**
     * Callers pass a packed ARGB pixel; implementations decide what counts as black.
     */
    public boolean isBlack(int rgb);

}

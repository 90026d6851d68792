package spiral.digitalize.filters;

/**
 * This interface defines a simple colormap function.
 */
public interface Colormap {

	/**
	 * @param intensity The intensity to map to a color.
	 */
	public int getColor(float intensity);

}

package spiral.digitalize.filters;

/**
 * Basic BlackFunction: Function determining if a pixel is black or not, in
 * such class we imagine only full black to be declared as black.
 */
public class BlackFunction implements BinaryFunction {

	@Override
	public boolean isBlack(int rgb) {
		// Exact match only: any nonzero color channel or alpha below 0xff returns false.
		return rgb == 0xff000000;//Full black Alpha, always one here
	}

}

/*
 * Singleton filter that accepts only 0, 1 and 2 and rejects every other int.
 */
package unnamed;

public final class ValidStateFilter implements IntFilter {

	public static final ValidStateFilter INSTANCE = new ValidStateFilter();

	private ValidStateFilter() {
	}

	@Override
	public final boolean isSupported(int value) {
		return value == 0 || value == 1 || value == 2;
	}
}

package unnamed;

/** An exception for Unpaired Surrogate Unicode Characters. */
public final class UnpairedSurrogateException extends IllegalArgumentException {
  public UnpairedSurrogateException(int index, int size) {
    super(StatusUtils.format(index, size, "Unpaired surrogate at index ", ""));
  }
}

/*
 * Abstract node base that always passes a flags value of zero to BaseNode.
 */
package unnamed;

public abstract class BaseFlaggedNode extends BaseNode implements FlaggedNode {
  public static final int FLAGS;

  static {
    FLAGS = 0;
  }

  protected BaseFlaggedNode() {
    super(FLAGS);
  }
}

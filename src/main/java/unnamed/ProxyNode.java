/*
 * Node that serves its inherited config through ConfigProvider and implements clone by calling
 * copyNode.
 */
package unnamed;

public final class ProxyNode extends NodeBase implements ConfigProvider {
  public ProxyNode(NodeConfig config) {
    super(config);
  }

  @Override public final NodeConfig getConfig() {
    return this.config;
  }

  @Override public final Object clone() {
    return copyNode();
  }
}

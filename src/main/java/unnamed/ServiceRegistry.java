/*
 * Lookup base class sharing one static ServiceCache created with argument 3.
 */
package unnamed;

public abstract class ServiceRegistry implements Lookup {
    public static final ServiceCache DEFAULT = new ServiceCache(3);
}

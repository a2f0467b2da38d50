/*
 * Factory contract that names its handled class and builds Recyclable objects from requests.
 */
package unnamed;

public interface TypedFactory {
    Class type();
    Recyclable create(Object req);
}

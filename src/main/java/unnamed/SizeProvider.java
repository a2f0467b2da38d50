/*
 * Single-method interface that maps an object to an int size.
 */
package unnamed;

public interface SizeProvider {
    int getSize(Object obj);
}

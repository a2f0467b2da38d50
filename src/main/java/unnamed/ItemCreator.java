/*
 * An Item that can build another Item from a context, an index and options.
 */
package unnamed;

public interface ItemCreator extends Item
{
    Item create(ItemContext context, int index, ItemOptions options);
}

/*
 * Node of a circular doubly linked list. A new node's next and prev both point to itself.
 */
package unnamed;

import java.util.ArrayList;

public final class ListNode {

    public final Object value;
    public ListNode next = this;
    public ListNode prev = this;
    public ArrayList entries;

    public ListNode(ValueEntry value) {
        this.value = value;
    }
}

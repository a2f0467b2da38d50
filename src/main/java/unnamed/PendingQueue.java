/*
 * Holds a PendingHandler together with its own list of items, which starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueue {
   public final PendingHandler handler;
   public final ArrayList items;

   public PendingQueue(PendingHandler handler) {
      this.handler = handler;
      this.items = new ArrayList();
   }
}

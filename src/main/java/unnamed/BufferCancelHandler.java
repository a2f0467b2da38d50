/*
 * Cancels one pending element of a ReplayBuffer by emptying the slot that still holds this
 * handler, all under the buffer's lock.
 */
package unnamed;

public final class BufferCancelHandler implements CancelHandle {
    public final ReplayBuffer buffer;
    public final long index;
    public final Object item;
    public final Resumable scope;

    public BufferCancelHandler(ReplayBuffer buffer, long segmentId, Object item, Resumable onUndeliveredElement) {
        this.buffer = buffer;
        this.index = segmentId;
        this.item = item;
        this.scope = onUndeliveredElement;
    }

    @Override
    public final void dispose() {
        ReplayBuffer buffer = this.buffer;
        synchronized (buffer) {
            // Indexes below the head are already consumed, so there is nothing left to cancel.
            if (this.index < buffer.headIndex()) {
                return;
            }
            Object[] slots = buffer.slots;
            // the slot may already hold another element
            if (slots[(int) this.index & (slots.length - 1)] != this) {
                return;
            }
            BufferSlots.setAt(slots, this.index, BufferSlots.EMPTY_SLOT);
            buffer.cleanupTail();
        }
    }
}

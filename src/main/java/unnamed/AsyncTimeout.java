package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout that is queued for a background watchdog thread while an operation runs.
 *
 * <p>Callers should call {@link #enter} before beginning an operation that can be subject to a
 * timeout, and {@link #exit} afterwards to cancel. {@link #timedOut} is the hook for what happens
 * when the timeout is reached.
 */
public class AsyncTimeout extends Timeout {
  /**
   * Head of the linked list of pending timeouts, sorted in the order to be triggered. Head's
   * 'next' points to the first element. The head is null until the watchdog thread is started.
   */
  public static AsyncTimeout head;

  /** Guards the queue. */
  public static final ReentrantLock lock = new ReentrantLock();

  /** Signalled to wake up the watchdog thread. */
  public static final Condition condition;

  public static final long IDLE_TIMEOUT_MILLIS;
  public static final long IDLE_TIMEOUT_NANOS;

  /** True if this node is currently in the queue. */
  public boolean inQueue;

  /** The next node in the linked list. */
  public AsyncTimeout next;

  /** If scheduled, this is the time that the watchdog should time this out. */
  public long timeoutAt;

  static {
    condition = lock.newCondition();
    IDLE_TIMEOUT_MILLIS = 60000L;
    IDLE_TIMEOUT_NANOS = 60000000000L;
  }

  public AsyncTimeout() {}

  /** Called when the timeout has been reached. The default implementation does nothing. */
  public void timedOut() {}

  /** Puts this timeout into the watchdog queue, unless it has neither a timeout nor a deadline. */
  public final void enter() {
    long timeoutNanos = this.timeoutNanos;
    boolean hasDeadline = this.hasDeadline;

    if (timeoutNanos == 0L && !hasDeadline) {
      return; // No timeout and no deadline? Don't bother with the queue.
    }

    ReentrantLock reentrantLock = AsyncTimeout.lock;
    reentrantLock.lock();
    try {
      if (inQueue) {
        throw new IllegalStateException("Unbalanced enter/exit");
      }
      inQueue = true;
      if (head == null) {
        // Start the watchdog thread and create the head node when the first timeout is scheduled.
        head = new AsyncTimeout();
        Thread watchdogThread = new Watchdog("Okio Watchdog");
        watchdogThread.setDaemon(true);
        watchdogThread.start();
      }
      long now = System.nanoTime();
      if (timeoutNanos != 0L && hasDeadline) {
        // Use whichever comes first: the timeout or the deadline.
        this.timeoutAt = Math.min(timeoutNanos, deadlineNanoTime() - now) + now;
      } else if (timeoutNanos != 0L) {
        this.timeoutAt = now + timeoutNanos;
      } else if (hasDeadline) {
        this.timeoutAt = deadlineNanoTime();
      } else {
        throw new AssertionError();
      }
      long remainingNanos = timeoutAt - now;
      AsyncTimeout prev = AsyncTimeout.head;
      // Insert the node in sorted order.
      while (true) {
        if (prev.next == null || remainingNanos < prev.next.timeoutAt - now) {
          this.next = prev.next;
          prev.next = this;
          if (prev == AsyncTimeout.head) {
            condition.signal(); // Wake up the watchdog when inserting at the front.
          }
          break;
        }
        prev = prev.next;
      }
    } finally {
      reentrantLock.unlock();
    }
  }

  /**
   * Removes this timeout from the queue. Returns true if it was queued but is no longer in the
   * queue, which means it has timed out; returns false otherwise.
   */
  public final boolean exit() {
    ReentrantLock reentrantLock = AsyncTimeout.lock;
    reentrantLock.lock();
    try {
      if (!inQueue) {
        return false;
      }
      inQueue = false;
      // Remove the node from the linked list.
      for (AsyncTimeout prev = head; prev != null; prev = prev.next) {
        if (prev.next == this) {
          prev.next = this.next;
          this.next = null;
          return false;
        }
      }
      // The node wasn't found in the linked list: it must have timed out!
      return true;
    } finally {
      reentrantLock.unlock();
    }
  }
}

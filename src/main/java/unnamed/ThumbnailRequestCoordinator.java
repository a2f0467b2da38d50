/*
 * Coordinates a thumbnail request and a full request as one composite request, tracking each with
 * an integer status under a supplied lock. Start, pause and clear fan out to both children.
 * Permission checks first let the parent, if any, veto, then favour the full request. Reports
 * through f and h about the full request are forwarded to the parent, while the thumbnail's are
 * only recorded. Both children must be assigned before methods that touch them run, since they are
 * used without null checks.
 */
package unnamed;

public final class ThumbnailRequestCoordinator implements h63, y53 {
    public final Object lock;
    public final h63 parent;

    public volatile y53 thumbnailRequest;

    public volatile dk3 fullRequest;

    /**
     * Both statuses start at 3, the value clear restores; i writes 1, pause 2, f 4 and h 5.
     */
    public int fullStatus = 3;

    public int thumbnailStatus = 3;
    public boolean isBeginning;

    public ThumbnailRequestCoordinator(Object lock, h63 parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final boolean a() {
        boolean z = false;
        synchronized(this.lock) {
            // True when either child reports a(); a true thumbnail is enough even if the full
            // request reports false.
            if (!this.thumbnailRequest.a() && !this.fullRequest.a()) {
                return z;
            } else {
                z = true;
            }
        }

        return z;
    }

    @Override
    public final boolean b(y53 request) {
        synchronized(this.lock) {
            boolean result;
            // Only the full request is approved, and only while this coordinator's own a() is
            // false.
            if (this.parent != null && !this.parent.b(this)) {
                result = false;
            } else if (request.equals(this.fullRequest) && !this.a()) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final boolean c(y53 request) {
        synchronized(this.lock) {
            boolean result;
            if (this.parent != null && !this.parent.c(this)) {
                result = false;
            } else {
                // The full request is always approved once the parent agrees; the thumbnail only
                // while fullStatus is not 4, so after f marks the full request it gets false.
                result = request.equals(this.fullRequest) || this.fullStatus != 4;
            }

            return result;
        }
    }

    @Override
    public final void clear() {
        synchronized(this.lock) {
            this.isBeginning = false;
            this.fullStatus = 3;
            this.thumbnailStatus = 3;
            this.thumbnailRequest.clear();
            this.fullRequest.clear();
        }
    }

    @Override
    public final boolean d(y53 request) {
        synchronized(this.lock) {
            boolean result;
            if (this.parent != null && !this.parent.d(this)) {
                result = false;
            } else if (request.equals(this.fullRequest) && this.fullStatus != 2) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }

    @Override
    public final boolean e(y53 o) {
        // Compares children pairwise with e, treating two null children as equal, without taking
        // the lock.
        if (!(o instanceof ThumbnailRequestCoordinator)) {
            return false;
        } else {
            ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator)o;
            if (this.fullRequest == null) {
                if (other.fullRequest != null) {
                    return false;
                }
            } else if (!this.fullRequest.e(other.fullRequest)) {
                return false;
            }

            if (this.thumbnailRequest == null) {
                if (other.thumbnailRequest != null) {
                    return false;
                }
            } else if (!this.thumbnailRequest.e(other.thumbnailRequest)) {
                return false;
            }

            return true;
        }
    }

    @Override
    public final void f(y53 request) {
        synchronized(this.lock) {
            // A thumbnail report only records status 4 and does not notify the parent.
            if (request.equals(this.thumbnailRequest)) {
                this.thumbnailStatus = 4;
                return;
            }

            this.fullStatus = 4;
            if (this.parent != null) {
                this.parent.f(this);
            }

            // Any request other than the thumbnail counts as the full one; afterwards a thumbnail
            // not finished by StatusUtils.isFinished is cleared.
            if (!StatusUtils.isFinished(this.thumbnailStatus)) {
                this.thumbnailRequest.clear();
            }
        }
    }

    @Override
    public final boolean g() {
        synchronized(this.lock) {
            return this.fullStatus == 3;
        }
    }

    @Override
    public final h63 getRoot() {
        h63 root;
        synchronized(this.lock) {
            root = this.parent != null ? this.parent.getRoot() : this;
        }

        return root;
    }

    @Override
    public final void h(y53 request) {
        synchronized(this.lock) {
            // Mirrors f but tests against the full request, so anything else is taken as the
            // thumbnail and gets 5 without telling the parent.
            if (!request.equals(this.fullRequest)) {
                this.thumbnailStatus = 5;
            } else {
                this.fullStatus = 5;
                if (this.parent != null) {
                    this.parent.h(this);
                }
            }
        }
    }

    @Override
    public final void i() {
        synchronized(this.lock) {
            this.isBeginning = true;

            try {
                // The thumbnail starts first, skipped when fullStatus is 4 or it is already at 1;
                // the full request then starts unless already at 1.
                if (this.fullStatus != 4 && this.thumbnailStatus != 1) {
                    this.thumbnailStatus = 1;
                    this.thumbnailRequest.i();
                }

                // If the thumbnail's start re-enters clear() on this thread, which the reentrant
                // monitor allows, isBeginning is false and the full request is not started.
                if (this.isBeginning && this.fullStatus != 1) {
                    this.fullStatus = 1;
                    this.fullRequest.i();
                }
            } finally {
                this.isBeginning = false;
            }

        }
    }

    @Override
    public final boolean isRunning() {
        synchronized(this.lock) {
            return this.fullStatus == 1;
        }
    }

    @Override
    public final boolean j() {
        synchronized(this.lock) {
            return this.fullStatus == 4;
        }
    }

    @Override
    public final void pause() {
        synchronized(this.lock) {
            // A child already finished by StatusUtils.isFinished keeps its status and is not
            // paused.
            if (!StatusUtils.isFinished(this.thumbnailStatus)) {
                this.thumbnailStatus = 2;
                this.thumbnailRequest.pause();
            }

            if (!StatusUtils.isFinished(this.fullStatus)) {
                this.fullStatus = 2;
                this.fullRequest.pause();
            }
        }
    }
}

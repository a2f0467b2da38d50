/*
 * Holds one exception's type, optional reason, frame list, optional cause and overflow count as an
 * immutable value, with field-by-field equality, hashing and text form.
 */
package unnamed;

import java.util.List;

public final class ExceptionRecord extends ExceptionData {

    public final String type;

    public final String reason;

    public final List frames;

    public final ExceptionData causedBy;

    public final int overflowCount;

    public ExceptionRecord(String type, String reason, List frames, ExceptionData causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ExceptionData) {
            ExceptionRecord other = (ExceptionRecord) (ExceptionData) o;
            // type and frames are dereferenced directly, so they must be non-null; reason and
            // causedBy may be null and then match only another null.
            return this.type.equals(other.type)
                    && (this.reason == null ? other.reason == null : this.reason.equals(other.reason))
                    && this.frames.equals(other.frames)
                    && (this.causedBy == null ? other.causedBy == null : this.causedBy.equals(other.causedBy))
                    && this.overflowCount == other.overflowCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field is mixed in turn by multiplying by 1000003 and XOR-ing its hash, with null
        // counting as 0, so records equal under equals get equal hashes; overflowCount is XOR-ed
        // last as its raw int.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (this.reason == null) ? 0 : this.reason.hashCode();
        h *= 1000003;
        h ^= this.frames.hashCode();
        h *= 1000003;
        h ^= (this.causedBy == null) ? 0 : this.causedBy.hashCode();
        h *= 1000003;
        h ^= this.overflowCount;
        return h;
    }

    @Override
    public final String toString() {
        // Gives text like Exception{type=T, reason=null, frames=[], causedBy=null,
        // overflowCount=0}; the helper is handed the count and the closing brace.
        return StringBuilders.appendAndClose(new StringBuilder("Exception{type=").append(this.type)
                .append(", reason=").append(this.reason)
                .append(", frames=").append(this.frames)
                .append(", causedBy=").append(this.causedBy)
                .append(", overflowCount="), this.overflowCount, "}");
    }
}

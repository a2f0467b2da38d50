/*
 * Factory that makes a FrameReader for an input at a given position, with a release hook that does
 * nothing by default.
 */
package unnamed;

public interface FrameSource {
    default void release2() {
    }

    FrameReader create(ExtractorInput extractorInput, long position);
}

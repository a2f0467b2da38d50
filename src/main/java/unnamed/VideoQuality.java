/*
 * Ordered set of video quality levels, with UNKNOWN at ordinal zero.
 */
package unnamed;

public enum VideoQuality {
    UNKNOWN,
    SMALL, MEDIUM, LARGE, HD720, HD1080, HIGH_RES, DEFAULT,
}

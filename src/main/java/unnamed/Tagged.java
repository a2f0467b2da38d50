/*
 * Marker annotation with no members. It declares no retention, so the language default of
 * class-file retention applies.
 */
package unnamed;

public @interface Tagged { }

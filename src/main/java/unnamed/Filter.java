/*
 * Single-method predicate deciding whether a Candidate matches.
 */
package unnamed;

public interface Filter {

    boolean matches(Candidate candidate);
}

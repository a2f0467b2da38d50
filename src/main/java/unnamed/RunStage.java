/*
 * Stages of a run in declared order, from INITIALIZE to FINISHED.
 */
package unnamed;

public enum RunStage {

  INITIALIZE,

  RESOURCE_CACHE,

  DATA_CACHE,

  SOURCE,

  ENCODE,

  FINISHED,
}

/*
 * Immutable holder for one AppStats value, annotated with the JSON name "app". Equality, hashing
 * and the string form all come from that single field.
 */
package unnamed;

public final class QualitySignals {
  @JsonName("app")
  public final AppStats appStats;

  public QualitySignals(AppStats appStats) {
    this.appStats = appStats;
  }

  @Override
  public final boolean equals(Object other) {
    return this == other ? true : (!(other instanceof QualitySignals) ? false : (ObjectsUtil.areEqual(this.appStats, ((QualitySignals)other).appStats) ? true : false));
  }

  @Override
  public final int hashCode() {
    return this.appStats.hashCode();
  }

  @Override
  public final String toString() {
    return "QualitySignals(appStats=" + this.appStats + ")";
  }
}

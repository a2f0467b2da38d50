package unnamed;

public interface Measurer extends BaseMeasurer {
     int measure(MeasureTarget target);
}

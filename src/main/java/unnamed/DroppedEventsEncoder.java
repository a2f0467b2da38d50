/*
 * Writes a dropped-events record into an encoding context as two fields: the numeric dropped
 * count, tagged 1, and the reason object, tagged 3. The static initializer builds both field
 * descriptors once, and the single shared INSTANCE uses them.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventsEncoder implements RecordEncoder {

    public static final DroppedEventsEncoder INSTANCE;
    public static final FieldSpec eventsDroppedCountDescriptor;
    public static final FieldSpec reasonDescriptor;


    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts require a Timestamped value and an EncodingContext; any other argument type
        // throws ClassCastException before anything is written.
        Timestamped record = (Timestamped) value;
        EncodingContext encodingContext = (EncodingContext) context;
        encodingContext.addNumber(eventsDroppedCountDescriptor, record.eventsDroppedCount);
        encodingContext.addObject(reasonDescriptor, record.reason);
    }

    static {
        DroppedEventsEncoder instance = new DroppedEventsEncoder();
        INSTANCE = instance;

        // Each descriptor carries its own map from DroppedEvent.class to a tag number, so the two
        // fields are told apart by tags 1 and 3.
        HashMap value_map = StringBuilderFactory.mapOf(DroppedEvent.class, new IntEncoderTag(1));
        eventsDroppedCountDescriptor = new FieldSpec("eventsDroppedCount", FieldAnnotations.wrap(value_map));

        value_map = StringBuilderFactory.mapOf(DroppedEvent.class, new IntEncoderTag(3));
        reasonDescriptor = new FieldSpec("reason", FieldAnnotations.wrap(value_map));
    }
}

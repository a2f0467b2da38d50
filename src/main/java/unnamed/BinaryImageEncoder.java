/*
 * Writes one BinaryImage as four named fields (base address, size, name and uuid) through an
 * EncoderContext, reading them from the object cast to BinaryImageData.
 */
package unnamed;

import java.io.IOException;

public final class BinaryImageEncoder implements FieldEncoder {
    /**
     * Holds no state, so one shared instance serves all encodes.
     */
    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final FieldKey BASE_ADDRESS_DESCRIPTOR = FieldKey.of("baseAddress");
    public static final FieldKey SIZE_DESCRIPTOR = FieldKey.of("size");
    public static final FieldKey NAME_DESCRIPTOR = FieldKey.of("name");
    public static final FieldKey UUID_DESCRIPTOR = FieldKey.of("uuid");

    @Override
    public final void encode(Object it, Object targets) throws IOException {
        BinaryImage image = (BinaryImage) it;
        EncoderContext context = (EncoderContext) targets;
        context.addLong(BASE_ADDRESS_DESCRIPTOR, ((BinaryImageData) image).baseAddress);
        context.addLong(SIZE_DESCRIPTOR, ((BinaryImageData) image).size);
        context.add(NAME_DESCRIPTOR, ((BinaryImageData) image).name);
        // A null uuid is passed on as null. Any other uuid is encoded to bytes with
        // TextEncoding.CHARSET first.
        String str = ((BinaryImageData) image).uuid;
        context.add(UUID_DESCRIPTOR, str != null ? str.getBytes(TextEncoding.CHARSET) : null);
    }
}

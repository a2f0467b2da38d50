/*
 * Stateless encoder, used through INSTANCE, that writes a product's originAssociatedProductId
 * under the field of the same name. obj must be a ProductInfoImpl and the context an
 * EncoderContext, or the casts fail.
 */
package unnamed;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder implements ObjectEncoder {
    public static final FieldDescriptor ORIGIN_ASSOCIATED_PRODUCT_ID_KEY = FieldDescriptor.of("originAssociatedProductId");
    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        ((EncoderContext) objectEncoderContext).add(ORIGIN_ASSOCIATED_PRODUCT_ID_KEY, ((ProductInfoImpl) ((ProductInfo) obj)).originAssociatedProductId);
    }
}

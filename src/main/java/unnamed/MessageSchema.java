/*
 * Per-message-type protocol buffer operations: checking initialization, freezing, merging,
 * writing, sizing, parsing from a byte range, creating instances, hashing and equality.
 */
package unnamed;

public interface MessageSchema {
    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, Object obj2);

    void writeTo(Object obj, ProxyCallbackAdapter writer) throws ProtoWriteException;

    int getSerializedSize(MessageLite message);

    void mergeFromBytes(Object obj, byte[] bytes, int offset, int limit, ExtensionRegistry registry) throws InvalidProtocolBufferException;

    SourceHolder newInstance();

    int getHashCode(SourceHolder object);

    boolean isEqual(SourceHolder object, SourceHolder object2);
}

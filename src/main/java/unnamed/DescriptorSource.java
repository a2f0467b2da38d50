/*
 * Declares one accessor through which an implementer supplies a Descriptor.
 */
package unnamed;

public interface DescriptorSource {
    Descriptor getDescriptor();
}

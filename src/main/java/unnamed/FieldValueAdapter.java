/*
 * Builds objects for a field-binding reader: each instance comes from the supplied factory, each
 * bound field's value is read by that field's own adapter and set reflectively, and the finished
 * object is returned unchanged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class FieldValueAdapter
extends FieldBindingAdapter {
    public final InstanceFactory source;

    public FieldValueAdapter(InstanceFactory source, FieldBindings bindings) {
        super(bindings);
        this.source = source;
    }

    @Override
    public final Object newInstance() {
        return this.source.create();
    }

    @Override
    public final Object complete(Object object) {
        return object;
    }

    @Override
    public final void readInto(Object object, JsonInput input, BoundFieldInfo boundField) throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonReadException {
        Field field = boundField.field;
        Object value = boundField.adapter.read(input);
        // A null read for a primitive field is skipped, so the field keeps its current value.
        if (value == null && boundField.primitive) {
            return;
        }
        // A static final field is refused with an exception naming it, before any reflective set
        // is tried.
        if (boundField.staticFinal) {
            String description = ReflectionText.describeField(field, false);
            StringBuilder builder = new StringBuilder("Cannot set value of 'static final' ");
            builder.append(description);
            throw new JsonAccessException(builder.toString());
        }
        field.set(object, value);
    }
}

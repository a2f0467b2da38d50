// Stand-in for Firebase Realtime Database: one node of the database tree (a JSON value: Map, List, String, Number, Boolean).
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * The node as an object of valueType: a Map node fills the public fields of the same names
     * (numbers converted to the field's type) through the class's no-argument constructor. A key
     * without a field is refused unless the class is marked @IgnoreExtraProperties. Null when the
     * node has no value.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType.isInstance(value)) {
            return valueType.cast(value);
        }
        if (!(value instanceof Map)) {
            throw new DatabaseException("Can't convert " + value.getClass().getSimpleName() + " to " + valueType.getName());
        }
        try {
            T object = valueType.getDeclaredConstructor().newInstance();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Field field;
                try {
                    field = valueType.getField(String.valueOf(entry.getKey()));
                } catch (NoSuchFieldException e) {
                    if (valueType.isAnnotationPresent(IgnoreExtraProperties.class)) continue;
                    throw new DatabaseException("No setter/field for " + entry.getKey() + " found on class " + valueType.getName());
                }
                if (Modifier.isStatic(field.getModifiers())) continue;
                field.set(object, convert(entry.getValue(), field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + valueType.getName() + " can't be read from the database: " + e);
        }
    }

    private static Object convert(Object v, Class<?> type) {
        if (v == null) return null;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (type == Integer.class || type == int.class) return n.intValue();
            if (type == Long.class || type == long.class) return n.longValue();
            if (type == Double.class || type == double.class) return n.doubleValue();
            if (type == Float.class || type == float.class) return n.floatValue();
        }
        if (type.isInstance(v) || (type == boolean.class && v instanceof Boolean)) return v;
        throw new DatabaseException("Can't convert " + v.getClass().getSimpleName() + " to " + type.getName());
    }
}

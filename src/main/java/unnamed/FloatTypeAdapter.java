/*
 * Reads and writes Float values, with null passed through in both directions.
 */
package unnamed;

public final class FloatTypeAdapter extends rw6 {
    @Override
    public final Object read(e65 in) {
        // a JSON null is read as null
        if (in.U() == 9) {
            in.L();
            return null;
        }
        return Float.valueOf((float) in.M());
    }

    @Override
    public final void write(f65 out, Object value) {
        Number n = (Number) value;
        if (n == null) {
            out.H();
            return;
        }
        float f = n.floatValue();
        // Other Number types are narrowed with floatValue first, so a Double 0.1 is handed over as
        // the float 0.1f.
        out.G(((n instanceof Float) ? n : Float.valueOf(f)));
    }
}

/*
 * Abstract serializable function base that stores its arity and renders itself through
 * LambdaFormatter in toString.
 */
package unnamed;

import java.io.Serializable;

public abstract class KotlinFunction implements KotlinFunctionBase, Serializable {
    private final int arity;

    public KotlinFunction(int i) {
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        ReflectionSupport.factory.getClass();
        return LambdaFormatter.render(this);
    }
}

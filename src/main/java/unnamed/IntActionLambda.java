package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Callbacks that only unbox the given number and do nothing else.
public final class IntActionLambda extends Lambda implements Function1 {
    /**
     * The shared instance, with id 0. Each call returns Unit.INSTANCE.
     */
    public static final IntActionLambda INSTANCE = new IntActionLambda(0);
    public final int action;

    @Override
    public final Object invoke(Object value) {
        switch(this.action) {
        case 0:
            ((Number)value).intValue();
            break;
        case 1:
            ((Number)value).intValue();
            break;
        default:
            // Any other id throws NullPointerException.
            throw null;
        }

        return Unit.INSTANCE;
    }

    public IntActionLambda(int action) {
        super(1);
        this.action = action;
    }
}

package app.tormevio.ui;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Adapter that accepts an Integer and does nothing with it.
 */
public final class NoOpIntAction extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final NoOpIntAction INSTANCE = new NoOpIntAction();

    public NoOpIntAction() {
        super(1);
    }

    @Override // Function1
    public Object invoke(Object o) {
        ((Number) o).intValue();
        return Unit.INSTANCE;
    }
}

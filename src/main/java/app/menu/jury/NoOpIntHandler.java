/*
 * A shared one-argument callback that unboxes its argument as a number and returns Unit, doing
 * nothing else.
 */
package app.menu.jury;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class NoOpIntHandler extends Lambda implements Function1 {
    public static final NoOpIntHandler INSTANCE = new NoOpIntHandler();

    @Override
    public Object invoke(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }

    public NoOpIntHandler() {
        super(1);
    }
}

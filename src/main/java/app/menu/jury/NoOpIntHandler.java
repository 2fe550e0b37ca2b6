package app.menu.jury;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler that ignores the position it gets. The intValue call still throws on a null
 * argument.
 */
public final class NoOpIntHandler extends Lambda implements r0.p.b.b {
    public static final NoOpIntHandler INSTANCE = new NoOpIntHandler();

    @Override
    public Object a(Object obj) {
        ((Number) obj).intValue();
        return Unit.INSTANCE;
    }

    public NoOpIntHandler() {
        super(1);
    }
}

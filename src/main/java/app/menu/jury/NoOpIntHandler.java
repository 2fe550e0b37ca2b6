package app.menu.jury;

import r0.k;
import r0.p.c.i;

/**
 * Click handler that ignores the position it gets. The intValue call still throws on a null
 * argument.
 */
public final class NoOpIntHandler extends i implements r0.p.b.b {
    public static final NoOpIntHandler INSTANCE = new NoOpIntHandler();

    @Override
    public Object a(Object obj) {
        ((Number) obj).intValue();
        return k.a;
    }

    public NoOpIntHandler() {
        super(1);
    }
}

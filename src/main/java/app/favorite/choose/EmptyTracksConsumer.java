package app.favorite.choose;

import java.util.ArrayList;

/**
 * Shared no-op list callback available as INSTANCE. A null list throws, and any other list is
 * ignored.
 */
public final class EmptyTracksConsumer extends r0.p.c.i implements r0.p.b.b
{
    public static final EmptyTracksConsumer INSTANCE;

    static {
        INSTANCE = new EmptyTracksConsumer();
    }

    public EmptyTracksConsumer() {
        super(1);
    }

    @Override
    public Object a(final Object list) {
        if ((ArrayList)list == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}

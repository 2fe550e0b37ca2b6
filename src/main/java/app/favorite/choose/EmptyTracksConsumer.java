/*
 * A shared, stateless one-argument Kotlin function that accepts any non-null value, ignores it and
 * returns Unit; a null argument fails the Kotlin parameter check instead.
 */
package app.favorite.choose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyTracksConsumer extends Lambda<Unit> implements Function1<Object, Unit>
{
    public static final EmptyTracksConsumer INSTANCE;

    static {
        INSTANCE = new EmptyTracksConsumer();
    }

    public EmptyTracksConsumer() {
        super(1);
    }

    @Override
    public Unit invoke(final Object list) {
        if (list == null) {
            Intrinsics.checkParameterIsNotNull(list, "it");
            throw null;
        }
        return Unit.INSTANCE;
    }
}

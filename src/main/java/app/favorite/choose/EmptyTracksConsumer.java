package app.favorite.choose;

/**
 * Shared no-op list callback available as INSTANCE. A null list throws, and any other list is
 * ignored.
 */
public final class EmptyTracksConsumer extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit>
{
    public static final EmptyTracksConsumer INSTANCE;

    static {
        INSTANCE = new EmptyTracksConsumer();
    }

    public EmptyTracksConsumer() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(final Object list) {
        if (list == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "it");
            throw null;
        }
        return kotlin.Unit.INSTANCE;
    }
}

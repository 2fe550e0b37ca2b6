package app.ui.country;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default item click callback of the country list. Does nothing.
 */
public final class DefaultStringClick extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Shared stateless instance, so every adapter built without a click callback uses this one
     * object.
     */
    public static final DefaultStringClick INSTANCE = new DefaultStringClick();

    @Override
    public Unit invoke(String name) {
        return Unit.INSTANCE;
    }

    /**
     * Arity 1 matches Function1.
     */
    public DefaultStringClick() {
        super(1);
    }
}

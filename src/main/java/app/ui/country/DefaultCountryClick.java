/*
 * A no-op country callback shared through the single INSTANCE, which CountryAdapter uses when bit
 * 2 of its defaults argument is set.
 */
package app.ui.country;

import com.zentavik.talent.models.CountryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Default country click callback of the country list. Does nothing.
 */
public final class DefaultCountryClick extends Lambda<Unit> implements Function1<CountryModel, Unit> {
    public static final DefaultCountryClick INSTANCE = new DefaultCountryClick();

    @Override
    public Unit invoke(CountryModel country) {
        return Unit.INSTANCE;
    }

    public DefaultCountryClick() {
        // Arity 1 matches the single CountryModel parameter of invoke.
        super(1);
    }
}

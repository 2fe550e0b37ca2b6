/*
 * Forwards a country picked in CountryPickerDialog's list to the dialog's callback, then closes
 * the dialog.
 */
package app.dialog;

import com.zentavik.talent.models.CountryModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CountrySelectedHandler extends Lambda implements Function1 {
    public final CountryPickerDialog dialog;

    public CountrySelectedHandler(CountryPickerDialog dialog) {
        // Arity 1 matches the single country argument.
        super(1);
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        CountryModel country = (CountryModel) o;
        this.dialog.onCountrySelected.invoke(country);
        // The dismiss comes after the callback, so the callback runs while the dialog is still
        // showing.
        this.dialog.dismiss();
        return Unit.INSTANCE;
    }
}

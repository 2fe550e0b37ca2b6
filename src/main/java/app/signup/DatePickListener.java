/*
 * Handles the date chosen in the birth-date picker. It stores the day, month and year on the
 * fragment, formats the date twice, posts the English copy to the view model's birthDate and shows
 * the copy in the user's language in the etBirthday field.
 */
package app.signup;

import android.util.Log;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.zentavik.talent.core.signUp.SignUpDobFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public final class DatePickListener implements DatePickerDialog.OnDateSetListener {
    public final SignUpDobFragment fragment;

    public DatePickListener(SignUpDobFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The month goes straight into Calendar.set, which counts months from 0, so a month value of 0
     * is written as 01 in the MM field.
     */
    @Override // DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePickerDialog dialog, int year, int month, int dayOfMonth) {
        Log.d("DatePickerDialog", "output: year:" + year + " month:" + month + " day:" + dayOfMonth);
        this.fragment.day = dayOfMonth;
        this.fragment.month = month;
        this.fragment.year = year;
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are set; the time of day stays at the current time, which the
        // yyyy-MM-dd patterns drop.
        calendar.set(this.fragment.year, month, dayOfMonth);
        Intrinsics.checkExpressionValueIsNotNull(calendar, "c");
        // The display copy uses the language saved in UserSession, so its digits and other symbols
        // follow that locale.
        String displayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag(UserSession.getLanguage())).format(calendar.getTime());
        // The copy sent to the view model always uses the English locale, so the stored value has
        // ASCII digits whatever the display language is.
        String apiDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
        // postValue delivers the value to observers later on the main thread, so an observer may
        // not see it at once.
        this.fragment.getVm().getBirthDate().postValue(apiDate);
        ((TextInputEditText) this.fragment.findCachedView(ViewIds.etBirthday)).setText(displayDate);
    }
}

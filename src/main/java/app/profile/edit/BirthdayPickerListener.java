/*
 * Applies a date picked in the birthday dialog. It stores day, month and year on the fragment,
 * posts the date to the view model for saving, and shows it in the birthday field.
 */
package app.profile.edit;

import android.util.Log;

import app.resource.ViewIds;
import app.resource.session.UserSession;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.zentavik.talent.core.profile.edit.EditProfileFragment;
import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class BirthdayPickerListener implements DatePickerDialog.OnDateSetListener {
    public final EditProfileFragment fragment;

    @Override
    public final void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
        Log.d("DatePickerDialog", "output: year:" + year + " month:" + month + " day:" + day);
        this.fragment.birthDay = day;
        this.fragment.birthMonth = month;
        this.fragment.birthYear = year;
        Calendar calendar = Calendar.getInstance();
        // The month goes to Calendar.set unchanged; Calendar reads it as zero-based, the same way
        // the picker reports it.
        calendar.set(this.fragment.birthYear, month, day);
        SimpleDateFormat preferredFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.forLanguageTag(UserSession.getLanguage()));
        String dateToView = preferredFormat.format(calendar.getTime());
        // The server copy uses the English locale so its digits do not depend on the language
        // UserSession reports, while the field shows the date formatted for the user's language.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String saveToServer = serverFormat.format(calendar.getTime());
        EditProfileFragment.getViewModel(this.fragment).getBirthDate().postValue(saveToServer);
        ((TextInputEditText) this.fragment.findCachedView(ViewIds.etBirthday)).setText(dateToView);
    }

    public BirthdayPickerListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }
}

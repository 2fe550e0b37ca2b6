/*
 * Opens a country picker on click, but only when the fragment's view model holds a non-empty list
 * of countries. The list is read from the view model's countries value, checked, then read again
 * before it is handed to CountryPickerDialog together with a callback. When an entry is picked,
 * the callback writes the country's name into the etCountry field and posts the same name to the
 * view model's country value.
 */
package app.contactus;

import android.content.Context;
import android.view.View;

import app.dialog.CountryPickerDialog;
import app.resource.ViewIds;

import com.zentavik.talent.R;
import com.zentavik.talent.core.menu.contactus.ContactUsFragment;
import com.zentavik.talent.models.CountriesModel;
import com.zentavik.talent.models.CountryModel;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryClickListener implements View.OnClickListener {

  public final ContactUsFragment fragment;


  public CountryClickListener(ContactUsFragment contactUsFragment) {
    this.fragment = contactUsFragment;
  }

  public final void onClick(View view) {
    boolean noCountries;
    CountriesModel countriesModel = ContactUsFragment.getViewModel(this.fragment).getCountries().getValue();
    Collection countries;
    if (countriesModel != null) {
      countries = countriesModel.getCountries();
    } else {
      countries = null;
    }
    // A null model, a null list and an empty list all count as no countries, and the click then
    // does nothing.
    if (countries != null && !countries.isEmpty()) {
      noCountries = false;
    } else {
      noCountries = true;
    }
    if (!noCountries) {
      Context context = this.fragment.getContext();
      if (context != null) {
        // The value is read a second time rather than reused; if it is null now, throwNpe below
        // ends the click with an exception.
        countriesModel = ContactUsFragment.getViewModel(this.fragment).getCountries().getValue();
        ArrayList<CountryModel> countryList;
        if (countriesModel != null) {
          countryList = countriesModel.getCountries();
        } else {
          countryList = null;
        }
        if (countryList != null) {
          // Puts the picked country into the field and the view model.
          final class CountrySelectedCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object item) {
              CountryModel countryModel = (CountryModel) item;
              ((TextInputEditText) CountryClickListener.this.fragment.findCachedView(ViewIds.etCountry)).setText(countryModel.getName());
              // postValue queues the update for the main thread, so observers see the new country
              // after this callback returns, not during it.
              ContactUsFragment.getViewModel(CountryClickListener.this.fragment).getCountry().postValue(countryModel.getName());
              return Unit.INSTANCE;
            }

            public CountrySelectedCallback() {
              super(1);
            }
          }
          new CountryPickerDialog(context, R.style.FullScreenDialogStyle, countryList, new CountrySelectedCallback()).show();
          return;
        }
        Intrinsics.throwNpe();
        throw null;
      }
      // Reached when getContext returns null, as it does once the fragment is detached; the click
      // then ends with an exception.
      Intrinsics.throwNpe();
      throw null;
    }
  }
}

/*
 * Shows a scrolling list of countries and reports the tapped one to the caller. onCreate builds a
 * CountryAdapter whose selection path is a CountrySelectedHandler. That handler passes the country
 * to onCountrySelected and then dismisses the dialog. The list given to the constructor reaches
 * the adapter only once the RecyclerView has both its layout manager and its adapter.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.ViewIds;
import app.ui.country.CountryAdapter;

import com.zentavik.talent.R;
import com.zentavik.talent.models.CountryModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.OptionsDialogClickListener;

public final class CountryPickerDialog extends Dialog {
    public final ArrayList<CountryModel> countries;
    public final Function1<CountryModel, Unit> onCountrySelected;

    public CountryPickerDialog(Context context, int themeResId, ArrayList<CountryModel> countries, Function1<? super CountryModel, Unit> onCountrySelected) {
        super(context, themeResId);
        this.countries = countries;
        // The unchecked cast narrows a function over any supertype of CountryModel to one over
        // CountryModel. Such a function still accepts every CountryModel passed to it.
        this.onCountrySelected = (Function1<CountryModel, Unit>) onCountrySelected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        this.setContentView(R.layout.dialog_countries);
        // CountrySelectedHandler is how a tap in the list gets back to this dialog.
        CountryAdapter adapter = new CountryAdapter(null, new CountrySelectedHandler(this), 1);
        RecyclerView recyclerView = (RecyclerView)this.findViewById(ViewIds.countriesRV);
        // Without a layout manager the RecyclerView lays out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
        // The countries are handed over after the adapter is attached to the list.
        adapter.setCountries(this.countries);
        ((FloatingActionButton)this.findViewById(ViewIds.fab)).setOnClickListener(new OptionsDialogClickListener(0, this));
        ((ConstraintLayout)this.findViewById(ViewIds.dialogRoot)).setOnClickListener(new OptionsDialogClickListener(1, this));
    }
}

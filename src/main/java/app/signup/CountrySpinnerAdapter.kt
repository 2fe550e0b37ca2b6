/*
 * Supplies rows for a country spinner. The dropdown list shows each country's name and phone code,
 * while the collapsed spinner itself gets a hidden row. Both paths inflate item_code_spinner
 * afresh on every call rather than reusing convertView.
 */
package app.signup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.util.hide
import app.resource.session.UserSession
import com.zentavik.talent.R
import com.zentavik.talent.models.CountryModel

internal class CountrySpinnerAdapter(
    context: Activity,
    resource: Int,
    textViewResourceId: Int,
    list: List<CountryModel?>
) :
    ArrayAdapter<CountryModel?>(context, resource, textViewResourceId, list) {
    /**
     * Taken from the activity once in init and reused by every inflate call.
     */
    private var inflater: LayoutInflater

    init {
        inflater = context.getLayoutInflater()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getCustomView(position, convertView, parent)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.item_code_spinner, null, true)
        view.hide()
        return view
    }

    /**
     * Uses nameAr when UserSession.language is "ar", otherwise name. A null item leaves both text
     * views blank.
     */
    private fun getCustomView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowView: View = inflater.inflate(R.layout.item_code_spinner, null, true)
        val item: CountryModel? = getItem(position)
        rowView.findViewById<TextView>(R.id.tvCountryName).text =
            if(UserSession.language=="ar")item?.nameAr else item?.name
        rowView.findViewById<TextView>(R.id.tvPhoneCode).text = item?.code
        return rowView
    }
}

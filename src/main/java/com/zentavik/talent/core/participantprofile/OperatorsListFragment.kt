/*
 * Shows operators fetched through OperatorsListViewModel and opens an SMS to a chosen one.
 * onActivityCreated registers OperatorsListObserver on the view model's LiveData and starts the
 * fetch. It then builds the OperatorAdapter, whose callback composes the message. The observer
 * pushes each non-null list into that adapter and hides the progress bar. Otherwise it hides the
 * bar and shows an error toast.
 */
package com.zentavik.talent.core.participantprofile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import app.participant.viewmodel.OperatorAdapter
import app.participant.viewmodel.OperatorsListViewModel
import com.zentavik.talent.R
import com.zentavik.talent.models.Operator
import o0.y.AppUtils

class OperatorsListFragment : Fragment(R.layout.fragment_operators_list) {
    lateinit var vm: OperatorsListViewModel
    lateinit var operatorsAdapter: OperatorAdapter
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<TextView>(ViewIds.tvTitle).also {
            it.text = "Operators"
            it.isAllCaps = true
        }
        vm = ViewModelProviders.of(this).get(OperatorsListViewModel::class.java)
        // LiveData delivers to an observer only once its owner is at least STARTED, which happens
        // after this method returns. So operatorsAdapter is assigned before OperatorsListObserver
        // reads it, even though the fetch starts first.
        vm.operators.observe(
            viewLifecycleOwner,
            OperatorsListObserver(
                this
            )
        )
        vm.fetchOperators()
        // A null or empty networkOperator counts as no SIM, and the adapter receives the opposite:
        // true when an operator code is present.
        val isSimCardUnavailable = (activity?.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager).run {
            this.networkOperator.isNullOrEmpty()
        }
        operatorsAdapter = OperatorAdapter(
            isSimCardUnavailable.not()
        ) { operator, sendClicked ->
            if (sendClicked) {
                try {
                    // Builds an sms: URI from the operator's number. The body is the "votingCode"
                    // argument, or null when the arguments or that key are missing.
                    val uri: Uri = Uri.fromParts("sms", operator.phoneNumber, null)
                    val sendIntent = Intent(Intent.ACTION_VIEW, uri).apply {
                        putExtra("sms_body", arguments?.getString("votingCode"))
                    }
                    startActivity(sendIntent)
                } catch (ex: Exception) {
                    val alertDialogBuilder = AlertDialog.Builder(context!!)
                    val alertDialog = alertDialogBuilder.create()
                    alertDialog.setMessage(ex.message)
                    alertDialog.show()
                }
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.rv).also {
            it.adapter = operatorsAdapter
        }
        requireView().findViewById<ImageView>(ViewIds.ivBack).also {
            it.setOnClickListener { _ ->
                view?.let { v -> AppUtils.navigateBack(v) }
            }
        }
    }
}

class OperatorsListObserver(
    val fragment: OperatorsListFragment
) : Observer<ArrayList<Operator>?> {
    override fun onChanged(value: ArrayList<Operator>?) {
        // A null list skips the adapter update and goes straight to hiding the bar and showing the
        // error toast.
        if (value != null) {
            fragment.operatorsAdapter.apply {
                // Replaces the whole list and redraws every row, with no diffing.
                operators = value
                notifyDataSetChanged()
            }

            val progressBar = fragment.view?.findViewById<ProgressBar>(ViewIds.pb)
            if (progressBar != null) {
                AppUtils.hide(progressBar)
                return
            }
        }
        // also reached when a list arrived but the progress bar is gone
        fragment.view?.findViewById<ProgressBar>(ViewIds.pb)?.let { AppUtils.hide(it) }
        // The toast is skipped when the fragment has no context.
        fragment.context?.let {
            AppUtils.showToast(
                it,
                fragment
                    .getString(R.string.error_fetching_operators)
            )
        }
    }
}

/*
 * Builds the home tab from HomeVM's observables and the session. Important dates fill a list, the
 * how-to-vote card appears once its page has a title, and fetch failures become toasts. The banner
 * is reread from UserSession on every resume, and taps navigate through AppUtils.
 */
package com.zentavik.talent.core.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeVM
import app.home.ImportantDatesAdapter
import app.home.NotificationsCounterObserver
import app.resource.session.UserSession
import app.util.hide
import app.util.showToast
import app.util.show
import com.zentavik.talent.R
import o0.y.AppUtils

/**
 * Home tab: the banner, the how-to-vote card, the important dates, the notification badge, and
 * the way to the social feed.
 */
class HomeFragment : Fragment() {

    lateinit var viewModel: HomeVM
    /**
     * The click handler is empty, so tapping a date does nothing.
     */
    private val datesAdapter = ImportantDatesAdapter { }
    private val counterObserver = NotificationsCounterObserver(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rvDates)!!.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = datesAdapter
        }
        viewModel = ViewModelProvider(this).get(HomeVM::class.java).apply {
            importantDates.observe(viewLifecycleOwner, Observer { dates ->
                datesAdapter.dates = dates
                // Redraws every row, because the adapter gets a whole new list with no diff.
                datesAdapter.notifyDataSetChanged()
            })
            tormeVio.observe(viewLifecycleOwner, Observer { page ->
                page.title?.let {
                    // Example: with language "ar" the title's ar text is shown, and any other
                    // language shows en. A page without a title touches neither the text nor the
                    // card, so the card keeps the visibility the layout gave it.
                    findCachedView(R.id.tvMeetTitle)?.let { tv -> (tv as TextView).text = if (UserSession.language == "ar") it.ar else it.en }
                    findCachedView(R.id.clMeet)?.show()
                }
            })
            // Only true shows the server-error message. False or null shows the lost-connection
            // message.
            fetchResult.observe(viewLifecycleOwner, Observer { error ->
                context.showToast(getString(if (error == true) R.string.server_error else R.string.network_connection_lost))
            })
        }
        // Tied to the view's lifecycle, so the badge stops updating once the view is destroyed.
        UserSession.notificationsCounter.observe(viewLifecycleOwner, counterObserver)
        requireView().findViewById<View>(R.id.ivToolbarNotifications)!!.setOnClickListener { AppUtils.navigate(it, R.id.goNotificationsFragment) }
        requireView().findViewById<View>(R.id.btMeetNow)!!.setOnClickListener { AppUtils.navigate(it, R.id.goTormeVioFragment) }
        // No action leads to the feed: it is reached by its destination id.
        requireView().findViewById<View>(R.id.btFeed)!!.setOnClickListener { AppUtils.navigate(it, R.id.fragFeed) }
    }

    /** The banner text of the app language; the config may arrive after the screen was built. */
    override fun onResume() {
        super.onResume()
        // Example: language "ar" reads bannerMessageAr. A null or empty text hides the whole
        // banner rather than showing an empty strip.
        val banner = if (UserSession.language == "ar") UserSession.bannerMessageAr else UserSession.bannerMessageEn
        if (banner.isNullOrEmpty()) {
            findCachedView(R.id.clBanner)?.hide()
        } else {
            (findCachedView(R.id.tvBanner) as TextView).text = banner
            findCachedView(R.id.clBanner)?.show()
        }
    }

    /**
     * Returns null once the view is gone. Unlike the menu fragments, every call searches the view
     * again, with no cache.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}

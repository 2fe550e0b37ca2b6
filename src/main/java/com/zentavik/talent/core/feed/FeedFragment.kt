/*
 * Builds the feed screen from a view model that holds four post lists, one per social source. Once
 * the activity exists, onActivityCreated sets up the list, the swipe-refresh spinner, the error
 * and fetch-status observers, the notification badge observer and the toolbar and tab click
 * handlers, then fills the list once. populateFeed merges or narrows those four lists according to
 * the private filter string and hands a new list to the adapter. selectFilter toggles that string
 * and refreshes both the tab labels and the list. The badge observer is registered on UserSession
 * here and removed again in onDestroyView.
 */
package com.zentavik.talent.core.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.feed.FeedAdapter
import app.feed.FeedMenuClickListener
import app.feed.FeedNotificationsObserver
import app.feed.FeedRefreshListener
import app.feed.FeedViewModel
import app.feed.OpenLinkAction
import app.resource.session.UserSession
import app.util.dp
import app.util.hide
import app.util.show
import app.util.showToast
import com.zentavik.talent.R
import com.zentavik.talent.models.Post
import o0.y.AppUtils

/**
 * Fragment for main feed ui.
 */
class FeedFragment : Fragment() {

    /**
     * Assigned in onActivityCreated; populateFeed reads it, so calling populateFeed before that
     * point throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FeedViewModel
    // Observer ref for notification badge updates.
    private lateinit var notificationObserver: Observer<Int>
    // RecyclerView adapter for feed content.
    private lateinit var feedAdapter: FeedAdapter
    // Allowance for ui level filtering of feed content by social tabs.
    private var filter = "all"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_feed, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initialize adapter & and recyclerview config.
        feedAdapter = FeedAdapter(OpenLinkAction(this))
        // A vertical, non-reversed linear list is used for the feed.
        requireView().findViewById<RecyclerView>(R.id.rv).apply {
            this.layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            this.adapter = feedAdapter
        }

        // SwipeRefreshLayout config.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // The spinner starts hidden, and the progress view is scaled while it moves from 48 dp
            // to 148 dp from the top.
            this.isRefreshing = false
            this.setProgressViewOffset(true, 48.dp, 148.dp)
        }

        // Update feed when social content becomes available.
        viewModel = ViewModelProviders.of(this).get(FeedViewModel::class.java).apply {
            // Errors are bound to the view's lifecycle, so no toast or reload is attempted after
            // the view is destroyed.
            errorMessage.observe(viewLifecycleOwner, ErrorObserver(this@FeedFragment))
            fetchStatus.observe(
                viewLifecycleOwner,
                Observer { fetchStatus ->
                    fetchStatus?.also {
                        // A null status shows nothing, true shows the server error text and false
                        // shows the lost-connection text.
                        context.showToast(
                            if (fetchStatus) getString(R.string.server_error)
                            else getString(R.string.network_connection_lost)
                        )
                    }
                }
            )
        }
        // The view model's lists may still be empty here, in which case the placeholder item is
        // shown.
        populateFeed()

        // Handle user's notification count separately.
        notificationObserver = FeedNotificationsObserver(this)
        // The fragment itself is the lifecycle owner, which lives longer than its view;
        // onDestroyView removes the observer explicitly for that reason.
        UserSession.notificationsCounter.observe(this, notificationObserver)
        requireView().findViewById<ImageView>(R.id.ivToolbarMenu)
            .setOnClickListener(FeedMenuClickListener(this))
        requireView().findViewById<ImageView>(R.id.ivToolbarNotifications)
            .setOnClickListener { openNotifications(this@FeedFragment) }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(FeedRefreshListener(this))
        requireView().findViewById<FrameLayout>(R.id.layoutFacebook)
            .setOnClickListener { selectFilter("f") }
        requireView().findViewById<FrameLayout>(R.id.layoutTwitter)
            .setOnClickListener { selectFilter("t") }
        requireView().findViewById<FrameLayout>(R.id.layoutInstagram)
            .setOnClickListener { selectFilter("i") }
        requireView().findViewById<FrameLayout>(R.id.layoutYouTube)
            .setOnClickListener { selectFilter("y") }
    }

    /**
     * Assemble collection from viewModel lists, populate adapter.
     */
    fun populateFeed() {
        val assembledList: MutableList<Post> = mutableListOf()

        /**
         * Respect ui-level filters when assembling collection.
         */
        with(viewModel) {
            // The empty check comes first, so with all four lists null or empty the placeholder
            // appears whatever the filter is. With a filter of "t", an empty Twitter list and
            // three Facebook posts, the "t" branch runs and an empty list is submitted.
            when {
                // All sources empty, add placeholder
                facebookPosts.value.isNullOrEmpty() && instagramPosts.value.isNullOrEmpty()
                        && twitterPosts.value.isNullOrEmpty() && youtubePosts.value.isNullOrEmpty() -> {
                    // A single Post constructed from a fixed string stands in for content when
                    // there is none.
                    assembledList.add(Post("pb"))
                }
                // Filter to Facebook only
                filter == "f" -> {
                    // Each post is added as a copy rather than the view model's own instance.
                    facebookPosts.value?.forEach { assembledList.add(it.copy()) }
                }
                // Filter to Instagram only
                filter == "i" -> {
                    instagramPosts.value?.forEach { assembledList.add(it.copy()) }
                }
                // Filter to Twitter only
                filter == "t" -> {
                    twitterPosts.value?.forEach { assembledList.add(it.copy()) }
                }
                // Filter to YouTube only
                filter == "y" -> {
                    youtubePosts.value?.forEach { assembledList.add(it.copy()) }
                }
                // Default, Show all
                else -> {
                    // Sources are appended in a fixed order without sorting: 2 Facebook, 1
                    // Instagram, 0 Twitter and 3 YouTube posts give 6 items, the two Facebook
                    // posts first.
                    facebookPosts.value?.also { fbPosts ->
                        fbPosts.forEach {
                            assembledList.add(it.copy())
                        }
                    }
                    instagramPosts.value?.also { instagramPosts ->
                        instagramPosts.forEach { feedPost ->
                            assembledList.add(feedPost.copy())
                        }
                    }
                    twitterPosts.value?.also { twitterPosts ->
                        twitterPosts.forEach { assembledList.add(it.copy()) }
                    }
                    youtubePosts.value?.also { yPosts ->
                        if (!yPosts.isNullOrEmpty()) yPosts.forEach { assembledList.add(it) }
                    }
                }
            }
        }
        // A new list instance is submitted on every call, even when its contents are unchanged.
        feedAdapter.submitList(assembledList)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // A new observer is created and registered each time onActivityCreated runs for a
        // recreated view.
        UserSession.notificationsCounter.removeObserver(notificationObserver)
    }

    /**
     * Show an error message, or reload the feed when there is none.
     */
    class ErrorObserver(private val fragment: FeedFragment) :
        Observer<String> {

        /**
         * A non-null message is shown as a toast; a null message rebuilds the list from the view
         * model's current data instead.
         */
        override fun onChanged(error: String?) {
            error?.also {
                fragment.context.showToast(it)
            } ?: fragment.reloadFeed()
        }
    }

    /**
     * Show the label of the selected social tab, hide the others.
     */
    fun updateTabVisibility() {
        requireView().apply {
            // At most one label is visible; "all" hides every label, and any other value leaves
            // the labels as they were.
            when (filter) {
                "f" -> {
                    findViewById<TextView>(R.id.tvFacebook).show()
                    findViewById<TextView>(R.id.tvTwitter).hide()
                    findViewById<TextView>(R.id.tvInstagram).hide()
                    findViewById<TextView>(R.id.tvYouTube).hide()
                }
                "i" -> {
                    findViewById<TextView>(R.id.tvFacebook).hide()
                    findViewById<TextView>(R.id.tvTwitter).hide()
                    findViewById<TextView>(R.id.tvInstagram).show()
                    findViewById<TextView>(R.id.tvYouTube).hide()
                }
                "t" -> {
                    findViewById<TextView>(R.id.tvFacebook).hide()
                    findViewById<TextView>(R.id.tvTwitter).show()
                    findViewById<TextView>(R.id.tvInstagram).hide()
                    findViewById<TextView>(R.id.tvYouTube).hide()
                }
                "y" -> {
                    findViewById<TextView>(R.id.tvFacebook).hide()
                    findViewById<TextView>(R.id.tvTwitter).hide()
                    findViewById<TextView>(R.id.tvInstagram).hide()
                    findViewById<TextView>(R.id.tvYouTube).show()
                }
                "all" -> {
                    findViewById<TextView>(R.id.tvFacebook).hide()
                    findViewById<TextView>(R.id.tvTwitter).hide()
                    findViewById<TextView>(R.id.tvInstagram).hide()
                    findViewById<TextView>(R.id.tvYouTube).hide()
                }
            }
        }
    }

    /**
     * Only rebuilds from the lists already held by the view model; no new data is requested here.
     */
    fun reloadFeed() {
        populateFeed()
    }

    /** Shows only the posts of one source ("f", "i", "t", "y"); the selected tab again shows all. */
    fun selectFilter(tab: String) {
        // Tapping the active tab again returns to "all": with filter "t", tapping Twitter gives
        // "all" and tapping Facebook gives "f". Labels are updated before the list is rebuilt.
        filter = if (filter == tab) "all" else tab
        updateTabVisibility()
        populateFeed()
    }

    /**
     * Returns null when the view has not been created yet or has been destroyed, where requireView
     * would throw.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}

/** The bell opens the notifications. */
fun openNotifications(fragment: FeedFragment) {
    // Navigation happens only while the fragment has a view; otherwise the tap does nothing.
    fragment.view?.let { AppUtils.navigate(it, R.id.goNotificationsFragment) }
}

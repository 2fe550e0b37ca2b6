/*
 * Process-wide session state. The preference-backed properties read and write SharedPreferences on
 * every access, while the user, the server config fields and the participant lists live in memory
 * only. ApiClient reads token for each request. The participant lists are shared between screens,
 * and destroyAdViews and removeAdViews keep their ad rows in step with each screen's lifetime.
 */
package app.resource.session

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.zentavik.talent.TalentApplication
import com.zentavik.talent.models.Participant
import com.zentavik.talent.models.Phase
import com.zentavik.talent.models.SocialAccounts
import com.zentavik.talent.models.SocialNetworksModel
import com.zentavik.talent.models.User
import o0.y.AppUtils
import java.util.UUID

/**
 * The signed-in user, the token, the language and the server's config, shared by every screen.
 * The token, language and device ids live in the app's preferences, so they survive a restart;
 * the user is kept for the run of the app, and the profile fetches it again for a saved token.
 */
object UserSession {


    /**
     * A getter rather than a stored value, so each access asks AppUtils for the preferences of the
     * application instance.
     */
    private val prefs: SharedPreferences get() = AppUtils.preferences(TalentApplication.getInstance())

    /** "en" or "ar", from the pref `locale`. */
    @JvmStatic var language: String
        get() = prefs.getString("locale", null) ?: "en"
        set(value) = prefs.edit().putString("locale", value).apply()

    /**
     * Writes use apply, so the value is in memory at once and reaches disk later. Storing null
     * removes the key, which reads back as no token.
     */
    @JvmStatic var token: String?
        get() = prefs.getString("ACCESS_TOKEN", null)
        set(value) = prefs.edit().putString("ACCESS_TOKEN", value).apply()

    private var cachedUser: User? = null

    /** The signed-in user; an empty User when nobody is signed in. */
    @JvmStatic var user: User
        get() = cachedUser ?: User().also { cachedUser = it }
        set(value) {
            cachedUser = value
        }

    /** Forgets the user and the token. */
    @JvmStatic fun clear() {
        // Language, device id, push token and server config are left as they are.
        cachedUser = null
        prefs.edit().remove("ACCESS_TOKEN").apply()
    }

    /** This install's id, made once. */
    @JvmStatic fun getDeviceId(): String = prefs.getString("DEVICE_ID", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("DEVICE_ID", it).apply() }

    /** The push token, once MainActivity.refreshFirebaseToken() has made one. */
    @JvmStatic var firebaseToken: String?
        get() = prefs.getString("FIREBASE_TOKEN", null)
        set(value) = prefs.edit().putString("FIREBASE_TOKEN", value).apply()

    @JvmStatic var socialAccounts: SocialAccounts? = null
    @JvmStatic var socialAccount: SocialNetworksModel = SocialNetworksModel()

    @JvmStatic var votingWebview: String? = null

    @JvmStatic var bannerMessageEn: String? = null
    @JvmStatic var bannerMessageAr: String? = null

    @JvmStatic var votingDisabledMessageEn: String? = null
    @JvmStatic var votingDisabledMessageAr: String? = null

    @JvmStatic var phase: Phase? = null

    /** Unread notifications, shown on the toolbar bell. */
    @JvmStatic val notificationsCounter = MutableLiveData<Int>(0)

    @JvmStatic val participants = ArrayList<Participant>()
    @JvmStatic val filteredParticipants = ArrayList<Participant>()

    /**
     * Destroys a screen's ad tiles with its view. Those still in the session's lists are kept in
     * adViews, to be taken out by removeAdViews when the screen goes.
     */
    fun destroyAdViews(adViews: MutableList<PublisherAdView>) {
        // Every ad view passed in is destroyed first, and only then is the list cut down. For
        // example, with ads A, B and C where only B sits in participants, all three are destroyed
        // and adViews ends as [B].
        adViews.forEach { it.destroy() }
        val shown = participants + filteredParticipants
        // Matching uses identity against each row's adView, in both lists.
        adViews.retainAll { ad -> shown.any { it.adView === ad } }
    }

    /** Takes a screen's ad tiles out of the session's lists. */
    fun removeAdViews(adViews: List<PublisherAdView>) {
        // Rows are matched against the given ad view objects in both lists. After destroyAdViews,
        // this drops exactly the rows whose ads were kept.
        participants.removeAll { it.adView in adViews }
        filteredParticipants.removeAll { it.adView in adViews }
    }
}

package app.resource.session

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.zentavik.talent.TalentApplication
import com.zentavik.talent.models.Participant
import com.zentavik.talent.models.Phase
import com.zentavik.talent.models.SocialAccounts
import com.zentavik.talent.models.SocialNetworksModel
import com.zentavik.talent.models.User
import o0.y.u
import java.util.UUID

/**
 * The signed-in user, the token, the language and the server's config, shared by every screen.
 * The token, language and device ids live in the app's preferences, so they survive a restart;
 * the user is kept for the run of the app, and the profile fetches it again for a saved token.
 * AppState, INSTANCE, instance and appState are all this one object.
 */
object UserSession {

    @JvmField val AppState: UserSession = this
    @JvmField val instance: UserSession = this
    @JvmField val appState: UserSession = this

    private val prefs: SharedPreferences get() = u.d(TalentApplication.getInstance())

    /** "en" or "ar", from the pref `locale`. */
    @JvmStatic var language: String
        @JvmName("languageValue") get() = prefs.getString("locale", null) ?: "en"
        @JvmName("languageSet") set(value) = prefs.edit().putString("locale", value).apply()

    @JvmStatic fun getLanguage() = language
    @JvmStatic fun language() = language
    @JvmStatic fun f() = language
    @JvmStatic fun getLang() = language
    @JvmStatic fun getLanguageTag() = language
    @JvmStatic fun getLocale() = language
    @JvmStatic fun currentLocale() = language
    @JvmStatic fun getState() = language
    @JvmStatic fun getAppCurrentLang() = language

    @JvmStatic var token: String?
        @JvmName("tokenValue") get() = prefs.getString("ACCESS_TOKEN", null)
        @JvmName("tokenSet") set(value) = prefs.edit().putString("ACCESS_TOKEN", value).apply()

    @JvmStatic fun getToken() = token
    @JvmStatic fun setToken(value: String?) { token = value }
    @JvmStatic fun saveToken(value: String?) { token = value }
    @JvmStatic fun getAccessToken() = token
    @JvmStatic fun setAccessToken(value: String?) { token = value }

    private var cachedUser: User? = null

    /** The signed-in user; an empty User when nobody is signed in. */
    @JvmStatic var user: User
        @JvmName("userValue") get() = cachedUser ?: User().also { cachedUser = it }
        @JvmName("userSet") set(value) {
            cachedUser = value
        }

    @JvmStatic fun getUser() = user
    @JvmStatic fun setUser(value: User) { user = value }
    @JvmStatic fun saveUser(value: User) { user = value }
    @JvmStatic fun getCurrentUser() = user
    @JvmStatic fun currentUser() = user
    @JvmStatic fun getUserId() = user.id

    /** Forgets the user and the token. */
    @JvmStatic fun clear() {
        cachedUser = null
        prefs.edit().remove("ACCESS_TOKEN").apply()
    }

    /** This install's id, made once. */
    @JvmStatic fun getDeviceId(): String = prefs.getString("DEVICE_ID", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("DEVICE_ID", it).apply() }

    @JvmStatic val deviceToken: String get() = getDeviceId()

    /** The push token, once MainActivity.refreshFirebaseToken() has made one. */
    @JvmStatic var firebaseToken: String?
        @JvmName("firebaseTokenValue") get() = prefs.getString("FIREBASE_TOKEN", null)
        set(value) = prefs.edit().putString("FIREBASE_TOKEN", value).apply()

    @JvmStatic fun getFirebaseToken() = firebaseToken

    @JvmStatic var socialAccounts: SocialAccounts? = null
    @JvmStatic var socialAccount: SocialNetworksModel = SocialNetworksModel()

    @JvmStatic var votingWebview: String? = null
    @JvmStatic fun getVotingUrl() = votingWebview

    @JvmStatic var bannerMessageEn: String? = null
    @JvmStatic var bannerMessageAr: String? = null
    @JvmStatic fun getBannerText() = bannerMessageEn
    @JvmStatic fun getBannerTextAr() = bannerMessageAr
    @JvmStatic fun defaultBanner() = bannerMessageEn
    @JvmStatic fun englishBanner() = bannerMessageEn
    @JvmStatic fun arabicBanner() = bannerMessageAr

    @JvmStatic var votingDisabledMessageEn: String? = null
    @JvmStatic var votingDisabledMessageAr: String? = null
    @JvmStatic fun getVotingNotStartedText() = votingDisabledMessageEn
    @JvmStatic fun getVotingNotStartedTextAr() = votingDisabledMessageAr
    @JvmStatic fun votingNoticeDefault() = votingDisabledMessageEn
    @JvmStatic fun votingNoticeArabic() = votingDisabledMessageAr
    @JvmStatic fun getDefaultLink() = votingDisabledMessageEn
    @JvmStatic fun getArabicLink() = votingDisabledMessageAr

    @JvmStatic var phase: Phase? = null
    @JvmStatic fun currentPhase() = phase
    @JvmStatic fun getCurrentPhase() = phase

    /** Unread notifications, shown on the toolbar bell. */
    @JvmStatic val notificationsCounter = MutableLiveData<Int>(0)
    @JvmStatic val notificationCount: MutableLiveData<Int> @JvmName("notificationCountValue") get() = notificationsCounter
    @JvmStatic fun getNotificationCount() = notificationsCounter
    @JvmStatic fun notificationCount() = notificationsCounter

    private val participants = ArrayList<Participant>()
    private val filtered = ArrayList<Participant>()
    @JvmStatic fun allParticipants() = participants
    @JvmStatic fun getParticipants() = participants
    @JvmStatic fun filteredParticipants() = filtered
    @JvmStatic fun getFilteredParticipants() = filtered
}

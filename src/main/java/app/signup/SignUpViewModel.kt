/*
 * Holds the sign-up form as LiveData fields and runs the registration network calls on a
 * main-thread coroutine scope backed by a SupervisorJob. Construction starts a country fetch.
 * Views then fill the fields, call the validate methods for per-field flags, and page through
 * tracks with fetchTracks or searchTracks, which share one page counter and one list. signUp
 * finally builds a User from the collected values and the social account in UserSession, through
 * the private User overload. Outcomes come back as one-shot SingleLiveEvent values or plain
 * LiveData, and onCleared cancels the job so calls still running stop.
 */
package app.signup

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import app.resource.session.UserSession
import com.zentavik.talent.models.CountriesModel
import com.zentavik.talent.models.RegisterResponse
import com.zentavik.talent.models.Track
import com.zentavik.talent.models.TracksPaginationResponse
import com.zentavik.talent.models.User
import com.zentavik.talent.models.ValidationError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import o0.y.AppUtils

class SignUpViewModel : ViewModel() {

    /**
     * A SupervisorJob keeps one failed launch from cancelling the others, and cancelling it in
     * onCleared stops every coroutine started from mainScope.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * Dispatchers.Main lets every branch below assign LiveData.value directly, since setValue must
     * run on the main thread.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    override fun onCleared() {
        Log.d("devTag", "vm destroyed")
       viewModelJob.cancel()
    }

    var userName = MutableLiveData("")
    val firstName = MutableLiveData("")
    val email = MutableLiveData("")
    val nickname = MutableLiveData("")
    val phone = MutableLiveData("")
    val birthDate = MutableLiveData("")
    val phoneCode = MutableLiveData("")
    val stageName = MutableLiveData("")
    val password = MutableLiveData("")
    val referralCode = MutableLiveData("")
    /**
     * Set to true when a validation call ends Idle and when a fetch or sign-up ends with Error;
     * fetch and sign-up set it to false when the call ends Idle.
     */
    val errorEvent = SingleLiveEvent<Boolean>()
    val validationError = MutableLiveData<ValidationError>()
    val termsAccepted = MutableLiveData(false)

    /**
     * Declared as MutableLiveData but built as a SingleLiveEvent starting at false;
     * validateStageName switches it to true or false.
     */
    var stageNameValid: MutableLiveData<Boolean> =
        SingleLiveEvent<Boolean>().apply {
            value = false
        }

    var emailValid: MutableLiveData<Boolean> =
        SingleLiveEvent<Boolean>().apply {
            value = false
        }

    var phoneValid: MutableLiveData<Boolean> =
        SingleLiveEvent<Boolean>().apply {
            value = false
        }
    /**
     * True after a registration whose response carries a user, null when it carries none, and left
     * unset on Error or Idle.
     */
    var signUpResult = SingleLiveEvent<Boolean>()

    /**
     * Filled only by fetchCountries, which the init block starts.
     */
    var countries = MutableLiveData<CountriesModel>()

    /**
     * fetchTracks and searchTracks append to this same list in place, so it grows page by page.
     */
    val tracks = MutableLiveData((ArrayList<Track>()))
    val selectedTracks = MutableLiveData((ArrayList<Track>()))

    /**
     * The next page to request; it starts at 1 and goes up by one after each successful track
     * load, while lastPage holds the server's last page number.
     */
    val page = MutableLiveData(1)
    val lastPage = MutableLiveData(1)

    val searchQuery = MutableLiveData("")

    val tracksEvent = SingleLiveEvent<ArrayList<Track>>()

    init {
        Log.d("devTag", "vm init")
        fetchCountries()
    }


    // A 422 response code means the server rejected the value
    fun validateEmail(user: User) = mainScope.launch {
        // Success with code 200 gives true and with 422 gives false; Error gives false; Idle
        // leaves the flag unchanged and raises errorEvent instead.
        when (val result = ApiClient.service.validateUser(user).await()) {
            is ApiResult.Success -> {
                if (result.value.code() != 422) {
                    emailValid.value = true
                } else {
                    emailValid.value = false
                }
            }
            is ApiResult.Error -> {
                emailValid.value = false
            }
            is ApiResult.Idle ->{
                errorEvent.value = true
            }
        }

    }
    /**
     * Same result mapping as validateEmail, written to stageNameValid.
     */
    fun validateStageName(user: User) = mainScope.launch {
        when (val result = ApiClient.service.validateUser(user).await()) {
            is ApiResult.Success -> {
                if (result.value.code() != 422) {
                    stageNameValid.value = true
                } else {
                    stageNameValid.value = false
                }
            }
            is ApiResult.Error -> {
                stageNameValid.value = false

            }
            is ApiResult.Idle ->{
                errorEvent.value = true
            }
        }
    }
    /**
     * Same result mapping as validateEmail, written to phoneValid.
     */
    fun validatePhone(user: User) = mainScope.launch {
        when (val result = ApiClient.service.validateUser(user).await()) {
            is ApiResult.Success -> {
                if (result.value.code() != 422) {
                    phoneValid.value = true
                } else {
                    phoneValid.value = false
                }
            }
            is ApiResult.Error -> {
                phoneValid.value = false

            }
            is ApiResult.Idle ->{
                errorEvent.value = true
            }
        }
    }




    /**
     * Reads each field's current value when called, so every step must have written its values
     * before this runs.
     */
    fun signUp() = mainScope.launch {
        when (val result = ApiClient.service.register(
            User(
                userName = userName.value,
                nickName = nickname.value,
                email = email.value,
                first_name = firstName.value,
                password = password.value,
                birthDate = birthDate.value,
                phoneCode = phoneCode.value,
                stageName = stageName.value,
                phone = phone.value,
                agreementsAccepted = termsAccepted.value ?: false,
                tracks = if (selectedTracks.value.isNullOrEmpty()) null else ArrayList<Long>().apply {
                    // Copies each selected track's id in order; a track with a null id throws
                    // here.
                    for (i in 0 until selectedTracks.value!!.size) {
                        add(selectedTracks.value!![i].id!!)
                    }
                },
                reference = referralCode.value,
                accessTokenSecret = UserSession.socialAccount.accessTokenSecret,
                socialAccountId = UserSession.socialAccount.socialAccountId,
                accessToken = UserSession.socialAccount.accessToken,
                socialProvider = UserSession.socialAccount.socialProvider,
                deviceToken = UserSession.getDeviceId()
            ), UserSession.language
        ).await()) {
            is ApiResult.Success -> {
                // Both also blocks run only when the response has a user, and the elvis branch
                // handles a missing user.
                result.value.user
                    ?.also {
                        // The token is stored as its string form before the user, and only when
                        // the response includes one.
                        result.value.token?.also {
                            UserSession.token = it.toString()
                        }
                        UserSession.user = it
                    }
                    ?.also {
                        signUpResult.value = true
                    }
                    ?: run {
                        // A response without a user leaves the session untouched and reports null,
                        // not false.
                        signUpResult.value = null

                    }
            }
            is ApiResult.Error -> {
                errorEvent.value = true
            }
            is ApiResult.Idle ->
                errorEvent.value = false
        }
    }


    /**
     * Success replaces countries with the whole response; Error raises errorEvent, and Idle clears
     * it.
     */
    fun fetchCountries() = mainScope.launch {
        when (val result = ApiClient.service.getCountries().await()) {
            is ApiResult.Success -> {
                countries.value = result.value
            }
            is ApiResult.Error -> {
                errorEvent.value = true
            }
            is ApiResult.Idle ->
                errorEvent.value = false
        }
    }

    fun fetchTracks() = mainScope.launch {
        // Requests page.value, then appends the data to tracks, re-emits the whole list through
        // tracksEvent and advances the page; for example, a first call requests page 1 and leaves
        // page at 2.
        when (val result = ApiClient.service.getAllTracks(page.value).await()) {
            is ApiResult.Success -> {
                // data must be non-null on success, or this throws.
                tracks.value?.addAll(result.value.data!!)
                tracksEvent.value = tracks.value
                page.value = page.value?.plus(1)
                lastPage.value = result.value.lastPage
            }
            is ApiResult.Error -> {
                errorEvent.value = true
            }
            is ApiResult.Idle ->
                errorEvent.value = false
        }
    }

    fun searchTracks(query: String) = mainScope.launch {
        // Uses the same page counter and list as fetchTracks, so results are appended after
        // whatever is already loaded and the request continues from the current page.
        when (val result = ApiClient.service.searchAllTracks(query,page.value).await()) {
            is ApiResult.Success -> {
                tracks.value?.addAll(result.value.data!!)
                tracksEvent.value = tracks.value
                page.value = page.value?.plus(1)
                lastPage.value = result.value.lastPage

            }
            is ApiResult.Error -> {
                errorEvent.value = true
            }
            is ApiResult.Idle ->
                errorEvent.value = false
        }
    }


    /** True once the user chose to sing a cappella instead of picking tracks. */
    val acapella = MutableLiveData(false)

    /** The about-and-gender step: a few words about the singer, and "male" or "female". */
    val about = MutableLiveData<String>()
    val gender = MutableLiveData<String>()

    /** The country step: the chosen country's id (sent as User.countryId) and its shown name. */
    val selectedCountry = MutableLiveData("")
    val countryName = MutableLiveData("")

    /** Save on the choose step with tracks marked: they become the picked tracks, not a cappella. */
    fun createProfile(view: View) {
        // Keeps only tracks marked isFavorite; with five loaded tracks and two marked, two become
        // selected.
        selectedTracks.value = ArrayList(tracks.value.orEmpty().filter { it.isFavorite })
        acapella.value = false
        AppUtils.navigateBack(view)
    }

    /** Save on the choose step with nothing marked: no tracks are picked. */
    fun updateUser(view: View) {
        // An empty selection makes signUp send null for tracks, because isNullOrEmpty treats it
        // like no list.
        selectedTracks.value = ArrayList()
        AppUtils.navigateBack(view)
    }

    /**
     * The user that register() sends, built from the values the steps collected, under the names
     * signUp() gives them. The steps keep the stage name in firstName and the phone's country code
     * in phoneCode; nickname, referral code and device token have no field on User. Registering
     * accepts the terms, as a new User does.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun User(userName: String?, nickName: String?, email: String?, first_name: String?, password: String?,
                     birthDate: String?, phoneCode: String?, stageName: String?, phone: String?,
                     agreementsAccepted: Boolean, tracks: ArrayList<Long>?, reference: String?,
                     accessTokenSecret: String?, socialAccountId: String?, accessToken: String?,
                     socialProvider: String?, deviceToken: String?): User =
        User(userName, gender.value, birthDate, first_name, about.value, phone, phoneCode, null, email,
            selectedCountry.value, null, password, accessToken, socialAccountId, accessTokenSecret,
            socialProvider, acapella.value ?: false, tracks, true, UserSession.language, false)
}

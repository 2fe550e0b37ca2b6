package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import app.resource.session.UserSession
import com.zentavik.talent.models.User
import com.zentavik.talent.models.ValidationError
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.lang.reflect.Modifier

class ProfileViewModel : ViewModel() {
    /**
     * This is the job for all coroutines started by this ViewModel.
     * Cancelling this job will cancel all coroutines started by this ViewModel.
     */
    private val viewModelJob = Job()

    /**
     * This is the main scope for all coroutines launched by this ViewModel.
     * Since we pass viewModelJob, you can cancel all coroutines
     * launched by viewModelScope by calling viewModelJob.cancel()
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main + viewModelJob)

    /**
     * Gson used to parse error bodies; field names are mapped to snake_case.
     * */
    private val gson: Gson = GsonBuilder()
        // To exclude the Transient fields from Json Parsing
        .excludeFieldsWithModifiers(Modifier.TRANSIENT)
        // To Change the Field Naming Style from Camel Case to snake_case
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /**
     * The user returned after the profile was edited.
     */
    val userResult = SingleLiveEvent<User>()

    /**
     * Validation errors returned by the server.
     */
    val validationErrorResult = SingleLiveEvent<ValidationError>()

    // false when the request did not complete, true when the server answered with an error other
    // than 422
    val saveResult = SingleLiveEvent<Boolean>()

    // user inputs
    val fullName = MutableLiveData("")
    val stageName = MutableLiveData("")
    val birthDate = MutableLiveData("")
    /**
     * Gender starts as "male", so it is sent as "male" unless the view sets another value; the
     * other fields start empty.
     */
    val gender = MutableLiveData("male")
    // The phone number and about fields of the form: they were named city and postalCode and sent
    // as phone_number and about, so the form's values never reached them.
    val phone = MutableLiveData("")
    val about = MutableLiveData("")


    /**
     * Cancels all coroutines started by this ViewModel when it is cleared.
     * */
    override fun onCleared() {
        // Cancelling the job stops an editProfile request still in flight, so no result is posted
        // after the ViewModel is cleared.
        viewModelJob.cancel()
        super.onCleared()
    }

    /**
     * Call Api to edit user profile.
     */
    fun editProfile() = viewModelScope.launch {
        val service = ApiClient.service
        // Input values are sent as they stand, including empty strings, together with the session
        // user's country id and token.
        val response = service.updateProfile(
            fullName.value,
            stageName.value,
            birthDate.value,
            gender.value,
            phone.value,
            about.value,
            // The {locale} path segment takes the app language; the token went there before.
            UserSession.user.countryId, UserSession.language
        ).await()
        // Each outcome has its own event: success goes to userResult, a 422 to
        // validationErrorResult, Idle to saveResult as false and other error codes as true.
        when(response){
            is ApiResult.Success -> {
                userResult.postValue(response.value)
            }
            is ApiResult.Error -> {
                when(response.httpException.code()) {
                    // the server rejected the input; parse its validation errors
                    422 -> {
                        // A response body can be read only once, so it is turned into a string
                        // before parsing; a null body makes fromJson return null.
                        val errorBody = response.httpException.response()?.errorBody()?.string()
                        validationErrorResult.postValue(gson.fromJson(errorBody,ValidationError::class.java))
                    }
                    else -> saveResult.postValue(true)
                }
            }
            is ApiResult.Idle -> {
                saveResult.postValue(false)
            }
        }
    }
}

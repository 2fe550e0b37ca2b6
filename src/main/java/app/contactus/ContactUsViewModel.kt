/*
 * Loads the country list and the contact requirements as soon as the view model is created, and
 * submits a contact form on demand. Results are published through LiveData fields that the screen
 * observes. Every request runs in one scope on the Main dispatcher, backed by a SupervisorJob, so
 * a failure in one launch does not cancel the others. onCleared cancels that job. Each call awaits
 * an ApiResult and branches on its Success, Error and Idle cases.
 */
package app.contactus

import com.zentavik.talent.models.ContactUsForm
import com.zentavik.talent.models.ContactUsRequirementsItem
import com.zentavik.talent.models.CountriesModel
import com.zentavik.talent.models.ValidationError
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import app.network.ApiClient
import app.network.ApiResult
import app.resource.util.SingleLiveEvent
import app.resource.session.UserSession
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ContactUsViewModel : ViewModel() {

    private  val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Skips transient fields and maps snake_case JSON keys to camelCase fields; it is used here
     * only to parse 422 error bodies.
     */
    private val gson = GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT)
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    /**
     * The name of the country chosen in the picker.
     */
    val country: MutableLiveData<String> = MutableLiveData<String>().apply { value = "" }
    /**
     * Starts as an empty list until fetchRequirements replaces it.
     */
    val requirements: MutableLiveData<List<ContactUsRequirementsItem>> =
        SingleLiveEvent<List<ContactUsRequirementsItem>>().apply { value = ArrayList() }
    val validationError: MutableLiveData<ValidationError> = MutableLiveData()
    val submitting: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val countries: MutableLiveData<CountriesModel> = MutableLiveData()

    /**
     * Both fetches start at construction, so the screen needs no call to get its data.
     */
    init {
        fetchCountries()
        fetchRequirements()
    }

    fun postData(form: ContactUsForm) = scope.launch {
        when (val result = ApiClient.service.postContactUsData(form, UserSession.language).await()) {
            is ApiResult.Success -> {
                // Posting null tells observers that the form passed validation.
                validationError.postValue(null)
            }
            is ApiResult.Error -> {
                // 422: the error body holds the field validation errors
                if (result.httpException.code() == 422) {
                    // Other error codes leave validationError unchanged.
                    val body = result.httpException.response()?.errorBody()?.string()
                    val error = gson.fromJson(body, ValidationError::class.java)
                    validationError.postValue(error)
                }
            }
            is ApiResult.Idle -> {
                submitting.postValue(false)
            }
        }
    }


    /**
     * Cancelling the shared job stops any request still in flight once the view model is
     * destroyed.
     */
    override fun onCleared() {
        job.cancel()
    }

    fun fetchCountries() = scope.launch {
        when (val result = ApiClient.service.getCountries().await()) {
            is ApiResult.Success -> {
                countries.postValue(result.value)
            }
            is ApiResult.Error -> {
                submitting.postValue(true)
            }
            is ApiResult.Idle -> {
                submitting.postValue(false)
            }
        }
    }


    fun fetchRequirements() = scope.launch {
        when (val result = ApiClient.service.getContactUsRequirements().await()) {
            is ApiResult.Success -> {
                // Setting value directly is allowed because the scope runs on Dispatchers.Main.
                requirements.value = result.value
                requirements.postValue(requirements.value)
            }
            is ApiResult.Error -> {
                submitting.postValue(true)
            }
            is ApiResult.Idle -> {
                submitting.postValue(false)
            }
        }
    }
}

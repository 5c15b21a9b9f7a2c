/*
 * Loads contract and consent data from ContractRepository into LiveData holders for the UI, and
 * submits accepted consent versions. Each load method starts a coroutine in viewModelScope that
 * collects a repository flow and copies every emitted DataState into its private MutableLiveData.
 * Callers see those holders only through read-only getters. saveConsentVersion sends the user
 * version, then the personal version if one is given, and only then sets consentSubmitted to true.
 */
package app.contract

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvavik.android.data.dto.contract.CommercialDto
import com.belvavik.android.data.dto.contract.ConsentDto
import com.belvavik.android.data.dto.contract.ContractDto
import androidx.lifecycle.viewModelScope
import app.viewmodel.BaseViewModel
import app.network.DataState
import repository.ContractRepository
import app.support2.ErrorHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap

class ContractViewModel(private val contractRepository: ContractRepository) :
    BaseViewModel() {

    private val acceptedContracts = MutableLiveData<DataState<ContractDto>>()
    private val personalContracts = MutableLiveData<DataState<ContractDto>>()
    private val pendingContracts = MutableLiveData<DataState<CommercialDto>>()
    private val latestContracts = MutableLiveData<DataState<ConsentDto>>()
    /**
     * Star-projected, so observers must cast the payload of each state they receive.
     */
    private val versions = MutableLiveData<DataState<*>>()
    private val consentSubmitted = MutableLiveData<Boolean>()

    private fun loadPersonalContracts() {
        viewModelScope.launch(ErrorHandlers.exceptionHandler()) {
            // Assigning value directly works because viewModelScope runs on the main thread, and
            // each emission replaces the previous state.
            contractRepository.personalContracts().collect {
                personalContracts.value = it
            }
        }
    }

    fun loadLatestContracts() {
        viewModelScope.launch(ErrorHandlers.exceptionHandler()) {
            contractRepository.latestContracts().collect {
                latestContracts.value = it
            }
        }
    }

    fun loadPendingContracts() {
        viewModelScope.launch(ErrorHandlers.exceptionHandler()) {
            contractRepository.pendingContracts().collect {
                pendingContracts.value = it
            }
        }
    }

    /**
     * With true (the default), accepted contracts are reloaded, and with false, personal contracts
     * are reloaded. The outer launch only starts another coroutine, so this returns before any
     * data arrives.
     */
    fun refreshContracts(regulation: Boolean = true) {
        viewModelScope.launch(ErrorHandlers.exceptionHandler()) {
            if (regulation) {
                loadAcceptedContracts()
            } else {
                loadPersonalContracts()
            }
        }
    }

    fun loadAcceptedContracts() {
        viewModelScope.launch(ErrorHandlers.exceptionHandler()) {
            contractRepository.acceptedContracts().collect {
                acceptedContracts.value = it
            }
        }
    }

    fun getAcceptedContracts(): LiveData<DataState<ContractDto>> {
        return acceptedContracts
    }

    fun getConsentSubmitted(): LiveData<Boolean> {
        return consentSubmitted
    }

    fun getVersions(): LiveData<DataState<*>> {
        return versions
    }

    fun getLatestContracts(): LiveData<DataState<ConsentDto>> {
        return latestContracts
    }

    fun getPendingContracts(): LiveData<DataState<CommercialDto>> {
        return pendingContracts
    }

    fun getPersonalContracts(): LiveData<DataState<ContractDto>> {
        return personalContracts
    }

    fun fetchVersions(userVersion: String?, personalVersion: String?) {
        // A null version is left out of the map, so calling with both versions null sends an empty
        // map. For example, ("3", null) gives {userContractVersion=3}.
        val params = HashMap<String, String>()
        userVersion?.let {
            params["userContractVersion"] = it
        }
        personalVersion?.let {
            params["personalContractVersion"] = it
        }

        // Repeated calls start separate collectors that all write to versions, so the holder shows
        // whichever emission came last.
        viewModelScope.launch(ErrorHandlers.exceptionHandler()) {
            contractRepository.versions(params).collect {
                versions.value = it
            }
        }
    }

    fun saveConsentVersion(consentVersion: String, personalVersion: String?) {
        // Each send waits on IO before the next step runs. If sendUserVersion throws, the personal
        // version is not sent and consentSubmitted is not set.
        viewModelScope.launch(Dispatchers.Main) {
            val body = HashMap<String, String>()
            body["version"] = consentVersion
            withContext(Dispatchers.IO) {
                contractRepository.sendUserVersion(body)
            }

            personalVersion?.let {
                val personalBody = HashMap<String, String>()
                personalBody["version"] = it
                withContext(Dispatchers.IO) {
                    contractRepository.sendPersonalVersion(personalBody)
                }
            }
            // This is reached only after every requested send has returned, so observers can treat
            // true as a finished submission.
            consentSubmitted.postValue(true)
        }
    }
}

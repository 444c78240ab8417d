/*
 * Holds the registration form's state as flows and runs the sign-up request. Text fields come in
 * through replaying shared flows that the change handlers feed. They are mapped to validation
 * results and turned into state flows for the UI, while toggles are plain mutable state flows set
 * directly. The form counts as valid only when the email, password and repeat results are all null
 * and the EULA is accepted. register returns a cold flow that raises the submitting flag around
 * one repository call and republishes its outcome through the submit channel to state.
 */
package com.lanlarix.auth.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RegisterUseCase
import app.singletons.LoginFailed
import app.singletons.RegisterOutcome
import app.auth.ui.ConfirmPasswordState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import validation.NameValidator
import password.rules.PasswordValidator
import password.rules.ValidationOutcome

class RegisterViewModel(val repository: RegisterUseCase) : ViewModel() {
   val nameValidator = NameValidator()
   val passwordValidator = PasswordValidator()
   /**
    * Replay of one keeps the latest typed value, so a collector that starts later, such as a
    * stateIn restarting after its five-second idle stop, still receives it.
    */
   val nameChannel = MutableSharedFlow<String>(replay = 1)
   val name = nameChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
   /**
    * A null result means the value passed. An empty string gives Pending rather than Failed, so an
    * unfilled field is not shown as an error but still keeps the form invalid.
    */
   val nameResult = nameChannel.map { name ->
      if (name.isEmpty()) return@map ValidationOutcome.Pending
      if (!nameValidator.regex.matches(name)) {
         return@map ValidationOutcome.Failed
      }
      null
   }
   val nameValidation =
      nameResult.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
   val emailChannel = MutableSharedFlow<String>(replay = 1)
   val email = emailChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
   val emailResult = emailChannel.map { email ->
      if (email.isEmpty()) return@map ValidationOutcome.Pending
      if (!nameValidator.regex.matches(email)) {
         return@map ValidationOutcome.Failed
      }
      null
   }
   /**
    * Eagerly starts collecting at once and runs for the view model's lifetime, unlike
    * WhileSubscribed(5000), which stops five seconds after the last collector leaves.
    */
   val emailValidation =
      emailResult.stateIn(viewModelScope, SharingStarted.Eagerly, null)
   val passwordChannel = MutableSharedFlow<String>(replay = 1)
   val password = passwordChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
   /**
    * Each value runs through passwordValidator.validate, and isFormValid treats a null return as
    * passing.
    */
   val passwordResult = passwordChannel.map(passwordValidator::validate)
   val passwordValidation =
      passwordResult.stateIn(viewModelScope, SharingStarted.Eagerly, null)
   val submitting = MutableStateFlow(false)
   val submittingFlow = submitting.asStateFlow()
   /**
    * isLoading and submittingFlow are the same read-only view of submitting, which only register
    * sets.
    */
   val isLoading = submittingFlow
   val confirmPasswordChannel = MutableSharedFlow<String>(replay = 1)
   val repeatPassword =
      confirmPasswordChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
   /**
    * Once the repeat field has a value, the check runs again whenever either field changes.
    */
   val confirmPasswordResult = combine(password, confirmPasswordChannel) { password, confirm ->
      if (password != confirm) ConfirmPasswordState.NotEqualPassword else null
   }
   /**
    * combine waits for the repeat channel to emit, while password starts as "". For example,
    * typing "abc" only in the repeat field gives NotEqualPassword, and "abc" in both gives null.
    */
   val confirmPasswordState =
      confirmPasswordResult.stateIn(viewModelScope, SharingStarted.Eagerly, null)
   val eulaAccepted = MutableStateFlow(false)
   val eulaAcceptedFlow = eulaAccepted.asStateFlow()
   val passwordVisible = MutableStateFlow(false)
   val passwordVisibleFlow = passwordVisible.asStateFlow()
   val showConfirmPassword = MutableStateFlow(false)
   val showConfirmPasswordFlow = showConfirmPassword.asStateFlow()
   val privacyAccepted = MutableStateFlow(false)
   val privacyAcceptedFlow = privacyAccepted.asStateFlow()
   // Enabled only when every field validates without error and the terms are accepted.
   val isFormValid = combine(emailResult, passwordResult, confirmPasswordResult, eulaAccepted) { email, password, confirmPass, terms ->
         email == null && password == null && confirmPass == null && terms
      }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
   /**
    * Starts as null before any submission, and replay keeps the last outcome available after
    * state's upstream restarts.
    */
   val submitChannel = MutableSharedFlow<RegisterOutcome?>(replay = 1)
   val state =
      submitChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
   /**
    * These opt-in flags are only stored here. register takes its values as parameters and does not
    * read them.
    */
   val channelMarketingOptIn = MutableStateFlow(false)
   val lanlarixMarketingOptIn = MutableStateFlow(false)
   val analyticsOptIn = MutableStateFlow(false)

   /**
    * Launching lets plain UI callbacks emit into the suspending shared flows, and each value then
    * flows on into the mapped validation results.
    */
   fun onEmailChanged(value: String) { viewModelScope.launch { emailChannel.emit(value) } }
   fun onPasswordChanged(value: String) { viewModelScope.launch { passwordChannel.emit(value) } }
   fun onRepeatPasswordChanged(value: String) { viewModelScope.launch { confirmPasswordChannel.emit(value) } }
   fun onPasswordVisibilityChanged(visible: Boolean) { passwordVisible.value = visible }
   fun onEulaAgreedChanged(agreed: Boolean) { eulaAccepted.value = agreed }
   fun onChannelMarketingOptInChanged(optIn: Boolean) { channelMarketingOptIn.value = optIn }
   fun onLanlarixMarketingOptInChanged(optIn: Boolean) { lanlarixMarketingOptIn.value = optIn }
   fun onAnalyticsOptInChanged(optIn: Boolean) { analyticsOptIn.value = optIn }

   /**
    * The channel opt-in goes as the account's opt-in, the EULA as the required agreement and the
    * service's marketing opt-in as the e-mail marketing agreement; analytics is not sent. A failed
    * request ends in LoginFailed.
    */
   fun register(
      email: String,
      password: String,
      analyticsOptIn: Boolean,
      eulaAgreed: Boolean,
      channelMarketingOptIn: Boolean,
      lanlarixMarketingOptIn: Boolean,
   ): Flow<RegisterOutcome> = flow {
      // The use case is invoked as a function with positional arguments, so their order must match
      // its parameters. The value it returns is a Result.
      val result = repository(
         channelMarketingOptIn,
         email,
         password,
         eulaAgreed,
         lanlarixMarketingOptIn,
         false,
         false,
         false,
      )
      // Nothing runs until the flow is collected. onStart raises submitting before the call,
      // onEach pushes the outcome into submitChannel, and onCompletion clears submitting after
      // success, failure or cancellation.
      emit(result.getOrElse { LoginFailed })
   }
      .onStart { submitting.value = true }
      .onEach { submitChannel.emit(it) }
      .onCompletion { submitting.value = false }
}

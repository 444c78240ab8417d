package com.lanlarix.auth.ui.register

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RegisterUseCase
import app.auth.ui.ConfirmPasswordState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import validation.NameValidator
import password.rules.PasswordValidator
import password.rules.ValidationOutcome

class RegisterViewModel(val repository: RegisterUseCase) : ViewModel() {
   val nameValidator = NameValidator()
   val emailValidator = PasswordValidator()
   val nameChannel = MutableSharedFlow<String>(replay = 1)
   /**
    * replay = 1 keeps the last typed value, so a collector that starts after typing still receives
    * it; until anything is emitted the state stays "".
    */
   val name = nameChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
   /**
    * A null result means the name passed; Pending is for an empty field, so an untouched form does
    * not report a failure.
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
   val emailResult = emailChannel.map(emailValidator::validate)
   /**
    * Eagerly keeps this state collecting from creation, unlike the WhileSubscribed(5000) states,
    * which stop five seconds after the last subscriber leaves.
    */
   val emailValidation =
      emailResult.stateIn(viewModelScope, SharingStarted.Eagerly, null)
   val loading = MutableStateFlow(false)
   val isLoading = loading.asStateFlow()
   val confirmPasswordChannel = MutableSharedFlow<String>(replay = 1)
   val confirmPassword =
      confirmPasswordChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")
   /**
    * This reads email.value, the current email state, at the moment each confirm value arrives;
    * editing the other field later does not re-run this check.
    */
   val confirmPasswordResult = confirmPasswordChannel.map {
      if (email.value != it) ConfirmPasswordState.NotEqualPassword else null
   }
   val confirmPasswordValidation =
      confirmPasswordResult.stateIn(viewModelScope, SharingStarted.Eagerly, null)
   val termsAccepted = MutableStateFlow(false)
   val termsAcceptedFlow = termsAccepted.asStateFlow()
   val showPassword = MutableStateFlow(false)
   val showPasswordFlow = showPassword.asStateFlow()
   val showConfirmPassword = MutableStateFlow(false)
   val showConfirmPasswordFlow = showConfirmPassword.asStateFlow()
   val privacyAccepted = MutableStateFlow(false)
   val privacyAcceptedFlow = privacyAccepted.asStateFlow()
   // Enabled only when every field validates without error and the terms are accepted.
   val registerEnabled = combine(emailResult, nameResult, confirmPasswordResult, termsAccepted) { email, name, confirmPass, terms ->
         email == null && name == null && confirmPass == null && terms
      }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)
   /**
    * replay = 1 hands the last submit event to a new subscriber as well.
    */
   val submitChannel = MutableSharedFlow<Unit>(replay = 1)
   val submitResult =
      submitChannel.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
   val submitting = MutableStateFlow(false)
   val submittingFlow = submitting.asStateFlow()
}

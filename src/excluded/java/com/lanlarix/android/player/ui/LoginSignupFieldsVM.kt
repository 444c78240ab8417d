/*
 * Backs a login and signup form: it holds the form's observable values, validates the email,
 * password and repeat-password inputs as the user leaves or edits them, and sends register or
 * login requests through the application's API client. bind() must run with the inflated binding
 * before anything else, because it creates the validator and wires every listener. Each per-field
 * validation result is kept in validatedViews, which drives loginValid and signupValid, while
 * signup mode and the EULA flag drive showCheckboxes and the agreement values sent with requests.
 * A successful register goes straight on to login(), and each stage reports a status to the
 * observer held through a weak reference.
 */
package com.lanlarix.android.player.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.lanlarix.android.player.LanlaRixPlayerApplication
import com.lanlarix.android.player.motivationalskills.R
import com.lanlarix.kit.database.model.Artist
import com.lanlarix.kit.networking.AuthenticationRESTException
import com.lanlarix.kit.networking.RESTException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import paperparcel.PaperParcel
import paperparcel.PaperParcelable
import retrofit2.Response
import unnamed.AnalyticsEvents
import unnamed.AuthLogger
import unnamed.BaseViewModel
import unnamed.AndroidSchedulers
import unnamed.FieldValidator
import unnamed.Logger
import unnamed.LoginRequest
import unnamed.LoginResponse
import unnamed.LoginSignupFieldsBinding
import unnamed.MusicPlayerLauncher
import unnamed.Observable
import unnamed.ObservableField
import unnamed.RxObserver
import unnamed.Schedulers
import unnamed.StateObserver
import unnamed.SyncHelper
import unnamed.TaskRunnable
import unnamed.ThemeResources
import unnamed.TimerObservable
import unnamed.UrlBuilder
import unnamed.ViewBooleanMap

@PaperParcel
data class LoginSignupFieldsVM private constructor(
    var email: ObservableField<String>,
    @Transient val password: ObservableField<String>,
    @Transient val passwordRepeat: ObservableField<String>,
    @Transient val analytics: ObservableField<Boolean>,
    @Transient val eulas: ObservableField<Boolean>,
    @Transient val lanlarixMarketing: ObservableField<Boolean>,
    @Transient val channelMarketing: ObservableField<Boolean>,
        var signup: ObservableField<Boolean>) : BaseViewModel(), PaperParcelable {

    /**
     * Null until bind() runs. The click handlers return early without it, but
     * updateLoginSignupValidity dereferences it with !!, so validation must only happen after
     * bind().
     */
    @Transient var binding: LoginSignupFieldsBinding? = null
        private set
    /**
     * Created from the binding in bind(). While it is null, validateField treats every view as
     * invalid (the ?: false), and the click handlers skip their validateAll gate.
     */
    @Transient var validator: FieldValidator? = null
        private set
    /**
     * Held weakly, so this view model does not keep the observer alive; once it is collected,
     * every status update is dropped without notice.
     */
    @Transient var observerRef: WeakReference<StateObserver<LoginSignupSyncActivity.Status>>? = null
        private set

    /**
     * Starts with no value. The click handlers stop only when it is exactly false, so a null value
     * lets requests proceed.
     */
    @Transient val inputEnabled = ObservableField<Boolean>()
    /**
     * Set true on an authentication failure in login(); the shared listener in bind() resets it on
     * any email or password edit.
     */
    @Transient val loginIncorrect = ObservableField(false)
    /**
     * Set true when signup gets a 409; any later email edit resets it.
     */
    @Transient val emailTaken = ObservableField(false)
    /**
     * This and signupValid are written only by updateLoginSignupValidity.
     */
    @Transient val loginValid = ObservableField(false)
    @Transient val signupValid = ObservableField(false)
    /**
     * True in signup mode or once the server demands EULA agreement; when true, login and register
     * attach an AgreementBuilder.
     */
    @Transient val showCheckboxes = ObservableField(false);
    /**
     * Only determineShowCheckboxes writes this, and it only ever sets it to true.
     */
    @Transient val showAnalyticsCheckbox = ObservableField(false)
    /**
     * Set true when a 400 response body reports userAgreementsRequired; its listener then
     * recomputes showCheckboxes.
     */
    @Transient var userNeedsToAgreeToEULAs = ObservableField(false)
        private set
    /**
     * Must be set before onForgotPasswordClicked, which reads it with !!; each change re-runs
     * determineShowCheckboxes.
     */
    @Transient val artist = ObservableField<Artist>()
    /**
     * Views the user has left or that a mode switch marked; the code checks only whether a view is
     * present as a key, not the stored value.
     */
    @Transient val touchedFields = ViewBooleanMap<View, Boolean>()
    /**
     * Views whose latest validation passed; validateField checks contains before adding, so each
     * view appears at most once.
     */
    @Transient private var validatedViews = ArrayList<View>()

    @Transient val logger = Logger(Level.FINE, this)

    /**
     * Every field starts empty except eulas, which starts at false, so an untouched EULA checkbox
     * is sent as false rather than null.
     */
    constructor(): this(
            //email:
            ObservableField<String>(),
            //password:
            ObservableField<String>(),
            //passwordRepeat:
            ObservableField<String>(),
            //analytics:
            ObservableField<Boolean>(),
            //eulas:
            ObservableField<Boolean>(false),
            //lanlarixMarketing:
            ObservableField<Boolean>(),
            //channelMarketing:
            ObservableField<Boolean>(),
            //signup:
            ObservableField<Boolean>())

    /**
     * Opens the forgot-password page in a viewer activity, passing the artist's domain and the
     * current email, or an empty string when none is entered.
     */
    fun onForgotPasswordClicked(v: View) {
        LanlaRixPlayerApplication.getInstance().trackEvent(AnalyticsEvents.AnalyticsEvent.forgot_password_link_clicked)
        val uri = UrlBuilder.create(v.context.getString(R.string.forgot_password_url))
                .addParam("domain", artist.get()!!.domain)
                .addParam("email", email.get()?: "").build()
        val myIntent = Intent(Intent.ACTION_VIEW)
        myIntent.data = Uri.parse(uri.toString())
        v.context.startActivity(myIntent)
    }

    /**
     * Wires the form once per binding: validator first, then focus validation, the prefix check on
     * passwordRepeat, error-clearing and validation listeners, IME actions and the checkbox
     * listeners. Calling it again adds a second set of listeners to the same fields.
     */
    fun bind(binding: LoginSignupFieldsBinding, fragment: Fragment) {
        this.binding = binding
        validator = FieldValidator(binding)
        validator?.initialize()

        // Each of these fields is validated the first time it loses focus; after that, edits are
        // validated by the change listeners added below.
        addFocusValidation(email, binding.tilEmail.editText!!)
        addFocusValidation(password, binding.tilPassword.editText!!)
        addFocusValidation(passwordRepeat, binding.tilPasswordRepeat.editText!!)

        // Lets a mistyped repeat password show its error before the field loses focus, but only
        // while the field is untouched and both passwords are non-empty.
        passwordRepeat.addListener(
                object: Observable.BackStackListener() {
                    override fun onChanged(observable: Observable?, propertyId: Int) {
                        if (!touchedFields.containsKey(binding.tilPasswordRepeat.editText!!) &&
                                password.get()?.isEmpty() == false && passwordRepeat.get()?.isEmpty() == false) {

                            if (logger.isDebugEnabled)
                                logger.logDebug("password.length: " + password.get()?.length + ", passwordRepeat.length: " + passwordRepeat.get()?.length)
                            // validate passwordRepeat as soon as it no longer matches the start of password:
                            val p = password.get()
                            val r = passwordRepeat.get()
                            if (p != null && r != null) {
                                // Example: with password "secret", repeat "sec" is still a prefix
                                // and is left alone; "sex" differs at the third character and
                                // "secrets" is longer (7 > 6), so both are validated at once.
                                if (r.length > p.length || p.substring(0, r.length) != r) {
                                    if (logger.isDebugEnabled) logger.logDebug("")
                                    val s = binding.tilPasswordRepeat.editText!!
                                    // Once the view is recorded as touched, the containsKey check
                                    // above is false, so this early validation happens at most
                                    // once per bind.
                                    touchedFields.put(s, true)
                                    binding.executePendingBindings()
                                    if (logger.isDebugEnabled) logger.logDebug("calling validateField() for field with id '" + s.id + "'...")
                                    validateField(s)
                                } else {
                                    if (logger.isDebugEnabled) logger.logDebug("")
                                }
                            }
                        }
                    }
                }
        )

        // One listener shared by email and password, so editing either clears a stale "login
        // incorrect" state.
        val l = object: Observable.BackStackListener() {
            override fun onChanged(observable: Observable?, propertyId: Int) {
                loginIncorrect.set(false)
            }
        }
        email.addListener(l)
        password.addListener(l)

        email.addListener(
                object : Observable.BackStackListener() {
                    override fun onChanged(observable: Observable?, propertyId: Int) {
                        emailTaken.set(false)
                    }
                }
        )

        // Every change to a field revalidates its own view. The next registration passes the
        // repeat view to the password field, so changing the password also rechecks whether the
        // repeat still matches.
        email.addListener(createValidationListener(binding.tilEmail.editText!!))
        password.addListener(createValidationListener(binding.tilPassword.editText!!))
        passwordRepeat.addListener(createValidationListener(binding.tilPasswordRepeat.editText!!))

        //revalidate passwordRepeat when password changes:
        password.addListener(createValidationListener(binding.tilPasswordRepeat.editText!!))

        //add IME action listeners:
        binding.tilPassword.editText!!.setOnEditorActionListener { v, actionId, _ ->
            if (logger.isDebugEnabled) logger.logDebug("password IME sent action: " + actionId + " (EditorInfo.IME_ACTION_DONE: " + EditorInfo.IME_ACTION_DONE + ", EditorInfo.IME_ACTION_SEND: " + EditorInfo.IME_ACTION_SEND + ")")
            // SEND or UNSPECIFIED is consumed either way. In login mode it submits; in signup mode
            // it does nothing, so signup is submitted only from the repeat field. Other actions
            // such as DONE return false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (signup.get() == true) {
                    if (logger.isDebugEnabled) logger.logDebug("password IME sent action: " + actionId + " but signup.get() returned true so not doing anything")
                } else {
                    if (logger.isDebugEnabled) logger.logDebug("password IME sent action: " + actionId + " and signup.get() returns not true so calling onClickLogin()...")
                    onClickLogin(v)
                }
                true
            } else {
                //standard behavior:
                false
            }
        }

        // Submits signup only in signup mode, but still consumes SEND or UNSPECIFIED in login
        // mode, so the key does nothing there.
        binding.tilPasswordRepeat.editText!!.setOnEditorActionListener { v, actionId, _ ->
            if (logger.isDebugEnabled) logger.logDebug("passwordRepeat IME sent action: " + actionId + " (EditorInfo.IME_ACTION_DONE: " + EditorInfo.IME_ACTION_DONE + ", EditorInfo.IME_ACTION_SEND: " + EditorInfo.IME_ACTION_SEND + ")")
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (signup.get() == true) {
                    onClickSignup(v)
                }

                // return true if the callback consumed the action, otherwise false
                true
            } else {
                //standard behavior:
                false
            }
        }

        // Sets the checkbox state for the values present at bind time; the listeners registered
        // next keep it current afterward.
        determineShowCheckboxes()

        signup.addListener(
                object : Observable.BackStackListener() {

                    override fun onChanged(observable: Observable?, propertyId: Int) {
                        if (logger.isDebugEnabled) logger.logDebug("called, new value: " + signup.get() + ", calling determineShowCheckboxes()...")
                        determineShowCheckboxes()
                    }
                }
        )

        // Only logs; it triggers no recomputation.
        showCheckboxes.addListener(
                object : Observable.BackStackListener() {
                    override fun onChanged(observable: Observable?, propertyId: Int) {
                        if (logger.isDebugEnabled) logger.logDebug("called, value now: " + userNeedsToAgreeToEULAs.get() + ", calling determineShowCheckboxes()...")
                    }
                }
        )

        userNeedsToAgreeToEULAs.addListener(
                object : Observable.BackStackListener() {

                    override fun onChanged(observable: Observable?, propertyId: Int) {
                        if (logger.isDebugEnabled) logger.logDebug("called, new value: " + userNeedsToAgreeToEULAs.get() + ", calling determineShowCheckboxes()...")
                        determineShowCheckboxes()
                    }
                }
        )

        artist.addListener(
                object : Observable.BackStackListener() {

                    override fun onChanged(observable: Observable?, propertyId: Int) {
                        if (logger.isDebugEnabled) logger.logDebug("artist set, new value: " + artist.get() + ", calling determineShowCheckboxes()...")
                        determineShowCheckboxes()
                    }
                }
        )

        // Flushes pending binding changes so the layout reflects the state just computed.
        binding.executePendingBindings()
    }

    /**
     * Shows the checkboxes when signup or userNeedsToAgreeToEULAs is exactly true. While shown, an
     * unset marketing value becomes false only if the artist offers that option, and analytics is
     * shown and defaulted to false only when the application reports analyticsOptIn as false.
     * Example: signup null and EULA required gives true; signup false and EULA flag null gives
     * false.
     */
    private fun determineShowCheckboxes() {
        if (logger.isDebugEnabled) logger.logDebug("userNeedsToAgreeToEULAs.get() " + userNeedsToAgreeToEULAs.get() + " - Thread: " + Thread.currentThread().name)
        val showCheckboxesValue = signup.get() == true || userNeedsToAgreeToEULAs.get() == true

        if (showCheckboxesValue) {
            val a = artist.get()
            if (a != null) {
                // The != true test covers both null and false, so a user's true choice is never
                // overwritten and null becomes an explicit false.
                if (a.showChannelMarketingOption == true && channelMarketing.get() != true) {
                    channelMarketing.set(false)
                }

                if (a.showLanlaRixMarketingOption == true && lanlarixMarketing.get() != true) {
                    lanlarixMarketing.set(false)
                }
            }

            val application = LanlaRixPlayerApplication.getInstance()
            // Only an exact false shows the analytics checkbox, so an already opted-in user never
            // sees it.
            if (application.analyticsOptIn == false) {
                // show the analytics checkbox if the user has not opted in to analytics:
                showAnalyticsCheckbox.set(true)
                if (analytics.get() != true) {
                    analytics.set(false)
                }
            }
        }

        if (logger.isDebugEnabled) logger.logDebug("calling showCheckboxes (" + showCheckboxes + ") .set(" + showCheckboxesValue + ")...")
        // Written even when false, so leaving signup mode hides the checkboxes;
        // showAnalyticsCheckbox keeps its earlier value.
        showCheckboxes.set(showCheckboxesValue)
    }

    /**
     * The view passed in need not belong to the field the listener is attached to, which is how a
     * password change revalidates the repeat view.
     */
    private fun createValidationListener(view: View): Observable.BackStackListener {
        return object : Observable.BackStackListener() {
            override fun onChanged(observable: Observable?, propertyId: Int) {
                if (logger.isDebugEnabled) logger.logDebug("calling validate(" + view + ")... p0: " + observable)
                validateField(view)
            }
        }
    }

    /**
     * Keeps validatedViews in step with the validator's verdict for one view. A pass only counts
     * as a change when the view was not already listed, but any failure counts as one, so validity
     * is recomputed after every failure even if nothing was removed.
     */
    private fun validateField(view: View) {
        val vv = validator?.validate(view) ?: false

        if (logger.isDebugEnabled) logger.logDebug("validator?.validate() returned: " + vv + " for et: " + view)

        var validatedViewsChanged = false

        if (vv) {
            if (!validatedViews.contains(view)) {
                // view was not already in validatedViews list, so add it:
                validatedViews.add(view)
                validatedViewsChanged = true
            }
        } else {
            // view is invalid, remove from validatedViews:
            validatedViews.remove(view)
            validatedViewsChanged = true
        }

        if (validatedViewsChanged) {
            updateLoginSignupValidity()
        }
    }

    /**
     * Nested checks: email plus password valid enables login, and the repeat password on top of
     * those enables signup. Example: email and password listed but repeat not gives loginValid
     * true and signupValid false. Signup is never valid while login is invalid.
     */
    private fun updateLoginSignupValidity() {
        if (validatedViews.contains(binding?.tilEmail?.editText!!)) {
            if (validatedViews.contains(binding?.tilPassword?.editText!!)) {
                //login enabled:
                loginValid.set(true)
                if (validatedViews.contains(binding?.tilPasswordRepeat?.editText!!)) {
                    //signup enabled:
                    signupValid.set(true)
                } else {
                    signupValid.set(false)
                }
            } else {
                //login disabled:
                loginValid.set(false)
                signupValid.set(false)
            }
        } else {
            //login disabled:
            loginValid.set(false)
            signupValid.set(false)
        }
        if (logger.isDebugEnabled) logger.logDebug("set loginValid: " + loginValid.get() + " and signupValid: " + signupValid.get())
    }

    /**
     * Replaces any focus listener already on the view. The field argument is used only in the log
     * line.
     */
    private fun <T> addFocusValidation(field: ObservableField<T>, view: View) {
        if (logger.isDebugEnabled) logger.logDebug("adding validation to observableField '" + field + "', view: " + view)
        view.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                if (logger.isDebugEnabled) logger.logDebug("called with focus " + hasFocus + " for v: " + v)
                // Validation happens only when focus leaves and only for a view not yet touched;
                // later edits rely on the change listeners.
                if (!hasFocus) {

                    // only add v to touchedFields if v hasn't been touched yet:
                    if (!touchedFields.containsKey(v)) {
                        touchedFields.put(v, true)
                        binding?.executePendingBindings()
                        if (logger.isDebugEnabled) logger.logDebug("calling validateField() for field with id '" + v.id + "'...")
                        validateField(v)
                    }
                }
            }
        }
    }

    /**
     * In login mode the first press switches to signup, notifying SHOWING_SIGNUP_FIELDS only when
     * signup was exactly false, and then validates like any other press. A request is sent only
     * once validation passes and input is not disabled; on success, register leads straight into
     * login() with the same credentials.
     */
    fun onClickSignup(v: View) {
        if (signup.get() == false) {
            observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.SHOWING_SIGNUP_FIELDS)
        }
        signup.set(true)

        val b = binding ?: return
        b.executePendingBindings()

        val application = LanlaRixPlayerApplication.getInstance()
        val validator = validator
        // With no validator this gate is skipped entirely.
        if (validator != null && !validator.validateAll()) {
            //validation failed:
            if (validatedViews.contains(b.tilEmail.editText!!)) {
                if (validatedViews.contains(b.tilPassword.editText!!)) {
                    //focus on passwordRepeat field:
                    binding?.tilPasswordRepeat?.editText?.requestFocus()
                }
            }
            return
        }

        if (inputEnabled.get() == false) {
            return
        }

        //hide password field contents:
        val tiet = b.tietPassword
        // Assigning a new transformation method masks both passwords again, even if they were
        // shown in clear text before.
        tiet.transformationMethod = PasswordTransformationMethod()

        val tiet2 = b.tietPasswordRepeat
        tiet2.transformationMethod = PasswordTransformationMethod()

        //hide IME:
        val context = v.context
        val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)

        var agreementBuilder: LoginRequest.AgreementBuilder? = null
        // The single eulas value fills both the channel and the lanlarix EULA flags. Agreements
        // are sent only while the checkboxes are shown.
        if (showCheckboxes.get() == true) {
            agreementBuilder = LoginRequest.AgreementBuilder()
            agreementBuilder.channelEulaAgreed = eulas.get()
            agreementBuilder.channelMarketingOptIn = channelMarketing.get()
            agreementBuilder.lanlarixEulaAgreed = eulas.get()
            agreementBuilder.lanlarixMarketingOptIn = lanlarixMarketing.get()
        }

        val requestBody = LoginRequest(email.get(), password.get(), agreementBuilder)
        // The request is tagged with the application's guid and wrapped by the client manager's
        // authorization step. It runs after TimerObservable.timer through flatMap, and results are
        // observed on the Android main thread so the handlers can touch views.
        val doRequest = application.apiClientManager.apiClient.registerRx(requestBody, LanlaRixPlayerApplication.getInstance().guid)

        val doWithAuthorization = application.apiClientManager.wrapWithAuth(doRequest, null)

        val observable = TimerObservable.timer(TimeUnit.MILLISECONDS, null).flatMap { doWithAuthorization }.observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                object : RxObserver<Response<JsonElement>>() {
                    override fun onNext(response: Response<JsonElement>) {
                        handleResponse(response)
                    }

                    private fun handleResponse(response: Response<JsonElement>) {
                        if (logger.isDebugEnabled) logger.logDebug("received response: " + response + ". Thread: " + Thread.currentThread().name)

                        // A response with no body is turned into an error by throwing, even though
                        // the call itself succeeded.
                        val result = response.body()
                        if (result == null) {
                            throw RESTException("signup response has null body")
                        }

                        if (logger.isDebugEnabled) logger.logDebug("received json: " + result)

                        //track the sign-up event:
                        LanlaRixPlayerApplication.getInstance().trackEvent(AnalyticsEvents.AnalyticsEvent.sign_up)

                        //now login!:
                        val email = email.get() ?: return
                        login(email, password.get()?: return)
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // A 409 means the email is already registered: the error text goes on
                            // the email layout and SIGNUP_EXISTS is reported. Any other error is
                            // checked for the EULA case before falling back to LOGIN_SERVER_ERROR.
                            if (e is RESTException && e.statusCode == 409) {
                                if (logger.isInfoEnabled) logger.logInfo("conflict signing up with email '" + email.get() + "' and password of length " + password.get()?.length + ". Thread: " + Thread.currentThread().name)
                                val errorMsg = context.getString(R.string.tv_signup_email_address_exists)
                                binding?.tilEmail?.error = errorMsg
                                emailTaken.set(true)
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.SIGNUP_EXISTS)
                            } else if (!isEULAAgreementRequired(e)) {
                                if (logger.isErrorEnabled) logger.logError("onClickSignup().onError()", "error signing up with email '" + email.get() + "' and password of length " + password.get()?.length + ". Thread: " + Thread.currentThread().name, e)
                                //inform observer
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.LOGIN_SERVER_ERROR)
                            } else {
                                userNeedsToAgreeToEULAs.set(true)
                                //inform observer
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.EULA_REQUIRED)
                            }
                        } finally {
                            // onCompleted only logs, so calling it here adds no cleanup.
                            onCompleted()
                        }
                    }

                    override fun onCompleted() {
                        if (logger.isDebugEnabled) logger.logDebug("")
                    }
                })

        //inform observer
        observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.SIGNING_UP)
    }

    /**
     * Unlike onClickSignup, this only switches to signup mode and marks all three fields as
     * touched. It sends nothing and runs validateAll 50 ms later through
     * MusicPlayerLauncher.runDelayed.
     */
    @Transient val signupClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (logger.isDebugEnabled) logger.logDebug("")
            touchedFields.put(binding?.tilEmail?.editText, true)
            touchedFields.put(binding?.tilPassword?.editText, true)
            touchedFields.put(binding?.tilPasswordRepeat?.editText, true)
            signup.set(true)

            MusicPlayerLauncher.runDelayed(
                    object : Runnable {
                        override fun run() {
                            if (logger.isDebugEnabled) logger.logDebug("")
                            validator?.validateAll()
                        }
                    }, 50)
        }
    }

    /**
     * Marks only email and password, leaving the repeat field untouched, and switches to login
     * mode with the same delayed validateAll.
     */
    @Transient val loginClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            if (logger.isDebugEnabled) logger.logDebug("")
            touchedFields.put(binding?.tilEmail?.editText, true)
            touchedFields.put(binding?.tilPassword?.editText, true)
            signup.set(false)

            MusicPlayerLauncher.runDelayed(
                    object : Runnable {
                        override fun run() {
                            if (logger.isDebugEnabled) logger.logDebug("")
                            validator?.validateAll()
                        }
                    }, 50)
        }
    }

    /**
     * In signup mode a press only switches back to login and reports SHOWING_LOGIN_FIELDS; it does
     * not submit. Otherwise it validates, checks inputEnabled, hides the keyboard, clears the
     * repeat password, masks the password and calls login().
     */
    fun onClickLogin(v: View) {
        if (signup.get() == true) {
            observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.SHOWING_LOGIN_FIELDS)
            signup.set(false)
            return
        }

        val b = binding ?: return
        b.executePendingBindings()

        val validator = validator
        if (validator != null && !validator.validateAll()) {
            //validation failed:
            return
        }

        if (inputEnabled.get() == false) {
            return
        }

        //hide IME:
        val imm = v.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.windowToken, 0)

        // login() sends only email and password, so the repeat value is discarded here.
        passwordRepeat.set(null)

        //hide password field contents:
        val tiet = b.tietPassword
        tiet.transformationMethod = PasswordTransformationMethod()

        // A null email or password ends the attempt silently.
        login(email.get() ?: return, password.get() ?: return)
    }

    /**
     * Builds the same agreement data as signup. When the analytics checkbox is shown, it also
     * applies the analytics choice to the application before the request goes out. The API client
     * manager is reset before loginRx is built, and the timer runs on the io scheduler with
     * results delivered on the main thread.
     */
    private fun login(email: String, password: String) {
        if (logger.isDebugEnabled) logger.logDebug("called, showCheckboxes.get(): " + showCheckboxes.get())
        val application = LanlaRixPlayerApplication.getInstance()

        var userAgreementTextBoxes: LoginRequest.AgreementBuilder? = null
        if (showCheckboxes.get() == true) {
            userAgreementTextBoxes = LoginRequest.AgreementBuilder()
            userAgreementTextBoxes.channelEulaAgreed = eulas.get()
            userAgreementTextBoxes.channelMarketingOptIn = channelMarketing.get()
            userAgreementTextBoxes.lanlarixEulaAgreed = eulas.get()
            userAgreementTextBoxes.lanlarixMarketingOptIn = lanlarixMarketing.get()

            if (showAnalyticsCheckbox.get() == true) {
                val analytics = this.analytics.get()
                if (analytics != null) {
                    if (logger.isDebugEnabled) logger.logDebug("calling setUserOptedInToAnalytics(" + analytics + ")...")
                    LanlaRixPlayerApplication.getInstance().setUserOptedInToAnalytics(analytics, true)
                } else {
                    if (logger.isErrorEnabled) logger.logError("login()", "showAnalyticsCheckbox is true but analytics is null!", Throwable())
                }
            }
        }

        if (logger.isDebugEnabled) logger.logDebug("userAgreementTextBoxes: " + userAgreementTextBoxes)

        val loginRequest = LoginRequest(email, password, userAgreementTextBoxes)
        // reset the API client manager before logging in:
        application.apiClientManager.reset()
        val doRequest = application.apiClientManager.apiClient.loginRx(loginRequest, application.guid)

        val doWithAuthorization = application.apiClientManager.wrapWithAuth(doRequest, null)

        val observable = TimerObservable.timer(TimeUnit.MILLISECONDS, Schedulers.io()).flatMap { doWithAuthorization }.observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(
                object : RxObserver<Response<LoginResponse>>() {
                    override fun onNext(response: Response<LoginResponse>) {
                        handleLoginResponse(response)
                    }

                    private fun handleLoginResponse(response: Response<LoginResponse>) {
                        if (logger.isDebugEnabled) logger.logDebug("received response: " + response + ". Thread: " + Thread.currentThread().name)

                        val result = response.body()
                        if (result != null) {
                            if (logger.isDebugEnabled) logger.logDebug("")
                            val authKey = result.authKey
                            // An empty or missing authKey counts as a server error: the observer
                            // is told first and then the exception is thrown.
                            if (!TextUtils.isEmpty(authKey)) {
                                if (AuthLogger.authLogger.isDebugEnabled) AuthLogger.authLogger.logDebug("login returned authtoken of length " + authKey.length + ", calling loggedInOK()...")
                                loggedInOK(authKey)
                            } else {
                                //inform observer
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.LOGIN_SERVER_ERROR)
                                throw RESTException("login response did not include 'authKey'.")
                            }
                        } else {
                            //inform observer
                            observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.LOGIN_SERVER_ERROR)
                            throw RESTException("login response has no or unexpected body")
                        }
                    }

                    override fun onError(e: Throwable) {
                        try {
                            // Reads as an AuthenticationRESTException, or a RESTException with
                            // status 401 or 403. Example: a 403 gives LOGIN_INCORRECT, a 400 whose
                            // body says agreements are required gives EULA_REQUIRED, and a 500
                            // gives LOGIN_SERVER_ERROR.
                            if (e is AuthenticationRESTException || e is RESTException && (e.statusCode == 401 || e.statusCode == 403)) {
                                if (logger.isInfoEnabled) logger.logInfo("auth error (e.statusCode: " + (if (e is RESTException) e.statusCode else null) + ") logging in with email '" + email + "' and password of length " + password.length)
                                loginIncorrect.set(true)
                                //inform observer
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.LOGIN_INCORRECT)
                            } else if (!isEULAAgreementRequired(e)) {
                                // The raw error body is logged only for RESTException, since other
                                // throwables carry none.
                                val responseErrorBody = if (e is RESTException) e.responseErrorBody else null
                                if (logger.isErrorEnabled) logger.logError("login().onError()", "unexpected error logging in with email '" + email + "' and password of length " + password.length + "; responseErrorBody: " + responseErrorBody, e)
                                //inform observer
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.LOGIN_SERVER_ERROR)
                            } else {
                                userNeedsToAgreeToEULAs.set(true)
                                //inform observer
                                observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.EULA_REQUIRED)
                            }
                        } finally {
                            onCompleted()
                        }
                    }

                    override fun onCompleted() {
                        if (logger.isDebugEnabled) logger.logDebug("")
                    }
                })
        //inform observer
        observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.LOGGING_IN)
    }

    /**
     * Returns true only for a RESTException with status 400 whose non-null error body parses with
     * Gson as a LoginResponse with userAgreementsRequired exactly true. Example: 400 with that
     * flag gives true; 400 without the flag, with unparsable JSON, or any other status gives
     * false.
     */
    private fun isEULAAgreementRequired(e: Throwable): Boolean {
        if (e !is RESTException) {
            return false
        }
        val rex = e

        if (rex.statusCode != 400 || rex.responseErrorBody == null) {
            return false
        }
        try {
            val gson = Gson()
            val responseBody = e.responseErrorBody
            val tt = object : TypeToken<LoginResponse>() {}
            val response = gson.fromJson(responseBody, tt.type) as LoginResponse
            if (response.userAgreementsRequired == true) {
                return true
            }
            if (logger.isErrorEnabled) logger.logError("isEULAAgreementRequired()", "caught RestException with 400 with json responseBody but userNeedsToAgreeToEULAs not true: " + response, e)
        } catch (t: Throwable) {
            if (logger.isErrorEnabled) logger.logError("lisEULAAgreementRequired()", "caught RestException with 400 but could not parse responseBody as LoginResponse: " + rex.responseErrorBody, t)
        }

        //no eulas required apparently, or backend did not include the expected property so cannot really know:
        return false
    }

    /**
     * Replaces any earlier observer. Because only a weak reference is kept, the caller must hold
     * its own strong reference.
     */
    fun setLoginFragmentObserver(loginFragmentObserver: StateObserver<LoginSignupSyncActivity.Status>) {
        observerRef = WeakReference(loginFragmentObserver)
    }

    /**
     * Stores the token on the application, tracks the login, starts account setup on a new thread,
     * and then reports LOGIN_SUCCESS. Any throwable from these steps is reported as SYNC_FAILED.
     * Failures inside the setup thread are outside this try, since they happen on another thread.
     */
    private fun loggedInOK(authKey: String) {
        var b: LanlaRixPlayerApplication? = null
        try {
            b = LanlaRixPlayerApplication.getInstance()
            b!!.authToken = authKey
            if (AuthLogger.authLogger.isDebugEnabled) AuthLogger.authLogger.logDebug("got authtoken of length " + authKey.length)

            //track the sign-in event:
            b.trackEvent(AnalyticsEvents.AnalyticsEvent.login)

            // The email is read when the thread runs, not when it is created.
            Thread(object: TaskRunnable() {
                override fun runTask() {
                    //set up the sync account for the logged-in user:
                    SyncHelper.setupAccount(b!!.applicationContext, email.get())
                }

            }).start()

            // If the observer has been collected, nothing moves the user off the login screen;
            // this is only logged.
            val observer = observerRef?.get()
            if (observer != null) {

                //inform observer which will move away from login screen:
                observer.onNext(LoginSignupSyncActivity.Status.LOGIN_SUCCESS)

            } else {
                if (logger.isErrorEnabled) logger.logError("loggedInOK", "callerObserverWR is null, cannot move away from login screen.", Throwable())
            }
        } catch (t: Throwable) {
            if (logger.isErrorEnabled) logger.logError("loggedInOK()", "error in loggedInOK()", t)
            //inform observer:
            observerRef?.get()?.onNext(LoginSignupSyncActivity.Status.SYNC_FAILED)
        }
    }

    /**
     * Static helpers that work without an instance, plus the Parcelable CREATOR.
     */
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<LoginSignupFieldsVM> = PaperParcelLoginSignupFieldsVM.CREATOR
        @Transient private val staticLogger = Logger(Level.FINE, "LoginSignupFieldsVM")

        /**
         * Reads the current login state from the application singleton each time it is called;
         * nothing is cached.
         */
        @JvmStatic fun isNotLoggedIn(): Boolean {
            val application = LanlaRixPlayerApplication.getInstance()
            return !application.isLoggedIn()
        }

        /**
         * Resolves the theme's foreground_primary color once and tints the bitmap compound
         * drawables of the three text fields. If the attribute cannot be resolved, it logs and
         * returns without tinting anything.
         */
        fun tintCompoundDrawables(binding: LoginSignupFieldsBinding) {
            //grab color once:
            val rootView = binding.root
            val context = rootView.context
            val color = ThemeResources.resolveAttr(context.theme, R.attr.foreground_primary)
            if (color == null) {
                if (staticLogger.isErrorEnabled) staticLogger.logError("onInflate()", "could not lookup color R.attr.foreground_primary " + R.attr.foreground_primary, Throwable())
                return
            }

            //loop over tiets:
            for (tiet in listOf(binding.tietEmail, binding.tietPassword, binding.tietPasswordRepeat)) {
                //tint their bitmap compound drawables:
                if (staticLogger.isDebugEnabled) staticLogger.logDebug("getting compoundDrawables or compoundDrawablesRelative for tiet '" + tiet.id + "'...")
                // From API 17 the relative variant is used, returning start, top, end and bottom,
                // so start and end drawables are included. Both variants return four slots, with
                // null where a slot is empty.
                val drawables = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    tiet.compoundDrawablesRelative
                } else {
                    tiet.compoundDrawables
                }
                if (staticLogger.isDebugEnabled) staticLogger.logDebug("tiet '" + tiet.id + "' contains " + drawables.size + " compoundDrawables/compoundDrawablesRelatives")

                // filterIsInstance drops both null slots and drawables that are not bitmaps, so
                // vector or other drawables are left untinted.
                val filteredList = drawables.filterIsInstance<BitmapDrawable>()

                // _i counts tinted drawables per field and is used only in the log line.
                var _i = 0
                for (drawable in filteredList) {
                    if (staticLogger.isDebugEnabled) staticLogger.logDebug(" tinting tiet " + tiet.id + "'s compoundDrawable " + _i + " to col '" + MusicPlayerLauncher.colorToString(color) + "': " + drawable)

                    MusicPlayerLauncher.tintDrawable(drawable, color)
                    _i++
                }
            }
        }

    }

}

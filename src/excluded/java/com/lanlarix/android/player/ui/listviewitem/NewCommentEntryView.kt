/*
 * Holds the state of one "new comment" entry in a comment list and posts its text to the comments
 * API. The view model keeps only a weak reference to a CommentAdapter, given by attachAdapter, and
 * asks that adapter whether a send for its parentCommentId is in flight. On video feeds,
 * bindCommentEntry turns a tap on the inline field into a bottom sheet fragment that binds the
 * same view model again. sendComment closes that sheet, posts the text, and on a confirmed save
 * inserts the returned comment into the adapter. The bottomSheetShowing flag is shared by the tap
 * handler, maybeShowBottomSheet, dismissBottomSheet and the fragment's onDismiss so that a sheet
 * is not launched while one is shown.
 */
package com.lanlarix.android.player.ui.listviewitem

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.databinding.Bindable
import android.databinding.DataBindingUtil
import android.os.Parcelable
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v4.app.FragmentActivity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lanlarix.android.player.LanlaRixPlayerApplication
import com.lanlarix.android.player.motivationalskills.BR
import com.lanlarix.android.player.motivationalskills.R
import com.lanlarix.kit.ui.OnKeyPreImeAppCompatEditText

import java.lang.ref.WeakReference

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

import retrofit2.Response

import rx.Observer
import rx.android.schedulers.AndroidSchedulers

import unnamed.AnalyticsEvents
import unnamed.BaseActivity
import unnamed.BaseViewModel
import unnamed.CommentBody
import unnamed.CommentEntryBinding
import unnamed.CommentInputFilter
import unnamed.Comments.CommentAdapter
import unnamed.Comments.Companion.logger
import unnamed.Comments.PostContext
import unnamed.FeedItem
import unnamed.FragmentCommentEntryBinding
import unnamed.findActivity
import unnamed.resolveColour
import unnamed.runDelayed
import unnamed.tintDrawable

/**
 * Only the three constructor values take part in the data class equals, hashCode and copy.
 * newCommentText, bottomSheetShowing and the adapter reference are body properties and are left
 * out of all three.
 */
@PaperParcel
data class NewCommentEntryView(val parentCommentId: Int, val newCommentIndent: Int, val replyingToCommentId: Int?) : BaseViewModel(), PaperParcelable {

    /**
     * Reads false when no adapter was attached or the weakly held adapter has been collected.
     * sendComment notifies BR.sendInProgress after registering the send, and again on completion,
     * so bound views read this again at both points.
     */
    val isSendInProgress: Boolean get() = currentAdapter?.isCommentSending(parentCommentId) ?: false

    /**
     * The setter notifies BR.newCommentText on every assignment, including the null that
     * sendComment assigns after a confirmed save, so bound views empty the field.
     */
    @get:Bindable
    var newCommentText: String? = null
        set(value) {
            field = value
            if (logger.isDebugEnabled) logger.debug { "set newCommentText to '$field'" }
            notifyPropertyChanged(BR.newCommentText)
        }

    /**
     * True only for text with a non-whitespace character and no send in flight for this parent.
     * For example, "   " gives false, and "hi" with no adapter attached gives true, because the
     * in-flight check falls back to false.
     */
    val needsSending: Boolean get() = newCommentText?.isBlank() == false && (currentAdapter?.isCommentSending(parentCommentId) ?: false) == false

    /**
     * Falls back to colour value 0 when there is no adapter, no post extras or no highlight.
     */
    val highlightColours: ColorStateList get() = ColorStateList.valueOf(adapterRef?.get()?.postContext?.itemExtras?.highlight ?: 0)

    /**
     * Root-level entries carry a sentinel parent id from CommentView instead of a real comment id.
     * sendComment uses the same comparison to pick the endpoint and the insertion point.
     */
    val isRootLevel get() = parentCommentId == CommentView.ROOT_LEVEL_COMMENT_FAKE_PARENT_COMMENT_ID

    /**
     * Set from maybeShowBottomSheet's result by the inline tap handler. Cleared by
     * dismissBottomSheet and by the fragment's onDismiss.
     */
    var bottomSheetShowing = false

    /**
     * Held weakly, so this view model does not keep the adapter alive. Every member that needs the
     * adapter reads null once it is gone and falls back.
     */
    fun attachAdapter(adapter: CommentAdapter) {
        this.adapterRef = WeakReference(adapter)
    }

    /**
     * Removes whichever fragment carries the shared TAG, if there is one, and clears the flag even
     * when none was found. commit() only schedules the removal, so the fragment can still be
     * attached when this returns.
     */
    fun dismissBottomSheet(activity: FragmentActivity) {
        if (logger.isDebugEnabled) logger.debug { "dismissBottomSheet() called" }
        val fragmentManager = activity.supportFragmentManager
        val oldFragment = fragmentManager.findFragmentByTag(CommentEntryBottomSheetDialogFragment.TAG)
        oldFragment?.let {
            fragmentManager.beginTransaction()
                .remove(oldFragment)
                .commit()
        }
        bottomSheetShowing = false
    }

    /**
     * Returns true only when a new sheet was handed to the fragment manager. It refuses while a
     * send for this parent is in flight or while the activity is finishing. The caret position is
     * forwarded so the sheet can put the cursor back where the user tapped.
     */
    fun maybeShowBottomSheet(lanlaRixBaseActivity: BaseActivity, commentEntryVM: NewCommentEntryView, postContext: PostContext, caretPosition: Int?): Boolean {
        var showedBottomSheet = false
        // The Throwable is built only inside the debug lambda, to put the caller's stack trace in
        // the log.
        if (logger.isDebugEnabled) logger.debug { "maybeShowBottomSheet() called, considering whether to show bottomsheet... sendInProgress: $isSendInProgress\n${Throwable()}" }
        if (!isSendInProgress) {
            if (!lanlaRixBaseActivity.isFinishing) {
                // The fields must be set before show(), because the fragment's setupDialog reads
                // them when it builds the dialog.
                val commentEntryBottomSheetDialogFragment = CommentEntryBottomSheetDialogFragment()
                commentEntryBottomSheetDialogFragment.commentEntryVM = commentEntryVM
                commentEntryBottomSheetDialogFragment.postContext = postContext
                commentEntryBottomSheetDialogFragment.caretPosition = caretPosition
                if (logger.isDebugEnabled) logger.debug { "launching new CommentEntryBottomSheetDialogFragment for postContext: $postContext"}

                val supportFragmentManager = lanlaRixBaseActivity.supportFragmentManager
                commentEntryBottomSheetDialogFragment.show(supportFragmentManager, CommentEntryBottomSheetDialogFragment.TAG)
                showedBottomSheet = true
            }
            else {
                if (logger.isDebugEnabled) logger.debug { "not launching CommentEntryBottomSheetDialogFragment because activity is going away, lanlaRixBaseActivity.isFinishing: ${lanlaRixBaseActivity.isFinishing}" }
            }
        }
        else {
            if (logger.isDebugEnabled) logger.debug { "not showing bottomsheet because currently sending comment '$newCommentText'" }
        }
        return showedBottomSheet
    }

    /**
     * Stops early on null or blank text or a missing adapter, then hides the keyboard and builds
     * the child or top-level request. Next it registers the subscription with the adapter, which
     * makes isSendInProgress true, closes the sheet and notifies bindings. Results come back on
     * the main thread.
     */
    fun sendComment(clickedView: View) {
        // For example, "  hi " is sent as "hi", while "   " trims to empty and returns before any
        // request is made.
        val commentText = newCommentText?.trim() ?: return
        if (commentText.isEmpty()) return
        val context = clickedView.context
        val applicationContext = context.applicationContext
        val commentAdapter = currentAdapter ?: return
        val postContext = commentAdapter.postContext
        if (logger.isDebugEnabled) logger.verbose { "sendComment() called, sending comment... '$commentText' postId '${postContext.postId}', parentCommentId: '$parentCommentId' (ROOT_LEVEL_COMMENT_FAKE_PARENT_COMMENT_ID: ${CommentView.ROOT_LEVEL_COMMENT_FAKE_PARENT_COMMENT_ID})... Thread: ${Thread.currentThread().name}" }
        if (logger.isDebugEnabled) logger.verbose { "postContext: $postContext" }
        val imm = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(clickedView.windowToken, 0)

        val lanlaRixPlayerApplication = LanlaRixPlayerApplication.getLanlaRixPlayerApplication()
        LanlaRixPlayerApplication.prepareApiClient()
        val apiClientManager = lanlaRixPlayerApplication.apiClientManager
        val apicri = apiClientManager.retrofitInterface
        val body = CommentBody()
        body.comment = commentText
        // The root sentinel selects the top-level endpoint. Any other value posts a child under
        // that id, so parentCommentId 42 calls postChildComment(postId, 42, body).
        val rxJavaObservable =
            if (parentCommentId != CommentView.ROOT_LEVEL_COMMENT_FAKE_PARENT_COMMENT_ID) apicri.postChildComment(postContext.postId, parentCommentId, body)
            else apicri.postTopLevelComment(postContext.postId, body)

        // observeOn moves doOnCompleted and every observer callback to the main thread. That is
        // needed because they touch the adapter, bindable properties and Toasts. doOnCompleted
        // clears the adapter's sending mark for this parent and refreshes bindings.
        val trackedDisposable = apiClientManager.execute(rxJavaObservable, null)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnCompleted {
                if (logger.isDebugEnabled) logger.verbose { "doOnComplete() called" }
                commentAdapter.markCommentSent(parentCommentId)
                notifyPropertyChanged(BR.sendInProgress)
            }
            .subscribe(object : Observer<Response<JsonElement>> {
                override fun onCompleted() {

                }

                // The post counts as saved only when the body is a JSON object whose "message"
                // equals the exact text compared below. Every other body is sent to this
                // observer's own onError, which shows the error toast.
                override fun onNext(response: Response<JsonElement>?) {
                    if (logger.isDebugEnabled) logger.verbose { "comment submitted. Thread: ${Thread.currentThread().name}" }
                    if (logger.isDebugEnabled) logger.debug { "response: $response" }
                    if (logger.isDebugEnabled) logger.debug { "response.body: ${response?.body()}" }
                    val responseBody = response?.body()
                    if (responseBody is JsonObject) {
                        val jsonObject = responseBody
                        val message = jsonObject.get("message")?.asString
                        if ("Your comment has been saved." == message) {
                            lanlaRixPlayerApplication.logEvent(AnalyticsEvents.AnalyticsEvent.post_comment)
                            // Everything after the analytics event is wrapped, so a malformed
                            // success payload is logged instead of escaping onNext. The success
                            // has already been counted by then.
                            try {
                                // clear the entry vm instance ready for the next time we see it in the list
                                newCommentText = null

                                // clear the replied-to-comment's entry vm
                                replyingToCommentId?.let { commentId ->
                                    val sentCommentVM = commentAdapter.findComment(commentId)
                                    if (sentCommentVM != null) {
                                        if (logger.isDebugEnabled) logger.debug { "clearing newCommentEntryVM of comment id $commentId: $sentCommentVM" }
                                        // The new comment is built with lastCommentAtIndentLevel
                                        // true, so the replied-to comment gives that flag up.
                                        sentCommentVM.lastCommentAtIndentLevel = false

                                        // bump the replied-to comment's child counts
                                        val amSendingAlongsideAChild = sentCommentVM.indent < newCommentIndent
                                        if (amSendingAlongsideAChild) {
                                            sentCommentVM.children++
                                            sentCommentVM.childrenLoaded++
                                        }
                                        sentCommentVM.clearNewCommentEntryVM()
                                    } else {
                                        if (logger.isDebugEnabled) logger.debug { "could not find viewmodel for comment id $commentId" }
                                    }
                                }

                                // and stick the comment into the adapter in the right place
                                Toast.makeText(applicationContext, R.string.comment_posted_ok_toast, Toast.LENGTH_LONG).show()
                                // If "data" or "comment" is missing, nothing is inserted. The
                                // success toast has already been shown.
                                val dataObject = jsonObject.get("data")?.asJsonObject
                                val commentProperty = dataObject?.get("comment")?.asJsonObject

                                if (commentProperty != null) {
                                    val parentId = commentProperty.get("parentId")?.asInt?.nullIf0
                                    // If "user" is absent, get returns null and asJsonObject
                                    // throws here. The surrounding catch logs it, and no comment
                                    // is inserted.
                                    val userProperty = commentProperty.get("user").asJsonObject
                                    userProperty?.run {
                                        // The new view takes commentId, parentId, body, user and
                                        // createdAt from the server reply. Its indent is this
                                        // entry's newCommentIndent, and it is marked sent and last
                                        // at its level.
                                        val newCommentView = CommentView(
                                            commentProperty["commentId"].asInt,
                                            parentId,
                                            commentProperty["body"].asString,
                                            0,
                                            UserView(userProperty["uid"].asInt, userProperty["username"].asString, userProperty["imageUrl"]?.asString),
                                            commentProperty["createdAt"].asLong,
                                            newCommentIndent,
                                            sent = true,
                                            lastCommentAtIndentLevel = true
                                        )
                                        // A root entry appends a root comment, and any other entry
                                        // inserts under replyingToCommentId. A non-root entry
                                        // without a replyingToCommentId is only logged, and the
                                        // comment is not added.
                                        if (parentCommentId == CommentView.ROOT_LEVEL_COMMENT_FAKE_PARENT_COMMENT_ID) {
                                            commentAdapter.addRootComment(newCommentView)
                                        } else if (replyingToCommentId != null) {
                                            // could be a child at an indent level or a child because someone's replying to a root
                                            commentAdapter.addChildComment(replyingToCommentId, newCommentView)
                                        } else {
                                            if (logger.isErrorEnabled) logger.error("CommentEntryViewModel.sendComment().onNext()", "parentCommentId is not -1 ($parentCommentId) but replyingToCommentId is null")
                                        }
                                    }
                                }

                            }
                            catch (t: Throwable) {
                                if (logger.isErrorEnabled) logger.error("CommentEntryViewModel.sendComment().onNext()", "error after confirming comment posted OK", t)
                            }
                        } else {
                            // For example, a reply without a "message" field reaches onError as
                            // "Response message unexpected: 'null'".
                            onError(Throwable("Response message unexpected: '$message'"))
                        }
                    } else {
                        onError(Throwable("Response not JsonObject: '$responseBody'"))
                    }
                }

                // Only logs and shows a toast. newCommentText is left as it was, since only the
                // success path clears it, so the user can send again.
                override fun onError(t: Throwable?) {
                    if (logger.isErrorEnabled) logger.error("CommentEntryViewModel.sendComment().rx.onError()", "error submitting comment", t)
                    Toast.makeText(applicationContext, R.string.comment_post_error_toast, Toast.LENGTH_LONG).show()
                }
            })
        // Stored under parentCommentId. That record is what isCommentSending consults for
        // isSendInProgress, needsSending and maybeShowBottomSheet.
        commentAdapter.trackSend(parentCommentId, trackedDisposable)

        // close the sheet
        val lanlaRixBaseActivity = clickedView.findActivity() as BaseActivity?
        lanlaRixBaseActivity?.let { dismissBottomSheet(it) }

        if (logger.isDebugEnabled) logger.verbose { "after logging in, will send comment '$commentText' in await mode now and redraw comments etc" }
        // Runs after trackSend, so bindings that read sendInProgress now see the send as in
        // flight.
        notifyPropertyChanged(BR.sendInProgress)
    }

    /**
     * Not a constructor property and starts as null, so an instance rebuilt from a Parcel has no
     * adapter until attachAdapter is called again.
     */
    @Transient
    private var adapterRef: WeakReference<CommentAdapter>? = null

    private val currentAdapter: CommentAdapter?
        get() {
            return adapterRef?.get()
        }

    companion object {
        /**
         * Exposed as a static field because the Android Parcelable machinery looks up CREATOR on
         * the class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewCommentEntryView> = PaperParcelNewCommentEntryView.CREATOR

        /**
         * Serves both the inline row (inFragment false) and the sheet (inFragment true). It tints
         * the progress indicator with the post highlight and the send button with a theme colour
         * that falls back to white, then installs the input filter. The video-only listeners are
         * added only when the device reports no hardware keyboard.
         */
        fun bindCommentEntry(applicationContext: Context, postContext: PostContext, commentEntryBinding: CommentEntryBinding, inFragment: Boolean) {
            // The replyClick label lets return@replyClick leave the whole setup block early.
            run(replyClick@{

                // tint arrow
                // todo: focus changes etc?
                postContext.itemExtras?.let {
                    val indeterminateDrawable = commentEntryBinding.progressSend.indeterminateDrawable
                    indeterminateDrawable.tintDrawable(it.highlight)
                }
                val btnDrawable = commentEntryBinding.btnSend.drawable
                btnDrawable.tintDrawable(commentEntryBinding.root.findActivity().resolveColour(R.attr.foreground_secondary, applicationContext.resources.getColor(R.color.white)))

                // apply the comment input filter
                commentEntryBinding.etReply.filters = arrayOf(CommentInputFilter.create())

                // handle in-video reply specifics
                if (postContext.feedType === FeedItem.Type.video) {
                    // only when the device has no hardware keyboard
                    if (applicationContext.resources.configuration.keyboard != Configuration.KEYBOARD_NOKEYS) {
                        return@replyClick
                    }
                    if (inFragment) {
                        // Sees Back before the keyboard consumes it and always returns false, so
                        // the IME still handles the key as usual. On key up it clears focus and
                        // dismisses the sheet, so one Back press closes both the keyboard and the
                        // sheet.
                        commentEntryBinding.etReply.setPreImeListener(object : OnKeyPreImeAppCompatEditText.PreImeListener {
                            override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
                                if (logger.isDebugEnabled) logger.debug { "called on $this with keyCode: $keyCode, event: $event" }
                                // # Key events --> Methods
                                // BackButton --> KeyEvent.KEYCODE_BACK
                                // VolumeDown --> KeyEvent.KEYCODE_VOLUME_DOWN
                                // VolumeUp --> KeyEvent.KEYCODE_VOLUME_UP
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    if (event.action == KeyEvent.ACTION_UP) {
                                        if (logger.isDebugEnabled) logger.debug { "IME dismissed, clearing focus on etReply '${commentEntryBinding.etReply}'..." }
                                        commentEntryBinding.etReply.clearFocus()
                                        if (logger.isDebugEnabled) logger.debug { "dismissing bottomSheet..." }
                                        val lanlaRixBaseActivity = commentEntryBinding.etReply.findActivity()
                                        lanlaRixBaseActivity?.let {
                                            commentEntryBinding.newCommentEntryVM!!.dismissBottomSheet(it)
                                        }
                                    }
                                }
                                return false
                            }
                        })
                    }
                    // A single tap can reach both the click listener and the touch-up listener.
                    // That is why the handler checks bottomSheetShowing before posting the
                    // runnable and again when it runs.
                    if (!inFragment) {
                        // popup on focus edittext click
                        val onSelectEditText: (v: View) -> Unit = {
                            val newCommentEntryVM = commentEntryBinding.newCommentEntryVM!!
                            if (!newCommentEntryVM.bottomSheetShowing) {
                                // The show is posted instead of done inside the touch event. If
                                // two runnables are posted for one tap, the first sets the flag to
                                // true and the second sees it and does nothing.
                                runDelayed(object : Runnable {
                                    override fun run() {
                                        // check again when the runnable runs
                                        if (!newCommentEntryVM.bottomSheetShowing) {
                                            if (logger.isDebugEnabled) logger.verbose { "called for et '$it', commentEntryBinding.etReply.selectionStart: ${commentEntryBinding.etReply.selectionStart}, calling maybeShowBottomSheet()..." }
                                            val lanlaRixBaseActivity = it.findActivity()
                                            lanlaRixBaseActivity?.let {
                                                val showedBottomSheet = commentEntryBinding.newCommentEntryVM!!.maybeShowBottomSheet(
                                                    lanlaRixBaseActivity as BaseActivity,
                                                    commentEntryBinding.newCommentEntryVM!!,
                                                    postContext,
                                                    commentEntryBinding.etReply.selectionStart
                                                )
                                                // A refused show, for example during a send, leaves
                                                // the flag false, so a later tap can try again.
                                                newCommentEntryVM.bottomSheetShowing = showedBottomSheet
                                            }
                                            ?:
                                            run {
                                                // No activity was found for the view, so no sheet
                                                // exists and the flag is reset.
                                                newCommentEntryVM.bottomSheetShowing = false
                                            }
                                        }
                                    }
                                }, 0L)
                            }
                        }
                        commentEntryBinding.etReply.setOnClickListener {
                            if (logger.isDebugEnabled) logger.verbose { "called for et '$it', commentEntryBinding.etReply.selectionStart: ${commentEntryBinding.etReply.selectionStart}, calling onSelectEditText()..." }
                            onSelectEditText(it)
                        }
                        commentEntryBinding.etReply.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                if (logger.isDebugEnabled) logger.verbose { "called for et '$v', commentEntryBinding.etReply.selectionStart: ${commentEntryBinding.etReply.selectionStart}, calling onSelectEditText()..." }
                                onSelectEditText(v)
                            }
                            // Returning false lets the EditText handle the touch as usual, which
                            // places the cursor and takes focus.
                            false
                        }
                    }
                }
            })
        }
    }




    /**
     * A bottom sheet that binds the same view model instance as the inline row. The entry's text
     * and state are shared between the row and the sheet.
     */
    class CommentEntryBottomSheetDialogFragment : BottomSheetDialogFragment() {

        companion object {
            /**
             * Used both by show() and by dismissBottomSheet's lookup, so the two must agree.
             */
            val TAG = "BottomSheetDialogFragmentTag"
        }

        var postContext: PostContext? = null
        var commentEntryVM: NewCommentEntryView? = null
        // todo: better to pass in commentEntryBinding.etReply.selectionStart or 0?
        var caretPosition: Int? = null

        /**
         * Inflates the sheet layout, binds the view model and post context, focuses the field, and
         * wires the listeners with inFragment true. Wiring is skipped when postContext is null.
         * Showing the keyboard and restoring the caret are posted 50 ms later instead of being
         * done immediately.
         */
        override fun setupDialog(dialog: Dialog, style: Int) {

            if (logger.isDebugEnabled) logger.debug { "called. Calling super.setupDialog(d, s)... caretPosition: $caretPosition" }
            super.setupDialog(dialog, style)

            val contentView = DataBindingUtil.inflate<FragmentCommentEntryBinding>(LayoutInflater.from(context), R.layout.fragment_comment_entry, null, false)
            dialog.setContentView(contentView.root)

            contentView.viewModel = commentEntryVM
            contentView.postContext = postContext

            val commentEntry = contentView.commentEntry!!
            commentEntry.etReply.requestFocus()
            postContext?.let {
                bindCommentEntry(context!!.applicationContext, it, commentEntry, true)
            }

            if (logger.isDebugEnabled) logger.verbose { "showing soft input after a short delay..." }
            val r = Runnable {
                (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(commentEntry.etReply, 0)
                caretPosition?.let { commentEntry.etReply.setSelection(it) }
            }
            runDelayed(r, 50L)
        }

        /**
         * Clears the flag however the sheet closes: by Back, by a touch outside it, or through
         * dismissBottomSheet.
         */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            commentEntryVM?.bottomSheetShowing = false
        }
    }


}

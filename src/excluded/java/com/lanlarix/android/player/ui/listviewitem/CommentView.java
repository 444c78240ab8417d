/*
 * Holds one comment in a threaded comment list and binds it to its CommentBinding. bind must run
 * first: it stores a weak reference to the RootCommentsAdapter, and loadChildComments2 and
 * isLoadingChildComments need that reference to reach the adapter's subscription table and post
 * context. bind also creates, at most once, the reply entry shown below qualifying comments, and
 * loads the avatar or falls back to a tinted default. loadChildComments2 fetches replies through a
 * chained request pipeline, converts them through the adapter, counts them, flags one as last at
 * its level, hands them back to the adapter and signals a(14) when loading starts and ends. The
 * class is parcelled by PaperParcel through the eleven-argument constructor, and equality covers
 * every field except the adapter reference.
 */
package com.lanlarix.android.player.ui.listviewitem;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.motivationalskills.R;
import com.lanlarix.kit.networking.APIClientRetrofitInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import paperparcel.PaperParcel;
import paperparcel.PaperParcelable;

import retrofit2.Response;

import unnamed.ab;
import unnamed.ApiClientManager;
import unnamed.ApiComment;
import unnamed.CommentBinding;
import unnamed.CommentEntryBinding;
import unnamed.CommentsResponse;
import unnamed.ImageCallback;
import unnamed.ItemExtras;
import unnamed.MusicPlayerLauncher;
import unnamed.RootComments.PostContext;
import unnamed.RootComments.RootCommentsAdapter;
import unnamed.ThemeResources;
import unnamed.TimerObservable;
import unnamed.byr;
import unnamed.cad;
import unnamed.cey;
import unnamed.cez;
import unnamed.cfe;
import unnamed.cff;
import unnamed.cfi;
import unnamed.cfm;
import unnamed.cfq;
import unnamed.cjg;

import static unnamed.RootComments.log;

@PaperParcel
public final class CommentView
    extends ab
    implements PaperParcelable {

  /**
   * Static holder for the load-replies binding helper; the byte argument only selects the public
   * constructor.
   */
  public static final Companion Companion = new Companion((byte) 0);

  /**
   * Transient, so it is not parcelled, and weak, so it does not keep the adapter reachable. After
   * the adapter is collected, or before any bind, the methods that need it do nothing or report
   * not loading.
   */
  private transient WeakReference<RootCommentsAdapter> adapterRef;
  /**
   * Entry view for a new reply below this comment, otherwise "null".
   * <br/>
   * <p>
   * - It is only created in {@link #bind} when {@link #shouldShowNewCommentEntry()} holds, e.g. if
   * this comment is the last/only comment at the same level of indentation (use
   * "lastCommentAtIndentLevel" field to know this).
   * <br/>
   * <p>
   * - Once created it is reused, NOT instantiated again on each bind.
   */
  @Nullable
  private NewCommentEntryView newCommentEntryVM;
  /**
   * This is :
   * <ul>
   * <li>"true": </li>
   * <pre> if it is the last/only comment at its indentation level, then the {@link
   * #newCommentEntryVM} will appear below it. But if it is not, then no {@link
   * #newCommentEntryVM} appears below it.</pre>
   * <p>
   * <li>"false": to represent that this is not the last/only comment at its indentation level.</li>
   * </ul>
   */
  private boolean lastCommentAtIndentLevel;
  /**
   * Number of child comments loaded so far.
   */
  @SuppressWarnings("FieldCanBeLocal") private int                childrenLoaded;
  private final             int                id;
  @Nullable
  private final             Integer            parentCommentId;
  private final             String             content;
  /**
   * Mutable, unlike most fields, so a setter or decrementChildren can adjust the reply count after
   * construction.
   */
  private                   int                children;
  /**
   * The user who created this comment.
   */
  @NonNull
  private final             UserView           user;
  /**
   * The timestamp when this comment was created. Expressed in seconds.
   */
  private final             long               createdAt;
  /**
   * Used to know if this should be displayed with indentation or not.
   */
  @SuppressWarnings({ "WeakerAccess", "MemberVisibilityCanBePrivate" })
  private final             int                indent;
  /**
   * Set only through the constructors. The ApiComment constructor always leaves it false.
   */
  private                   boolean            locallyCreatedRootComment;

    public final int getId() {
        return id;
    }

    @Nullable
  public final Integer getParentCommentId() {
      return parentCommentId;
  }

    public final String getContent() {
        return content;
    }

    public final void setChildren(int value) {
        children = value;
    }

    public final int getChildren() {
        return children;
    }

    @NonNull
  public final UserView getUser() {
      return user;
  }

    /**
     * Seconds (not milliseconds)
     */
    public final long getCreatedAt() {
        return createdAt;
    }

    /**
     * Converts the seconds-based createdAt to milliseconds, for example 1500 seconds becomes
     * 1500000.
     */
    public final long getCreatedAtMillis() {
        return getCreatedAt() * 1000L;
    }

    public final int getIndent() {
        return indent;
    }

    public final void setChildrenLoaded(int value) {
        childrenLoaded = value;
    }

    public final int getChildrenLoaded() {
        return childrenLoaded;
    }

    public final void setLastCommentAtIndentLevel(boolean value) {
        lastCommentAtIndentLevel = value;
    }

    public final boolean isLastCommentAtIndentLevel() {
        return lastCommentAtIndentLevel;
    }

    public final boolean isLocallyCreatedRootComment() {
        return locallyCreatedRootComment;
    }

    @Nullable
    public final NewCommentEntryView getNewCommentEntryVM() {
        return newCommentEntryVM;
    }

    public final void clearNewCommentEntryVM() {
        // Dropping the entry lets the next bind decide again whether to build one, because bind
        // only builds it when this field is null.
        newCommentEntryVM = (NewCommentEntryView) null;
    }

    /**
   * @param version                   bit flags of arguments that fall back to their defaults: 0x100 makes
   *                                  lastCommentAtIndentLevel false, 0x400 makes locallyCreatedRootComment false.
   * @param lastCommentAtIndentLevel  If this is true, this comment is the last/only comment at this
   *                                  indentation level. If it is false, then it is not the last/only comment at this level.
     * @param locallyCreatedRootComment A flag to denote this {@link CommentView} is one that was
     * created on this device.
   */
  @SuppressWarnings({ "SameParameterValue", "ConstantConditions", "UnusedParameters" })
  public CommentView(@SuppressWarnings("SameParameterValue") final int id, @Nullable @SuppressWarnings("SameParameterValue") final Integer parentCommentId, @NonNull @SuppressWarnings("SameParameterValue") final String content, @SuppressWarnings("SameParameterValue") final int children, @NonNull final UserView user, @SuppressWarnings("SameParameterValue") final long createdAt, @SuppressWarnings("SameParameterValue") final int indent, boolean lastCommentAtIndentLevel, @SuppressWarnings("SameParameterValue") final boolean locallyCreatedRootComment, final int version) {
    // Each version bit forces its flag to false whatever was passed: 0x100 clears
    // lastCommentAtIndentLevel and 0x400 clears locallyCreatedRootComment. childrenLoaded always
    // starts at 0 and there is no reply entry yet.
    this(id, parentCommentId, content, children, user, createdAt, indent, 0, (version & 0x100) != 0 ? false : lastCommentAtIndentLevel, null, (version & 0x400) != 0 ? false : locallyCreatedRootComment);
  }

  /**
   * A constructor for {@link PaperParcelable} implementation.
   */
  public CommentView(int id, @Nullable Integer parentCommentId, @NonNull String content, int children, @NonNull UserView user, long createdAt, int indent, int childrenLoaded, boolean lastCommentAtIndentLevel, @Nullable NewCommentEntryView newCommentEntryVM, boolean locallyCreatedRootComment) {
    // Assigns every field, including the reply entry and childrenLoaded, so a parcelled instance
    // comes back in the same state.
    super();
    this.id = id;
    this.parentCommentId = parentCommentId;
    this.content = content;
    this.children = children;
    this.user = user;
    this.createdAt = createdAt;
    this.indent = indent;
    this.childrenLoaded = childrenLoaded;
    this.lastCommentAtIndentLevel = lastCommentAtIndentLevel;
    this.newCommentEntryVM = newCommentEntryVM;
    this.locallyCreatedRootComment = locallyCreatedRootComment;
  }

  public CommentView(@NonNull ApiComment apiComment, final int indent, @Nullable final Integer parentCommentId) {

    // The version 1920 is 0x780, which contains both the 0x100 and 0x400 bits, so both flags end
    // up false; the explicit false arguments agree with that.
    this(
        apiComment.getId(),
        parentCommentId,
        apiComment.getContent(),
        apiComment.getChildren(),
        new UserView(apiComment.getUser()),
        apiComment.getCreatedAt(),
        indent,
        false,
        false,
        1920
    );
  }

  /**
   * An unindented comment with no replies qualifies, and so does any comment marked last at its
   * level. For example, indent 0 with children 0 gives true; indent 0 with children 3 and not last
   * gives false; indent 1 marked last gives true.
   */
  private boolean shouldShowNewCommentEntry() {
    return (indent <= 0 && children == 0) || lastCommentAtIndentLevel;
  }

  /**
   * @return the {@link RootCommentsAdapter} instance {@link #bind} called, or null if
   * {@link #bind} was not called yet, or due to garbage collection (considering an
   * unfortunate circumstance).
   */
  @Nullable
  private RootCommentsAdapter getAdapter() {
    // Returns null both before bind has stored a reference and after the referenced adapter is
    // gone.
    return (adapterRef != null) ? adapterRef.get() : null;
  }

  @SuppressWarnings("ConstantConditions")
  public final void loadChildComments2() {
        final RootCommentsAdapter adapter;

        // Without an adapter there is no post id and no subscription table, so the load is skipped
        // silently.
        adapter = getAdapter();

        if (log.isDebugEnabled()) {
        }

        if (adapter == null){

                return;
        }

        // A subscription already keyed by this comment id means a load is in progress, so no
        // second request is started for the same parent.
        if (adapter.isSubscribed(id)) {
            if (log.isDebugEnabled()) {
                new StringBuilder("there's already a subscription for parent comment id ").append(id)
                        .append(", setting busyspinner and leaving it to complete.");
            }

        }
        else {
            final LanlaRixPlayerApplication application =
                    LanlaRixPlayerApplication.getInstance();
            final ApiClientManager        apiClientManager    = application.getApiClientManager();
            final APIClientRetrofitInterface apicri = apiClientManager.getApiInterface();

            if (log.isDebugEnabled()) {
                new StringBuilder("calling getChildComments(postId: ")
                        .append(adapter.getPostContext().getPostId())
                        .append(", parentCommentId: ").append(id).append(")...");
            }

            // Wraps the child-comment request for this post and this parent id. The first step
            // only logs the response code and thread, and passes the response on unchanged.
            final cey listStream = apiClientManager.addHttpRequest(
                    apicri.getChildCommentsRx(adapter.getPostContext().getPostId(), id, 0, 9999),
                    new int[0]
            ).a(
                    new cfm() {
                        private void logResponse(Response<CommentsResponse> response) {
                            if (log.isDebugEnabled()) {
                                new StringBuilder("response code: ").append(response.code())
                                        .append(", called on Thread: ")
                                        .append(Thread.currentThread().getName());
                            }
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public final void call(Object t) {
                            logResponse((Response<CommentsResponse>) t);
                        }
                    }
            );

            // The stream is passed through TimerObservable.delay before being transformed; each
            // stage below feeds its return value to the next.
            final cff subscription = TimerObservable.delay(
                    listStream,
                    TimeUnit.MILLISECONDS,
                    cjg.b()
            ).d(
                    new cfq() {
                        // A response with no body yields null instead of throwing; later stages
                        // treat null as zero comments.
                        private List<ApiComment> extractComments(Response<CommentsResponse> response) {
                            CommentsResponse commentsResponse = response.body();
                            return (commentsResponse != null)
                                    ? commentsResponse.getComments()
                                    : null;
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public final Object a(Object response) {
                            return extractComments((Response<CommentsResponse>) response);
                        }
                    }
            ).d(
                    new cfq() {
                        // Each ApiComment is converted by the adapter with this comment as parent.
                        // Comments for which the adapter returns null are dropped, so the list can
                        // be shorter than the response.
                        private List<CommentView> toCommentViews(@Nullable List<ApiComment> list) {
                            if (list == null) {
                                return null;
                            }
                            List<CommentView> cvs = new ArrayList<>();
                            for (ApiComment comment : list) {
                                CommentView commentView = adapter.toCommentView(
                                        comment,
                                        CommentView.this
                                );
                                if (commentView != null) {
                                    cvs.add(commentView);
                                }
                            }
                            return cvs;
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public final Object a(Object apiComments) {
                            return toCommentViews((List<ApiComment>) apiComments);
                        }
                    }
            ).a(
                    new cfm() {
                        // childrenLoaded accumulates across loads, for example 0 + 4 converted
                        // replies gives 4, and a null list adds 0.
                        private void updateChildrenCount(@Nullable List<CommentView> list) {
                            // Increment count.
                            CommentView.this.setChildrenLoaded(
                                    CommentView.this.getChildrenLoaded() + (list != null ? list.size() : 0)
                            );
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public final void call(Object cvs) {
                            updateChildrenCount((List<CommentView>) cvs);
                        }
                    }
            ).a(
                    new cfm() {
                        // The size check and the null check both guard the same case, so an empty
                        // or null list changes nothing.
                        private void expandFirstComment(@Nullable List<CommentView> childComments) {
                            final int size = childComments != null ? childComments.size() : 0;

                            if (size > 0) {
                                if (childComments != null) {
                                    // The element picked by byr.d is the one marked last at its
                                    // indent level. bind then builds the reply entry for that
                                    // element.
                                    final CommentView childComment = byr.d(childComments);
                                    if (childComment != null) {
                                        childComment.setLastCommentAtIndentLevel(true);
                                    }
                                }
                            }
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public final void call(Object cvs) {
                            expandFirstComment((List<CommentView>) cvs);
                        }
                    }
            ).a(
                    cfi.a()
            ).b(
                    (cez) new cfe() {
                        // Completion runs before attaching, so the subscription is removed and
                        // isLoadingChildComments already returns false when the adapter receives
                        // the replies.
                        private void attachComments(List<CommentView> childComments) {
                            onCompleted();
                            adapter.attachChildComments(CommentView.this, childComments);
                        }

                        @Override
                        public final void onCompleted() {
                            if (log.isDebugEnabled()) {
                            }

                            // Removing the subscription by this id is what lets a later
                            // loadChildComments2 call start a new request.
                            adapter.removeSubscription(id);
                            // Notify the binding that the loading state changed.
                            CommentView.this.a(14);
                        }

                        @Override
                        public final void onError(Throwable e) {
                            if (log.isErrorEnabled()) {
                                log.error(
                                        "loadChildComments().onError()",
                                        "error getting child comments for postId '" + adapter.getPostContext()
                                                .getPostId() + "' and parent comment id '" + getId() + "'",
                                        e
                                );
                            }
                            // On failure the subscription is still cleared and the loading signal
                            // is still sent, so the spinner state does not stay stuck on error.
                            onCompleted();
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public final void onNext(Object childComments) {
                            attachComments((List<CommentView>) childComments);
                        }
                    }
            );

            // The subscription is stored by parent id, which both the isSubscribed check above and
            // isLoadingChildComments use.
            adapter.addSubscription(id, subscription);

            // Notify the binding that the loading state changed.
            a(14);
        }

        if (log.isDebugEnabled()) {
        }
    }

    /**
     * Decreases the `children` property of this {@link CommentView} by 1.
     */
    public final void decrementChildren(){
        // No lower bound is enforced, so calling this at 0 gives -1.
        --children;
    }

    /**
     * Loading state comes only from the adapter's subscription table, not from any field here.
     */
    public final boolean isLoadingChildComments() {
    RootCommentsAdapter adapter1 = getAdapter();
    return adapter1 != null && adapter1.isSubscribed(id);
  }

  public final void bind(@NonNull RootCommentsAdapter adapter, @NonNull final CommentBinding commentBinding) {

        if (log.isDebugEnabled()) {
            new StringBuilder("called with CommentBinding: ").append(commentBinding);
        }

        // Rebinding replaces the reference, so later loads use the adapter from the most recent
        // bind.
        adapterRef = new WeakReference<RootCommentsAdapter>(adapter);

        // The entry is built only once. A comment that did not qualify on an earlier bind is
        // checked again on each bind until an entry exists.
        if (newCommentEntryVM == null){
            final LanlaRixPlayerApplication lanlaRixPlayerApplication = LanlaRixPlayerApplication.getInstance();


            // Both the source for this post must be enabled in the application and
            // shouldShowNewCommentEntry must hold.
            if (lanlaRixPlayerApplication.isSourceEnabled(adapter.getPostContext().getSourceId()) && shouldShowNewCommentEntry()) {
                          /*
                Add condition for "shouldShowNewCommentEntry" to make sure no "NewCommentEntry" appears on the comments
                that have children.
              */
                if (indent <= 0) {
                    // A reply to a root comment, for example indent 0, goes one level deeper to
                    // indent 1. It is addressed to the parent thread id when one exists, otherwise
                    // to this comment's id.
                    newCommentEntryVM = new NewCommentEntryView(
                            (parentCommentId != null) ? parentCommentId : id,
                            indent + 1,
                            id
                    );
                } else {
                    // A reply at indent 1 stays at indent 1, so nesting never goes deeper than one
                    // level below the root.
                    newCommentEntryVM = new NewCommentEntryView(
                            parentCommentId != null ? parentCommentId : id,
                            indent /*Do not increase indent if a comment is a reply of a reply!*/,
                            id
                    );
                }
            }
        }

        // Setting the binding even when the entry is null clears any entry left from a recycled
        // row.
        commentBinding.setNewCommentEntry(newCommentEntryVM);
        final NewCommentEntryView nceVM = newCommentEntryVM;
        if (nceVM != null) {
            nceVM.bind(adapter);
        }

    // A missing avatar URL and a failed image load both end in the same default image.
    final String avatarUrl = user.getAvatarUrl();

      if (avatarUrl != null) {
          final LanlaRixPlayerApplication lanlaRixPlayerApplication = LanlaRixPlayerApplication.getInstance();

          // The description string passed with the request carries the user's display name and the
          // comment id.
          lanlaRixPlayerApplication.getPicassoImageDownloader2().loadImage(avatarUrl, commentBinding.ivAvatar,"avatar for user " + user.getDisplayName() + " for comment " + id, new ImageCallback() {

              @Override
              public void onSuccess() {

              }

              @Override
              public void onError() {
                  // A failed load falls back to the default avatar.
                  setDefaultAvatar(commentBinding);
              }
          });

      }
      else {
          // A comment whose user has no avatar URL gets the default image at once, without a
          // download.
          setDefaultAvatar(commentBinding);
      }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte $constructor_marker) {
            this();
        }

        /**
         * Prepares the load-replies controls and the embedded entry binding on one CommentBinding,
         * using the highlight colour from the post extras when they exist.
         */
        public static void bindLoadReplies(@NonNull Context applicationContext, @NonNull RootCommentsAdapter adapter, CommentBinding viewDataBinding) {

            if (log.isDebugEnabled()) {
                new StringBuilder("called with CommentBinding: ").append(viewDataBinding);
            }


            // ORs one extra paint flag into the button's current flags, keeping the flags already
            // set.
            viewDataBinding.btnLoadReplies.setPaintFlags(viewDataBinding.btnLoadReplies.getPaintFlags() | 8);
            ItemExtras itemExtras = adapter.getPostContext().getExtras();
            if (itemExtras != null){
                MusicPlayerLauncher.setTint(viewDataBinding.progressLoadingReplies.getIndeterminateDrawable(), itemExtras.highlight);
            }

            NewCommentEntryView.Companion entryCompanion = NewCommentEntryView.Companion;
            PostContext postContext = adapter.getPostContext();
            CommentEntryBinding commentEntryDataBinding = viewDataBinding.includeCommentEntry;

          // A null embedded entry binding is handed to cad.a before the entry companion binds it.
          if (commentEntryDataBinding == null) {
              cad.a();
          }

          // The final false argument is passed straight through to the entry companion's bind.
          entryCompanion.bind(applicationContext, postContext, commentEntryDataBinding, false);
        }
    }

    /**
     * Shows the profile drawable and tints it with the theme's foreground_secondary attribute,
     * resolved from the row's own context so the colour follows that row's theme.
     */
    public static void setDefaultAvatar(final CommentBinding commentBinding) {
        commentBinding.ivAvatar.setImageResource(R.drawable.ic32profile);

    Drawable drawable = commentBinding.ivAvatar.getDrawable();
    Context context = commentBinding.getRoot().getContext();
    MusicPlayerLauncher.setTint(drawable, ThemeResources.resolveAttr(context, R.attr.foreground_secondary, 0));
  }

    /**
     * Parcelable lookup point for rebuilding instances; reading goes through the generated
     * PaperParcelCommentView.
     */
    public static final Parcelable.Creator<CommentView> CREATOR = PaperParcelCommentView.CREATOR;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // Writing goes through PaperParcelable's default implementation, which pairs with the
        // generated CREATOR above.
        PaperParcelable.DefaultImpls.writeToParcel(this, dest, flags);
    }

  @Override
  public final boolean equals(@Nullable Object objectToCompare) {
    if (this == objectToCompare) {
        return true;
    }
    else if (objectToCompare instanceof CommentView) {
        CommentView commentView = (CommentView)objectToCompare;
        // Every field except the transient adapter reference takes part. Because children,
        // childrenLoaded, lastCommentAtIndentLevel and newCommentEntryVM can change after
        // construction, equals and hashCode results change when they do.
        if (this.id == commentView.id && cad.a(this.parentCommentId, commentView.parentCommentId) && cad.a((Object)this.content, (Object)commentView.content) && this.children == commentView.children && cad.a(this.user, commentView.user) && this.createdAt == commentView.createdAt && this.indent == commentView.indent && this.childrenLoaded == commentView.childrenLoaded && this.lastCommentAtIndentLevel == commentView.lastCommentAtIndentLevel && cad.a(this.newCommentEntryVM, commentView.newCommentEntryVM) && this.locallyCreatedRootComment == commentView.locallyCreatedRootComment) {
            return true;
        }

        return false;
    } else {
        return false;
    }
  }

  @Override
  public final String toString() {
    return "CommentView(id=" + this.id + ", parentCommentId=" + this.parentCommentId + ", content=" + this.content + ", children=" + this.children + ", user=" + this.user + ", createdAt=" + this.createdAt + ", indent=" + this.indent + ", childrenLoaded=" + this.childrenLoaded + ", lastCommentAtIndentLevel=" + this.lastCommentAtIndentLevel + ", newCommentEntryVM=" + this.newCommentEntryVM + ", locallyCreatedRootComment=" + this.locallyCreatedRootComment + ")";
  }

    @Override
    public final int hashCode() {
    // Starts from id and folds in each field in the same order equals compares them, multiplying
    // by 31 at each step; null references contribute 0.
    int result = this.id;
    result = result * 31 + (this.parentCommentId != null ? this.parentCommentId.hashCode() : 0);
    result = result * 31 + (this.content != null ? this.content.hashCode() : 0);
    result = result * 31 + this.children;
    result = result * 31 + (this.user != null ? this.user.hashCode() : 0);
    // Folds the 64-bit seconds value into 32 bits by XOR-ing its high half into its low half
    // before truncating.
    result = result * 31 + (int)(this.createdAt ^ this.createdAt >>> 32);
    result = result * 31 + this.indent;
    result = result * 31 + this.childrenLoaded;
    result = result * 31 + (this.lastCommentAtIndentLevel ? 1 : 0);
    result = result * 31 + (this.newCommentEntryVM != null ? this.newCommentEntryVM.hashCode() : 0);
    result = result * 31 + (this.locallyCreatedRootComment ? 1 : 0);
    return result;
  }


}

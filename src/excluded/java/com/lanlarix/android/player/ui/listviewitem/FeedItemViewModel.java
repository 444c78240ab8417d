/*
 * Turns feed records (a FeedItem, a Video, or loose content and video fields) into view models
 * through static creators, then binds one model into list rows, detail screens or search result
 * cells. Each creator picks a thumbnail, a body and a date, builds an AutoValue_FeedItemViewModel
 * and pre-renders a non-empty body into bodySpanned, returning null when construction throws.
 * Every bind method funnels into onBindCommon. It branches on the item type to load images through
 * setImage2 or bindPhotoCollage, then, in list and detail modes only, shows the body and sizes the
 * top image container from topImageRatio. setImage2 guesses topImageRatio before a load and may
 * later replace it with the loaded bitmap's measured ratio, so a bind can use a value from an
 * earlier load; setImageRatio fixes the ratio up front and turns that measurement off. Clicks go
 * through ItemClickListener, which checks login and subscription before opening the detail screen.
 */
package com.lanlarix.android.player.ui.listviewitem;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lopei.collageview.CollageView;
import com.pixplicity.htmlcompat.HtmlCompat;
import com.lanlarix.android.player.LanlaRixPlayerApplication;
import com.lanlarix.android.player.ui.MusicPlayerActivity;
import com.lanlarix.kit.database.model.Video;
import com.lanlarix.kit.exception.MissingContentException;
import com.lanlarix.kit.exception.NoContentException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import unnamed.ImageLibraryType;
import unnamed.GalleryLauncher;
import unnamed.RequestPriority;
import unnamed.ImageRequest;
import unnamed.DetailViewBinding;
import unnamed.ListItemBinding;
import unnamed.ListViewHolder;
import unnamed.ThumbnailBinding;
import unnamed.HostActivity;
import unnamed.ItemExtras;
import unnamed.ItemArgs;
import unnamed.DetailArguments;
import unnamed.MusicPlayerLauncher;
import unnamed.Listable;
import unnamed.Logger;
import unnamed.ImageInfo;
import unnamed.FeedItem;
import unnamed.ImageLoader;
import unnamed.AuthLogger;
import unnamed.DateParts;
import unnamed.ListStream;
import unnamed.MapFunction;

/**
 * Every creator instantiates AutoValue_FeedItemViewModel, and onBindCommon and the click listeners
 * cast this to that type, so any other subclass would fail those casts; the package-private
 * constructor keeps subclasses inside the package.
 */
public abstract class FeedItemViewModel implements Parcelable, Listable {


	// =============================================================================================
	// STATICS
	// =============================================================================================

	private static final Logger viewModelLogger = new Logger(Level.FINE, FeedItemViewModel.class.getSimpleName());
	/**
	 * Separate logger for tracing how the body text is chosen and rendered, used by the creators
	 * and by displayBody.
	 */
	private static final Logger bodyTraceLogger = new Logger(Level.FINE, "trace.body");


	// =============================================================================================
	// FIELDS
	// =============================================================================================

	protected transient Spanned bodySpanned;
	/**
	 * Height divided by width of the top image, for example 0.75 for an 800x600 bitmap; null until
	 * setImage2 guesses it or setImageRatio sets it, and read by onBindCommon to size the ratio
	 * layout.
	 */
	protected Float topImageRatio;
	/**
	 * Set only by setImageRatio and never cleared; while it is non-null, setImage2 attaches no
	 * measuring callback, so the supplied ratio is kept.
	 */
	protected Float pendingTopImageRatio;
	/**
	 * URLs of the photos last passed to bindPhotoCollage; openGalleryAt copies it, so the gallery
	 * depends on a collage or single photo having been bound first.
	 */
	private transient List<String> collageUrls;
	/**
	 * Per-instance logger used by the bind methods and by the image callbacks that run after
	 * loading.
	 */
	protected Logger instanceLogger = new Logger(Level.FINE, this);


	// =============================================================================================
	// CREATORS
	// =============================================================================================

	public static FeedItemViewModel createFromFeedItemFromFeedItem2(
		final Context context,
		final FeedItem item
	) {

		// Polls produce no view model, and callers get null, the same result as when construction
		// fails below.
		if (item.type == FeedItem.Type.poll)	{
			return null;
		}

		final String url = item.url;

		// The YouTube id is only extracted for video items from the youtube source with a
		// non-empty URL; otherwise it stays null and the API thumbnail is used unchanged.
		String youtubeId = null;
		String thumbnail = item.thumbnail;

		if (	item.type == FeedItem.Type.video &&
				"youtube".equals(item.source) &&
				item.url != null && item.url.length() > 0) {

			youtubeId = AuthLogger.extractYoutubeId(item.url);

			// only set from YouTube if no thumbnail set from API
			if (	(thumbnail == null || thumbnail.isEmpty()) &&
					youtubeId != null && youtubeId.length() > 0) {

				thumbnail = AuthLogger.getThumbnailUrl(youtubeId);
			}
		}

		// Use bodyHtml with fallback to body
		String bodyToUse;
		// Records whether the chosen body came from bodyHtml; displayBody runs link detection in
		// the detail view only when this is false.
		boolean bodyIsFromHTML = false;

		if (item.bodyHtml != null && ! item.bodyHtml.isEmpty()) {

			if (bodyTraceLogger.isDebugEnabled()) {
				new StringBuilder()
					.append("item.bodyHtml is set: '").append(item.bodyHtml).append("'");
			}

			bodyToUse = item.bodyHtml;
			bodyIsFromHTML = true;
		}
		else {
			if (bodyTraceLogger.isDebugEnabled()) {
				new StringBuilder()
					.append("item.bodyHtml is not set, using item.body: '").append(item.body).append("'");
			}

			bodyToUse = item.body;
		}

		// Timestamps are in seconds and Date takes milliseconds, so updatedAt is preferred,
		// createdAt is the fallback, and either is multiplied by 1000; for example 1000 seconds
		// gives Date(1000000). Both null leaves the date null.
		Date date;
		if (item.updatedAt == null) {
			date = item.createdAt != null ? new Date(item.createdAt * 1000L) : null;
		}
		else {
			date = new Date(item.updatedAt * 1000L);
		}

		FeedItemViewModel viewModel;
		try {
			// Arguments are positional and must match the constructor's order. freeTier is always
			// false for feed items. Comments count as enabled unless hasCommentsEnabled is exactly
			// false, so null gives true. The trailing five nulls leave the content search marker
			// and fields empty.
			viewModel =
					new AutoValue_FeedItemViewModel(
							item.type,					// type
							item.title,					// title
							bodyToUse, bodyIsFromHTML,	// body
							thumbnail,					// thumbnail
							item.source,				// source
							youtubeId,					// youtubeId

							item.headerImage,			// headerImage
							item.images,				// images = photos
							url,						// url
							item.id,					// id
							date,						// date
							false,						// freeTier
							item.bundleUniqueNames,		// bundleUniqueNames

							// commentsEnabled
							item.hasCommentsEnabled != null && ! item.hasCommentsEnabled
							? false : true,

							// contentSearchMarker and content search fields
							null, null, null, null, null
					);

			// The span is only built for a non-empty body, so bodySpanned stays null for a missing
			// or empty body, and onBindCommon may build it later.
			if (bodyToUse != null && bodyToUse.length() > 0) {
				viewModel.bodySpanned = HtmlCompat.a(context, bodyToUse);
				if (bodyTraceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append("created bodySpanned from body: '").append((Object) viewModel.bodySpanned).append("'");
				}
			}
		}
		catch (Throwable e) {
			// Any Throwable from construction or span building makes this creator return null,
			// with nothing logged.
			return null;
		}

		return viewModel;
	}
	

	public static FeedItemViewModel createFromVideo(
			final Context context,
			final Video video
	) {

		// Same thumbnail fallback as the feed item creator, but the video type is implied, so only
		// the source and the URL are checked.
		String thumbnail = video.thumbnail,
				youtubeId = null;

		if (	"youtube".equals(video.source) &&
				video.url != null && video.url.length() > 0) {

			youtubeId = AuthLogger.extractYoutubeId(video.url);
			if (	(thumbnail == null || thumbnail.isEmpty()) &&
					youtubeId != null && youtubeId.length() > 0) {

				thumbnail = AuthLogger.getThumbnailUrl(youtubeId);
			}
		}

		Date date;
		if(video.updatedAt == null) {
			date = video.createdAt != null ? new Date(video.createdAt * 1000L) : null;
		}
		else {
			date = new Date(video.updatedAt * 1000L);
		}

		FeedItemViewModel viewModel;
		try {
			// A Video body is always flagged as HTML, so displayBody never runs link detection on
			// it. freeTier is true only when isFreeTier is exactly TRUE, so null gives false, and
			// commentsEnabled is passed through as is.
			viewModel =
					new AutoValue_FeedItemViewModel(
							FeedItem.Type.video,
							video.title,

							video.body, true,	// video body is html

							thumbnail,
							video.source,
							youtubeId,

							null, null,	// headerImage & images
							video.url,
							video.id,
							date,

							// track freeTier
							Boolean.TRUE.equals(video.isFreeTier),
							video.bundleUniqueNames,
							video.commentsEnabled,

							// contentSearchMarker and content search fields
							null, null, null, null, null
					);

			if (video.body != null && video.body.length() > 0) {
				viewModel.bodySpanned = HtmlCompat.a(context, video.body);
			}
		}
		catch (Throwable e) {
			// Unlike the feed item creator, failures here are logged with their cause before
			// returning null.
			if (viewModelLogger.isErrorEnabled()) {
				viewModelLogger.error("create()",
								"Could not instantiate new AutoValue_FeedItemViewModel: ",
								e);
			}
			return null;
		}
		return viewModel;
	}


	/**
	 * Builds a content-type model from loose search fields. Unlike the video creators, a null
	 * freeTier is decided by the application's isViewable check for channelId and the bundles.
	 */
	public static FeedItemViewModel createFromContent2(
			final Context context,
			final Integer id,
			final String title,
			final String thumbnail,
			final Character marker,
			final Long createdAt,
			Boolean freeTier,
			final Collection<String> bundleUniqueNames,
			final Boolean commentsEnabled,
			final String body,
			final String unirestVerboseSource,
			final String url,
			final String subtitle,
			String footnote,
			final String sourceName,
			final int channelId
	)
	{
		if (viewModelLogger.isDebugEnabled()) {
			new StringBuilder().append("Generating new FeedItemViewModel for content with ID: ").append(id)
					.append(", TITLE: ").append(title);
		}

		// A footnote holding the literal text "null" is treated as absent.
		if (footnote != null && footnote.equals("null")) {
			footnote = null;
		}

		String thumbnailToUse = thumbnail;
		// Only content marked 'V' from the youtube source with a URL gets a YouTube thumbnail, and
		// only when no thumbnail was given. The extracted id is not kept, so the model's youtubeId
		// stays null.
		if (marker != null && marker.charValue() == 'V') {
			boolean isYouTube = unirestVerboseSource != null && unirestVerboseSource.equals("youtube"),
					hasUrl = url != null && ! url.isEmpty();

			if (isYouTube && hasUrl) {
				String youtubeId = AuthLogger.extractYoutubeId(url);

				if (youtubeId != null && youtubeId.length() > 0 && (thumbnail == null || thumbnail.isEmpty())) {
					thumbnailToUse = AuthLogger.getThumbnailUrl(youtubeId);
				}
			}
		}

		Date date = createdAt != null ? new Date(createdAt * 1000L) : null;

		// Label in the form "<day> <Month> <year>"
		String timeLabelValue = null;
		if (createdAt != null) {
			// Seconds are divided down to whole days since the epoch, truncating, so createdAt
			// 172800 is day 2. The month name then gets a capital first letter and a lower-case
			// rest, so JANUARY becomes January, and the label joins day, month and year with
			// spaces.
			DateParts dateParts = DateParts.ofEpochDay(createdAt / 60L / 60L / 24L);
			String timeLabel = dateParts.getMonth().toString();
			String timeLabelLower = timeLabel.substring(0, 1) + timeLabel.substring(1).toLowerCase();
			timeLabelValue = dateParts.getDayOfMonth() + " "
					+ timeLabelLower
					+ " " + dateParts.getYear();
		}

		if (freeTier == null) {
			// isViewable() checks if this user can view this media
			freeTier = LanlaRixPlayerApplication.getInstance().isViewable(channelId, bundleUniqueNames);
		}

		FeedItemViewModel viewModel;
		try {
			// Content is the only creator that fills the marker and the four trailing content
			// fields, including the built time label, which the other creators leave null.
			viewModel = new AutoValue_FeedItemViewModel(
					FeedItem.Type.content,
					title,

					body, true,	// content body is html

					thumbnailToUse,
					unirestVerboseSource,
					null,				// youtubeId

					null, null,	// headerImage & images - these are photo galleries
					url,
					id,
					date,
					freeTier,
					bundleUniqueNames,

					commentsEnabled,
					marker,

					subtitle, footnote, sourceName, timeLabelValue
			);

			if (body != null && body.length() > 0) {
				viewModel.bodySpanned = HtmlCompat.a(context, body);
			}
		}
		catch (Throwable e) {
			if (viewModelLogger.isErrorEnabled()) {
				viewModelLogger.error("createFromContent()",
								"Could not instantiate new AutoValue_FeedItemViewModel: ",
								e);
			}

			return null;
		}
		return viewModel;
	}


	/**
	 * Builds a video model from loose fields; unlike createFromContent2, a null freeTier simply
	 * becomes false.
	 */
	public static FeedItemViewModel createFromVideoItem(
			final Context context,
			final Integer id,
			final String title,
			final String thumbnail,
			final String source,
			final String url,
			final String body,
			final Long createdAt,
			Boolean freeTier,
			final Collection<String> bundleUniqueNames,
			final Boolean commentsEnabled
	)
	{

		if (viewModelLogger.isDebugEnabled()) {
			new StringBuilder()
					.append("item id ").append(id)
					.append(" title '").append(title)
					.append("' source '").append(source)
					.append("', thumbnail: ").append(thumbnail);
		}

		String youtubeId = null;
		String thumbnailToUse = thumbnail;

		// The extracted YouTube id is stored in the model even when an API thumbnail exists; it
		// only replaces the thumbnail when that is null or empty.
		if ("youtube".equals(source) && url != null && url.length() > 0) {

			youtubeId = AuthLogger.extractYoutubeId(url);

			// only set from YouTube if no thumbnail set from API
			if ((thumbnail == null || thumbnail.isEmpty()) && youtubeId != null && youtubeId.length() > 0) {

				thumbnailToUse = AuthLogger.getThumbnailUrl(youtubeId);
			}
		}

		// There is no updatedAt here, so the date is createdAt in seconds times 1000, or null.
		Date date = (createdAt != null) ? new Date(createdAt * 1000L) : null;

		if (freeTier == null) {
			freeTier = false;
		}

		FeedItemViewModel viewModel;
		try {
			viewModel = new AutoValue_FeedItemViewModel(
					FeedItem.Type.video,
					title,

					body, true,

					thumbnailToUse,
					source,
					youtubeId,

					null, null,	// headerImage & images - these are photo galleries
					url,
					id,
					date,
					freeTier,
					bundleUniqueNames,

					commentsEnabled,

					// contentSearchMarker and content search fields
					null, null, null, null, null
			);

			if (body != null && body.length() > 0) {
				viewModel.bodySpanned = HtmlCompat.a(context, body);
			}
		}
		catch (Throwable e) {
			if (viewModelLogger.isErrorEnabled()) {
				viewModelLogger.error("create()",
								"Could not instantiate new AutoValue_FeedItemViewModel: ",
								e);
			}

			return null;
		}
		return viewModel;
	}

	/**
	 * All image loading and URL sizing in this class go through the application loader returned
	 * here.
	 */
	private static ImageLoader getImageLoader() {
		return LanlaRixPlayerApplication.getInstance().getPicassoImageDownloader2();
	}


	// =============================================================================================
	// OBJECT INSTANCE
	// =============================================================================================

	FeedItemViewModel() {

	}

	/**
	 * Binds a list row in VIP_LIST mode, with the body capped at three lines. itemArgs and its
	 * item extras must be non-null, because their label is read directly for the row's click
	 * listener.
	 */
	public final void bindListItem(final ListViewHolder viewHolder, final ItemArgs itemArgs)
	{
		if (instanceLogger.isDebugEnabled()) {
			new StringBuilder()
					.append("called with post type '").append(this.getType())
					.append("'. Thread: ").append(Thread.currentThread().getName());
		}

		viewHolder.setViewModel(this);

		viewHolder.body.tvBody.setMaxLines(3);

		onBindCommon(FeedItemViewModel.DisplayMode.VIP_LIST,
				viewHolder.getRoot(),
				viewHolder.top,
				viewHolder.body,
				itemArgs.getArtistId(),
				itemArgs.getArtistName(),
				itemArgs.getItemExtras());

		// The row tap opens the detail screen with autoPlay false and no interceptor; playable
		// video rows also get a play listener on the thumbnail in onBindCommon.
		final ItemClickListener topItemClickListener = new ItemClickListener(
				(AutoValue_FeedItemViewModel) this, itemArgs.getArtistId(), itemArgs.getArtistName(),
				itemArgs.getItemExtras().label, false, null);

		viewHolder.container.setOnClickListener(topItemClickListener);
	}
	
	/**
	 * Binds the detail screen. The list binding supplies the top image area, the detail binding
	 * supplies the body and the photo collage, and both get this model before onBindCommon runs in
	 * DETAIL mode.
	 */
	public final void bindDetailItem(
		final View itemView,
		final ListItemBinding listBinding,
		final DetailViewBinding detailViewBinding,
		final Integer id,
		final String artistName,
		final ItemExtras itemExtras
	) {
		listBinding.setViewModel(this);
		detailViewBinding.setViewModel(this);

		onBindCommon(FeedItemViewModel.DisplayMode.DETAIL,
				itemView, listBinding, detailViewBinding, id, artistName, itemExtras);
	}


	/**
	 * With null itemArgs nothing is bound. Otherwise images are bound with no list or detail
	 * binding, so onBindCommon finds the thumbnail by view id; the click listener is only attached
	 * when the binding is a ThumbnailBinding.
	 */
	public final void bindContentSearchResult(
		final ViewDataBinding viewDataBinding,
		final ItemArgs itemArgs,
		final ClickInterceptor clickInterceptor
	)
	{
		if (itemArgs != null) {
			final Integer id = itemArgs.getArtistId();
			final String title = itemArgs.getArtistName();
			final ItemExtras itemExtras = itemArgs.getItemExtras();

			onBindCommon(FeedItemViewModel.DisplayMode.CONTENT_SEARCH_RESULTS,
					viewDataBinding.getRoot(), null, null, id, title, itemExtras);

			final ItemClickListener clItemClickListener
					= new ItemClickListener((AutoValue_FeedItemViewModel) this, id, title,
							itemExtras != null ? itemExtras.label : null, false, clickInterceptor);

			if (viewDataBinding instanceof ThumbnailBinding) {
				final ThumbnailBinding tBinding = (ThumbnailBinding) viewDataBinding;
				tBinding.setViewModel(this);
				tBinding.itemContainer.setOnClickListener(clItemClickListener);
			}
		}
	}

	/**
	 * Unlike the content variant, null itemArgs still binds the item with a null id, title and
	 * extras; the click listener then returns at once on a tap, because its artistId is null.
	 */
	public final void bindVideoSearchResult(
		final ViewDataBinding viewDataBinding,
		final ItemArgs itemArgs,
		final ClickInterceptor clickInterceptor
	) {
		Integer id = null;
		String title = null;
		ItemExtras itemExtras;

		if (itemArgs != null) {
			id = itemArgs.getArtistId();
			title = itemArgs.getArtistName();
			itemExtras = itemArgs.getItemExtras();
		}
		else {
			itemExtras = null;
		}

		bindVideoList(viewDataBinding, id, title, itemExtras, clickInterceptor);
	}

	/**
	 * Only a ThumbnailBinding is bound; any other binding is logged with a stack trace and left
	 * untouched.
	 */
	private final void bindVideoList(
		final ViewDataBinding viewDataBinding,
		final Integer id,
		final String title,
		final ItemExtras itemExtras,
		final ClickInterceptor clickInterceptor
	) {
		final boolean
			isTLayoutBinder = viewDataBinding instanceof ThumbnailBinding;

		if (isTLayoutBinder) {
			final ThumbnailBinding tBinding = (ThumbnailBinding) viewDataBinding;
			tBinding.setViewModel(this);

			onBindCommon(DisplayMode.VIDEO_SEARCH_RESULTS,
					              viewDataBinding.getRoot(), null, null, id, title, itemExtras);

			final ItemClickListener viewClickListener
					= new ItemClickListener((AutoValue_FeedItemViewModel) this, id, title,
							itemExtras != null ? itemExtras.label : null, false, clickInterceptor);

			if (isTLayoutBinder) {
				tBinding.itemContainer.setOnClickListener(viewClickListener);
			}
		}
		else if (instanceLogger.isErrorEnabled()) {
			instanceLogger.error("onBindVideosList()", "called with unexpected ViewDataBinding: " + viewDataBinding,
					new Throwable());
		}
	}

	
	/**
	 * Shared by all display modes. listBinding and detailViewBinding are null in the search modes,
	 * so only branches reached in VIP_LIST or DETAIL may dereference them. The type switch sets
	 * topImageSet, which later decides whether the ratio layout gets a real aspect ratio or 0.
	 */
	private final void onBindCommon(
			final DisplayMode displayMode,
			final View itemView,
			final ListItemBinding listBinding,
			final DetailViewBinding detailViewBinding,
			final Integer id,
			final String screenTitle,
			final ItemExtras itemExtras
	)
	{
		boolean topImageSet = false;

		final AutoValue_FeedItemViewModel fivm = (AutoValue_FeedItemViewModel) this;

		// Used as the title argument of setImage2, so it appears in that method's log and error
		// report messages.
		String contentSummary = "'" + screenTitle +
							"' item id " + this.getId() +
							", " + this.getType() +
							(this.getType() == FeedItem.Type.video
							? " " + this.getSource() : "")
							+
							" '" + this.getTitle() + "'" +

							" url: '" + this.getUrl() + "'";
		if (instanceLogger.isDebugEnabled()) {
			new StringBuilder()
					.append("called on fivm: ").append(this);
		}
		
		// The detail body starts hidden and is only shown again by displayBody when there is a
		// span to display.
		if (detailViewBinding != null) {
			detailViewBinding.tvBody.setVisibility(View.GONE);
		}
		
		// Search bindings have no ListItemBinding, so the thumbnail view is looked up in the item
		// view by id instead.
		final ImageView thumbnailImageView = listBinding != null
											? listBinding.ivImage
											: (ImageView) itemView.findViewById(com.lanlarix.android.player.motivationalskills.R.id.iv_video_list_thumbnail);

		// Resetting both means a view that showed a video or a collage for an earlier item does
		// not keep it for an item of another type.
		if (listBinding != null) {

			// Hide this by default, show when know if we need it.
			listBinding.ivPlay.setVisibility(View.GONE);
			listBinding.collageView.setVisibility(View.GONE);
		}

		switch(fivm.getType()) {
			case blog: {

				if (instanceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append(contentSummary)
							.append("; item.type(): ").append("blog");
				}

				// A header image uses the header ratio guess. When the list falls back to the
				// first photo, the role becomes body, so setImage2 guesses 1.0 instead.
				ImageRole role = ImageRole.header;
				ImageInfo topImage = fivm.getHeaderImage();

				// In the list, fall back to the first photo when there is no header image
				if (displayMode == DisplayMode.VIP_LIST && topImage == null) {

					if (this.getImages() != null && this.getImages().size() > 0) {

						role = ImageRole.body;
						topImage = this.getImages().get(0);
					}
				}

				if (instanceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append(contentSummary)
							.append("; blog, topImage: ").append(topImage);
				}

				// Without a top image, the list image is hidden and topImageSet stays false, so
				// the ratio layout is later set to 0.
				if (topImage != null) {
					topImageSet = true;
					setImage2(displayMode, true, listBinding.ivImage, role,
							topImage.url, topImage.width, topImage.height, contentSummary);
				}
				else {
					listBinding.ivImage.setVisibility(View.GONE);
				}

				// In detail mode the blog's photos are also shown as a collage. itemExtras and its
				// vibrantColor must be non-null here, because the colour is unboxed.
				if (displayMode == DisplayMode.DETAIL) {

					if(this.getImages() != null && this.getImages().size() > 0) {

						bindPhotoCollage(displayMode, null, detailViewBinding, this.getImages(),
								screenTitle, itemExtras.vibrantColor.intValue());
					}
					else {
						instanceLogger.isDebugEnabled();
					}
				}

				break;
			}
			case photos: {

				if (instanceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append(contentSummary)
							.append("; item.images: ")
							.append(fivm.getImages() == null ? "null" : (Object) Integer.valueOf(fivm.getImages().size()));
				}

				if (this.getImages() != null && this.getImages().size() > 0) {

					if (instanceLogger.isDebugEnabled()) {
						new StringBuilder()
								.append(contentSummary)
								.append("; item.images set with size: ").append(this.getImages().size()).append("...");
					}

					// In the list, a single photo fills the top image and counts as set. Two or
					// more go into the collage and leave it false; for example, three photos
					// return TRUE and topImageSet stays false.
					if (displayMode == DisplayMode.VIP_LIST) {
						Boolean collageShown = bindPhotoCollage(displayMode, listBinding, null, this.getImages(),
								screenTitle, itemExtras.vibrantColor.intValue());

						topImageSet =
								(    Boolean.FALSE.equals(collageShown) &&
									 this.getImages().size() == 1);
					}
					// Else display mode is detail
					else {
						// In detail mode the photos go into the detail collage and the top image
						// area is always hidden, so topImageSet stays false.
						bindPhotoCollage(displayMode, null, detailViewBinding, this.getImages(),
								screenTitle, itemExtras.vibrantColor.intValue());

						if (instanceLogger.isDebugEnabled()) {
							new StringBuilder()
									.append(contentSummary)
									.append("; photos item, detail view, photo gallery detail view has no header image, setting top.ivImage to GONE...");
						}
						listBinding.ivImage.setVisibility(View.GONE);
					}
				}
				else {
					// A photos item without images is logged as an error and shows no top image.
					if (instanceLogger.isErrorEnabled()) {
						instanceLogger.error("onBindCommon()",
										"vip item id " + fivm.getId()
										+ " titled '" + fivm.getTitle()
										+ "' is type 'photos' but has no images, setting top.ivImage to GONE and not calling setGalleryCover().");
					}

					listBinding.ivImage.setVisibility(View.GONE);
				}
				break;
			}
			case video: {
				if (instanceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append(contentSummary)
							.append(", source: '").append(fivm.getSource()).append("'")
							.append(", headerImage '").append(fivm.getHeaderImage())
							.append("' and thumbnail image: ").append(fivm.getThumbnail());
				}

				// canPlay only decides whether the list shows a play button; the thumbnail is
				// loaded either way.
				boolean canPlay = false;

				if (fivm.getSource() != null) {
					String source = fivm.getSource();
					switch (source) {
					// YouTube videos need a URL to be playable, and a missing URL is reported as a
					// NoContentException. LanlaRix videos are always playable, and any other
					// source is logged and cannot be played.
					case "youtube":

						if (fivm.getUrl() != null && ! fivm.getUrl().isEmpty()) {
							canPlay = true;
						}
						else {
							String message = "vip item id " + fivm.getId()
									+ " titled '" + fivm.getTitle()
									+ "' is a video with source '" + fivm.getSource()
									+ "' but has a null URL.";
							Logger.prepareReport();
							instanceLogger.report(new NoContentException(message));
						}
						break;

					case "lanlarix":

						canPlay = true;

						break;

					default:

						if (instanceLogger.isErrorEnabled()) {
							instanceLogger.error("onBindCommon()",
											"vip item id " + fivm.getId()
											+ " titled '" + fivm.getTitle()
											+ "' is a video with unexpected source '" + fivm.getSource() + "'",
											new Throwable());
						}

						break;
					}
				}

				String url = fivm.getThumbnail();

				// Non-YouTube thumbnails in video search results are requested through the
				// loader's sized URL; YouTube URLs and other display modes use the thumbnail
				// unchanged.
				if ((fivm.getSource() == null || ! fivm.getSource().equals("youtube")) &&

					displayMode == DisplayMode.VIDEO_SEARCH_RESULTS && url != null) {
					url = getImageLoader().getSizedUrl(url);
				}

				// The video thumbnail is always a top image with the 0.5625 guess, so onBindCommon
				// sets an aspect ratio of about 1.778 when it sets one, unless a measured ratio
				// has replaced the guess.
				setImage2(displayMode, true, thumbnailImageView, ImageRole.videoThumbnail,
						url,
						// Width and height do not matter for thumbnails.
						null, null,
						contentSummary);
				
				// Only list rows get the play button. It is tinted with the item's vibrant colour
				// and shown, and the thumbnail container gets a listener that passes autoPlay true
				// to the detail arguments.
				if (canPlay && displayMode == DisplayMode.VIP_LIST) {

					listBinding.getRoot().getContext();
					MusicPlayerLauncher.setTint(listBinding.ivPlay.getBackground(), itemExtras.vibrantColor.intValue());
					listBinding.ivPlay.setVisibility(View.VISIBLE);

					final ItemClickListener playClickListener = new ItemClickListener(
							fivm, id, screenTitle, itemExtras.label, true, null);
					listBinding.videoThumbnailContainer.setOnClickListener(playClickListener);
				}

				topImageSet = true;
				break;
			}
			// Polls hide the list image and return at once, skipping body and ratio handling;
			// listBinding must be non-null for this.
			case poll: {

				listBinding.ivImage.setVisibility(View.GONE);
				return;
			}
			case content: {
				// Content thumbnails always go through the sized URL. topImageSet stays false for
				// content, so in list and detail modes the ratio layout is set to 0.
				final String url = fivm.getThumbnail() != null
									? getImageLoader().getSizedUrl(fivm.getThumbnail())
									: null;
				setImage2(displayMode, true, thumbnailImageView, ImageRole.videoThumbnail,
						url, null, null,	// See comment in case 'video'.
						contentSummary);
				break;
			}
			default:
				break;
		}
		
		if (instanceLogger.isDebugEnabled()) {
			new StringBuilder()
					.append(contentSummary)
					.append(": ").append("setting common fields...");
		}

		// Body and aspect ratio are handled only in VIP_LIST and DETAIL, the modes that supply a
		// ListItemBinding.
		if (displayMode != DisplayMode.VIDEO_SEARCH_RESULTS &&
			displayMode != DisplayMode.CONTENT_SEARCH_RESULTS) {

			// The body is shown only on a detail binding, and only when it differs from the title;
			// a body that repeats the title leaves tvBody hidden from the reset above.
			if (detailViewBinding != null &&
				fivm.getBody() != null &&
				!  fivm.getBody().equals(fivm.getTitle())) {

				// When the creator left it null, for example for an empty body, the span is built
				// here from the list root's application context and kept for later binds.
				if (fivm.bodySpanned == null) {
					fivm.bodySpanned =
						HtmlCompat.a(
							listBinding.getRoot().getContext().getApplicationContext(),
							fivm.getBody());
				}
				displayBody(detailViewBinding.tvBody,
						fivm.bodySpanned,
						fivm.isBodyFromHtml(), displayMode, itemExtras);
			}
			
			// Some layouts may lack the ratio layout, and then no ratio is set at all.
			final boolean imageAndVideoThumbnailRatioLayoutNotNull = listBinding.imageAndVideoThumbnailRatioLayout != null;
			if (imageAndVideoThumbnailRatioLayoutNotNull) {

				if (topImageSet == true) {

					if (topImageRatio != null) {

						// topImageRatio is height over width, while the layout takes width over
						// height, so it is inverted; 0.5625 becomes about 1.778, and 1.0 stays
						// 1.0.
						float correctedRatioWidthToHeight = 1.0f / topImageRatio;

						if (instanceLogger.isDebugEnabled()) {
							new StringBuilder()
									.append(contentSummary)
									.append(": ").append("displayMode is ").append(displayMode).append(", mTopImageRatio: '").append(topImageRatio)
									.append("', isShown(): ").append(listBinding.imageAndVideoThumbnailRatioLayout.isShown())
									.append(Build.VERSION.SDK_INT >= 19 ? ", isInLayout: " + listBinding.imageAndVideoThumbnailRatioLayout.isInLayout() + ", isLaidOut: " + listBinding.imageAndVideoThumbnailRatioLayout.isLaidOut() : "")
									.append(", visibility: ").append(listBinding.imageAndVideoThumbnailRatioLayout.getVisibility()).append(" (VISIBLE: 0, GONE: 8)");
						}

						// In lists, a layout that has already been laid out keeps its ratio
						if (displayMode != DisplayMode.DETAIL &&
							(Build.VERSION.SDK_INT < 19 || listBinding.imageAndVideoThumbnailRatioLayout.isLaidOut())) {
							if (instanceLogger.isDebugEnabled()) {
								new StringBuilder()
										.append(contentSummary)
										.append(": ").append("not setting ratio: ").append(correctedRatioWidthToHeight).append(" on AspectRatioFrameLayout imageAndVideoThumbnailRatioLayout because inList ")
										.append("is true and isLaidOut() is true")
										.append(": ").append(listBinding.imageAndVideoThumbnailRatioLayout);
							}
						} else {
							if (instanceLogger.isDebugEnabled()) {
								new StringBuilder()
									.append(contentSummary)
									.append(": ").append("setting ratio: ").append(correctedRatioWidthToHeight).append(" on AspectRatioFrameLayout imageAndVideoThumbnailRatioLayout: ").append(listBinding.imageAndVideoThumbnailRatioLayout);
							}
							// Reached in DETAIL mode every time. In lists it is reached only on
							// API 19 and later, when the layout has not been laid out yet, so on
							// older APIs list rows never get the ratio applied.
							listBinding.imageAndVideoThumbnailRatioLayout.setAspectRatio(correctedRatioWidthToHeight);
						}

						// In DETAIL mode the resize mode follows orientation: 0 in landscape and 1
						// otherwise. Every path here then returns, ending the bind.
						if (displayMode == DisplayMode.DETAIL) {

							if (listBinding.getRoot().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
								listBinding.imageAndVideoThumbnailRatioLayout.setResizeMode(0);
								return;
							}
							listBinding.imageAndVideoThumbnailRatioLayout.setResizeMode(1);
						}
						return;
					}
					else {
						if (instanceLogger.isDebugEnabled()) {
							new StringBuilder()
									.append(contentSummary)
									.append(": ").append("topImageSet is true and top.imageAndVideoThumbnailRatioLayout is set but mTopImageRatio is null, setting ratio of top.imageAndVideoThumbnailRatioLayout to 0.");
						}
						// A top image without a ratio, and below it no top image at all, both
						// collapse the layout's ratio to 0.
						listBinding.imageAndVideoThumbnailRatioLayout.setAspectRatio(0.0f);
						return;
					}
				}
				else {
					if (instanceLogger.isDebugEnabled()) {
						new StringBuilder()
								.append(contentSummary)
								.append(": ").append("topImageSet is false, setting ratio of top.imageAndVideoThumbnailRatioLayout to 0.");
					}
					listBinding.imageAndVideoThumbnailRatioLayout.setAspectRatio(0.0f);
					return;
				}
			}
			else {
				if (instanceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append(contentSummary)
							.append(": ").append("top.imageAndVideoThumbnailRatioLayout is null, ")
							.append("cannot set ratio.");
				}
			}

		}
	}

	/**
	 * Shows a single image or a collage of up to eight images.
	 * Returns null when there are no images, FALSE for a single image and TRUE for a collage.
	 */
	private Boolean bindPhotoCollage
	(
		final DisplayMode displayMode,
		final ListItemBinding listItemBinding,
		final DetailViewBinding detailViewBinding,
		final List<ImageInfo> items,
		final String screenTitle,
		final int vibrantSwatchColor
	) {

		if (items == null || items.size() == 0) {
			return null;
		}

		Boolean iHavePhotosCollage;

		// The URL list is rebuilt synchronously on every call through toBlocking().single() and
		// stored for openGalleryAt. It holds every image, not only the first eight.
		collageUrls = (List) ListStream.from(items)
				.map(new MapFunction() {
					@Override
					public final Object apply(Object imageObject) {
						return getUrlOf((ImageInfo) imageObject);
					}
				})
				.toList().toBlocking().single();

		// The single image uses the list binding only in VIP_LIST, while the collage uses it in
		// any mode other than DETAIL; callers pass the one binding that mode needs and null for
		// the other.
		final ImageView imageView = displayMode == DisplayMode.VIP_LIST ? listItemBinding.ivImage : detailViewBinding.ivImage;

		final CollageView collageView;
		if (displayMode != DisplayMode.DETAIL) {
			collageView = listItemBinding.collageView;
		}
		else {
			collageView = detailViewBinding.collageView;
		}

		CollageView.a form = null;

		// colgate and form follow the photo count: two photos keep colgate 1 and set form to
		// IMAGE_FORM_HALF_HEIGHT, three or four give colgate 2, and five or more give colgate 3;
		// maxImages caps the collage at eight.
		int colgate = 1,
				maxImages = 8;

		if (items.size() == 1) {

			final ImageInfo singleImage = items.get(0);

			// A single photo goes to the plain image view and counts as the top image only in the
			// list, so its 1.0 ratio guess drives only the list layout.
			setImage2(
					displayMode,
					displayMode == DisplayMode.VIP_LIST,	// isTopImage
					imageView,
					ImageRole.body,
					singleImage.url,
					singleImage.width,
					singleImage.height,
					this.getTitle());

			iHavePhotosCollage = Boolean.FALSE;

			if (displayMode == DisplayMode.DETAIL) {

				// In detail mode a tap on the single photo opens the gallery at position 0.
				imageView.setOnClickListener( v -> openGalleryAt(MusicPlayerLauncher.getActivity(v), 0));
			}
		}
		else {

			imageView.setVisibility(View.GONE);

			switch (items.size()) {
			case 2:
				form = CollageView.a.IMAGE_FORM_HALF_HEIGHT;
				break;

			case 3:
			case 4:
				colgate = 2;
				break;

			default:
				colgate = 3;
				break;
			}

			iHavePhotosCollage = Boolean.TRUE;

			collageView.setVisibility(View.VISIBLE);

			collageView.b()
					.a()
					.d()
					.a(colgate)
					.c();

			if (form != null) {
				collageView.a(form);
			}

			// Only the first eight URLs are shown: ten photos give subList(0, 8), while eight or
			// fewer keep the full list.
			collageView.a(collageUrls.subList(0, collageUrls.size() <= maxImages ? collageUrls.size() : maxImages));

			if (displayMode == DisplayMode.DETAIL) {
				collageView.setOnPhotoClickListener(new CollageView.b() {
					@Override
					public final void a(int imageNumber) {
						// The tapped position indexes collageUrls, which the gallery receives
						// whole, so the gallery starts at the tapped photo.
						openGalleryAt(MusicPlayerLauncher.getActivity(collageView), imageNumber);
					}
				});
			}
			else {
				// In lists, a photo click opens the whole item
				collageView.setOnPhotoClickListener(new CollageView.b() {
					// A tap calls callOnClick on the view three parents above the collage, relying
					// on that view holding the row's click listener; changing the row layout's
					// nesting breaks this.
					@Override
					public final void a(int imageNumber) {

						if (instanceLogger.isDebugEnabled()) {
							new StringBuilder()
									.append("clicked, calling getParent().getParent().getParent()).callOnClick() ('")
									.append(collageView.getParent().getParent())
									.append("')..");
						}

						((View) collageView.getParent().getParent().getParent()).callOnClick();
					}
				});
			}
		}


		return iHavePhotosCollage;
	}

	/**
	 * Opens the image gallery with the Picasso library on a copy of collageUrls, starting at
	 * position, so later binds that replace collageUrls do not change an open gallery's list.
	 */
	private final void openGalleryAt(final Activity activity, final int position) {

		GalleryLauncher.create(activity, new ArrayList<String>(collageUrls))
				.withDefaults()
				.withLibrary(ImageLibraryType.Library.PICASSO)
				.startAt(position)
				.show();
	}

	/**
	 * Static because it only touches the given view; a null span hides the view instead of showing
	 * empty text.
	 */
	private static final void displayBody(
			final TextView bodyView,
			final Spanned bodySpanned,
			final boolean bodyIsFromHTML,
			final DisplayMode displayMode,
			final ItemExtras itemExtras
	)
	{

		if (bodyTraceLogger.isDebugEnabled()) {
			new StringBuilder()
					.append("displayMode: ").append(displayMode)
					.append(", bodyIsFromHTML: ").append(bodyIsFromHTML)
					.append(", bodySpanned: '").append((Object) bodySpanned).append("'");
		}

		if (bodySpanned != null) {
			// The link colour comes from itemExtras when given; otherwise the view keeps its
			// current link colour.
			if (itemExtras != null) {
				bodyView.setLinkTextColor(itemExtras.linkColor.intValue());
			}
			bodyView.setText(bodySpanned);

			// Plain text bodies get their links detected in the detail view
			if (displayMode == DisplayMode.DETAIL && ! bodyIsFromHTML) {
				Linkify.addLinks(bodyView,
						Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES
				);
			}

			bodyView.setVisibility(View.VISIBLE);
		}
		else {
			bodyView.setVisibility(View.GONE);
		}
	}

			/**
			 * Loads url into imageView behind a placeholder and always leaves the view visible.
			 * For top images it first guesses topImageRatio from the role; unless setImageRatio
			 * supplied a ratio, it then measures the loaded bitmap on a separate thread. The bind
			 * that started the load therefore uses the guess, and later binds see the measured
			 * ratio.
			 */
			private final void setImage2
			(
				final DisplayMode displayMode,
				final boolean isTopImage,
				final ImageView imageView,
				final ImageRole role,
				final String url,
				final Integer width, final Integer height,
				final String title
			) {

				if (instanceLogger.isDebugEnabled()) {
					new StringBuilder()
							.append("called for '").append(title)
							.append("' with displayMode: ").append(displayMode)
							.append(", url: '").append(url)
							.append("', size: ").append(width).append("x").append(height)
							.append(", imageView.getAdjustViewBounds(): ").append(imageView.getAdjustViewBounds());
				}

				// Guess the top image's height/width ratio until the loaded bitmap tells the real one
				if (isTopImage && topImageRatio == null) {
					// Guesses by role: header 0.3243243, videoThumbnail 0.5625 and body 1.0. An
					// existing ratio, whether guessed, measured or supplied, is never overwritten
					// here.
					switch (role) {

					case header:
						topImageRatio = 0.3243243f;
						break;

					case videoThumbnail:
						topImageRatio = 0.5625f;
						break;

					case body:
						topImageRatio = 1.0f;
						break;

					default:
						if (width != null && height != null) {
							topImageRatio = (float) height.intValue() / width.intValue();
						}
						break;
					}
				}

				// A null or empty URL shows the placeholder resource directly, with no load and no
				// callback.
				if (url != null && ! url.isEmpty()) {

					// When isImageDifferent returns false, nothing is loaded and no callback runs,
					// so rebinding the same URL does not measure again.
					boolean isDifferent = getImageLoader().isImageDifferent(url, imageView, true);

					if (isDifferent) {

						final ImageLoader.PicassoCallback cbCallBack;
						// The measuring callback is only attached for top images without a ratio
						// from setImageRatio; all other loads use DefaultCallback.
						if (isTopImage && pendingTopImageRatio == null) {

							cbCallBack = new ImageLoader.PicassoCallback(
												imageView, (url != null ? url : "2130837690"), "feed list item image") {

								@Override
								protected final void onSuccessImpl() {

									// Read the loaded bitmap's ratio off the UI thread
									new Thread() {

										@Override
										public final void run() {

											// Only a BitmapDrawable yields dimensions; a null or
											// other drawable is logged as an error and leaves the
											// ratio unchanged.
											final Drawable imageDrawable = imageView.getDrawable();
											if (imageDrawable != null) {
												if (imageDrawable instanceof BitmapDrawable) {

													final Bitmap bitmap = ((BitmapDrawable) imageDrawable).getBitmap();

													final int iW = bitmap.getWidth(), iH = bitmap.getHeight();
													if (instanceLogger.isDebugEnabled()) {
														new StringBuilder()
																.append("imageView's drawable is a BitmapDrawable containing a Bitmap of size: ").append(iW).append("x").append(iH)
																.append(" - Thread: ").append(Thread.currentThread().getName());
													}

													// height to width ratio
													final float ratio = (float) iH / iW;
													// An exact match keeps the current ratio as it is.
													if (FeedItemViewModel.this.topImageRatio != null && ratio == FeedItemViewModel.this.topImageRatio.floatValue()) {
														if (instanceLogger.isDebugEnabled()) {
															new StringBuilder()
																	.append("retrieved top image's ratio for ").append(role).append(" '").append(title).append("' was correct ").append(FeedItemViewModel.this.topImageRatio).append(": ").append(url);
														}
														return;
													}

													// A difference of at most 0.002 counts as correct,
													// and the value is replaced by the measured one
													// without a warning. For example, a 0.5625 guess
													// against a 1280x721 bitmap, about 0.5633, falls
													// within it.
													if (FeedItemViewModel.this.topImageRatio != null) {
														double current = FeedItemViewModel.this.topImageRatio.floatValue();
														double retrieved = ratio;
														if (!(current < retrieved - 0.002)
																&& !(FeedItemViewModel.this.topImageRatio.floatValue() > retrieved + 0.002)) {
															FeedItemViewModel.this.topImageRatio = ratio;
															return;
														}
													}

													// videoThumbnail ratio cannot be guaranteed
													if (role != ImageRole.videoThumbnail && instanceLogger.isWarnEnabled()) {
														new StringBuilder()
																.append("guessed or API-reported top image's ratio for ")
																.append(role).append(" '").append(title)
																.append("' is not mTopImageRatio '")
																.append(FeedItemViewModel.this.topImageRatio).append("' but ").append(ratio)
																.append(" (").append(iW).append("x").append(iH)
																.append("): ").append(url);
													}

													FeedItemViewModel.this.topImageRatio = ratio;
													return;
												}
												else if (instanceLogger.isErrorEnabled()) {
													instanceLogger.error(
																	"setImage().PicassoCallback.onSuccessImpl()",
																	"imageView's drawable for "
																	+ String.valueOf(role)
																	+ " '"
																	+ title +
																	"' is not a BitmapDrawable but: "
																	+ imageDrawable,
																	new Throwable());
												}
											}
											else if (instanceLogger.isErrorEnabled()) {
												instanceLogger.error("setImage().PicassoCallback.onSuccessImpl()",
																"imageView '" + String.valueOf(imageView) + "'s drawable is null",
																new Throwable());
											}
										}
									}.start();
								}

								// A failed top image load is reported as a MissingContentException
								// carrying the URL, the title and the thread name.
								@Override
								protected final void onErrorImpl() {

									final String message = "failed to load image '" + url + "' for '" + title + "'. Thread: " + Thread.currentThread().getName();
									Logger.prepareReport();
									instanceLogger.report(new MissingContentException(message));
								}
							};
						}
						else {
							cbCallBack = null;
						}

						ImageRequest req;
						if (url != null) {
							req = getImageLoader().load(url)
									.placeholder(com.lanlarix.android.player.motivationalskills.R.drawable.ic_feed_image_placeholder);
						}
						else {
							if (instanceLogger.isWarnEnabled()) {
								new StringBuilder("called with null url for '").append(title).append("'");
								new Throwable();
							}
							req = getImageLoader().load(com.lanlarix.android.player.motivationalskills.R.drawable.ic_feed_image_placeholder);
						}

						final ImageLoader.PicassoCallback callback = cbCallBack == null
								? new ImageLoader.DefaultCallback(imageView, url == null ? "2130837690" : url, "feed list item image")
								: cbCallBack;

						// The request is sent at high priority, with either the measuring callback
						// or the default one.
						req.priority(RequestPriority.Priority.HIGH)
								.into(imageView, callback);
					}
					else if (instanceLogger.isDebugEnabled()) {
						new StringBuilder()
								.append("isImageDifferent() returned false for url '").append(url).append("' and imageView: ").append(imageView).append(".");
					}
				}
				else {
					imageView.setImageResource(com.lanlarix.android.player.motivationalskills.R.drawable.ic_feed_image_placeholder);
				}

				// Every path makes the view visible, including the placeholder and skipped-load
				// paths, undoing any GONE set while binding an earlier item.
				imageView.setVisibility(View.VISIBLE);
			}


	/**
	 * Returns the guessed, measured or supplied height-to-width ratio, or null before any top
	 * image or setImageRatio call.
	 */
	public final Float getTopImageRatio() {
		return topImageRatio;
	}

	/**
	 * Setting topImageRatio stops setImage2 from guessing. Setting pendingTopImageRatio stops it
	 * from attaching the measuring callback, so this value stays unless setImageRatio is called
	 * again.
	 */
	@Override
	public final void setImageRatio(final float topImageRatio) {

		this.pendingTopImageRatio = topImageRatio;
		this.topImageRatio = topImageRatio;
	}

	/**
	 * Whether comments are enabled for this item
	 */
	public final boolean hasComments() {

		return areCommentsEnabled();
	}

	/**
	 * Returns GONE for free items and for items in a bundle the user is subscribed to on the
	 * artist's channel, VISIBLE otherwise. isFreeTier is unboxed here, and itemArgs must carry an
	 * artist id.
	 */
	public final int getPadlockVisibility(final ItemArgs itemArgs) {

		if (this.isFreeTier()) {

			if (instanceLogger.isDebugEnabled()) {
				new StringBuilder()
						.append(this.getTitle()).append(" has freeTier: true, returning no padlock");
			}
			return View.GONE;
		}
		// Not freeTier, depends on subscriptions
		if (LanlaRixPlayerApplication.getInstance().isUserSubscribedToBundle(
				itemArgs.getArtistId().intValue(), this.getBundleUniqueNames())) {

			if (instanceLogger.isDebugEnabled()) {
				new StringBuilder()
						.append(this.getTitle())
						.append(" has freeTier: false and bundleUniqueNames '").append(this.getBundleUniqueNames()).append("'")
						.append(", isUserSubscribedToBundle() returned false")
						.append(", returning no padlock");
			}
			return View.GONE;
		}

		if (instanceLogger.isDebugEnabled()) {
			new StringBuilder()
					.append(this.getTitle())
					.append(" has freeTier: false bundleUniqueNames '").append(this.getBundleUniqueNames()).append("'")
					.append(", isUserSubscribedToBundle() returned false")
					.append(", returning padlock");
		}

		return View.VISIBLE;
	}

	/**
	 * Mapping step of bindPhotoCollage, taking each image's url field as it is.
	 */
	private static String getUrlOf(ImageInfo imageObject) {
		return imageObject.url;
	}

	// =============================================================================================
	// GETTERS
	// =============================================================================================

	public abstract FeedItem.Type getType();

	public abstract String getTitle();

	public abstract String getBody();

	/**
	 * True for every creator except feed items without bodyHtml; displayBody skips link detection
	 * when true.
	 */
	public abstract boolean isBodyFromHtml();

	public abstract String getThumbnail();

	public abstract String getSource();

	public abstract String getYoutubeId();

	public abstract ImageInfo getHeaderImage();

	public abstract List<ImageInfo> getImages();

	public abstract String getUrl();

	public abstract Integer getId();

	public abstract Date getDate();

	/**
	 * The feed item and video creators always supply a non-null value; createFromContent2 stores
	 * whatever isViewable returns.
	 */
	public abstract Boolean isFreeTier();

	public abstract Collection<String> getBundleUniqueNames();

	/**
	 * Exposed to callers through hasComments.
	 */
	protected abstract Boolean areCommentsEnabled();

	public abstract Character getContentSearchMarker();

	public abstract String getSubtitle();

	public abstract String getFootnote();

	public abstract String getSourceName();

	public abstract String getTimeLabel();

	// =============================================================================================
	// NESTED TYPES
	// =============================================================================================

	static final class ItemClickListener implements View.OnClickListener {
		private final AutoValue_FeedItemViewModel viewModel;
		private final Integer artistId;
		private final String artistName;
		private final String label;
		/**
		 * Copied into the detail arguments; only the play button listener in onBindCommon passes
		 * true.
		 */
		private final boolean autoPlay;
		/**
		 * Optional; when non-null, it can consume the tap after the access check passes and before
		 * the detail screen opens.
		 */
		private final ClickInterceptor clickInterceptor;

		ItemClickListener(AutoValue_FeedItemViewModel viewModel, Integer artistId, String artistName, String label,
				boolean autoPlay, ClickInterceptor clickInterceptor) {
			if (viewModelLogger.isDebugEnabled()) {
				new StringBuilder("constructed with fivm: '").append(viewModel).append("', artistId: '").append(artistId)
						.append("', artistName: '").append(artistName).append("'");
			}
			this.viewModel = viewModel;
			this.artistId = artistId;
			this.artistName = artistName;
			this.label = label;
			this.autoPlay = autoPlay;
			this.clickInterceptor = clickInterceptor;
		}

		@Override
		public final void onClick(View view) {
			if (viewModelLogger.isDebugEnabled()) {
				new StringBuilder("item clicked, viewModel: ").append(viewModel);
			}
			// Without an artist id there is no channel to check access against, so the click stops here.
			if (artistId == null) {
				return;
			}
			// A null result from the access check means the user is not logged in or not
			// subscribed, and the tap ends there.
			if (LanlaRixPlayerApplication.getInstance().checkLoggedInAndSubscribedToChannel(view, artistId.intValue(),
					viewModel.getId(), viewModel.getTitle(), viewModel.getBundleUniqueNames()) == null) {
				if (viewModelLogger.isDebugEnabled()) {
					new StringBuilder("isFreeTier: ").append(viewModel.isFreeTier())
							.append(", not logged in or subscribed, login activity will have been launched.");
				}
				return;
			}
			if (viewModelLogger.isDebugEnabled()) {
				new StringBuilder("checkLoggedInAndSubscribedToChannel(").append(artistId).append(") returned true");
			}
			if (clickInterceptor != null && clickInterceptor.interceptClick(view)) {
				return;
			}
			// Only a MusicPlayerActivity host opens the detail screen. Any other host returns
			// without action, and a null host is logged.
			HostActivity hostActivity = MusicPlayerLauncher.getActivity(view);
			if (hostActivity != null) {
				try {
					if (hostActivity instanceof MusicPlayerActivity) {
						MusicPlayerActivity activity = (MusicPlayerActivity) hostActivity;
						// The artist name serves both as artist name and as list header, and the
						// model itself travels in the arguments.
						DetailArguments arguments = new DetailArguments();
						arguments.setArtistId(artistId);
						arguments.setArtistName(artistName);
						arguments.setListHeader(artistName);
						arguments.setLabel(label);
						arguments.setViewModel(viewModel);
						arguments.setAutoPlay(autoPlay);
						if (viewModelLogger.isDebugEnabled()) {
							new StringBuilder("launching new FeedItemDetailActivity with argumentListHeader '")
									.append(artistName).append("'...");
						}
						activity.openFeedItemDetail(arguments);
					}
					return;
				} catch (Throwable e) {
					if (viewModelLogger.isErrorEnabled()) {
						viewModelLogger.error("YouTubeOnClickListener.onClick()", "unable to open FeedItemActivity", e);
					}
					return;
				}
			}
			if (viewModelLogger.isErrorEnabled()) {
				viewModelLogger.error("YouTubeOnClickListener.onClick()",
						"item clicked, could not get activity from view: " + view);
			}
		}
	}

	/**
	 * Chooses the guessed ratio in setImage2 and appears in its messages; videoThumbnail also
	 * suppresses the ratio mismatch warning.
	 */
	enum ImageRole {
		header,
		videoThumbnail,
		body
	}

	/**
	 * Supplied by the search result bind methods and consulted by ItemClickListener after login
	 * and subscription pass.
	 */
	public interface ClickInterceptor {
		/** Returns true when the click has been handled. */
		boolean interceptClick(View view);
	}

	/**
	 * VIP_LIST and DETAIL get body and aspect ratio handling in onBindCommon, while the two search
	 * modes only bind images and clicks.
	 */
	public enum DisplayMode {
		VIP_LIST,
		DETAIL,
		VIDEO_SEARCH_RESULTS,
		CONTENT_SEARCH_RESULTS
	}
}

/*
 * Declares the backend HTTP API as a Retrofit service interface, from which Retrofit generates the
 * client: each method maps to one endpoint, with @Path values substituted into the URL template,
 * @Query values appended to the query string, @Body objects serialized as the request body, and
 * @Header values sent as headers. Several endpoints are exposed more than once, as a Call for
 * synchronous execute() or queued enqueue() use and as a SingleStream or ListStream for
 * stream-style use. Methods returning Response<...> give the caller the HTTP status and headers
 * along with the parsed body. PlaybackLogManager, for example, calls userLog synchronously and
 * checks the status code.
 */
package com.lanlarix.kit.networking;

import com.google.gson.JsonElement;
import com.lanlarix.kit.database.model.Artist;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import unnamed.PlaybackLogRequest;
import unnamed.ArticleDetailsResponse;
import unnamed.ArtistCategoriesResponse;
import unnamed.IapRequest;
import unnamed.ReceiptValidationResponse;
import unnamed.ArtistAlbumsResponse;
import unnamed.UserArtistsResponse;
import unnamed.BundlesAndPlansResponse;
import unnamed.ArtistArticlesResponse;
import unnamed.UserFreeTracksResponse;
import unnamed.SubscriptionProductsResponse;
import unnamed.SocialPostsResponse;
import unnamed.ArtistVideosResponse;
import unnamed.LoginRequest;
import unnamed.LoginResponse;
import unnamed.StreamResponse;
import unnamed.UserResponse;
import unnamed.UserUpdateRequest;
import unnamed.CommentsResponse;
import unnamed.VipPostsResponse;
import unnamed.CommentRequest;
import unnamed.ListStream;
import unnamed.SingleStream;

/*
 * Backend API client.
 *
 */
public interface APIClientRetrofitInterface {
  /**
   * The body is parsed as a generic JsonElement rather than a typed model, so callers read the
   * fields themselves.
   */
  @GET("v1/version") SingleStream<Response<JsonElement>> getVersionRx();

  /**
   * The device GUID travels in the X-DEVICE-GUID header, not in the LoginRequest body.
   */
  @POST("v1/user/register") ListStream<Response<JsonElement>> registerRx(@Body LoginRequest request,
      @Header("X-DEVICE-GUID") String deviceGuid);

  @POST("v1/user/login") ListStream<Response<LoginResponse>> loginRx(@Body LoginRequest request,
      @Header("X-DEVICE-GUID") String deviceGuid);

  /**
   * Same endpoint and arguments as loginRx, but as a Call that the caller runs with execute() or
   * enqueue().
   */
  @POST("v1/user/login") Call<LoginResponse> login(@Body LoginRequest request,
      @Header("X-DEVICE-GUID") String deviceGuid);

  /**
   * Three forms of the same GET v1/user call; they differ only in the return wrapper the caller
   * consumes.
   */
  @GET("v1/user") ListStream<UserResponse> getUserRx();

  @GET("v1/user") SingleStream<UserResponse> getUserRxSingle();

  @GET("v1/user") Call<UserResponse> getUser();

  /**
   * Wrapped in Response so the caller can check the status of the update as well as read the
   * returned user.
   */
  @PUT("v1/user") SingleStream<Response<UserResponse>> putUser(@Body UserUpdateRequest request);

  /**
   * PlaybackLogManager.ReportingThread calls this with execute() and deletes the stored log only
   * when the status is 200.
   */
  @POST("v1/user/log") Call<ResponseBody> userLog(@Body PlaybackLogRequest logRequest);

  @GET("v1/user/streaming/{trackId}?type=dash") Call<StreamResponse> getTrackStream(
      @Path("trackId") Integer trackId,
      @Query("channelIdentifier") String channelIdentifier);

  @GET("v1/user/streaming/{trackId}?type=dash") ListStream<StreamResponse> getTrackStreamRx(
      @Path("trackId") Integer trackId, @Query("channelIdentifier") String channelIdentifier);

  /**
   * The response is parsed as a raw JsonElement, so the link is read from it by the caller.
   */
  @GET("v1/user/download/{trackId}") Call<JsonElement> getDownloadLink(
      @Path("trackId") Integer trackId, @Query("channelIdentifier") String channelIdentifier);

  /**
   * This overload and the String one below fill the same path segment, with either a numeric id or
   * a clean name.
   */
  @GET("v1/artist/{artistId}?streamingProtocol=dash") Call<Artist> getArtist(
      @Path("artistId") Integer artistId);

  @GET("v1/artist/{artistCleanName}?streamingProtocol=dash") Call<Artist> getArtist(
      @Path("artistCleanName") String artistCleanName);

  @GET("v1/artist/{artistId}/categories") Call<ArtistCategoriesResponse> listArtistCategories(
      @Path("artistId") Integer artistId);

  @GET("v1/artist/{artistId}/albums") Call<ArtistAlbumsResponse> listArtistAlbums(
      @Path("artistId") Integer artistId);

  @GET("v1/artist/{artistId}/videos") Call<ArtistVideosResponse> listArtistVideos(
      @Path("artistId") Integer artistId);

  /**
   * Overloaded like getArtist: a String identifier or an int id fills the same
   * {channelIdentifier}/{channelId} segment.
   */
  @GET("v1/channel/{channelIdentifier}/bundles") Call<BundlesAndPlansResponse> getChannelBundlesAndPlans(
      @Path("channelIdentifier") String channelIdentifier);

  @GET("v1/channel/{channelId}/bundles") Call<BundlesAndPlansResponse> getChannelBundlesAndPlans(
      @Path("channelId") int channelId);

  // skipping free trial eligibility check
  @GET("v1/channel/{channelIdentifier}/bundlePlans/google") SingleStream<Response<BundlesAndPlansResponse>> getChannelIAPBundlesAndPlans(
      @Path("channelIdentifier") int channelId);

  //  with free trial eligibility check
  @POST("v1/channel/{channelIdentifier}/bundlePlans/google") SingleStream<Response<BundlesAndPlansResponse>> getChannelIAPBundlesAndPlansWithFreeTrialEligibility(
      @Path("channelIdentifier") String channelIdentifier,
      @Body IapRequest getProductIdsAndTrialEligibilityRequestObject);

  //  with free trial eligibility check
  @POST("v1/channel/{channelIdentifier}/bundlePlans/google") SingleStream<Response<BundlesAndPlansResponse>> getChannelIAPBundlesAndPlansWithFreeTrialEligibility(
      @Path("channelIdentifier") int channelId,
      @Body IapRequest getProductIdsAndTrialEligibilityRequestObject);

  /**
   * The single path segment accepts either an artist name or an alias, as the parameter name
   * allows.
   */
  @GET("v1/channel/{artistName}/articles") Call<ArtistArticlesResponse> listArtistArticles(
      @Path("artistName") String artistNameOrArtistAlias);

  /**
   * Both the artist name or alias and the article id are placed into the URL path.
   */
  @GET("v1/channel/{artistName}/article/{articleId}") Call<ArticleDetailsResponse> getArticleDetails(
      @Path("artistName") String artistNameOrArtistAlias,
      @Path("articleId") String articleId);

  @GET("v1/user/downloads") Call<UserFreeTracksResponse> listUserFreeTracks();

  @GET("v1/user/artists") Call<UserArtistsResponse> listUserArtists();

  /**
   * Returns raw JSON, so the playlist structure is parsed by the caller.
   */
  @GET("v1/user/playlist/{playlistName}") Call<JsonElement> getPlaylist(
      @Path("playlistName") String playlistName);

  /**
   * Call<Void> discards the response body; only success or failure of the call is available.
   */
  @POST("v1/user/playlist/{playlistName}/{trackId}") Call<Void> addToPlaylist(
      @Path("playlistName") String playlistName, @Path("trackId") Integer trackId);

  /**
   * Same request as addToPlaylist; the Response<Void> wrapper still exposes the status code.
   */
  @POST("v1/user/playlist/{playlistName}/{trackId}") ListStream<Response<Void>> addToPlaylistRx(
      @Path("playlistName") String playlistName, @Path("trackId") Integer trackId);

  /**
   * DELETE on the same path that addToPlaylist POSTs to, removing that track from the named
   * playlist.
   */
  @DELETE("v1/user/playlist/{playlistName}/{trackId}") Call<Void> removeFromPlaylist(
      @Path("playlistName") String playlistName, @Path("trackId") Integer trackId);

  @DELETE("v1/user/playlist/{playlistName}/{trackId}") ListStream<Response<Void>> removeFromPlaylistRx(
      @Path("playlistName") String playlistName, @Path("trackId") Integer trackId);

  /**
   * The int argument fills the {artistId} segment; the IapRequest body is POSTed with it.
   */
  @POST("v1/artist/{artistId}/iap/products/google") SingleStream<Response<SubscriptionProductsResponse>> getSubscriptionProducts(
      @Path("artistId") int channelId,
      @Body IapRequest getProductIdsAndTrialEligibilityRequestBody);

  /**
   * Posts the purchase data in IapRequest and returns the validation result wrapped with its HTTP
   * status.
   */
  @POST("v1/user/iap/receipt") ListStream<Response<ReceiptValidationResponse>> validateIAPReceipt(
      @Body IapRequest request);

  //social

  @GET("v1/artist/{channelId}/buzz") ListStream<Response<SocialPostsResponse>> listSocialPostsRx(
      @Path("channelId") Integer channelId, @Query("offset") int offset, @Query("limit") int limit);

  /**
   * Offset and limit page the results, e.g. offset 20 and limit 10 append &offset=20&limit=10
   * after videoType=dash.
   */
  @GET("v1/artist/{channelId}/VIP?videoType=dash")
  ListStream<Response<VipPostsResponse>> listVipPostsRx(@Path("channelId") Integer channelId,
      @Query("offset") int offset, @Query("limit") int limit);

  @GET("v1/comments/{postId}") ListStream<Response<CommentsResponse>> getCommentsForPostRx(
      @Path("postId") Integer postId, @Query("offset") int offset, @Query("limit") int limit);

  /**
   * Pages the replies under one parent comment, unlike getCommentsForPostRx, which lists the
   * comments of the post itself.
   */
  @GET("v1/comments/{postId}/{parentCommentId}") ListStream<Response<CommentsResponse>> getChildCommentsRx(
      @Path("postId") int postId, @Path("parentCommentId") int parentCommentId,
      @Query("offset") int offset, @Query("limit") int limit);

  /**
   * Posting to the post path alone creates a top-level comment; postChildComment adds the parent
   * id to reply.
   */
  @POST("v1/comments/{postId}") ListStream<Response<JsonElement>> postTopLevelComment(
      @Path("postId") int postId, @Body CommentRequest body);

  @POST("v1/comments/{postId}/{parentCommentId}") ListStream<Response<JsonElement>> postChildComment(
      @Path("postId") int postId, @Path("parentCommentId") int parentCommentId,
      @Body CommentRequest body);


  /**
   * Same dash and channelIdentifier query scheme as getTrackStreamRx, but for a video id.
   */
  @GET("v1/user/streaming/video/{videoId}?videoType=dash")
  ListStream<StreamResponse> getVideoStreamRx(@Path("videoId") Integer videoId,
      @Query("channelIdentifier") String channelIdentifier);
}

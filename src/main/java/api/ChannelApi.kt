/*
 * Declares the Retrofit service for channel endpoints. Retrofit builds the implementation: it
 * fills each braced placeholder from the @Path argument with the same name and adds the @Query
 * arguments to the URL. Each method is a suspend call that returns the parsed response body, so a
 * failed or non-2xx request shows up as an exception rather than a value. The listing endpoints
 * page with since and limit, and all but three paths sit under v2.
 */
package api

import com.lanlarix.channel.data.dto.CategoriesResponse
import com.lanlarix.channel.data.dto.CategoryResponse
import com.lanlarix.channel.data.dto.ChannelResponse
import com.lanlarix.channel.data.dto.CollectionResponse
import com.lanlarix.channel.data.dto.ContentResponse
import com.lanlarix.channel.data.dto.ContentTypeDto
import com.lanlarix.channel.data.dto.HomeResponse
import com.lanlarix.channel.data.dto.MobileLinksResponse
import com.lanlarix.channel.data.dto.ProductDetailsResponse
import com.lanlarix.channel.data.dto.ProductsResponse
import com.lanlarix.channel.data.dto.RecentlyPlayedResponse
import com.lanlarix.channel.data.dto.SearchResponse
import com.lanlarix.channel.data.dto.ValidateReceipt

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChannelApi {
    @GET("v2/channel/{ChannelName}/mobile-links")
    suspend fun getMobileLinks(
        @Path("ChannelName") channelName: String
    ): MobileLinksResponse

    @GET("v2/channel/{ChannelName}/content/{ContentId}")
    suspend fun getContent(
        @Path("ChannelName") channelName: String,
        @Path("ContentId") contentId: Long
    ): ContentResponse

    @GET("v1/artist/{ChannelName}/search")
    suspend fun searchArtist(
        @Path("ChannelName") channelName: String,
        @Query("q") query: String
    ): SearchResponse

    @GET("v1/channel/{ChannelName}")
    suspend fun getChannel(
        @Path("ChannelName") channelName: String
    ): ChannelResponse

    /**
     * The converter set on the Retrofit instance serialises the request object into the POST body.
     */
    @POST("v1/user/iap/receipt")
    suspend fun validateReceipt(
        @Body request: ValidateReceipt.Request
    ): ValidateReceipt.Response

    /**
     * Retrofit's string conversion turns the content type into path text, by default through its
     * toString().
     */
    @GET("v2/channel/{ChannelName}/categories/{ContentType}")
    suspend fun getCategories(
        @Path("ChannelName") channelName: String,
        @Path("ContentType") contentType: ContentTypeDto,
        @Query("since") since: Int,
        @Query("limit") limit: Int
    ): CategoriesResponse

    @GET("v2/channel/{ChannelName}/home")
    suspend fun getHome(
        @Path("ChannelName") channelName: String
    ): HomeResponse

    /**
     * Argument order does not matter because placeholders are matched by name. Here the content
     * type is a raw String, so the caller must supply the exact path text.
     */
    @GET("v2/channel/{ChannelName}/category/{ContentType}/{CategoryId}")
    suspend fun getCategory(
        @Path("CategoryId") categoryId: Long,
        @Path("ChannelName") channelName: String,
        @Path("ContentType") contentType: String,
        @Query("since") since: Int,
        @Query("limit") limit: Int
    ): CategoryResponse

    /**
     * A null since is left out of the query string, so the request can be made without a cursor,
     * while limit is always sent.
     */
    @GET("v2/channel/{ChannelName}/collection/{CollectionId}")
    suspend fun getCollection(
        @Path("ChannelName") channelName: String,
        @Path("CollectionId") collectionId: Long,
        @Query("since") since: Int?,
        @Query("limit") limit: Int
    ): CollectionResponse

    @GET("v2/channel/{ChannelName}/bundles")
    suspend fun getBundles(
        @Path("ChannelName") channelName: String,
        @Query("providerShortName") providerShortName: String,
        @Query("since") since: Int?,
        @Query("limit") limit: Int
    ): ProductsResponse

    @GET("v2/channel/{ChannelName}/recently-played")
    suspend fun getRecentlyPlayed(
        @Path("ChannelName") channelName: String
    ): RecentlyPlayedResponse

    /**
     * The product id is part of the path, while providerShortName goes in the query string.
     */
    @GET("v2/channel/{ChannelName}/bundle/{ProductId}")
    suspend fun getProductDetails(
        @Path("ChannelName") channelName: String,
        @Path("ProductId") productID: Long,
        @Query("providerShortName") providerShortName: String,
    ): ProductDetailsResponse
}

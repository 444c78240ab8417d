/*
 * Models one content item of a channel as read through kotlinx.serialization, and gives two fixed
 * sample items built directly in code. The decoded data is carried as plain strings, numbers and
 * lists, with no logic of its own. For example, contentType holds text such as "Article" or
 * "Audio". viewType holds the name of a ContentViewType constant, or null, rather than the enum
 * itself. The nested CoverImageDto, Attachment and ContentCollection types come along as part of
 * the same decoded object.
 */
package com.lanlarix.channel.data.dto

import com.lanlarix.localsource.entity.channel.ContentViewType
import kotlinx.serialization.Serializable

/**
 * The generated serializer uses each property name as written as its key. No property declares a
 * default value, so under default Json settings every key must be present in the input. Only
 * collections, id and title must also be non-null. Every other property is nullable, so its key
 * may carry null, and code reading these fields has to handle the null case itself. A missing key
 * or a null for a non-null property makes decoding throw.
 */
@Serializable
data class ContentDto(
    val bodyHtml: String?,
    val bundleIds: List<Long>?,
    val campaignIds: List<Long>?,
    val collections: List<ContentCollection>,
    val contentType: String?,
    val coverImage: CoverImageDto?,
    val duration: Long?,
    val hasCommentsEnabled: Boolean?,
    val id: Long,
    val isAccessible: Boolean?,
    val performerNames: List<String>?,
    val plainTextSummary: String?,
    val position: Int?,
    val releaseDate: Long?,
    val showDate: Boolean?,
    val source: String?,
    val stream: String?,
    val subtitle: String?,
    val title: String,
    val viewType: String?,
    val readableAttachment: Attachment?,
    val downloadableAttachments: List<Attachment>?,
) {
    /**
     * Both samples are functions rather than stored values, so each call builds and returns a new
     * ContentDto. The nested CoverImageDto and the lists in it are also new on each call. Callers
     * may therefore derive variants with copy without affecting other callers.
     */
    companion object {
        /**
         * This sample fills nearly every field explicitly. It has a long HTML body with headings,
         * lists and links, one bundle id and empty campaignIds and collections. Its cover image
         * sets caption, height, width and url. viewType is set from ContentViewType.FULL.name,
         * which shows that the field stores the constant's name string. duration, stream,
         * position, plainTextSummary and readableAttachment are null, while hasCommentsEnabled is
         * false and isAccessible and showDate are true.
         */
        fun testArticleContentDto() = ContentDto(
            bodyHtml = "<p>I must start with a warning because trying to run faster without guidance can lead to significant spikes in training load. So, be gradual and follow the next 5 tips with a sensible attitude. With that said, here are my 5 tips to help improve your running speed.</p><h3>Run faster tip #1: Build a bigger base of low intensity</h3><p>I have had the pleasure to interview some elite and respected runners who have all told me the same thing. Runners will see improvements in their performance on race day if they continue gradually building on their low intensity weekly mileage. Simply put, if you were training for a half marathon and ran thirty slow kilometres per week, your goal should then be to slowly built up to sixty kilometres per week and so on.</p><h3>Tip #2: Implement intervals once a week</h3><p>A lot of runners love training in the \u2018grey zone\u2019. This means they run too fast on their slow days, and too slow on their fast days. As a result, they lack recovery for either workout to be beneficial. Your body gets used to a certain pace if you don\u2019t shock it out of rhythm. Trial an interval session and slowly progress duration and intensity. For example, a nice introduction would be 5 minutes jog, 1 minute fast run for 4-5 repeats.</p><h3>Tip #3: Hit the hills</h3><p>Now running uphill will put more strain through your calves but this acts as a type of plyometric training that the body will adapt to and become stronger. If intervals do not suit you then start with some gradual hills and building upon this will make you faster. A hill session once every week or fortnight will help keep the body guessing and keep the body adapting. </p><h3>Tip #4: Increase your strength training</h3><p>This is my bread and butter. Some great research from&nbsp;<a href=\"https://twitter.com/sample_coach\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Alex Sample</a>&nbsp;has shown that heavy resistance and plyometric training 2-3 times per week can increase your endurance performance. This means you can increase your muscle output during mini surges within a race and of course those finish line sprints. Additionally, for long endurance races, your running economy will improve by 2-8%.</p><h3>Tip #5: Transition into lighter shoes</h3><p>Lastly, we have to comment on shoes, because when we talk about improving running performance, we heavily consider running economy. Research has show an improvement of 1% in economy for every 100 gram taken away from shoe weight. However, if this transition is too drastic it can increase your risk of injury. Refer to my other blog&nbsp;<a href=\"https://channel.example/how-to-transition-to-a-lesser-shoe/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">how to successfully transition to a lesser shoes</a>&nbsp;for more information.</p><h4>Relevant Blog posts</h4><ul><li><a href=\"https://channel.example/5-mistakes-preventing-new-runner-from-success/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Mistakes preventing a NEW runner from success</a></li><li><a href=\"https://channel.example/strength-training-myths-for-runners/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Common Strength training myths for runners</a></li><li><a href=\"https://channel.example/the-top-5-must-haves-in-your-training-program/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">The top 5 MUST HAVES in your training program</a></li><li><a href=\"https://channel.example/am-i-strong-enough-to-run/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Am I strong enough to run?</a></li></ul><h4>Relevant Podcast episodes</h4><ul><li><a href=\"https://channel.example/podcasts/running-technique-insight-for-injury-prevention-performance-with-jamie-example/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Running Technique insight Jamie Example</a></li><li><a href=\"https://channel.example/podcasts/how-can-i-boost-my-running-program-with-taylor-demo/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">How can I boost my running program with Taylor Demo</a></li><li><a href=\"https://channel.example/podcasts/strength-training-1-strength-training-injury-risk-injury-prevention/\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Strength training 1: injury risk &amp; injury prevention</a></li></ul><h4>References</h4><ul><li><a href=\"https://www.researchgate.net/publication/304250501_Altered_Running_Economy_Directly_Translates_to_Altered_Distance-Running_Performance\" rel=\"noopener noreferrer\" target=\"_blank\" style=\"color: rgb(16, 94, 162);\">Altered Running Economy Directly Translates to Altered Distance-Running Performance</a></li></ul>",
            bundleIds = listOf(317L),
            campaignIds = emptyList(),
            collections = emptyList(),
            contentType = "Article",
            coverImage = CoverImageDto(
                caption = "testing a caption",
                height = 392,
                url = "https://res.cloudinary.com/example-account/image/upload/v1/channel/library/24080.jpg",
                width = 705,
            ),
            duration = null,
            hasCommentsEnabled = false,
            id = 22812,
            isAccessible = true,
            performerNames = listOf("person1", "person2"),
            plainTextSummary = null,
            position = null,
            releaseDate = 1617985211,
            showDate = true,
            source = "LANLARIX",
            stream = null,
            subtitle = "An Article Subtitle",
            title = "5 simple ways to help you run faster without injury",
            viewType = ContentViewType.FULL.name,
            readableAttachment = null,
            downloadableAttachments = emptyList()
        )
        /**
         * This sample contrasts with the article one on several fields. bundleIds and campaignIds
         * are null instead of lists, plainTextSummary is an empty string rather than null, and
         * showDate and viewType are null. isAccessible is false and duration has a value. Its
         * CoverImageDto is built from url alone, so that type's other constructor parameters must
         * have defaults. Together the two samples give null, empty and filled forms of several of
         * the same fields.
         */
        fun testAudioContentDto() = ContentDto(
            bodyHtml = "<h1>header</h1><p>this is a test</p>",
            bundleIds = null,
            campaignIds = null,
            collections = emptyList(),
            contentType = "Audio",
            coverImage = CoverImageDto(
                url = "https://lh3.googleusercontent.com/UZT07MwGlTAJD1EdQwcX9OWWJv6IGPWWpHrIHEJpB8v-YXI3hLdfRFuwAfsL7k1NYBeIUfGiFAKUUL95xUZVuPylYs1nXxJ3ZAjB=w720",
            ),
            duration = 2027,
            hasCommentsEnabled = false,
            id = 12333,
            isAccessible = false,
            performerNames = listOf("person1", "person2"),
            plainTextSummary = "",
            position = null,
            releaseDate = 1605005731,
            showDate = null,
            source = "EXTERNAL",
            stream = null,
            subtitle = "A Very Podcast Subtitle",
            title = "A Very Podcast Title",
            viewType = null,
            readableAttachment = null,
            downloadableAttachments = emptyList()
        )
    }
}

/*
 * Four content kinds; every ContentNavigation must name one, since contentType has no default.
 */
package com.lanlarix.localsource.entity.channel

enum class ContentType {
    ARTICLE,
    AUDIO,
    VIDEO,
    MORE
}

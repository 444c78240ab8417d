/*
 * Four lowercase protocol constants: all, alongside dash, hls and http.
 */
package com.lanlarix.auth.dto.streaming

enum class StreamingProtocol {
    all,
    dash,
    hls,
    http,
}

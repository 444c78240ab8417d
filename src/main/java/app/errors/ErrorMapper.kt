package app.errors

/**
 * Handed to the error-mapping call adapter (net.quavotia), which keeps it beside each call it wraps.
 */
class ErrorMapper

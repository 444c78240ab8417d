// Stand-in for the Readium kotlin-toolkit, which the registry does not serve: only the members
// the app calls (app/readium, app/epub/reader, com.lanlarix.whitelabel.ui.readium), doing the work plainly.
package org.readium.r2.shared.publication

/** A DRM scheme the streamer can unlock (none is served here). */
interface ContentProtection

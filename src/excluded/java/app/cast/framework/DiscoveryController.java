/*
 * Holds the discovery manager remote it was given, along with a shared logger tagged
 * DiscoveryManager, and adds no behavior of its own.
 */
package app.cast.framework;

import app.cast.logging.CastLogger;

public final class DiscoveryController {
    public final DiscoveryManagerRemote discoveryManager;
    public static final CastLogger logger = new CastLogger("DiscoveryManager");

    public DiscoveryController(DiscoveryManagerRemote discoveryManagerRemote) {
        this.discoveryManager = discoveryManagerRemote;
    }
}

package app.di;

import app.playlist.PlaybackServiceListener;
import generated.GeneratedComponent;
import playback.PlaybackServiceInjector;

/** A base implementation for each generated {@code ServiceC} component implementation. */
public abstract class ServiceCBase implements PlaybackServiceInjector,
    PlaybackServiceListener, GeneratedComponent {
}

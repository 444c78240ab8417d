package app.di;

import app.playlist.PlaybackServiceListener;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;
import services.MessagingServiceInjector;

/** A base implementation for each generated {@code ServiceC} component implementation. */
public abstract class ServiceCBase implements ServiceComponent, MessagingServiceInjector,
    PlaybackServiceListener, GeneratedComponent {
}

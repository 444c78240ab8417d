package app.di;

import config.AppActivityInjector;
import generated.GeneratedComponent;
import lifecycle.ActivityCreatorEntryPoint;
import lifecycle.ActivityEntryPoint;

/** Base of the generated activity component implementation. */
public abstract class ViewModelCBase implements AppActivityInjector,
    ActivityEntryPoint, ActivityCreatorEntryPoint, GeneratedComponent {
}

package app.di;

import generated.GeneratedComponent;
import lifecycle.HiltViewModelFactory;

/** Base of the generated view model component implementation. */
public abstract class ViewWithFragmentCBase implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
    GeneratedComponent {
}

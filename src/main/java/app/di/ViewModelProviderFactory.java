/*
 * Supplies view model instances from the app's dependency graph. The constructor creates one
 * ViewModelProvider per view model, each tagged with an index from 0 to 10, and
 * getHiltViewModelMap publishes them keyed by fully qualified class name. When a provider's get
 * runs, its index selects a switch case that pulls dependencies from the AppComponent, wraps some
 * in use-case or holder objects, and constructs the view model. One factory's component and
 * SavedStateHandle are shared by every view model it builds.
 */
package app.di;

import account.AccountUseCase;

import androidx.lifecycle.SavedStateHandle;

import app.auth.LoginUseCase;
import app.auth.RegisterUseCase;
import app.auth.SessionPreferencesHolder;
import app.auth.StreamRepositoryHolder;
import app.auth.StreamUriRepositoryHolder;

import bookmark.BookmarkUseCase;

import bookmarkedit.BookmarkEditUseCase;

import channel.ChannelUseCase;

import com.google.common.collect.ImmutableMap;
import com.lanlarix.auth.ui.login.LoginViewModel;
import com.lanlarix.auth.ui.register.RegisterViewModel;
import com.lanlarix.base.AppViewModel;
import com.lanlarix.whitelabel.ui.content.categories.CategoriesViewModel;
import com.lanlarix.whitelabel.ui.content.categories.CategoryViewModel;
import com.lanlarix.whitelabel.ui.content.collections.CollectionsViewModel;
import com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel;
import com.lanlarix.whitelabel.ui.home.MoreViewModel;
import com.lanlarix.whitelabel.ui.products.ProductViewModel;
import com.lanlarix.whitelabel.ui.search.SearchViewModel;
import com.lanlarix.whitelabel.ui.settings.ProfileViewModel;

import javax.inject.Provider;

import app.collection.CollectionRepositoryHolder;
import app.comment.CommentRepositoryHolder;
import app.content.ContentRepositoryHolder;
import datasource.ChannelDataSource;

public final class ViewModelProviderFactory extends ViewWithFragmentCBase {
    /**
     * Dependency graph read by every provider; each nested provider receives this same object, so
     * its component and provider.component are one instance.
     */
    public final AppComponent component;
    /**
     * Passed unchanged to each view model that takes a handle (indices 1, 2, 3, 4, 7 and 10), so
     * all of them share this one handle.
     */
    public final SavedStateHandle savedStateHandle;
    public ViewModelProvider appViewModelProvider;
    public ViewModelProvider categoriesViewModelProvider;
    public ViewModelProvider categoryViewModelProvider;
    public ViewModelProvider collectionsViewModelProvider;
    public ViewModelProvider contentsViewModelProvider;
    public ViewModelProvider loginViewModelProvider;
    public ViewModelProvider moreViewModelProvider;
    public ViewModelProvider productViewModelProvider;
    public ViewModelProvider profileViewModelProvider;
    public ViewModelProvider registerViewModelProvider;
    public ViewModelProvider searchViewModelProvider;

    /**
     * Each index must equal the switch case in ViewModelProvider.get that builds the matching
     * class; for example loginViewModelProvider gets 5, and case 5 constructs a LoginViewModel.
     * Changing an index without changing its case would make the map hand out the wrong class.
     */
    public ViewModelProviderFactory(AppComponent component,ActivityRetainedCImpl errorReporter,SavedStateHandle savedStateHandle){
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        appViewModelProvider = new ViewModelProvider<>(component,this,0);
        categoriesViewModelProvider = new ViewModelProvider<>(component,this,1);
        categoryViewModelProvider = new ViewModelProvider<>(component,this,2);
        collectionsViewModelProvider = new ViewModelProvider<>(component,this,3);
        contentsViewModelProvider = new ViewModelProvider<>(component,this,4);
        loginViewModelProvider = new ViewModelProvider<>(component,this,5);
        moreViewModelProvider = new ViewModelProvider<>(component,this,6);
        productViewModelProvider = new ViewModelProvider<>(component,this,7);
        profileViewModelProvider = new ViewModelProvider<>(component,this,8);
        registerViewModelProvider = new ViewModelProvider<>(component,this,9);
        searchViewModelProvider = new ViewModelProvider<>(component,this,10);
    }
    @Override
    public final ImmutableMap getHiltViewModelMap(){
        // The expected size matches the eleven entries below; buildOrThrow throws
        // IllegalArgumentException if a key is put twice, so each class name may appear only once.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(11);
        // Each value is the provider whose index builds the class named by its key.
        builder.put("com.lanlarix.base.AppViewModel", appViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.content.categories.CategoriesViewModel", categoriesViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.content.categories.CategoryViewModel", categoryViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.content.collections.CollectionsViewModel", collectionsViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.content.contents.ContentsViewModel", contentsViewModelProvider);
        builder.put("com.lanlarix.auth.ui.login.LoginViewModel", loginViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.home.MoreViewModel", moreViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.products.ProductViewModel", productViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.settings.ProfileViewModel", profileViewModelProvider);
        builder.put("com.lanlarix.auth.ui.register.RegisterViewModel", registerViewModelProvider);
        builder.put("com.lanlarix.whitelabel.ui.search.SearchViewModel", searchViewModelProvider);
        return builder.buildOrThrow();
    }
    @Override
    public final ImmutableMap getHiltViewModelAssistedMap(){
        // No view model here takes assisted arguments.
        return ImmutableMap.of();
    }
    /**
     * Builds a fresh LoginUseCase on every call; cases 5 and 9 each call it, so the login and
     * register view models never share one instance.
     */
    public final LoginUseCase createAuthHelper(){
        return new LoginUseCase(component.json.get(),component.fcmRepository.get(),component.userRepository.get());
    }
    /**
     * Deferred constructor for one view model: it holds only the component, the owning factory and
     * an index, and builds nothing until get is called.
     */
    public static final class ViewModelProvider<T> implements Provider<T> {
        public final AppComponent component;
        public final ViewModelProviderFactory provider;
        public final int index;
        public ViewModelProvider(AppComponent component,ViewModelProviderFactory provider,int index){
            this.component = component;
            this.provider = provider;
            this.index = index;
        }
        /**
         * Constructs a new view model on every call, with no caching here; the cast to T is
         * unchecked, so the returned class depends only on the index.
         */
        @Override
        public final T get(){
            // Each index builds the view model registered under the same provider in viewModelMap.
            switch (index) {
                case 0:{
                    // component and provider.component are the same object, so the account,
                    // bookmark and bookmark-edit use cases draw from the same graph as the direct
                    // arguments.
                    T t;
                    t = (T)new AppViewModel(component.channelStore.get(),component.userRepository.get(),component.channelRepository.get(),component.fcmRepository.get(),component.profileRepository.get(),new AccountUseCase(provider.component.userRepository.get(),provider.component.channelRepository.get()),new BookmarkUseCase(provider.component.bookmarkRepository.get()),new BookmarkEditUseCase(provider.component.bookmarkRepository.get()),component.themePreferences.get());
                    return t;
                }
                // Cases 1 and 2 pass identical arguments; only the constructed class differs.
                case 1:return (T)new CategoriesViewModel(provider.savedStateHandle,provider.component.channelLocalSource.get());
                case 2:return (T)new CategoryViewModel(provider.savedStateHandle,provider.component.channelLocalSource.get());
                case 3:{
                    // New holder objects are made for each view model, wrapping what
                    // navigationRemote and authRepository return.
                    T t;
                    t = (T)new CollectionsViewModel(new CollectionRepositoryHolder(provider.component.navigationRemote.get()),component.userRepository.get(),new StreamUriRepositoryHolder(provider.component.authRepository.get()),component.okHttpClient.get(),provider.savedStateHandle);
                    return t;
                }
                case 4:{
                    // commentRemote feeds the ContentRepositoryHolder while commentRepository
                    // feeds the CommentRepositoryHolder; the two are separate inputs.
                    T t;
                    t = (T)new ContentsViewModel(component.userRepository.get(),component.channelRepository.get(),new ContentRepositoryHolder(provider.component.commentRemote.get()),new CollectionRepositoryHolder(provider.component.navigationRemote.get()),new StreamRepositoryHolder(provider.component.authRepository.get()),provider.savedStateHandle,new CommentRepositoryHolder(provider.component.commentRepository.get()));
                    return t;
                }
                case 5:{
                    // Session preferences are wrapped around fcmManager, and the login use case
                    // comes from createAuthHelper.
                    T t;
                    t = (T)new LoginViewModel(new SessionPreferencesHolder(provider.component.fcmManager.get()),provider.createAuthHelper());
                    return t;
                }
                case 6:{
                    T t;
                    t = (T)new MoreViewModel(new ChannelUseCase(provider.component.channelRepository.get()));
                    return t;
                }
                case 7:{
                    // Three distinct ChannelDataSource objects are created, each from its own
                    // feedRepository.get() call.
                    T t;
                    t = (T)new ProductViewModel(provider.savedStateHandle,new ChannelDataSource(provider.component.feedRepository.get()),new ChannelDataSource(provider.component.feedRepository.get()),new ChannelDataSource(provider.component.feedRepository.get()),component.notificationChannelManager.get(),component.userDao.get(),component.userRepository.get());
                    return t;
                }
                case 8:return (T)new ProfileViewModel(component.userRepository.get());
                case 9:{
                    // RegisterUseCase receives its own LoginUseCase from createAuthHelper
                    // alongside the fcm and user repositories.
                    T t;
                    t = (T)new RegisterViewModel(new RegisterUseCase(provider.component.fcmRepository.get(),provider.component.userRepository.get(),provider.createAuthHelper()));
                    return t;
                }
                case 10:return (T)new SearchViewModel(component.searchRepository.get(),provider.savedStateHandle);
                // Reached only for an index outside 0 to 10, which the constructor above never
                // assigns.
                default:throw new AssertionError(index);
            }
        }
    }
}

/*
 * Combines the service locator with a ViewModelComponent and publishes the fully qualified class
 * names of the view models this component knows about. The registry holds no mutable state; both
 * references are fixed at construction. The name set is built on each call, but its contents never
 * change, so callers can check membership by class name.
 */
package app.navigation2;

import com.google.common.collect.ImmutableSet;

import app.main.tasks.MainTask;
import d7.ViewModelFactory;
import d7.ViewModelInitializer;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewModelRegistry implements MainTask, ViewModelFactory, ViewModelInitializer, GeneratedComponent {
    public final ServiceLocator component;
    public final ViewModelComponent provider;

    /**
     * Both collaborators are stored as given; no null check is made.
     */
    public ViewModelRegistry(ServiceLocator serviceLocator, ViewModelComponent viewModelComponent) {
        this.component = serviceLocator;
        this.provider = viewModelComponent;
    }

    /**
     * The set returns 41 distinct names, sorted by simple class name, from AudioViewModel through
     * VipViewModel, across two package roots. ImmutableSet keeps insertion order and drops
     * duplicates, so iteration follows the listed order, and adding a name that is already present
     * changes nothing. Each entry must be the exact fully qualified class name, because a simple
     * name or a misspelling would never match a lookup. The set is rebuilt on every call rather
     * than cached.
     */
    public final ImmutableSet<String> viewModelClassNames() {
        return ImmutableSet.of("com.torsanix.music.viewmodels.AudioViewModel", "cn.belvolix.viewmodel.search.AuthorBooksViewModel", "cn.belvolix.viewmodel.book.BookAdditionalViewModel", "cn.belvolix.viewmodel.book.BookArchiveViewModel", "cn.belvolix.viewmodel.me.BookNoteViewModel", "cn.belvolix.viewmodel.bookpage.BookPageViewModel",
                "cn.belvolix.viewmodel.vip.CodeViewModel", "cn.belvolix.viewmodel.me.CollectViewModel", "cn.belvolix.viewmodel.login.CountryCodeViewModel", "cn.belvolix.viewmodel.discover.DiscoverViewModel", "cn.belvolix.viewmodel.me.DoorViewModel", "cn.belvolix.viewmodel.me.DownloadViewModel", "cn.belvolix.viewmodel.home.EditorRecommendationListViewModel", "cn.belvolix.viewmodel.feedback.FeedbackDetailViewModel", "cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel", "cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel",
                "com.torsanix.music.viewmodels.HistoryViewModel", "cn.belvolix.viewmodel.home.HomeViewModel", "cn.belvolix.viewmodel.home.ImageScrollingViewModel", "cn.belvolix.viewmodel.login.LoginViewModel", "cn.belvolix.viewmodel.me.MeViewModel", "cn.belvolix.viewmodel.message.MessageCenterViewModel", "cn.belvolix.viewmodel.message.MessageListViewModel", "cn.belvolix.viewmodel.message.MessageUnreadViewModel",
                "cn.belvolix.viewmodel.web.NativeWebViewModel", "cn.belvolix.viewmodel.me.NoteViewModel", "cn.belvolix.viewmodel.login.PhoneViewModel", "cn.belvolix.viewmodel.home.ProgressListViewModel", "cn.belvolix.viewmodel.me.PurchasedBooksViewModel", "cn.belvolix.viewmodel.home.ReadViewModel", "cn.belvolix.viewmodel.search.SearchAuthorListViewModel", "cn.belvolix.viewmodel.search.SearchCategoryListViewModel", "cn.belvolix.viewmodel.search.SearchViewModel",
                "cn.belvolix.viewmodel.me.SettingViewModel", "cn.belvolix.viewmodel.home.SpecialViewModel", "cn.belvolix.viewmodel.splash.SplashViewModel", "cn.belvolix.viewmodel.home.TagViewModel", "cn.belvolix.viewmodel.me.UserViewModel", "cn.belvolix.viewmodel.home.VideoListViewModel", "cn.belvolix.viewmodel.home.VideoViewModel", "cn.belvolix.viewmodel.vip.VipViewModel");
    }
}

/*
 * Turns an index into a new view model: each get() call runs a switch over the index fixed at
 * construction and builds that case's view model from scratch. Most cases need only a book
 * service, which comes from ViewModelComponent2.createService, so each such call also creates a
 * new BookInterfaceImpl; a few read the song database, the player repository or the application
 * context from the ServiceLocator instead. Indices 0 to 40 are valid and must agree with the
 * fields ViewModelComponent2 assigns them; any other index fails only when get() is called.
 */
package app.navigation2;

import android.content.Context;

import app.compose.support.AppUtilsKt;
import app.inject.InstanceProvider;
import app.media.data.SongDatabaseWrapper;
import app.music.DownloadManagerHolder;

import cn.belvolix.viewmodel.book.BookAdditionalViewModel;
import cn.belvolix.viewmodel.book.BookArchiveViewModel;
import cn.belvolix.viewmodel.bookpage.BookPageViewModel;
import cn.belvolix.viewmodel.discover.DiscoverViewModel;
import cn.belvolix.viewmodel.feedback.FeedbackDetailViewModel;
import cn.belvolix.viewmodel.feedback.FeedbackHistoryViewModel;
import cn.belvolix.viewmodel.feedback.FeedbackSubmitViewModel;
import cn.belvolix.viewmodel.home.EditorRecommendationListViewModel;
import cn.belvolix.viewmodel.home.HomeViewModel;
import cn.belvolix.viewmodel.home.ImageScrollingViewModel;
import cn.belvolix.viewmodel.home.ProgressListViewModel;
import cn.belvolix.viewmodel.home.ReadViewModel;
import cn.belvolix.viewmodel.home.SpecialViewModel;
import cn.belvolix.viewmodel.home.TagViewModel;
import cn.belvolix.viewmodel.home.VideoListViewModel;
import cn.belvolix.viewmodel.home.VideoViewModel;
import cn.belvolix.viewmodel.login.CountryCodeViewModel;
import cn.belvolix.viewmodel.login.LoginViewModel;
import cn.belvolix.viewmodel.login.PhoneViewModel;
import cn.belvolix.viewmodel.me.BookNoteViewModel;
import cn.belvolix.viewmodel.me.CollectViewModel;
import cn.belvolix.viewmodel.me.DoorViewModel;
import cn.belvolix.viewmodel.me.DownloadViewModel;
import cn.belvolix.viewmodel.me.MeViewModel;
import cn.belvolix.viewmodel.me.NoteViewModel;
import cn.belvolix.viewmodel.me.PurchasedBooksViewModel;
import cn.belvolix.viewmodel.me.SettingViewModel;
import cn.belvolix.viewmodel.me.UserViewModel;
import cn.belvolix.viewmodel.message.MessageCenterViewModel;
import cn.belvolix.viewmodel.message.MessageListViewModel;
import cn.belvolix.viewmodel.message.MessageUnreadViewModel;
import cn.belvolix.viewmodel.search.AuthorBooksViewModel;
import cn.belvolix.viewmodel.search.SearchAuthorListViewModel;
import cn.belvolix.viewmodel.search.SearchCategoryListViewModel;
import cn.belvolix.viewmodel.search.SearchViewModel;
import cn.belvolix.viewmodel.splash.SplashViewModel;
import cn.belvolix.viewmodel.vip.CodeViewModel;
import cn.belvolix.viewmodel.vip.VipViewModel;
import cn.belvolix.viewmodel.web.NativeWebViewModel;

import com.torsanix.music.viewmodels.AudioViewModel;
import com.torsanix.music.viewmodels.HistoryViewModel;

public final class ViewModelProviderImpl implements InstanceProvider {
    /**
     * The same ServiceLocator that ViewModelComponent2 stores as appComponent when it builds these
     * providers, so the database, player repository and context read here come from the object
     * createService also uses.
     */
    public final ServiceLocator provider;

    /**
     * Passed to createService whenever a case needs a book service.
     */
    public final ViewModelComponent2 component;

    /**
     * Chooses the case in get(); it is not checked here, so a value such as 41 is accepted now and
     * only throws later.
     */
    public final int index;

    /**
     * Stores its arguments only; nothing is created until get() is called.
     */
    public ViewModelProviderImpl(ServiceLocator provider, ViewModelComponent2 component, int index) {
        this.provider = provider;
        this.component = component;
        this.index = index;
    }

    // Creates the view model that belongs to this provider's index
    @Override
    public final Object get() {
        ServiceLocator provider = this.provider;
        ViewModelComponent2 component = this.component;
        int index = this.index;
        // Example: index 14 returns FeedbackHistoryViewModel(new
        // BookInterfaceImpl(appComponent.createApi())), and a second get() on that provider
        // returns a different view model with a different service.
        switch(index) {
        // Cases 0, 10 and 18 build their view models with no arguments and touch neither the
        // component nor the locator.
        case 0:
            return new AudioViewModel();
        case 1:
            return new AuthorBooksViewModel(ViewModelComponent2.createService(component));
        case 2:
            return new BookAdditionalViewModel(ViewModelComponent2.createService(component));
        case 3:
            return new BookArchiveViewModel(ViewModelComponent2.createService(component));
        case 4:
            return new BookNoteViewModel(ViewModelComponent2.createService(component));
        case 5:
            return new BookPageViewModel(ViewModelComponent2.createService(component));
        case 6:
            return new CodeViewModel(ViewModelComponent2.createService(component));
        case 7:
            return new CollectViewModel(ViewModelComponent2.createService(component));
        case 8:
            return new CountryCodeViewModel(ViewModelComponent2.createService(component));
        case 9:
            return new DiscoverViewModel(ViewModelComponent2.createService(component));
        case 10:
            return new DoorViewModel();
        // Download and Me are the only cases that need both the database and the player
        // repository; both values are cast on the way out of the locator, so a provider holding
        // another type fails here with ClassCastException.
        case 11:
            return new DownloadViewModel((SongDatabaseWrapper)provider.database.get(), (DownloadManagerHolder)provider.playerRepository.get(), ViewModelComponent2.createService(component));
        case 12:
            return new EditorRecommendationListViewModel(ViewModelComponent2.createService(component));
        case 13:
            return new FeedbackDetailViewModel(ViewModelComponent2.createService(component));
        case 14:
            return new FeedbackHistoryViewModel(ViewModelComponent2.createService(component));
        case 15:
            return new FeedbackSubmitViewModel(ViewModelComponent2.createService(component));
        // History is the only case that needs the database without a book service.
        case 16:
            return new HistoryViewModel((SongDatabaseWrapper)provider.database.get());
        // Home and Me read the application context from the locator and pass it through
        // AppUtilsKt.checkNotNullProvider before building the view model; the braces give each
        // case its own context variable.
        case 17: {
            Context context = provider.appComponent.context;
            AppUtilsKt.checkNotNullProvider(context);
            return new HomeViewModel(context, ViewModelComponent2.createService(component));
        }
        case 18:
            return new ImageScrollingViewModel();
        case 19:
            return new LoginViewModel(ViewModelComponent2.createService(component));
        case 20: {
            Context context = provider.appComponent.context;
            AppUtilsKt.checkNotNullProvider(context);
            return new MeViewModel(context, ViewModelComponent2.createService(component), (SongDatabaseWrapper)provider.database.get(), (DownloadManagerHolder)provider.playerRepository.get());
        }
        case 21:
            return new MessageCenterViewModel(ViewModelComponent2.createService(component));
        case 22:
            return new MessageListViewModel(ViewModelComponent2.createService(component));
        case 23:
            return new MessageUnreadViewModel(ViewModelComponent2.createService(component));
        case 24:
            return new NativeWebViewModel(ViewModelComponent2.createService(component));
        case 25:
            return new NoteViewModel(ViewModelComponent2.createService(component));
        case 26:
            return new PhoneViewModel(ViewModelComponent2.createService(component));
        case 27:
            return new ProgressListViewModel(ViewModelComponent2.createService(component));
        case 28:
            return new PurchasedBooksViewModel(ViewModelComponent2.createService(component));
        case 29:
            return new ReadViewModel(ViewModelComponent2.createService(component));
        case 30:
            return new SearchAuthorListViewModel(ViewModelComponent2.createService(component));
        case 31:
            return new SearchCategoryListViewModel(ViewModelComponent2.createService(component));
        case 32:
            return new SearchViewModel(ViewModelComponent2.createService(component));
        case 33:
            return new SettingViewModel(ViewModelComponent2.createService(component));
        case 34:
            return new SpecialViewModel(ViewModelComponent2.createService(component));
        case 35:
            return new SplashViewModel(ViewModelComponent2.createService(component));
        case 36:
            return new TagViewModel(ViewModelComponent2.createService(component));
        case 37:
            return new UserViewModel(ViewModelComponent2.createService(component));
        // 38 and 39 are VideoList and Video in that order, matching ViewModelComponent2's
        // videoListFactory and videoFactory.
        case 38:
            return new VideoListViewModel(ViewModelComponent2.createService(component));
        case 39:
            return new VideoViewModel(ViewModelComponent2.createService(component));
        case 40:
            return new VipViewModel(ViewModelComponent2.createService(component));
        // Reached only for an index outside 0 to 40; AssertionError(index) carries the bad number
        // as its message, so 41 gives "41".
        default:
            throw new AssertionError(index);
        }
    }
}

/*
 * Builds one ViewModelProviderImpl per screen view model, each tagged with a fixed index from 0 to
 * 40, and keeps them in fields. The providers create nothing up front; a view model is built only
 * when its provider's get() runs, which switches on that index. Providers that need a book service
 * call back into createService, which wraps an API from appComponent in a new BookInterfaceImpl.
 * Each index given here must match its case in ViewModelProviderImpl.get, or the provider returns
 * the wrong view model.
 */
package app.navigation2;

import app.book.impl.BookInterfaceImpl;
import app.entry.ComponentEntryPoint;
import app.scope.ViewModelScopeComponent;

public final class ViewModelComponent2 implements ComponentEntryPoint, ViewModelScopeComponent {
    /**
     * Also handed to every provider; createService gets the API from it, and the providers read
     * the database, player repository and context through the same object.
     */
    public final ServiceLocator appComponent;

    /**
     * Index 0; audio view models take no constructor arguments, so this provider never calls
     * createService.
     */
    public final ViewModelProviderImpl audioFactory;

    public final ViewModelProviderImpl authorBooksFactory;

    public final ViewModelProviderImpl bookAdditionalFactory;

    public final ViewModelProviderImpl bookArchiveFactory;

    public final ViewModelProviderImpl bookNoteFactory;

    public final ViewModelProviderImpl bookPageFactory;

    public final ViewModelProviderImpl codeFactory;

    public final ViewModelProviderImpl collectFactory;

    public final ViewModelProviderImpl countryCodeFactory;

    public final ViewModelProviderImpl discoverFactory;

    public final ViewModelProviderImpl doorFactory;

    public final ViewModelProviderImpl downloadFactory;

    public final ViewModelProviderImpl editorRecommendationFactory;

    public final ViewModelProviderImpl feedbackDetailFactory;

    public final ViewModelProviderImpl feedbackHistoryFactory;

    public final ViewModelProviderImpl feedbackSubmitFactory;

    public final ViewModelProviderImpl historyFactory;

    public final ViewModelProviderImpl homeFactory;

    public final ViewModelProviderImpl imageScrollingFactory;

    public final ViewModelProviderImpl loginFactory;

    public final ViewModelProviderImpl meFactory;

    public final ViewModelProviderImpl messageCenterFactory;

    public final ViewModelProviderImpl messageListFactory;

    public final ViewModelProviderImpl messageUnreadFactory;

    public final ViewModelProviderImpl nativeWebFactory;

    public final ViewModelProviderImpl noteFactory;

    public final ViewModelProviderImpl phoneFactory;

    public final ViewModelProviderImpl progressListFactory;

    public final ViewModelProviderImpl purchasedBooksFactory;

    public final ViewModelProviderImpl readFactory;

    public final ViewModelProviderImpl searchAuthorListFactory;

    public final ViewModelProviderImpl searchCategoryListFactory;

    public final ViewModelProviderImpl searchFactory;

    public final ViewModelProviderImpl settingFactory;

    public final ViewModelProviderImpl specialFactory;

    public final ViewModelProviderImpl splashFactory;

    public final ViewModelProviderImpl tagFactory;

    public final ViewModelProviderImpl userFactory;

    public final ViewModelProviderImpl videoFactory;

    public final ViewModelProviderImpl videoListFactory;

    public final ViewModelProviderImpl vipFactory;

    /**
     * Passing this while the constructor is still running works because ViewModelProviderImpl's
     * constructor only stores the reference, and get(), which reads it, is not called here.
     */
    public ViewModelComponent2(ServiceLocator appComponent, RetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        // Indices follow the field declaration order, except for the video pair below, for 41
        // providers in all.
        this.audioFactory = new ViewModelProviderImpl(appComponent, this, 0);
        this.authorBooksFactory = new ViewModelProviderImpl(appComponent, this, 1);
        this.bookAdditionalFactory = new ViewModelProviderImpl(appComponent, this, 2);
        this.bookArchiveFactory = new ViewModelProviderImpl(appComponent, this, 3);
        this.bookNoteFactory = new ViewModelProviderImpl(appComponent, this, 4);
        this.bookPageFactory = new ViewModelProviderImpl(appComponent, this, 5);
        this.codeFactory = new ViewModelProviderImpl(appComponent, this, 6);
        this.collectFactory = new ViewModelProviderImpl(appComponent, this, 7);
        this.countryCodeFactory = new ViewModelProviderImpl(appComponent, this, 8);
        this.discoverFactory = new ViewModelProviderImpl(appComponent, this, 9);
        this.doorFactory = new ViewModelProviderImpl(appComponent, this, 10);
        // Index 11 is one of only two cases that also read the database and player repository from
        // appComponent.
        this.downloadFactory = new ViewModelProviderImpl(appComponent, this, 11);
        this.editorRecommendationFactory = new ViewModelProviderImpl(appComponent, this, 12);
        this.feedbackDetailFactory = new ViewModelProviderImpl(appComponent, this, 13);
        this.feedbackHistoryFactory = new ViewModelProviderImpl(appComponent, this, 14);
        this.feedbackSubmitFactory = new ViewModelProviderImpl(appComponent, this, 15);
        this.historyFactory = new ViewModelProviderImpl(appComponent, this, 16);
        this.homeFactory = new ViewModelProviderImpl(appComponent, this, 17);
        this.imageScrollingFactory = new ViewModelProviderImpl(appComponent, this, 18);
        this.loginFactory = new ViewModelProviderImpl(appComponent, this, 19);
        this.meFactory = new ViewModelProviderImpl(appComponent, this, 20);
        this.messageCenterFactory = new ViewModelProviderImpl(appComponent, this, 21);
        this.messageListFactory = new ViewModelProviderImpl(appComponent, this, 22);
        this.messageUnreadFactory = new ViewModelProviderImpl(appComponent, this, 23);
        this.nativeWebFactory = new ViewModelProviderImpl(appComponent, this, 24);
        this.noteFactory = new ViewModelProviderImpl(appComponent, this, 25);
        this.phoneFactory = new ViewModelProviderImpl(appComponent, this, 26);
        this.progressListFactory = new ViewModelProviderImpl(appComponent, this, 27);
        this.purchasedBooksFactory = new ViewModelProviderImpl(appComponent, this, 28);
        this.readFactory = new ViewModelProviderImpl(appComponent, this, 29);
        this.searchAuthorListFactory = new ViewModelProviderImpl(appComponent, this, 30);
        this.searchCategoryListFactory = new ViewModelProviderImpl(appComponent, this, 31);
        this.searchFactory = new ViewModelProviderImpl(appComponent, this, 32);
        this.settingFactory = new ViewModelProviderImpl(appComponent, this, 33);
        this.specialFactory = new ViewModelProviderImpl(appComponent, this, 34);
        this.splashFactory = new ViewModelProviderImpl(appComponent, this, 35);
        this.tagFactory = new ViewModelProviderImpl(appComponent, this, 36);
        this.userFactory = new ViewModelProviderImpl(appComponent, this, 37);
        // videoListFactory gets 38 and videoFactory 39, although videoFactory is declared first;
        // the switch uses the same pairing (38 gives VideoListViewModel, 39 gives VideoViewModel),
        // so swapping these numbers would swap the view models.
        this.videoListFactory = new ViewModelProviderImpl(appComponent, this, 38);
        this.videoFactory = new ViewModelProviderImpl(appComponent, this, 39);
        // 40 is the highest index the switch handles; a new view model needs both a new index here
        // and a new case there, since any other number makes get() throw AssertionError.
        this.vipFactory = new ViewModelProviderImpl(appComponent, this, 40);
    }

    /**
     * Static so that ViewModelProviderImpl can call it with the component it holds. Each call
     * builds a new BookInterfaceImpl around the result of appComponent.createApi(), so two view
     * models never share one service object.
     */
    public static BookInterfaceImpl createService(ViewModelComponent2 component) {
        return new BookInterfaceImpl(component.appComponent.createApi());
    }
}

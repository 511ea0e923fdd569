package app.notifications;

import com.galnotro.connectivity_library.model.BaseViewModel;

import trust.MediaTypes;

public final class NotificationsViewModel extends BaseViewModel {
    public final NotificationRepository repository;
    public final NextUrlFlow nextUrlFlow;

    public NotificationsViewModel() {
        NotificationRepository notificationRepository = new NotificationRepository();
        // Set before the repository is stored, so it is never exposed without an endpoint.
        notificationRepository.endpoint = "notifications/v1/notification";
        this.repository = notificationRepository;
        PoiTapCallback callback = new PoiTapCallback(this);
        // Paging starts from an empty URL and is bound to this view model's scope.
        this.nextUrlFlow = new NextUrlFlow<>("", MediaTypes.viewModelScope(this), callback);
        nextUrlFlow.observeResults(ResultCallbacks.onResults);
    }
}

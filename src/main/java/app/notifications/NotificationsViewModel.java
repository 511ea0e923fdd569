/*
 * View model for the inbox. It builds a NotificationRepository with the notification endpoint and
 * a NextUrlFlow that runs in viewModelScope with an empty initial URL. It then registers
 * NotificationIdMapper on the flow's results. The repository is assigned before this is passed to
 * NextUrlFlowMapper.
 */
package app.notifications;

import com.galnotro.connectivity_library.model.BaseViewModel;

import androidx.lifecycle.ViewModelKt;

public final class NotificationsViewModel extends BaseViewModel {
    public final NotificationRepository repository;
    public final BaseViewModel.NextUrlFlow nextUrlFlow;

    public NotificationsViewModel() {
        NotificationRepository notificationRepository = new NotificationRepository();
        notificationRepository.endpoint = "notifications/v1/notification";
        this.repository = notificationRepository;
        NextUrlFlowMapper callback = new NextUrlFlowMapper(this);
        this.nextUrlFlow = new BaseViewModel.NextUrlFlow<>("", ViewModelKt.getViewModelScope(this), callback);
        nextUrlFlow.observeResults(NotificationIdMapper.INSTANCE);
    }
}

package app.meetingrequest;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.compose.screens.NavRoute;
import screens.ParticipantsRoute;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The Connect tab's route, the meeting request form's shared view model and the form's sections
 * (written from their callers: the Connect tab, MeetingRequestScreen and the form's actions). The
 * sections are composables that the Compose-compiled MeetingRequestScreen calls with its Composer
 * passed by hand; their bodies are in MeetingRequestSections.kt.
 */
public final class MeetingRequestComponents {
    /**
     * The Connect tab's route (ConnectBottomNavItem): the people list, whose tab check is the
     * participants-list permission and whose screen holds the members' "Connect" title and entries.
     */
    public static final NavRoute ROUTE = ParticipantsRoute.INSTANCE;

    /** The form's view model, set by the flow's host while the flow is shown. */
    public static BilateralMeetingViewModel createMeetingRequestViewModel;

    private MeetingRequestComponents() {
    }

    public static void ParticipantsSection(boolean hasMember, MutableState<?> participantsState, MutableState<?> participantOptionsState,
            Function0<Unit> onChooseGuest, Function0<Unit> onChooseDelegates, Composer composer, int changed) {
        MeetingRequestSectionsKt.ParticipantsSection(hasMember, participantsState, participantOptionsState, onChooseGuest,
                onChooseDelegates, composer, 0);
    }

    public static void DaySection(MutableState<?> requestState, MutableState<?> dayState, RepositoryDataState<?> daysData,
            Composer composer, int changed) {
        MeetingRequestSectionsKt.DaySection(requestState, dayState, daysData, composer, 0);
    }

    public static void TimeSlotSection(MutableState<?> requestState, MutableState<?> timeSlotState, RepositoryDataState<?> slotsData,
            Composer composer, int changed) {
        MeetingRequestSectionsKt.TimeSlotSection(requestState, timeSlotState, slotsData, composer, 0);
    }

    public static void LocationSection(MutableState<?> locationState, MutableState<?> dayState, MutableState<?> participantsState,
            Function0<Unit> onChooseLocation, Function0<Unit> onOpenSheet, Composer composer, int changed) {
        MeetingRequestSectionsKt.LocationSection(locationState, dayState, participantsState, onChooseLocation, onOpenSheet,
                composer, 0);
    }

    public static void SubjectSection(MutableState<?> requestState, MutableState<?> participantsState, Function0<Unit> onClick,
            Composer composer, int changed) {
        MeetingRequestSectionsKt.SubjectSection(requestState, participantsState, onClick, composer, 0);
    }

    public static void DurationSection(MutableState<?> requestState, MutableState<?> timeSlotState, MutableState<?> participantsState,
            Function0<Unit> onClick, Composer composer, int changed) {
        MeetingRequestSectionsKt.DurationSection(requestState, timeSlotState, participantsState, onClick, composer, 0);
    }

    public static void NotesSection(MutableState<?> notesState, Composer composer, int changed) {
        MeetingRequestSectionsKt.NotesSection(notesState, composer, 0);
    }
}

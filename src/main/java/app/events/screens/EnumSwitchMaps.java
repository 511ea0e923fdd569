package app.events.screens;

import com.galnotro.models_library.RegistrationType;

/**
 * The case numbers EventDetailsKt.RegistrationTypeSection switches on (written from its call, as
 * javac numbers an enum switch's cases): a legacy registration is managed through the members
 * site (case 1, RegistrationSection), an open one is registered for and cancelled in the app
 * (case 2, RegistrationSectionCancel); the other types have no case.
 */
final class EnumSwitchMaps {
    static final int[] $SwitchMap$com$galnotro$models_library$RegistrationType = new int[RegistrationType.values().length];

    static {
        $SwitchMap$com$galnotro$models_library$RegistrationType[RegistrationType.legacy.ordinal()] = 1;
        $SwitchMap$com$galnotro$models_library$RegistrationType[RegistrationType.open.ordinal()] = 2;
    }

    private EnumSwitchMaps() {
    }
}

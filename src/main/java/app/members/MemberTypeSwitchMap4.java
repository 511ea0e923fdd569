/*
 * Static lookup table from each MembersRepository.MemberType ordinal to a switch case number.
 * SPEAKERS gets 1, ACCREDITED 2 and PARTICIPANTS 3; any other constant keeps 0.
 */
package app.members;

import com.galnotro.connectivity_library.repositories.MembersRepository;

public abstract class MemberTypeSwitchMap4 {

    // Maps MemberType ordinals to switch case indices.
    public static final int[] $SwitchMap$com$galnotro$connectivity_library$repositories$MembersRepository$MemberType;

    static {
        int[] iArr = new int[MembersRepository.MemberType.values().length];
        // Each entry is set in its own try block. A constant missing at run time raises
        // NoSuchFieldError, which leaves only that entry at 0.
        try {
            iArr[MembersRepository.MemberType.SPEAKERS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MembersRepository.MemberType.ACCREDITED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[MembersRepository.MemberType.PARTICIPANTS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$galnotro$connectivity_library$repositories$MembersRepository$MemberType = iArr;
    }
}

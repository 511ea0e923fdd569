/*
 * Holds a card read from JSON by Gson, which fills the private fields by reflection since there
 * are no setters or constructors. A Parcel carries the whole card, nested objects included, as one
 * JSON string. artist() and socialMedia() read the nested participant's fields directly and return
 * null when the participant is absent.
 */
package com.galnotro.models_library;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * A business card exchanged between two accounts (from, to), with the card owner's details in
 * participant. Written in Java so that callers can use both card.participant and
 * card.getParticipant(). It travels in a Parcel as its JSON.
 */
public class BusinessCard implements Parcelable {
    /**
     * Gson maps each field by its name, so renaming one changes the JSON key for parcels and for
     * anything else that serialises the card.
     */
    private String id;
    private String from;
    private String to;
    private String lastModifiedDate;
    private String notes;
    private Participant participant;
    /** The event the cards were exchanged at. */
    private Event event;

    public String getId() {
        return id;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getNotes() {
        return notes;
    }

    public Participant getParticipant() {
        return participant;
    }

    public Event getEvent() {
        return event;
    }

    /** The artist of the participant's card background, or null. */
    public BusinessCardBg.Artist artist() {
        // This is the only way out of the class to the artist, since Participant has no getter for
        // it.
        return participant != null ? participant.businessCardBackgroundArtist : null;
    }

    /**
     * (network, account) pairs of the participant's social accounts that have both; null when the
     * participant or the accounts are missing.
     */
    public List<Pair<String, String>> socialMedia() {
        // Null marks missing data. An empty list means accounts exist but none has both parts.
        if (participant == null || participant.socialAccounts == null) {
            return null;
        }
        List<Pair<String, String>> result = new ArrayList<>();
        // For example, accounts (network "a", account "x") and (network "b", account null) give
        // the single pair ("a", "x"), in list order.
        for (SocialAccount account : participant.socialAccounts) {
            if (account.socialMedia != null && account.socialAccount != null) {
                result.add(new Pair<>(account.socialMedia, account.socialAccount));
            }
        }
        return result;
    }

    /**
     * Its private fields are still readable from the outer class, which is how artist() and
     * socialMedia() reach them.
     */
    public static class Participant {
        private String id;
        private String fullName;
        private String email;
        private String phone;
        private String photoUrl;
        private String thumbnailUrl;
        private PrimaryPosition primaryPosition;
        private List<SocialAccount> socialAccounts;
        /** Id of the chosen card background. */
        private String businessCardBackground;
        private String businessCardBackgroundUrl;
        private BusinessCardBg.Artist businessCardBackgroundArtist;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public PrimaryPosition getPrimaryPosition() {
            return primaryPosition;
        }

        public List<SocialAccount> getSocialAccounts() {
            return socialAccounts;
        }

        public String getBusinessCardBackground() {
            return businessCardBackground;
        }

        public String getBusinessCardBackgroundUrl() {
            return businessCardBackgroundUrl;
        }
    }

    public static class PrimaryPosition {
        private String title;
        private Organization organization;

        public String getTitle() {
            return title;
        }

        public Organization getOrganization() {
            return organization;
        }

        public static class Organization {
            private String name;
            private String thumbnailUrl;

            public String getName() {
                return name;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }
        }
    }

    public static class SocialAccount {
        private String socialMedia;
        private String socialAccount;

        public String getSocialMedia() {
            return socialMedia;
        }

        public String getSocialAccount() {
            return socialAccount;
        }
    }

    @Override
    public int describeContents() {
        // Zero, as the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored. The card and everything under it become one string, which
        // createFromParcel must read back as exactly one string.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BusinessCard> CREATOR = new Creator<BusinessCard>() {
        @Override
        public BusinessCard createFromParcel(Parcel source) {
            // The inverse of writeToParcel. It reads the single JSON string and lets Gson rebuild
            // the card and its nested objects.
            return new Gson().fromJson(source.readString(), BusinessCard.class);
        }

        @Override
        public BusinessCard[] newArray(int size) {
            return new BusinessCard[size];
        }
    };
}

/*
 * The driver's membership of a club: under club, the club's code.
 */
package com.zalsatro.provider.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClubJoinResponse {

    @SerializedName("club")
    @Expose
    private Club club;

    public Club getClub() {
        return club;
    }

    /**
     * A club, read only for its code.
     */
    public static class Club {

        @SerializedName("club_code")
        @Expose
        private String clubCode;

        public String getClubCode() {
            return clubCode;
        }

    }

}

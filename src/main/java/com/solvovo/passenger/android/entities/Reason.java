/*
 * Gson model of one reason: its numeric id ("id_reason"), its text (matched by the field name
 * "reason") and the booking status codes it applies to ("booking_status"). equals and hashCode
 * cover all three fields, so reasons compare by value and can be used in hashed collections.
 */
package com.solvovo.passenger.android.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reason {

    @SerializedName("id_reason")
    private int reasonId;
    private String reason;
    @SerializedName("booking_status")
    private List<Integer> bookingStatusList;

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public List<Integer> getBookingStatusList() {
        return bookingStatusList;
    }

    public void setBookingStatusList(List<Integer> bookingStatusList) {
        this.bookingStatusList = bookingStatusList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Reason reason1 = (Reason) o;

        if (reasonId != reason1.reasonId) return false;
        // Null-aware: two null texts count as equal, while a null and a non-null text do not.
        if (reason != null ? !reason.equals(reason1.reason) : reason1.reason != null) return false;
        return bookingStatusList != null ? bookingStatusList.equals(reason1.bookingStatusList) : reason1.bookingStatusList == null;

    }

    @Override
    public int hashCode() {
        // Combines fields with the usual multiplier 31. For reasonId 3 with null text and list,
        // result goes 3, then 31*3 = 93, then 31*93 = 2883.
        int result = reasonId;
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (bookingStatusList != null ? bookingStatusList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Reason{" +
                "reasonId=" + reasonId +
                ", reason='" + reason + '\'' +
                ", bookingStatusList=" + bookingStatusList +
                '}';
    }
}

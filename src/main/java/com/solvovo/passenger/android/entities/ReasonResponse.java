/*
 * Wraps a list of Reason objects with value equality. Two responses are equal when both lists are
 * null, or when the lists are equal element by element through Reason.equals.
 */
package com.solvovo.passenger.android.entities;

import java.util.List;

public class ReasonResponse {

    private List<Reason> reasons;

    public List<Reason> getReasons() {
        return reasons;
    }

    public void setReasons(List<Reason> reasons) {
        this.reasons = reasons;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReasonResponse that = (ReasonResponse) o;

        return reasons != null ? reasons.equals(that.reasons) : that.reasons == null;

    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, consistent with equals treating two null lists as equal.
        return reasons != null ? reasons.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ReasonResponse{" +
                "reasons=" + reasons +
                '}';
    }
}

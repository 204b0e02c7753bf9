/*
 * Wraps a list of rating comments with value equality. Two responses are equal when their lists
 * are equal element by element, or when both lists are null.
 */
package com.solvovo.passenger.android.entities;

import java.util.List;

public class RatingCommentsResponse {

    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain one.
        if (o == null || getClass() != o.getClass()) return false;

        RatingCommentsResponse that = (RatingCommentsResponse) o;

        return comments != null ? comments.equals(that.comments) : that.comments == null;

    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, matching equals, which treats two null lists as equal.
        return comments != null ? comments.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "RatingCommentsResponse{" +
                "comments=" + comments +
                '}';
    }
}

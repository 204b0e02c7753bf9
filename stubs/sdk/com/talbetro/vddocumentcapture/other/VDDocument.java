// Stand-in for the talbetro document capture SDK's recognised document (see VDDocumentCapture).
package com.talbetro.vddocumentcapture.other;

public final class VDDocument {
    private final String id;
    private final boolean reverse;

    public VDDocument(String id, boolean reverse) {
        this.id = id;
        this.reverse = reverse;
    }

    public String getID() {
        return id;
    }

    public boolean hasReverse() {
        return reverse;
    }
}

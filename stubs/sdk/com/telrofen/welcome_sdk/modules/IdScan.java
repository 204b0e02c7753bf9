// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the ID document scan module.
package com.telrofen.welcome_sdk.modules;

public final class IdScan {
    public enum IdType { ID, PASSPORT }

    public enum ScanStep { FRONT, BACK, BOTH }

    public final IdType idType;
    public final ScanStep scanStep;
    public final boolean showIdTutorials;
    public final boolean frontShownAsBackCheck;

    private IdScan(Builder builder) {
        idType = builder.idType;
        scanStep = builder.scanStep;
        showIdTutorials = builder.showIdTutorials;
        frontShownAsBackCheck = builder.frontShownAsBackCheck;
    }

    public static final class Builder {
        private IdType idType = IdType.ID;
        private ScanStep scanStep = ScanStep.BOTH;
        private boolean showIdTutorials = true;
        private boolean frontShownAsBackCheck;

        public Builder setIdType(IdType idType) {
            this.idType = idType;
            return this;
        }

        public Builder setScanStep(ScanStep scanStep) {
            this.scanStep = scanStep;
            return this;
        }

        public Builder setShowIdTutorials(boolean show) {
            showIdTutorials = show;
            return this;
        }

        public Builder setEnableFrontShownAsBackCheck(boolean enabled) {
            frontShownAsBackCheck = enabled;
            return this;
        }

        public IdScan build() {
            return new IdScan(this);
        }
    }
}

// Stand-in for the identity-verification SDK (not served; its camera capture and verification
// service can't be had here): the modules of one onboarding section, under its tag.
package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.ProcessId;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlowConfig {
    public final String flowTag;
    public final List<Object> modules;

    private FlowConfig(Builder builder) {
        flowTag = builder.flowTag;
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public static final class Builder {
        private String flowTag;
        private final List<Object> modules = new ArrayList<>();

        public Builder setFlowTag(String flowTag) {
            this.flowTag = flowTag;
            return this;
        }

        public Builder addID(IdScan idScan) {
            modules.add(idScan);
            return this;
        }

        public Builder addProcessId(ProcessId processId) {
            modules.add(processId);
            return this;
        }

        public Builder addSelfieScan(SelfieScan selfieScan) {
            modules.add(selfieScan);
            return this;
        }

        /** A section needs at least one module. */
        public FlowConfig build() throws ModuleConfigurationException {
            if (modules.isEmpty()) {
                throw new ModuleConfigurationException("A section needs at least one module");
            }
            return new FlowConfig(this);
        }
    }
}

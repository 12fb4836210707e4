// Stand-in for FlutterBoost's setup options: the initial route, Dart entrypoint and its arguments, and engine shell arguments.
package com.idlefish.flutterboost;

import java.util.List;

public class FlutterBoostSetupOptions {
    private final String initialRoute;
    private final String dartEntrypoint;
    private final List<String> dartEntrypointArgs;
    private final String[] shellArgs;

    private FlutterBoostSetupOptions(Builder builder) {
        initialRoute = builder.initialRoute;
        dartEntrypoint = builder.dartEntrypoint;
        dartEntrypointArgs = builder.dartEntrypointArgs;
        shellArgs = builder.shellArgs;
    }

    public String initialRoute() {
        return initialRoute;
    }

    public String dartEntrypoint() {
        return dartEntrypoint;
    }

    public List<String> dartEntrypointArgs() {
        return dartEntrypointArgs;
    }

    public String[] shellArgs() {
        return shellArgs;
    }

    public static class Builder {
        private String initialRoute = "/";
        private String dartEntrypoint = "main";
        private List<String> dartEntrypointArgs;
        private String[] shellArgs;

        public Builder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        public Builder dartEntrypoint(String dartEntrypoint) {
            this.dartEntrypoint = dartEntrypoint;
            return this;
        }

        public Builder dartEntrypointArgs(List<String> args) {
            this.dartEntrypointArgs = args;
            return this;
        }

        public Builder shellArgs(String[] shellArgs) {
            this.shellArgs = shellArgs;
            return this;
        }

        public FlutterBoostSetupOptions build() {
            return new FlutterBoostSetupOptions(this);
        }
    }
}

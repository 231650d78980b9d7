/*
 * Stand-in for Facebook's Stetho debug bridge (not served under this name): only the members the
 * app calls. It inspects nothing; initialize() just records the initializer it was given.
 */
package com.facebook.stetho;

import android.content.Context;

public class Stetho {
    private static Initializer sInitializer;

    public interface DumperPluginsProvider {
    }

    public interface InspectorModulesProvider {
    }

    public static class Initializer {
        final Context context;

        Initializer(Context context) {
            this.context = context;
        }
    }

    public static class InitializerBuilder {
        private final Context context;

        InitializerBuilder(Context context) {
            this.context = context;
        }

        public InitializerBuilder enableDumpapp(DumperPluginsProvider provider) {
            return this;
        }

        public InitializerBuilder enableWebKitInspector(InspectorModulesProvider provider) {
            return this;
        }

        public Initializer build() {
            return new Initializer(context);
        }
    }

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder(context);
    }

    public static DumperPluginsProvider defaultDumperPluginsProvider(Context context) {
        return new DumperPluginsProvider() {
        };
    }

    public static InspectorModulesProvider defaultInspectorModulesProvider(Context context) {
        return new InspectorModulesProvider() {
        };
    }

    public static void initialize(Initializer initializer) {
        sInitializer = initializer;
    }
}

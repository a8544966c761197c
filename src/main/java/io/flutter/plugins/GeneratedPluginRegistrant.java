package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

/** Registers the app's Flutter plugins. It declares none, so it registers itself, once. */
public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
        String key = GeneratedPluginRegistrant.class.getCanonicalName();
        // Skipped when already registered, so repeated registerWith calls add the key once.
        if (!registry.hasPlugin(key)) {
            registry.registrarFor(key);
        }
    }
}

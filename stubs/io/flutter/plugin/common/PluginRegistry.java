// Stand-in for the Flutter engine's PluginRegistry, which no registry serves here: only the members
// that GeneratedPluginRegistrant calls.
package io.flutter.plugin.common;

public interface PluginRegistry {
    boolean hasPlugin(String key);

    /**
     * Returns void; Flutter returns Registrar.
     */
    void registrarFor(String key);
}

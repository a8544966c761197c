// Stand-in for the Flutter engine's FlutterActivity, which no registry serves here: a plain Activity
// that keeps the plugins registered with it. It draws no Dart UI.
package io.flutter.app;

import android.app.Activity;
import io.flutter.plugin.common.PluginRegistry;
import java.util.HashSet;
import java.util.Set;

public class FlutterActivity extends Activity implements PluginRegistry {
    private final Set<String> plugins = new HashSet<>();

    public boolean hasPlugin(String key) { return plugins.contains(key); }

    /**
     * Duplicates ignored; Flutter throws IllegalStateException.
     */
    public void registrarFor(String key) { plugins.add(key); }
}

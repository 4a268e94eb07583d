// The device's part (not app code): on the JVM the app has no native library folder, so before the
// Application starts, Facebook's SoLoader (which Fresco starts in AppController.onCreate) is put in
// its own test mode instead of scanning for .so files. Registered for Robolectric in
// src/test/resources/META-INF/services.
package runner;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class NoNativeLibraries implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        com.facebook.soloader.SoLoader.setInTestMode();
    }
}

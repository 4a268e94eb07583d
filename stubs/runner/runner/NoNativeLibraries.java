// The device's part (not app code), before the Application starts: on the JVM the app has no native
// library folder, so Facebook's SoLoader (which Fresco starts in AppController.onCreate) is put in
// its own test mode instead of scanning for .so files; and the VM names itself as Android's does,
// so that Retrofit answers on the main thread as it does on a device. Registered for Robolectric
// in src/test/resources/META-INF/services.
package runner;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

public class NoNativeLibraries implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        com.facebook.soloader.SoLoader.setInTestMode();
        System.setProperty("java.vm.name", "Dalvik");
    }
}

package com.zalvatix.sports;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves the backend stand-in (com.zalvatix.stubserver) and its broker to the
 * JVM's own class loader, so one server serves every test class whatever sandbox runs it.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.zalvatix.stubserver")
                .doNotAcquirePackage("io.moquette")
                .doNotAcquirePackage("io.netty")
                .build();
    }

    @Override
    protected Class<? extends org.robolectric.TestLifecycle> getTestLifecycleClass() {
        return FreshBroadcasts.class;
    }

    /**
     * Each test starts with new LocalBroadcastManagers, as a new process would: the process-wide ones would still
     * hand pushes to the receivers of an earlier test's pages and MQTT clients.
     */
    public static class FreshBroadcasts extends org.robolectric.DefaultTestLifecycle {
        @Override
        public void beforeTest(java.lang.reflect.Method method) {
            // androidx's for the app, the support library's for Paho's MQTT service and its clients
            for (Class<?> manager : new Class<?>[] {androidx.localbroadcastmanager.content.LocalBroadcastManager.class,
                    android.support.v4.content.LocalBroadcastManager.class}) {
                try {
                    java.lang.reflect.Field instance = manager.getDeclaredField("mInstance");
                    instance.setAccessible(true);
                    instance.set(null, null);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
            super.beforeTest(method);
        }
    }
}

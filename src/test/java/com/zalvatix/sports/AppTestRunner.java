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
}

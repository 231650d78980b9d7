package com.galmera.kunshan;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * The project's runner: the stand-in server's package is loaded once by the JVM's class loader, not
 * once per Robolectric sandbox, so one server (with its records) serves every test.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Leaves com.galmera.kunshan.stub to the parent class loader, so its static state lasts
        // across sandboxes. The string must follow the package if it is renamed.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.galmera.kunshan.stub")
                .build();
    }
}

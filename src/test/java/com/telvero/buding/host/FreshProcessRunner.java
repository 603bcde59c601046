package com.telvero.buding.host;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * A phone starts the app in a new process each time it is launched. Robolectric keeps one sandbox
 * (class loader) for all tests of a configuration, so the app's and its libraries' static state
 * would carry over from one test to the next; this runner gives each test a sandbox of its own and
 * lets the previous one go.
 */
public class FreshProcessRunner extends RobolectricTestRunner {

    private static final AtomicInteger PROCESSES = new AtomicInteger();
    private final Map<FrameworkMethod, Integer> processOf = new ConcurrentHashMap<>();

    public FreshProcessRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        int process = processOf.computeIfAbsent(method, m -> PROCESSES.incrementAndGet());
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotInstrumentPackage("host.process" + process)
                .build();
    }

    @Override
    protected void finallyAfterTest(FrameworkMethod method) {
        super.finallyAfterTest(method);
        try {
            Field manager = RobolectricTestRunner.class.getDeclaredField("sandboxManager");
            manager.setAccessible(true);
            Object sandboxes = manager.get(this);
            Field byKey = sandboxes.getClass().getDeclaredField("sandboxesByKey");
            byKey.setAccessible(true);
            ((Map<?, ?>) byKey.get(sandboxes)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

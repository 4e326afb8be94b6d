/*
 * Creates a VertxRecorder and configures Vert.x with a Supplier read from the context under
 * proxykey14, two empty maps, the NORMAL launch mode and the context's ShutdownContext. It then
 * stores the result of forceStart under proxykey50 for later tasks to read. The five-slot array
 * holds the recorder at 0 and two maps, each in two slots.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, new Object[5]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        VertxRecorder bytecodeRecorder_0 = null;
        Map bytecodeRecorder_1 = null;
        Map bytecodeRecorder_2 = null;
        Map bytecodeRecorder_3 = null;
        Map bytecodeRecorder_4 = null;

        bytecodeRecorder_1 = new HashMap();
        os[1] = bytecodeRecorder_1;
        // Slots 1 and 2 share one map, and slots 3 and 4 share another. Neither map gets any
        // entries here, so configureVertx receives both empty.
        bytecodeRecorder_2 = bytecodeRecorder_1;
        os[2] = bytecodeRecorder_2;

        bytecodeRecorder_3 = new HashMap();
        os[3] = bytecodeRecorder_3;
        bytecodeRecorder_4 = bytecodeRecorder_3;
        os[4] = bytecodeRecorder_4;

        bytecodeRecorder_0 = new VertxRecorder();
        os[0] = bytecodeRecorder_0;

        bytecodeRecorder_0.configureVertx((Supplier) startupContext.getValue("proxykey14"),
                bytecodeRecorder_2, LaunchMode.valueOf("NORMAL"),
                (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"), bytecodeRecorder_4);

        // forceStart reads the same proxykey14 supplier after configureVertx has run, and putValue
        // publishes its result to the context.
        startupContext.putValue("proxykey50", bytecodeRecorder_0
                .forceStart((Supplier) startupContext.getValue("proxykey14")));

    }
}

/*
 * Builds a map of five objects read from the StartupContext under proxykey strings, each keyed by
 * a type name with underscores for dots, and passes it to ArcRecorder.initStaticSupplierBeans.
 * deploy sets the step name and gives deploy_0 a three-slot array, which ends up holding the
 * recorder at index 0 and the same map at indexes 1 and 2. The task only reads context values, so
 * the tasks that store those keys must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        ArcRecorder bytecodeRecorder_0 = null;
        Map bytecodeRecorder_1 = null;
        Map bytecodeRecorder_2 = null;

        bytecodeRecorder_1 = new HashMap();
        os[1] = bytecodeRecorder_1;

        /* org.hibernate.SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object0 = startupContext.getValue("proxykey46");
        // A key absent from the context goes in as its getValue result unchanged, and HashMap
        // keeps null values.
        bytecodeRecorder_1.put("org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object0);

        /* io.quarkus.hibernate.orm.runtime.JPAConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c */
        Object object1 = startupContext.getValue("proxykey44");
        bytecodeRecorder_1.put("io_quarkus_hibernate_orm_runtime_JPAConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", object1);

        /* io.quarkus.jackson.runtime.JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c */
        Object object2 = startupContext.getValue("proxykey34");
        bytecodeRecorder_1.put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", object2);

        /* org.hibernate.Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object3 = startupContext.getValue("proxykey47");
        bytecodeRecorder_1.put("org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object3);

        /* io.quarkus.agroal.runtime.DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c */
        Object object4 = startupContext.getValue("proxykey42");
        bytecodeRecorder_1.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", object4);

        bytecodeRecorder_2 = bytecodeRecorder_1;
        os[2] = bytecodeRecorder_2;

        bytecodeRecorder_0 = new ArcRecorder();
        os[0] = bytecodeRecorder_0;

        // This is called after all five puts, each with a distinct key, so the recorder receives
        // five entries.
        bytecodeRecorder_0.initStaticSupplierBeans(bytecodeRecorder_2);

    }
}

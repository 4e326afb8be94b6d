/*
 * Gathers objects that earlier startup steps put into the shared StartupContext under string keys,
 * stores each in a new HashMap under a type-named key, and passes the finished map to
 * ArcRecorder.initRuntimeSupplierBeans. deploy records the current step name and hands deploy_0 a
 * three-slot array, which deploy_0 fills with the recorder and the map as it builds them. Every
 * value is read from the context, so this task depends on running after the tasks that stored
 * those keys.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // Slot 0 receives the recorder and slots 1 and 2 both receive the same map, so three slots
        // is exactly what deploy_0 writes to.
        deploy_0(startupContext, new Object[3]);
    }

    public void deploy_0(StartupContext startupContext, Object[] os) {
        ArcRecorder bytecodeRecorder_0 = null;
        Map bytecodeRecorder_1 = null;
        Map bytecodeRecorder_2 = null;

        // The map goes into os before any entry is added, and later puts still show through os[1]
        // because it holds the same object.
        bytecodeRecorder_1 = new HashMap();
        os[1] = bytecodeRecorder_1;

        /* io.netty.channel.EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d */
        Object object0 = startupContext.getValue("proxykey28");
        // Each entry key is the type name from the comment above with dots turned into
        // underscores. The value is whatever getValue returned, stored unchanged, and HashMap
        // accepts a null value if the key was never stored.
        bytecodeRecorder_1.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", object0);

        /* io.quarkus.redis.client.runtime.MutinyRedisAPI_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object1 = startupContext.getValue("proxykey56");
        bytecodeRecorder_1.put("io_quarkus_redis_client_runtime_MutinyRedisAPI_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object1);

        /* io.vertx.redis.client.Redis_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object2 = startupContext.getValue("proxykey58");
        bytecodeRecorder_1.put("io_vertx_redis_client_Redis_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object2);

        /* io.vertx.core.Vertx_97d170e1550eee4afc0af065b78cda302a97674c */
        Object object3 = startupContext.getValue("proxykey14");
        bytecodeRecorder_1.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", object3);

        /* io.vertx.redis.client.RedisAPI_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object4 = startupContext.getValue("proxykey59");
        bytecodeRecorder_1.put("io_vertx_redis_client_RedisAPI_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object4);

        /* io.smallrye.context.SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c */
        Object object5 = startupContext.getValue("proxykey22");
        bytecodeRecorder_1.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", object5);

        /* io.quarkus.redis.client.runtime.MutinyRedis_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object6 = startupContext.getValue("proxykey57");
        bytecodeRecorder_1.put("io_quarkus_redis_client_runtime_MutinyRedis_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object6);

        /* java.lang.Object_378331e485730beeab5690cc37406fbaf5d47707 */
        Object object7 = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        // Unlike the other entries, this value is read under the context's raw command-line-args
        // key rather than a proxykey.
        bytecodeRecorder_1.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", object7);

        /* io.netty.channel.EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0 */
        Object object8 = startupContext.getValue("proxykey27");
        bytecodeRecorder_1.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", object8);

        /* io.quarkus.redis.client.RedisClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object9 = startupContext.getValue("proxykey53");
        bytecodeRecorder_1.put("io_quarkus_redis_client_RedisClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object9);

        /* io.quarkus.redis.client.reactive.ReactiveRedisClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object10 = startupContext.getValue("proxykey55");
        bytecodeRecorder_1.put("io_quarkus_redis_client_reactive_ReactiveRedisClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object10);

        /* io.agroal.api.AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb */
        Object object11 = startupContext.getValue("proxykey40");
        bytecodeRecorder_1.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", object11);

        // This aliases the map rather than copying it: slots 1 and 2 and both locals refer to the
        // one map.
        bytecodeRecorder_2 = bytecodeRecorder_1;
        os[2] = bytecodeRecorder_2;

        bytecodeRecorder_0 = new ArcRecorder();
        os[0] = bytecodeRecorder_0;

        // This call runs last so the recorder sees all twelve entries. Each of the twelve puts
        // uses a distinct key, so none overwrites another.
        bytecodeRecorder_0.initRuntimeSupplierBeans(bytecodeRecorder_2);

    }
}

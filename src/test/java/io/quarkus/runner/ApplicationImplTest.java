/*
 * Starts the application with two arguments and checks that ArcRecorder.supplierMap holds exactly
 * the suppliers that ApplicationImpl put into its shared startup context, plus one for the raw
 * arguments. It then checks that a single Vert.x instance is shared by the Vert.x step and the
 * supplier map. Stopping the application must terminate the Vert.x event loops.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.vertx.runtime.VertxRecorder;
import io.vertx.core.Vertx;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

class ApplicationImplTest {

    @Test
    void startRunsTheThreeStepsAndStopClosesVertx() throws Exception {
        ApplicationImpl application = new ApplicationImpl();
        application.start(new String[] { "first", "second" });

        // Maps each supplierMap key to the context key under which ApplicationImpl stored the
        // supplier; the command-line entry uses the key under which setCommandLineArguments stores
        // the arguments.
        Map<String, String> proxyKeys = Map.ofEntries(
                Map.entry("org_hibernate_SessionFactory_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey46"),
                Map.entry("io_quarkus_hibernate_orm_runtime_JPAConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", "proxykey44"),
                Map.entry("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", "proxykey34"),
                Map.entry("org_hibernate_Session_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey47"),
                Map.entry("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", "proxykey42"),
                Map.entry("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", "proxykey28"),
                Map.entry("io_quarkus_redis_client_runtime_MutinyRedisAPI_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey56"),
                Map.entry("io_vertx_redis_client_Redis_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey58"),
                Map.entry("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", "proxykey14"),
                Map.entry("io_vertx_redis_client_RedisAPI_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey59"),
                Map.entry("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", "proxykey22"),
                Map.entry("io_quarkus_redis_client_runtime_MutinyRedis_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey57"),
                Map.entry("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", StartupContext.RAW_COMMAND_LINE_ARGS),
                Map.entry("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", "proxykey27"),
                Map.entry("io_quarkus_redis_client_RedisClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey53"),
                Map.entry("io_quarkus_redis_client_reactive_ReactiveRedisClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey55"),
                Map.entry("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", "proxykey40"));
        Map<String, Supplier<?>> suppliers = ArcRecorder.supplierMap;
        // The key sets must match exactly, so a supplier added to or removed from ApplicationImpl
        // needs a matching entry in proxyKeys.
        assertEquals(proxyKeys.keySet(), suppliers.keySet());
        // assertSame requires the very supplier object from the context, not an equal one; the key
        // is the failure message.
        proxyKeys.forEach((key, proxyKey) -> assertSame(ApplicationImpl.STARTUP_CONTEXT.getValue(proxyKey), suppliers.get(key), key));
        // The supplier returns the arguments given to start, in order.
        assertArrayEquals(new String[] { "first", "second" },
                (String[]) suppliers.get("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707").get());

        // ApplicationImpl never writes this key, so a step run during start must have put it
        // there.
        Vertx vertx = ((RuntimeValue<Vertx>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey50")).getValue();
        assertSame(VertxRecorder.getVertx(), vertx);
        assertSame(vertx, suppliers.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c").get());
        // Taken before stop, because stop closes the Vert.x instance that owns this group.
        EventLoopGroup eventLoops = (EventLoopGroup) suppliers.get(
                "io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d").get();

        application.stop();
        // Passes only if stopping runs the Vert.x close task and the event loops terminate within
        // 10 seconds.
        assertTrue(eventLoops.terminationFuture().await(10, TimeUnit.SECONDS));
    }
}

/*
 * Builds one StartupContext that the startup steps read from, and runs those steps against it. The
 * static initialiser puts suppliers for the default Hibernate ORM persistence unit, Jackson and
 * Agroal support into it, then runs the static synthetic-bean step. doStart adds the command-line
 * arguments, one Vert.x instance with its event loop groups, a managed executor, the default data
 * source and six Redis suppliers, then runs the Vert.x step and the runtime synthetic-bean step.
 * Every value is stored under a string key, and the steps look values up by that key. doStop
 * closes the context.
 */
package io.quarkus.runner;

import io.agroal.api.AgroalDataSource;
import io.netty.channel.EventLoopGroup;
import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.datasource.common.runtime.DataSourceUtil;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initRuntime_975230615;
import io.quarkus.deployment.steps.SyntheticBeansProcessor$initStatic1190120725;
import io.quarkus.deployment.steps.VertxProcessor$build609260703;
import io.quarkus.hibernate.orm.runtime.HibernateOrmRecorder;
import io.quarkus.hibernate.orm.runtime.JPAConfigSupport;
import io.quarkus.hibernate.orm.runtime.PersistenceUnitUtil;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.redis.client.runtime.RedisClientRecorder;
import io.quarkus.redis.client.runtime.RedisClientUtil;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.vertx.core.Vertx;
import io.vertx.core.impl.VertxInternal;

import java.time.ZoneId;
import java.util.Collections;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.logging.Handler;

/**
 * The application that Quarkus.run loads by name. It puts into one StartupContext the values that
 * the startup steps read, then runs the steps: the static one when the class is initialised, the
 * Vert.x and runtime ones on start.
 */
public class ApplicationImpl extends Application {
    /**
     * Filled in the static initialiser, so one context is shared by every instance of this class
     * in a class loader; the test reads values from it after start.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        // Marks the start of static initialisation, so the startup time printed at the end of
        // doStart covers it.
        Timing.staticInitStarted();
        // No logging step runs here, so the records that Quarkus holds back go to its default console handler.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        STARTUP_CONTEXT = new StartupContext();
        HibernateOrmRecorder hibernateOrmRecorder = new HibernateOrmRecorder();
        String persistenceUnit = PersistenceUnitUtil.DEFAULT_PERSISTENCE_UNIT_NAME;
        // Each value must be put before the static step at the end of this block runs, because
        // that step reads the context when it is deployed.
        STARTUP_CONTEXT.putValue("proxykey44", hibernateOrmRecorder.jpaConfigSupportSupplier(
                new JPAConfigSupport(Collections.singleton(persistenceUnit), Collections.emptyMap())));
        // The session factory supplier, the session supplier and JPAConfigSupport all use the same
        // default unit name, so they resolve to one persistence unit.
        STARTUP_CONTEXT.putValue("proxykey46", hibernateOrmRecorder.sessionFactorySupplier(persistenceUnit));
        STARTUP_CONTEXT.putValue("proxykey47", hibernateOrmRecorder.sessionSupplier(persistenceUnit));
        JacksonBuildTimeConfig jacksonConfig = new JacksonBuildTimeConfig();
        // Jackson's time zone is fixed to UTC rather than left empty.
        jacksonConfig.timezone = Optional.of(ZoneId.of("UTC"));
        STARTUP_CONTEXT.putValue("proxykey34", new JacksonRecorder().jacksonConfigSupport(jacksonConfig));
        STARTUP_CONTEXT.putValue("proxykey42", new AgroalRecorder().dataSourceSupportSupplier(
                new DataSourceSupport(false, false, Collections.emptyMap())));
        // Runs last in the initialiser so that all five values above are present when it reads the
        // context.
        new SyntheticBeansProcessor$initStatic1190120725().deploy(STARTUP_CONTEXT);
    }

    @Override
    protected void doStart(String[] args) {
        // Stores the raw arguments in the context; the test expects the supplier for them to
        // return this same array.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Relies on the context having a ShutdownContext under its class name; a missing entry
        // leaves null here and the shutdown registration below fails with a NullPointerException.
        ShutdownContext shutdownContext = (ShutdownContext) STARTUP_CONTEXT.getValue(ShutdownContext.class.getName());
        ShutdownConfig shutdownConfig = new ShutdownConfig();
        shutdownConfig.timeout = Optional.empty();
        new ShutdownRecorder().setListeners(Collections.emptyList(), shutdownConfig);

        // The cast to VertxInternal is needed for the two event loop group getters used below.
        VertxInternal vertx = (VertxInternal) Vertx.vertx();
        // Added as a last shutdown task, so Vert.x closes after tasks added with addShutdownTask,
        // such as the executor shutdown.
        shutdownContext.addLastShutdownTask(vertx::close);
        // Every get returns the same instance; the test checks it against the instance that the
        // Vert.x step records.
        STARTUP_CONTEXT.putValue("proxykey14", (Supplier<Vertx>) () -> vertx);
        STARTUP_CONTEXT.putValue("proxykey27", (Supplier<EventLoopGroup>) vertx::getAcceptorEventLoopGroup);
        STARTUP_CONTEXT.putValue("proxykey28", (Supplier<EventLoopGroup>) vertx::getEventLoopGroup);

        // shutdown, not shutdownNow, is registered, so tasks already submitted may finish when the
        // application stops.
        ExecutorService executor = Executors.newCachedThreadPool();
        shutdownContext.addShutdownTask(executor::shutdown);
        STARTUP_CONTEXT.putValue("proxykey22", new SmallRyeContextPropagationRecorder().initializeManagedExecutor(executor));
        // The data source is looked up by name on each get, not now, so the lookup happens only
        // when a bean asks for it.
        STARTUP_CONTEXT.putValue("proxykey40",
                (Supplier<AgroalDataSource>) () -> DataSources.fromName(DataSourceUtil.DEFAULT_DATASOURCE_NAME));

        RedisClientRecorder redisClientRecorder = new RedisClientRecorder();
        String redisClient = RedisClientUtil.DEFAULT_CLIENT;
        // All six Redis suppliers use the default client name.
        STARTUP_CONTEXT.putValue("proxykey53", redisClientRecorder.redisClientSupplier(redisClient));
        STARTUP_CONTEXT.putValue("proxykey55", redisClientRecorder.reactiveRedisClientSupplier(redisClient));
        STARTUP_CONTEXT.putValue("proxykey56", redisClientRecorder.mutinyRedisAPISupplier(redisClient));
        STARTUP_CONTEXT.putValue("proxykey57", redisClientRecorder.mutinyRedisSupplier(redisClient));
        STARTUP_CONTEXT.putValue("proxykey58", redisClientRecorder.redisSupplier(redisClient));
        STARTUP_CONTEXT.putValue("proxykey59", redisClientRecorder.redisAPISupplier(redisClient));

        // Both steps run after every putValue in this method because they read those values from
        // the context.
        new VertxProcessor$build609260703().deploy(STARTUP_CONTEXT);
        new SyntheticBeansProcessor$initRuntime_975230615().deploy(STARTUP_CONTEXT);
        // getName supplies the name printed with the startup time.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "1.13.7.Final",
                "agroal, cdi, hibernate-orm, hibernate-orm-panache, jackson, mutiny, narayana-jta, redis-client, "
                        + "smallrye-context-propagation, vertx", "prod", false);
    }

    @Override
    protected void doStop() {
        // Closing the context runs the shutdown tasks registered in doStart, which is how Vert.x
        // and the executor are stopped.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "generated-steps";
    }
}

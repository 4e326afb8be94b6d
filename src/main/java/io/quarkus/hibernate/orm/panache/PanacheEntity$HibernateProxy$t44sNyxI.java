/*
 * A subclass of PanacheEntity that Hibernate can use as a proxy: every overridden method forwards
 * to ProxyConfiguration.InterceptorDispatcher with a cached Method, its arguments, a stub value
 * and the interceptor held in a field. The static initializer looks up all twelve Method objects
 * once, when the class loads. The interceptor field stays null until $$_hibernate_set_interceptor
 * is called, and calls made before that pass a null interceptor to the dispatcher. Checked
 * exceptions from the lookups or the dispatcher are rethrown without wrapping.
 */
package io.quarkus.hibernate.orm.panache;

import java.lang.reflect.Method;

import javax.persistence.EntityManager;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;

public class PanacheEntity$HibernateProxy$t44sNyxI extends PanacheEntity implements HibernateProxy, ProxyConfiguration {
    /**
     * Set only by $$_hibernate_set_interceptor and read on every forwarded call.
     */
    private ProxyConfiguration.Interceptor $$_hibernate_interceptor;
    /**
     * Resolved once in the static block and shared by all instances.
     */
    private static final Method persistMethod;
    private static final Method getLazyInitializerMethod;
    private static final Method toStringMethod;
    private static final Method getEntityManagerMethod;
    private static final Method persistAndFlushMethod;
    private static final Method equalsMethod;
    private static final Method writeReplaceMethod;
    private static final Method cloneMethod;
    private static final Method hashCodeMethod;
    private static final Method deleteMethod;
    private static final Method flushMethod;
    private static final Method isPersistentMethod;

    public boolean equals(Object other) {
        // The single argument travels in the array. The result is cast to Boolean and unboxed, so
        // a null result would throw NullPointerException, and the stub false matches the boolean
        // return.
        return (boolean) intercept(this, equalsMethod, new Object[]{other}, false, $$_hibernate_interceptor);
    }

    public int hashCode() {
        // The stub 0 autoboxes to Integer, matching the cast and unboxing applied to the result.
        return (Integer) intercept(this, hashCodeMethod, new Object[0], 0, $$_hibernate_interceptor);
    }

    protected Object clone() throws CloneNotSupportedException {
        // CloneNotSupportedException is never thrown directly here: any throwable from the
        // dispatcher, checked or not, comes out through rethrow.
        return intercept(this, cloneMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public EntityManager getEntityManager() {
        return (EntityManager) intercept(this, getEntityManagerMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public void persist() {
        intercept(this, persistMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public boolean isPersistent() {
        return (boolean) intercept(this, isPersistentMethod, new Object[0], false, $$_hibernate_interceptor);
    }

    public void persistAndFlush() {
        intercept(this, persistAndFlushMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public void delete() {
        intercept(this, deleteMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public void flush() {
        intercept(this, flushMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public String toString() {
        return (String) intercept(this, toStringMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public LazyInitializer getHibernateLazyInitializer() {
        return (LazyInitializer) intercept(this, getLazyInitializerMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public Object writeReplace() {
        return intercept(this, writeReplaceMethod, new Object[0], null, $$_hibernate_interceptor);
    }

    public void $$_hibernate_set_interceptor(ProxyConfiguration.Interceptor interceptor) {
        this.$$_hibernate_interceptor = interceptor;
    }

    static {
        try {
            persistMethod = PanacheEntityBase.class.getMethod("persist", new Class[0]);
            getLazyInitializerMethod = HibernateProxy.class.getMethod("getHibernateLazyInitializer", new Class[0]);
            // Looking up through PanacheEntity.class yields PanacheEntity's own public toString if
            // it declares one, and otherwise the inherited public one.
            toStringMethod = PanacheEntity.class.getMethod("toString", new Class[0]);
            getEntityManagerMethod = PanacheEntityBase.class.getMethod("getEntityManager", new Class[0]);
            persistAndFlushMethod = PanacheEntityBase.class.getMethod("persistAndFlush", new Class[0]);
            equalsMethod = Object.class.getMethod("equals", Object.class);
            writeReplaceMethod = HibernateProxy.class.getMethod("writeReplace", new Class[0]);
            // getDeclaredMethod is needed because Object.clone is protected and getMethod finds
            // only public methods.
            cloneMethod = Object.class.getDeclaredMethod("clone", new Class[0]);
            hashCodeMethod = Object.class.getMethod("hashCode", new Class[0]);
            deleteMethod = PanacheEntityBase.class.getMethod("delete", new Class[0]);
            flushMethod = PanacheEntityBase.class.getMethod("flush", new Class[0]);
            isPersistentMethod = PanacheEntityBase.class.getMethod("isPersistent", new Class[0]);
        } catch (Throwable undeclared) {
            // A checked exception such as NoSuchMethodException leaves the static block through
            // rethrow. The JVM then wraps it in ExceptionInInitializerError, and the class cannot
            // be initialized.
            throw rethrow(undeclared);
        }
    }

    // InterceptorDispatcher declares Throwable, which these overrides cannot; whatever it throws
    // passes on unchanged.
    private static Object intercept(Object instance, Method method, Object[] arguments, Object stubValue,
            ProxyConfiguration.Interceptor interceptor) {
        try {
            return ProxyConfiguration.InterceptorDispatcher.intercept(instance, method, arguments, stubValue, interceptor);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, relying on erasure of T
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
    }
}

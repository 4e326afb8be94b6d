/*
 * Checks that both proxy classes return fixed values while no interceptor is set and, once one is
 * set, send every call to it with the proxy, the called Method and the arguments, then return its
 * answer unchanged. The four fields record the last interceptor call and hold the answer it
 * returns next. call sets that answer, runs one proxy call and compares the record with what was
 * expected. instanceOf gives objects of interface types, so identity checks show an answer is
 * passed through unchanged.
 */
package io.quarkus.hibernate.orm.panache;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.EntityManager;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.LazyInitializer;
import org.hibernate.proxy.ProxyConfiguration;
import org.junit.jupiter.api.Test;

class HibernateProxyTest {
    /**
     * Written by the interceptor on every call and read back by call.
     */
    private Object instance;
    private Method method;
    private Object[] arguments;
    private Object answer;

    @Test
    void panacheEntityProxyForwardsEveryCall() throws Exception {
        PanacheEntity$HibernateProxy$t44sNyxI proxy = new PanacheEntity$HibernateProxy$t44sNyxI();
        checkProxy(proxy, proxy::clone, PanacheEntity.class.getMethod("toString"));
    }

    @Test
    void panacheEntityBaseProxyForwardsEveryCall() throws Exception {
        PanacheEntityBase$HibernateProxy$tDY8pleF proxy = new PanacheEntityBase$HibernateProxy$tDY8pleF();
        // Here the interceptor must receive Object.toString, whereas the PanacheEntity proxy
        // passes PanacheEntity.toString.
        checkProxy(proxy, proxy::clone, Object.class.getMethod("toString"));
    }

    /**
     * The intersection bound lets one method call entity methods, writeReplace and the interceptor
     * setter on either proxy; clone is passed in as a Callable because the bound does not expose
     * it.
     */
    private <P extends PanacheEntityBase & HibernateProxy & ProxyConfiguration> void checkProxy(P proxy,
            Callable<Object> cloneCall, Method toStringMethod) throws Exception {
        // With no interceptor, equals is false even for the proxy itself and hashCode is 0.
        assertFalse(proxy.equals(proxy));
        assertEquals(0, proxy.hashCode());
        assertNull(proxy.toString());
        assertNull(cloneCall.call());
        assertNull(proxy.getEntityManager());
        assertFalse(proxy.isPersistent());
        assertNull(proxy.writeReplace());

        proxy.$$_hibernate_set_interceptor((instance, method, arguments) -> {
            this.instance = instance;
            this.method = method;
            this.arguments = arguments;
            return answer;
        });
        Object other = new Object();
        // Only equals takes an argument, so only it passes an expected arguments array, here
        // holding other.
        assertEquals(true, call(proxy, true, Object.class.getMethod("equals", Object.class), () -> proxy.equals(other), other));
        assertEquals(7, call(proxy, 7, Object.class.getMethod("hashCode"), proxy::hashCode));
        assertEquals("forwarded", call(proxy, "forwarded", toStringMethod, proxy::toString));
        // clone is protected on Object, so getDeclaredMethod is needed to get it.
        assertSame(other, call(proxy, other, Object.class.getDeclaredMethod("clone"), cloneCall));
        assertSame(other, call(proxy, other, HibernateProxy.class.getMethod("writeReplace"), proxy::writeReplace));
        assertEquals(true, call(proxy, true, PanacheEntityBase.class.getMethod("isPersistent"), proxy::isPersistent));
        Object entityManager = instanceOf(EntityManager.class);
        assertSame(entityManager, call(proxy, entityManager, PanacheEntityBase.class.getMethod("getEntityManager"),
                proxy::getEntityManager));
        Object lazyInitializer = instanceOf(LazyInitializer.class);
        assertSame(lazyInitializer, call(proxy, lazyInitializer,
                HibernateProxy.class.getMethod("getHibernateLazyInitializer"), proxy::getHibernateLazyInitializer));
        // Void methods return nothing, so only the Method, receiver and empty arguments are
        // checked.
        for (String name : List.of("persist", "persistAndFlush", "delete", "flush")) {
            Method voidMethod = PanacheEntityBase.class.getMethod(name);
            call(proxy, null, voidMethod, () -> voidMethod.invoke(proxy));
        }

        // A null answer cannot be unboxed for a primitive return.
        answer = null;
        assertThrows(NullPointerException.class, proxy::hashCode);
    }

    private Object call(Object proxy, Object answer, Method expected, Callable<Object> call, Object... expectedArguments)
            throws Exception {
        this.answer = answer;
        Object result = call.call();
        // The interceptor must receive the proxy itself as the instance.
        assertSame(proxy, instance);
        assertEquals(expected, method);
        // With no expected arguments, the varargs array is empty, so a no-argument call must pass
        // an empty array, not null.
        assertArrayEquals(expectedArguments, arguments);
        return result;
    }

    private static Object instanceOf(Class<?> type) {
        // Every method returns null; these objects are only compared by identity.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, arguments) -> null);
    }
}

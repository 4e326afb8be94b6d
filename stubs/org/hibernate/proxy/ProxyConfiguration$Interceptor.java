// Stand-in for hibernate-core's nested type of the same binary name, in the top-level form that
// the generated proxies name it.
package org.hibernate.proxy;

import java.lang.reflect.Method;

/**
 * Receives every call made on a proxy, with the Method that was called and its arguments.
 */
public interface ProxyConfiguration$Interceptor {
    Object intercept(Object instance, Method method, Object[] arguments);
}

// Stand-in for hibernate-core's nested type of the same binary name, in the top-level form that
// the generated proxies name it.
package org.hibernate.proxy;

import java.lang.reflect.Method;

/**
 * Hands a proxy's call to its interceptor, or gives the stub value while none is set.
 */
public class ProxyConfiguration$InterceptorDispatcher {
    public static Object intercept(Object instance, Method method, Object[] arguments, Object stubValue,
            ProxyConfiguration$Interceptor interceptor) {
        if (interceptor == null) {
            return stubValue;
        }
        return interceptor.intercept(instance, method, arguments);
    }
}

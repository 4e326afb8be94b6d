// Stand-in for hibernate-core's org.hibernate.proxy.ProxyConfiguration, declared here beside the
// top-level ProxyConfiguration$Interceptor that the generated proxies name.
package org.hibernate.proxy;

/**
 * Implemented by a lazy proxy so that its interceptor can be set after the proxy is created.
 */
public interface ProxyConfiguration {
    void $$_hibernate_set_interceptor(ProxyConfiguration$Interceptor interceptor);
}

import io.quarkus.hibernate.orm.panache.PanacheEntity;
import io.quarkus.hibernate.orm.panache.PanacheEntity$HibernateProxy$t44sNyxI;
import io.quarkus.hibernate.orm.panache.PanacheEntityBase;
import io.quarkus.hibernate.orm.panache.PanacheEntityBase$HibernateProxy$tDY8pleF;

import java.lang.reflect.InvocationTargetException;

import org.hibernate.proxy.ProxyConfiguration;

/**
 * Does Hibernate's part for the two generated proxies: creates each one, shows the stub values it
 * gives without an interceptor, then sets an interceptor that forwards every call to a loaded
 * entity and shows the same calls again.
 */
public class ProxyExample {
    static class Book extends PanacheEntity {
    }

    public static void main(String[] args) {
        Book book = new Book();
        book.id = args.length > 0 ? Long.valueOf(args[0]) : 7L;
        show(new PanacheEntity$HibernateProxy$t44sNyxI(), book);
        show(new PanacheEntityBase$HibernateProxy$tDY8pleF(), book);
    }

    static void show(PanacheEntityBase proxy, Book target) {
        String name = proxy.getClass().getSimpleName();
        System.out.println(name + " before: " + calls(proxy, target));
        ((ProxyConfiguration) proxy).$$_hibernate_set_interceptor((instance, method, arguments) -> {
            try {
                return method.invoke(target, arguments);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(e);
            }
        });
        System.out.println(name + " after:  " + calls(proxy, target));
    }

    static String calls(PanacheEntityBase proxy, Book target) {
        return "toString=" + proxy.toString() + ", equals(target)=" + proxy.equals(target) + ", hashCode="
                + proxy.hashCode() + " (target's " + target.hashCode() + ")";
    }
}

package ca.gc.aafc.seqdb;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Gives the tests the application context, started once against the PostgreSQL test database,
 * and a suffix that keeps the names a run stores apart from those of earlier runs.
 */
public abstract class ContextTestBase {

    private static ClassPathXmlApplicationContext context;

    /**
     * Milliseconds in base 36: 46656 gives "1000".
     */
    protected static final String RUN = Long.toString(System.currentTimeMillis(), 36);

    protected static synchronized <T> T bean(Class<T> type) {
        // Built once on first use and shared by every test class; synchronized so concurrent first
        // calls build only one.
        if (context == null) {
            context = new ClassPathXmlApplicationContext("applicationContext.xml");
        }
        return context.getBean(type);
    }

    /**
     * Stores entities that no manager adds, in this order, in a transaction of their own.
     */
    protected static void save(Object... entities) {
        // Entities are persisted in argument order, so a referenced one must come before what
        // refers to it; nothing commits unless all are persisted.
        try (Session session = bean(SessionFactory.class).openSession()) {
            session.beginTransaction();
            for (Object entity : entities) {
                session.persist(entity);
            }
            session.getTransaction().commit();
        }
    }
}

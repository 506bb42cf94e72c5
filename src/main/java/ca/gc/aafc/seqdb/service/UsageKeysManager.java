package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.UsageKeys;
import ca.gc.aafc.seqdb.interfaces.UsageKeysManagementI;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.SessionFactory;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

/**
 * Manager for the UsageKeys class. A usage string is a category and a value joined by "~", such
 * as "taxon~Fungi".
 */
public class UsageKeysManager extends SequenceDBManager implements UsageKeysManagementI {

    private EntityHome<UsageKeys> usageKeysHome;

    /**
     * With init false, the caller must call setSessionFactory before any query.
     */
    public UsageKeysManager(boolean init) {
        if (init) {
            setSessionFactory(createOrGetTestSessionFactory());
        }
    }

    @Override
    public void setSessionFactory(SessionFactory sessionFactory) {
        fact = sessionFactory;
        usageKeysHome = new EntityHome<UsageKeys>(new UsageKeys());
        usageKeysHome.setSessionFactory(fact);
    }

    /**
     * @return the presentation object of the key, null for null
     */
    public static PUsageKeys pUsageKeysFactory(UsageKeys k) {
        if (k == null) {
            return null;
        }
        return new PUsageKeys(k.getUsageKeysId(), k.getUsageStr(), k.getLastModifiedBy(),
                k.getLastModified());
    }

    @Override
    public Integer nofUsageKeys() {
        // Counts by loading every row and taking the size of the list.
        return usageKeysHome.createCriteria().list().size();
    }

    @Override
    public List<PUsageKeys> getUsageKeys() {
        List<PUsageKeys> keys = new ArrayList<PUsageKeys>();
        for (UsageKeys k : usageKeysHome.findByExample(new UsageKeys())) {
            keys.add(pUsageKeysFactory(k));
        }
        return keys;
    }

    /**
     * Stores "category~value" under the key of this id, or as a new key when the id is null or
     * unknown.
     *
     * @return the usage string stored
     */
    @Override
    public String updateUsageKeys(Integer id, String category, String value) {
        UsageKeys k = usageKeysHome.findById(id);
        if (k == null) {
            k = new UsageKeys();
        }
        // A null category or value is joined as the text null: "taxon" and null give "taxon~null".
        k.setUsageStr(category + "~" + value);
        usageKeysHome.attachDirty(k);
        return k.getUsageStr();
    }

    /**
     * @return the key whose usage string is exactly the name, null when there is none
     */
    @Override
    public PUsageKeys getPUsageKeysByName(String name) {
        List<?> keys = usageKeysHome.createCriteria().add(Restrictions.eq("usageStr", name)).list();
        return keys.isEmpty() ? null : pUsageKeysFactory((UsageKeys) keys.get(0));
    }

    @Override
    public PUsageKeys getPUsageKeysById(Integer id) {
        return pUsageKeysFactory(usageKeysHome.findById(id));
    }

    /**
     * @return the usage strings that start with the search text, without regard to case, mapped
     *         to their ids; empty for a blank search
     */
    @Override
    public Map<String, Integer> getUsageKeysMap(String searchStr) {
        // Usage strings that differ only in case share one entry: the first key is kept and the
        // later id replaces its value.
        Map<String, Integer> m = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        // A null searchStr throws; a blank one returns the empty map without a query.
        if (!searchStr.trim().isEmpty()) {
            for (Object o : usageKeysHome.createCriteria()
                    .add(Restrictions.ilike("usageStr", searchStr.trim(), MatchMode.START)).list()) {
                m.put(((UsageKeys) o).getUsageStr(), ((UsageKeys) o).getUsageKeysId());
            }
        }
        return m;
    }

    /**
     * @return for each usage string that starts with searchStr followed by the separator, the
     *         rest of the string mapped to the whole string ("taxon", "~": "Fungi" to
     *         "taxon~Fungi")
     */
    @Override
    public Map<String, String> getUsageMapByPrefix(String searchStr, String separator) {
        String prefix = searchStr + separator;
        Map<String, String> m = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Object o : usageKeysHome.createCriteria()
                .add(Restrictions.like("usageStr", prefix, MatchMode.START)).list()) {
            String usage = ((UsageKeys) o).getUsageStr();
            // In a like pattern % and _ in the prefix act as wildcards, and some databases compare
            // without case; startsWith keeps only exact, case-sensitive prefixes.
            if (usage.startsWith(prefix)) {
                // The rest may be empty: "taxon~" itself maps "" to "taxon~".
                m.put(usage.substring(prefix.length()), usage);
            }
        }
        return m;
    }

    @Override
    protected Class<UsageKeys> getBaseClass() {
        return UsageKeys.class;
    }
}

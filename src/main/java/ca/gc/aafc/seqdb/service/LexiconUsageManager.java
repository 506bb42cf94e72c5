/*
 * Links lexicon entries to usage keys through LexiconUsage rows and turns those rows into
 * presentation objects. The no-argument constructor gets a session factory from
 * createOrGetTestSessionFactory. setSessionFactory stores it in fact and builds the three entity
 * homes, so a manager built with false needs setSessionFactory or the setters before any call.
 * Lookups work either through Hibernate criteria on the link rows (by lexicon id, or by lexicon
 * and usage ids) or by loading every link row and filtering by usage string in memory.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.GeneralUtils;
import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Lexicon;
import ca.gc.aafc.seqdb.entities.LexiconUsage;
import ca.gc.aafc.seqdb.entities.UsageKeys;
import ca.gc.aafc.seqdb.interfaces.LexiconUsageManagementI;
import ca.gc.aafc.seqdb.presentation.PLexicon;
import ca.gc.aafc.seqdb.presentation.PLexiconUsage;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

/**
 * Factory object for creating and managing LexiconUsages
 * Contains the EntityHome Objects UsageKeysHome, LexiconHome, LexiconUsageHome
 */
public class LexiconUsageManager extends SequenceDBManager implements  LexiconUsageManagementI{

    /**
     * Built together by createHomeObjects whenever a session factory is set; the setters can swap
     * one of them without touching fact.
     */
    private EntityHome<Lexicon> lexiconHome;
    private EntityHome<UsageKeys> usageKeysHome;
    private EntityHome<LexiconUsage> lexiconUsageHome;

    public LexiconUsageManager(){
        this(true);
    }

    /**
     * With false nothing is wired, and all three homes stay null until setSessionFactory or the
     * setters supply them.
     */
    public LexiconUsageManager(boolean init){
        if(init){
            init();
        }
    }

    private void init(){
        setSessionFactory(createOrGetTestSessionFactory());
    }

    /**
     * Recreates every home on each call, so homes injected earlier through the setters are
     * replaced.
     */
    public void setSessionFactory(SessionFactory sessionFactory){
        fact = sessionFactory;
        createHomeObjects();
    }

    private void createHomeObjects(){
        usageKeysHome = new EntityHome<UsageKeys>(new UsageKeys());
        lexiconHome = new EntityHome<Lexicon>(new Lexicon());
        lexiconUsageHome = new EntityHome<LexiconUsage>(new LexiconUsage());
        usageKeysHome.setSessionFactory(fact);
        lexiconHome.setSessionFactory(fact);
        lexiconUsageHome.setSessionFactory(fact);
    }

    /**
     * Resolves the usage keys and lexicon from the ids held in the presentation object, persists a
     * new link, and converts the persisted entity back for the caller.
     */
    public PLexiconUsage addLexUsage(PLexiconUsage lUsage){
        LexiconUsage lU  = new LexiconUsage();
        lU.setUsageId(usageKeysHome.findById(lUsage.getUsage().getUsageKeysId()));
        lU.setLex(lexiconHome.findById(lUsage.getLex().getLexiconId()));

        lexiconUsageHome.persist(lU);

        return pLexiconUsageFactory(lU);
    }

    public void deleteLexUsage(Integer id){
        LexiconUsage lU = lexiconUsageHome.findById(id);
        lexiconUsageHome.delete(lU);

    }

    public boolean isPresent(PLexicon pL, PUsageKeys pU){
        PLexiconUsage pLU = getLexUsage(pL, pU);
        return pLU!=null;
    }


    /**
     * Filters on the nested id paths of both ends of the link. If no row matches, null is
     * returned; if several match, the loop keeps overwriting, so the last row in query order wins.
     * isPresent relies on that null.
     */
    public PLexiconUsage getLexUsage(PLexicon pL, PUsageKeys pU){
        Criteria criteria = lexiconUsageHome.createCriteria().add(Restrictions.eq("lex.lexiconId",pL.getLexiconId()));
        criteria = criteria.add(Restrictions.eq("usageId.usageKeysId", pU.getUsageKeysId()));
        List<LexiconUsage> lLU = criteria.list();
        PLexiconUsage pLU = null;
        for (LexiconUsage lU: lLU) {
            pLU = pLexiconUsageFactory(lU);
            }
        return pLU;

    }

    /**
     * One entry per matching link row, in query order, with no removal of duplicates.
     */
    public List<PUsageKeys> getPUsageKeysByLexId(Integer id){
        List<LexiconUsage> lLU = lexiconUsageHome.createCriteria().add(Restrictions.eq("lex.lexiconId", id)).list();
        List<PUsageKeys> lPU = new ArrayList<PUsageKeys>();
        for (LexiconUsage lU:lLU) {
            lPU.add(UsageKeysManager.pUsageKeysFactory(lU.getUsageId()));
        }
        return lPU;

    }


    /**
     * Keeps a usage key only when the part of its usage string picked by GeneralUtils.getSubStr(…,
     * 3, "~") fully matches account, which String.matches treats as a regular expression. The map
     * ignores case, so "ABC" and "abc" collapse into one key holding the id put last.
     */
    public Map<String, Integer> getUsageMapByLexId(Integer id, String account){
        Map<String,Integer> m = new TreeMap<String,Integer>(String.CASE_INSENSITIVE_ORDER);
        List<PUsageKeys> lPU = getPUsageKeysByLexId(id);
             for (PUsageKeys pK: lPU) {
                 if(GeneralUtils.getSubStr(pK.getUsageStr(), 3,"~").matches(account)){
                   m.put(pK.getUsageStr(), pK.getUsageKeysId());
                 }

        }
        return m;
    }

    /**
     * Loads every link row and compares usage strings with case-sensitive equals, so cost grows
     * with the whole table.
     */
    private List<PLexicon> getPLexByUsage(String s){
          List<LexiconUsage> lLG = lexiconUsageHome.createCriteria().list();
          List<PLexicon> lPL = new ArrayList<PLexicon>();
          for (LexiconUsage lU: lLG){
              if(lU.getUsageId().getUsageStr().equals(s)){
                  lPL.add(LexiconManager.pLexiconFactory(lU.getLex()));
              }
          }
        return lPL;
    }

    /**
     * Returns a case-insensitive map of lexicon strings to lexicon ids
     * for all lexicons linked to the given usage string.
     * @param s - String usage
     * @return map of lexicon string to lexicon id
     */
    public Map<String, Integer> getLexMapByUsage(String s){
        // The keys ignore case: two lexicons "Leaf" and "leaf" give one entry, holding the id of
        // the one seen later.
        Map<String,Integer> m = new TreeMap<String,Integer>(String.CASE_INSENSITIVE_ORDER);
        List<PLexicon> lPL = getPLexByUsage(s);
        for (PLexicon pL: lPL) {

            m.put(pL.getLexStr(), pL.getLexiconId());
        }
        return m;
    }

   /**
    * A null entity gives an empty PLexiconUsage rather than null; otherwise both ends are
    * converted by their own managers' static factories.
    */
   private static PLexiconUsage pLexiconUsageFactory(LexiconUsage lg){
        if(lg==null){
            return new PLexiconUsage();
        } else {
            PLexicon lex = LexiconManager.pLexiconFactory(lg.getLex());
            PUsageKeys usage = UsageKeysManager.pUsageKeysFactory(lg.getUsageId());

            return new PLexiconUsage(lg.getLexiconUsageId(),lex,usage);

        }
    }

    public EntityHome<UsageKeys> getUsageKeysHome() {
        return usageKeysHome;
    }

    public void setUsageKeysHome(EntityHome<UsageKeys> usageKeysHome) {
        this.usageKeysHome = usageKeysHome;
    }

    public EntityHome<Lexicon> getLexiconHome() {
        return lexiconHome;
    }

    public void setLexiconHome(EntityHome<Lexicon> lexiconHome) {
        this.lexiconHome = lexiconHome;
    }

    public EntityHome<LexiconUsage> getLexiconUsageHome() {
        return lexiconUsageHome;
    }

    public void setLexiconUsageHome(EntityHome<LexiconUsage> lexiconUsageHome) {
        this.lexiconUsageHome = lexiconUsageHome;
    }

    /**
     * Supplies LexiconUsage as the entity class required by SequenceDBManager.
     */
    @Override
    protected Class getBaseClass() {
        return LexiconUsage.class;
    }
}

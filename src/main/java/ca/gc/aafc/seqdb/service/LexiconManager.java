/*
 * Stores and looks up lexicon words, each tied to a language held as a UsageKeys entity, through
 * two EntityHome objects built on the manager's session factory. New and updated words get their
 * language loaded from its UsageKeys id before saving, and results go out through pLexiconFactory
 * as PLexicon objects. Lookup by exact word can also filter by language name, which needs the
 * UsageKeysManagementI given through setUsageKeysManager. getLexMap offers a case-insensitive
 * prefix search that returns each word with its id.
 */
package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Lexicon;
import ca.gc.aafc.seqdb.entities.UsageKeys;
import ca.gc.aafc.seqdb.interfaces.LexiconManagementI;
import ca.gc.aafc.seqdb.interfaces.UsageKeysManagementI;
import ca.gc.aafc.seqdb.presentation.PLexicon;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;

public class LexiconManager extends SequenceDBManager implements LexiconManagementI {
    private EntityHome<Lexicon> lexiconHome;
    private EntityHome<UsageKeys> usageKeysHome;
    private UsageKeysManagementI usageKeysManager;
    public LexiconManager() {
        this(true);
    }

    public LexiconManager(boolean init) {
        // With false neither home is built until setSessionFactory is called.
        if(init) setSessionFactory(createOrGetTestSessionFactory());
    }
    
    @Override
    public void setSessionFactory(SessionFactory SF) {
        // fact is set first because createHomeObject reads it; both homes are rebuilt, replacing
        // any given through the setters.
        fact = SF;
        createHomeObject();
    }
    private void createHomeObject(){
        lexiconHome = new EntityHome<Lexicon>(new Lexicon());
        usageKeysHome = new EntityHome<UsageKeys>(new UsageKeys());
        lexiconHome.setSessionFactory(fact);
        usageKeysHome.setSessionFactory(fact);
    }
    @Override
    public Integer nofLex() {
        // Counts by loading every lexicon row and taking the size of the list.
        Criteria criteria = lexiconHome.createCriteria();
        return criteria.list().size();
    }
    @Override
    public PLexicon addLexicon(PLexicon pL, String account) {
        Lexicon l = new Lexicon();
        // Surrounding whitespace is trimmed before saving; pL must carry both a word and a
        // language, as both are dereferenced here.
        l.setLexStr(pL.getLexStr().trim());
        // The language is loaded by its UsageKeys id so the word refers to the stored entity.
        l.setLanguage(usageKeysHome.findById(pL.getLanguage().getUsageKeysId()));
        
        lexiconHome.persist(l);
        return pLexiconFactory(l);
    }

    @Override
    public PLexicon updateLexicon(PLexicon pL, String account) {
        Lexicon l = lexiconHome.findById(pL.getLexiconId());
        l.setLexiconId(pL.getLexiconId());
        l.setLanguage(usageKeysHome.findById(pL.getLanguage().getUsageKeysId()));
        // The word is saved as given, without the trimming that addLexicon applies.
        l.setLexStr(pL.getLexStr());
        lexiconHome.attachDirty(l);
        return pLexiconFactory(l);
    }

    @Override
    public void deleteLexicon(Integer Id) {
        Lexicon l = lexiconHome.findById(Id);
        lexiconHome.delete(l);
    }

    @Override
    public PLexicon getPLexById(Integer id) {
        Lexicon l = lexiconHome.findById(id);
        return pLexiconFactory(l);
    }

    @Override
    public PLexicon getPLexByWord(String str, String language) {
        PLexicon pL = null;
        // The word is matched as it stands, with no pattern characters.
        List<Lexicon> lL = lexiconHome.createCriteria().add(Restrictions.eq("lexStr", str)).list();
        if(lL.size()>0){
            PUsageKeys k = null;
            // An empty language name skips the lookup and leaves k null, so any language matches;
            // a non-empty name needs usageKeysManager to have been set beforehand.
            if(!language.matches("")) k = usageKeysManager.getPUsageKeysByName(language);
            // id is only compared when k was found, so its starting value of 0 is never used for
            // matching.
            Integer id = 0;
            if(k != null) id = k.getUsageKeysId();
            
            // keep the last entry whose word matches and, if a language was found, whose language matches
            for(Lexicon l:lL)
                if((k==null || id.equals(l.getLanguage().getUsageKeysId()))&& l.getLexStr().equals(str))
                    pL = pLexiconFactory(l);
        }
        return pL;
    }

    @Override
    public Map<String, Integer> getLexMap(String searchStr) {
        // Keys are ordered and compared without regard to case, so words that differ only in case
        // share one entry: putting Abc with id 1 and then abc with id 2 keeps the key Abc with
        // value 2.
        Map<String, Integer> m = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        // A blank or all-space search returns an empty map without querying.
        if(!searchStr.trim().matches("")){
            // The trimmed text gets a trailing wildcard so that ilike does a case-insensitive
            // prefix match: " ac " becomes ac% and matches Acid.
            searchStr = searchStr.trim() + '%';
            List<Lexicon> lL = lexiconHome.createCriteria().add(Restrictions.ilike("lexStr", searchStr)).list();
            if (lL.size() > 0) {
                for (Lexicon l : lL)
                    m.put(l.getLexStr(), l.getLexiconId());
            }
        }
        return m;
    }

    protected static PLexicon pLexiconFactory(Lexicon l) {
        // The language is converted through the UsageKeys factory; the entity itself is not
        // checked for null here.
        PUsageKeys k = UsageKeysManager.pUsageKeysFactory(l.getLanguage());
        return new PLexicon(l.getLexiconId(), l.getLexStr(), k, l.getLastModifiedBy());
    }
    public EntityHome<Lexicon> getLexiconHome() {
        return lexiconHome;
    }

    public void setLexiconHome(EntityHome<Lexicon> lexiconHome) {
        this.lexiconHome = lexiconHome;
    }
    public EntityHome<UsageKeys> getUsageKeysHome() {
        return usageKeysHome;
    }

    public void setUsageKeysHome(EntityHome<UsageKeys> usageKeysHome) {
        this.usageKeysHome = usageKeysHome;
    }
    public UsageKeysManagementI getUsageKeysManager() {
        return usageKeysManager;
    }

    public void setUsageKeysManager(UsageKeysManagementI usageKeysManager) {
        this.usageKeysManager = usageKeysManager;
    }
    @Override
    protected Class<Lexicon> getBaseClass() {
        return Lexicon.class;
    }
}

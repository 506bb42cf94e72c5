package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.TaxonRank;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.TaxonRankManagementI;
import ca.gc.aafc.seqdb.presentation.PTaxonRank;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

/**
 * Implementation for TaxonRank service. 
 **/
public class TaxonRankManager extends SequenceDBManager implements TaxonRankManagementI {
   
   /*
    * Handles database calls between session objects for taxon rank
    * entries and taxon rank.
    */
   private EntityHome<TaxonRank> taxonRankHome;
 
   /**
    * Default constructor.
    */
   public TaxonRankManager() {
      this(true);
   }
   
   /**
    * Default constructor allows setting of test mode
    * @param init If this parameter is true then the session factory is set
    * to the SequenceDB test database else the factory is not set.
    */
   public TaxonRankManager(boolean init) {
      if (init) {
         // Passing true attaches the shared test session factory; passing false leaves the home
         // object unset until setSessionFactory is called, so any lookup before that fails.
         setSessionFactory(createOrGetTestSessionFactory());
      }
   }
   
   /*
    * Sets the session factory to the parameter and initiates the EntityHome
    * classes with the appropriate factory.
    * Override the setSessionFactory from the superclass to make sure that
    * we initiate the home classes with the actual session.
    * @param sessionFactory the session factory to set.
    */
   @Override
   public void setSessionFactory(SessionFactory sessionFactory) {
      // The factory must be stored before createHomeObject runs, because the new home object is
      // wired to this field.
      this.fact = sessionFactory;
      createHomeObject();
   }
   
   /**
    * Create local objects for the home entities.
    * Set the session of the home object classes.
    */
   private void createHomeObject() {
      // A fresh home object is built on every factory change, so a home injected earlier through
      // setTaxonRankHome is replaced here.
      taxonRankHome = new EntityHome<TaxonRank>(new TaxonRank());      
      taxonRankHome.setSessionFactory(fact);
   }
   
   /**
    * Gets the taxon rank with the given id.
    * @param id the id for which the taxon rank is to be fetched.
    * @return TaxonRank the taxonomy Rank with the given id or null
    * if no rank exists with that id.
    */
   @Override
   public TaxonRank getRankById(Integer id){
      return taxonRankHome.findById(id);
   }
   
   /**
    * Gets the actual object associated with the given id.
    * @param id the id for which the rank is to be fetched.
    * @return PTaxonRank the rank for the given id or null if 
    * no rank exists with that id.
    */
   @Override
   public PTaxonRank getPTaxonRankById(Integer id){
      TaxonRank rank = taxonRankHome.findById(id);
      if(rank==null)return null;
      return pTaxonRankFactory(rank);
   }
   
   /**
    * Gets taxon rank associated with the name of the provided taxon rank.
    * @param name the name of the taxon rank for which the properties are
    * to be determined.
    * @return TaxonRank taxon rank that has the given name or 
    * an empty rank if none exists.
    */
   @Override
   public PTaxonRank getPRankByName(String name){
      // The query already ignores case; the loop below repeats the check in Java, and if several
      // rows match, the last one wins.
      List<TaxonRank> lT = (List<TaxonRank>) taxonRankHome.createCriteria().add(Restrictions.eq("name", name).ignoreCase()).list();
      // When nothing matches, the caller gets an empty PTaxonRank rather than null, so callers
      // must check its fields instead of testing for null.
      PTaxonRank rank = new PTaxonRank();
      for(TaxonRank r: lT){
         // A null name throws here once any row is returned, and a row with a null name throws as
         // well.
         if(r.getName().toUpperCase().equals(name.toUpperCase())){
            rank = pTaxonRankFactory(r);
         }
      }
      return rank;
   }
   
   /**
    * Gets taxon rank with the rank level provided.
    * @param level The rank level that is to be searched for.
    * @return TaxonRank taxon rank with the given level or null
    * if none exists.
    */
   @Override
   public PTaxonRank getPRankByLevel(Integer level){
      // Every rank is loaded and filtered in memory; if two ranks share a level, the last one in
      // list order is returned, and null means no match.
      List<TaxonRank> lT = (List<TaxonRank>) taxonRankHome.createCriteria().list();
      PTaxonRank rank = null;
      for(TaxonRank r: lT){
         // The stored level is the receiver of equals, so a row with a null level throws here even
         // when the argument is not null.
         if(r.getRankLevel().equals(level)){
            rank = pTaxonRankFactory(r);
         }
      }
      return rank;
   }
   
   /**
    * Gets the rank with the smallest rank level above the level of the given rank.
    * @param r the rank that is to be searched for.
    */
   @Override
   public PTaxonRank getNextLowerPRank(PTaxonRank r){
      List<TaxonRank> lT = (List<TaxonRank>) taxonRankHome.createCriteria().list();
      String s = r.getName();
      // Only levels strictly below 250 can be picked. For example, with r at level 10 and ranks at
      // 20 and 30, the loop ends with curr = 20 and returns the rank at 20.
      Integer curr = 250;       // Upper bound for the rank level search
      for(TaxonRank rank: lT){
         if(rank.getRankLevel() > r.getRankLevel()){
            if(rank.getRankLevel() < curr){
               // If no rank qualifies, s keeps the name of r, and the method returns r itself as
               // looked up by name.
               s = rank.getName();
               curr = rank.getRankLevel();
            }
         }
      }
      // The result is looked up again by name, so two ranks whose names differ only in case can
      // resolve to either one.
      return getPRankByName(s);
   }
   
   /**
    * Gets a list of all the rank levels. Rank names and their levels
    * are placed in a sorted map.
    * @return Map a map with all the ranks available.
    */
   @Override
   public Map<String, Integer> listOfLevels(){
      // A TreeMap orders entries by rank name, not by level; a duplicate name keeps only the level
      // of the last row read.
      Map<String, Integer> m = new TreeMap<String, Integer>();
      List<TaxonRank> lT = taxonRankHome.createCriteria().list();
      for(TaxonRank r : lT){
         m.put(r.getName(), r.getRankLevel());
      }
      return m;
   }
   
   /**
    * Determines total number of records in the datebase that fits the provided
    * filters.
    * @param filters all selected filters for the sequence datebase ie. selected rows.
    * @return count of selected records in the database.
    * @throws FilterException
    */
   @Override
   public Integer getTaxonRankCount(List<FilterUnit> filters) throws FilterException {
      Criteria criteria = taxonRankHome.createCriteria();
      // A row-count projection returns one Long row, which is narrowed to Integer below; counts
      // above Integer.MAX_VALUE wrap around.
      criteria.setProjection(Projections.rowCount());
      // No sort is applied here, so the count depends only on the filters.
      this.addSortAndFilterCriteria(null, 0, filters, criteria);
      return ((Long)criteria.list().get(0)).intValue();
   }
   
   /**
    * get the ids of the <code>TaxonRank</code>s based on the given filters.
    * @param startingRecord the index of the first record to retreive.
    * @param pageSize the maximum number of records to return per page.
    * @param sortColumn the column to sort the set on.
    * @param sortOrder indicates how the set should be sorted (ascending = 1, descending = -1)
    * @param filters the result set's filters to use to restrict the result set.
    * @return an <code>List<Integer></code> containing the ids of the <code>TaxonRank</code>s that 
    * match the given criteria.
    */
   @Override
   public List<Integer> getTaxonRankIds(int startingRecord, int pageSize, String sortColumn, int sortOrder, List<FilterUnit> filters) throws FilterException {
      Criteria criteria = taxonRankHome.createCriteria();
      // The paging limits are set before the filters are added; the id projection means the list
      // holds ids, not entities.
      criteria.setMaxResults(pageSize);
      criteria.setFirstResult(startingRecord);
      criteria.setProjection(Projections.id());
      this.addSortAndFilterCriteria(sortColumn, sortOrder, filters, criteria);
      return criteria.list();
   }
   
   /*
    * Gives a presentation layer version of the given real object.
    * @param TaxonRank the actual object which needs to be converted to 
    * presentation layer.
    * @return PTaxonRank a presentation object with the same data as the 
    * actual object
    */
   protected static PTaxonRank pTaxonRankFactory(TaxonRank taxonRank){
      // A null entity maps to null so that lookups which find nothing pass straight through.
      if(taxonRank == null){
         return null;
      }
      return new PTaxonRank(taxonRank.getTaxonRankId(),
            taxonRank.getName(),
            taxonRank.getRankLevel(),
            taxonRank.getNote(),
            taxonRank.getLastModified());
   }

   public EntityHome<TaxonRank> getTaxonRankHome() {
      return taxonRankHome;
   }

   public void setTaxonRankHome(EntityHome<TaxonRank> taxonRankHome) {
      this.taxonRankHome = taxonRankHome;
   }
   
   /** {@inheritDoc}*/
   @Override
   protected Class getBaseClass() {
      return TaxonRank.class;
   }
}

package ca.gc.aafc.seqdb.service;

import ca.gc.aafc.seqdb.entities.EntityHome;
import ca.gc.aafc.seqdb.entities.Taxon;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.interfaces.TaxonomyManagementI;
import ca.gc.aafc.seqdb.presentation.PTaxon;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class TaxonomyManager extends SequenceDBManager implements TaxonomyManagementI {   
   /* Handles database calls between business classes
    * for taxonomy and the session object.
    */
   private EntityHome<Taxonomy> taxonomyHome;
   private EntityHome<Taxon> taxonHome;
  
   /**
    * Default constructor calls constructor with test mode = true meaning
    * the default session factory is set.
    */
   public TaxonomyManager() {
      // The no-argument form always connects to the test session factory.
      this(true);
   }
   
   /**
    * Default constructor
    * @param init if set to true the default session factory is used else no
    * factory is initiated.
    */
   public TaxonomyManager(boolean init) {
      if (init) {
         // With init false, both home objects stay null until setSessionFactory is called.
         init();
      }
   }
  
    /**
    * Create local references to the home objects.
    * Set the session of the home object classes.
    */
   private void createHomeObject() {
      taxonomyHome = new EntityHome<Taxonomy>(new Taxonomy());
      taxonHome = new EntityHome<Taxon>(new Taxon());  
      // Both home objects share the one factory stored in fact, so it must be set before this
      // runs.
      taxonomyHome.setSessionFactory(fact);
      taxonHome.setSessionFactory(fact);
   }
   
   /**
    * Loads the default session factory for database lookups.
    * Initiates the home object classes with the session factory
    */
   private void init(){
      setSessionFactory(createOrGetTestSessionFactory());
   }
   
   /**
    * Sets the session to the given parameter
    * @param sessionFactory the session factory to set
    */
   @Override
   public void setSessionFactory(SessionFactory sessionFactory) {
      // The factory is assigned first because createHomeObject reads fact.
      this.fact = sessionFactory;
      createHomeObject();
   }
   
   /**
    * Get a presentation copy of the taxonomic record with the
    * provided id.
    * @param id the id of the taxon for which taxonomic record is to be fetched.
    * @return PTaxonomy The taxon with the given id else null
    * if no taxon has that id.
    */
   @Override
   public PTaxonomy getPTaxonomyById(Integer id){
      // Null, zero and negative ids return null without querying the database.
      if(id != null && id > 0){
         return pTaxonomyFactory(taxonomyHome.findById(id));
      } else {
         return null;
      }
   }
   
   /**
    * Find the number of <code>Taxonomies</code> in the database.
    * @return an <code>int</code> representing the number of Taxonomy in the database
    */
   @Override
   public Integer nofTaxonomy() {
      Criteria criteria = taxonomyHome.createCriteria();
      criteria.setProjection(Projections.rowCount());
      // The row count comes back as a Long and is narrowed to Integer.
      return ((Long)criteria.list().get(0)).intValue();
   }
   
   /**
    * Get the largest id of any <code>Taxonomy</code> in the database.
    * @return an <code>int</code> indicating the largest id
    */
   @Override
   public Integer maxTaxonomyID() {
      Criteria criteria = taxonomyHome.createCriteria();
      criteria.setProjection(Projections.max("taxonomyId"));
      // The max projection yields one row; on an empty table that value is null.
      return (Integer)criteria.list().get(0);
   }
   
   /*
    * Gets a presentation layer object for the corresponding actual object.
    * @param Taxonomy the real Taxonomic record for which a presentation layer object
    * need to be fetched.
    * @return PTaxonomy the presentation layer taxonomy.
    */
   public static PTaxonomy pTaxonomyFactory(Taxonomy taxonomy) {
      if(taxonomy == null) {
         return null;
      }
      return  new PTaxonomy(taxonomy.getTaxonomyId(),
            taxonomy.getKingdom(),
            taxonomy.getPhylum(),
            taxonomy.getGenus(),
            taxonomy.getSpecies(),
            taxonomy.getVariety(),
            taxonomy.getStrain(),
            taxonomy.getSubgenera(),
            taxonomy.getAuthors(),
            taxonomy.getTypeSpecimen(),
            taxonomy.getDivision(),
            taxonomy.getTaxanomicClass(),
            taxonomy.getTaxanomicOrder(),
            taxonomy.getSuperfamily(),
            taxonomy.getFamily(),
            taxonomy.getTaxanomicGroup(),
            taxonomy.getSynonym(),
            taxonomy.getState(),
            taxonomy.getNotes(),
            taxonomy.getCommonName(),
            taxonomy.getLastModified());
   }
   
   /**
    * Add a Taxonomy record to database.
    * @param kingdom the kingdom, phylum,... new Taxonomy record properties.
    * @return PTaxonomy the new Taxonomy that has been added
    */
   @Override
   public PTaxonomy addTaxonomy(String kingdom,
         String phylum,
         String genus,
         String species,
         String variety,
         String strain,
         String subgenera,
         String authors,
         String typeSpecimen,
         String division,
         String taxanomicClass,
         String taxanomicOrder,
         String superfamily,
         String family,
         String taxanomicGroup,
         String commonName){
      
      Taxonomy tax = new Taxonomy();
      tax.setKingdom(kingdom);
      tax.setPhylum(phylum);
      tax.setGenus(genus);
      tax.setSpecies(species);
      tax.setVariety(variety);
      tax.setStrain(strain);
      tax.setSubgenera(subgenera);
      tax.setAuthors(authors);
      tax.setTypeSpecimen(typeSpecimen);
      tax.setDivision(division);
      tax.setTaxanomicClass(taxanomicClass);
      tax.setTaxanomicOrder(taxanomicOrder);
      tax.setSuperfamily(superfamily);
      tax.setFamily(family);
      tax.setTaxanomicGroup(taxanomicGroup);
      tax.setCommonName(commonName);
      // The record is persisted through the home object before it is converted; the synonym, state
      // and notes fields are not set here.
      return pTaxonomyFactory(persistTaxonomy(tax));
   }
   
   /**
    * Builds a new entity from the presentation object; nothing in this method persists it.
    */
   @Override
   public Taxonomy addTaxonomy(PTaxonomy pTaxonomy) {
      Taxonomy t = new Taxonomy();
      return updateTaxonomy(t, pTaxonomy);
   }
   
   @Override
   public Taxonomy updateTaxonomy(PTaxonomy pTaxonomy) {
      // A null input gives null, and a missing id produces a new unsaved entity instead of a
      // lookup.
      if(pTaxonomy == null) {
         return null;
      }else if(pTaxonomy.getId() == null) {
         return updateTaxonomy(new Taxonomy(), pTaxonomy);
      }
      // If no row has this id, there is nothing to update and null is returned.
      Taxonomy t = getTaxonomyHome().findById(pTaxonomy.getId());
      return t == null ? null : updateTaxonomy(t, pTaxonomy);
   }
   
   /**
    * Copies every editable field, including nulls, onto the entity; the id and last-modified
    * values are left unchanged.
    */
   public Taxonomy updateTaxonomy(Taxonomy taxonomy, PTaxonomy updatedPTaxonomy) {
      taxonomy.setKingdom(updatedPTaxonomy.getKingdom());
      taxonomy.setPhylum(updatedPTaxonomy.getPhylum());
      taxonomy.setGenus(updatedPTaxonomy.getGenus());
      taxonomy.setSpecies(updatedPTaxonomy.getSpecies());
      taxonomy.setVariety(updatedPTaxonomy.getVariety());
      taxonomy.setStrain(updatedPTaxonomy.getStrain());
      taxonomy.setSubgenera(updatedPTaxonomy.getSubgenera());
      taxonomy.setAuthors(updatedPTaxonomy.getAuthors());
      taxonomy.setTypeSpecimen(updatedPTaxonomy.getTypeSpecimen());
      taxonomy.setDivision(updatedPTaxonomy.getDivision());
      taxonomy.setTaxanomicClass(updatedPTaxonomy.getTaxanomicClass());
      taxonomy.setTaxanomicOrder(updatedPTaxonomy.getTaxanomicOrder());
      taxonomy.setSuperfamily(updatedPTaxonomy.getSuperfamily());
      taxonomy.setFamily(updatedPTaxonomy.getFamily());
      taxonomy.setTaxanomicGroup(updatedPTaxonomy.getTaxanomicGroup());
      taxonomy.setSynonym(updatedPTaxonomy.getSynonym());
      taxonomy.setState(updatedPTaxonomy.getState());
      taxonomy.setNotes(updatedPTaxonomy.getNotes());
      taxonomy.setCommonName(updatedPTaxonomy.getCommonName());
      return taxonomy;
   }
   
   /**
    * Get a list of the Taxonomy records in the database.
    * @return List the list of Taxonomy records present in the database.
    */
   @Override
   public List<Taxonomy> listOfTaxonomy() {
      return (List<Taxonomy>) taxonomyHome.createCriteria().list();
   }
   
   /**
    * Get Taxonomy records linked to the provided Taxon at its rank,
    * directly or as preferred taxon.
    * @param pT the Taxon associated with the Taxnomy that are being searched for.
    * @return List the Taxonomy records for the provided Taxon.
    */
   @Override
   public List<Taxonomy> getTaxonomyByTaxon(PTaxon pT){
      List<Taxonomy> list = new ArrayList<Taxonomy>();
      // The rank name is concatenated into a property path such as "rSpecies.taxonId", so it must
      // match a mapped property name.
      String rank = pT.getRank().getName();
      Integer id = pT.getId();
      // String.matches takes a regular expression; for these plain words it acts as an exact
      // match. Superkingdom and NoRank yield an empty list with no query.
      if(!rank.matches("Superkingdom")
            && !rank.matches("NoRank")){
         
         Criteria criteria = taxonomyHome.createCriteria();
         // The join on taxonId lets the taxon fields below be compared. A record matches if the
         // taxon at this rank, the preferred taxon or the direct taxon equals the id.
         list = criteria.createCriteria("taxonId")
         .add(
               Restrictions.or(
                     Restrictions.eq("r"+rank+".taxonId", id),
                     Restrictions.or(
                           Restrictions.eq("preferred", id),
                           Restrictions.eq("taxonId", id)
                     )
               )
         ).list();
      }
      return list;
   }
   
   /*
    * Determines if a Taxonomy record is empty, i.e. if all of its
    * taxonomic fields are null or empty strings.
    * @param tax Taxonomy record to be evaluated
    * @return true if the Taxonomy has no entries in it
    */
   private boolean emptyTaxonomy(Taxonomy tax){
      boolean b = true;
      // The else-if chain stops at the first non-empty field; matches("") is true only for the
      // empty string, so whitespace counts as content. Strain, authors and notes are not checked.
      if(tax.getKingdom() != null && !tax.getKingdom().matches(""))
         b = false;
      else if(tax.getDivision() != null && !tax.getDivision().matches(""))
         b = false;
      else if(tax.getSuperfamily() != null && !tax.getSuperfamily().matches(""))
         b = false;
      else if(tax.getFamily() != null && !tax.getFamily().matches(""))
         b = false;
      else if(tax.getGenus() != null && !tax.getGenus().matches(""))
         b = false;
      else if(tax.getPhylum() != null && !tax.getPhylum().matches(""))
         b = false;
      else if(tax.getSpecies() != null && !tax.getSpecies().matches(""))
         b = false;
      else if(tax.getSubgenera() != null && !tax.getSubgenera().matches(""))
         b = false;
      else if(tax.getTaxanomicClass() != null && !tax.getTaxanomicClass().matches(""))
         b = false;
      else if(tax.getTaxanomicGroup() != null && !tax.getTaxanomicGroup().matches(""))
         b = false;
      else if(tax.getTaxanomicOrder() != null && !tax.getTaxanomicOrder().matches(""))
         b = false;
      else if(tax.getVariety() != null && !tax.getVariety().matches(""))
         b = false;
      
      return b;
   }
   
   
   
   /**
    * Determines which fields the exported Taxonomy record has that does not match 
    * the current database entry for that taxon.
    * @param dbTaxonomy the record currently in the database
    * @param exportedTaxonomy the taxonomy that has been exported
    * @return String errors, the list of the fields that are contradictory between
    * the exported record and the one currently in the database.
    */
   @Override
   public String compareTaxonomy(PTaxonomy dbTaxonomy, PTaxonomy exportedTaxonomy){
      String errors = "";
      // Only fields with a non-null database value are compared, so a null in the database never
      // reports a mismatch, while a null in the export does.
      if (dbTaxonomy.getKingdom() != null && 
            !dbTaxonomy.getKingdom().equals(exportedTaxonomy.getKingdom())){
         // This is the first check, so it assigns instead of appending; every later check appends,
         // and each name begins with a space. For example, a kingdom and genus mismatch gives "
         // Kingdom Genus".
         errors = " Kingdom";
         LOGGER.debug("db kingdom is: " + dbTaxonomy.getKingdom() + 
               "\t exported kingdom is " + exportedTaxonomy.getKingdom());
      }
      if (dbTaxonomy.getPhylum() != null && 
            !dbTaxonomy.getPhylum().equals(exportedTaxonomy.getPhylum())){
         errors = errors + " Phylum";
      }
      if (dbTaxonomy.getGenus() != null && 
            !dbTaxonomy.getGenus().equals(exportedTaxonomy.getGenus())){
         errors = errors + " Genus";
      }
      if (dbTaxonomy.getSpecies() != null && 
            !dbTaxonomy.getSpecies().equals(exportedTaxonomy.getSpecies())){
         errors = errors + " Species";
      }
      if (dbTaxonomy.getVariety() != null && 
            !dbTaxonomy.getVariety().equals(exportedTaxonomy.getVariety())){
         errors = errors + " Variety";
      }
      if (dbTaxonomy.getStrain() != null && 
            !dbTaxonomy.getStrain().equals(exportedTaxonomy.getStrain())){
         errors = errors + " Strain";
      }
      if (dbTaxonomy.getSubgenera() != null && 
            !dbTaxonomy.getSubgenera().equals(exportedTaxonomy.getSubgenera())){
         errors = errors + " Subgenera";
      }
      if (dbTaxonomy.getAuthors() != null && 
            !dbTaxonomy.getAuthors().equals(exportedTaxonomy.getAuthors())){
         errors = errors + " Authors";
      }
      if (dbTaxonomy.getTypeSpecimen() != null && 
            !dbTaxonomy.getTypeSpecimen().equals(exportedTaxonomy.getTypeSpecimen())){
         errors = errors + " Type Specimen";
      }
      if (dbTaxonomy.getDivision() != null && 
            !dbTaxonomy.getDivision().equals(exportedTaxonomy.getDivision())){
         errors = errors + " Division";
      }
      if (dbTaxonomy.getTaxanomicClass() != null && 
            !dbTaxonomy.getTaxanomicClass().equals(exportedTaxonomy.getTaxanomicClass())){
         errors = errors + " Class";
      }
      if (dbTaxonomy.getTaxanomicOrder() != null && 
            !dbTaxonomy.getTaxanomicOrder().equals(exportedTaxonomy.getTaxanomicOrder())){
         errors = errors + " Order";
      }
      if (dbTaxonomy.getSuperfamily() != null && 
            !dbTaxonomy.getSuperfamily().equals(exportedTaxonomy.getSuperfamily())){
         errors = errors + " Superfamily";
      }
      if (dbTaxonomy.getFamily() != null && 
            !dbTaxonomy.getFamily().equals(exportedTaxonomy.getFamily())){
         errors = errors + " Family";
      }
      if (dbTaxonomy.getTaxanomicGroup() != null && 
            !dbTaxonomy.getTaxanomicGroup().equals(exportedTaxonomy.getTaxanomicGroup())){
         errors = errors + " Group";
      }
      if (dbTaxonomy.getSynonym() != null && 
            !dbTaxonomy.getSynonym().equals(exportedTaxonomy.getSynonym())){
         errors = errors + " Synonym";
      }
      // State and common name are not compared; an empty result means no conflicts were found.
      if (dbTaxonomy.getNotes() != null && 
            !dbTaxonomy.getNotes().equals(exportedTaxonomy.getNotes())){
         errors = errors + " Notes";
      }
      
      return errors;
   }    
   
   /**
   * Persists the Taxonomy record in the database
   * @param tax the Taxonomy record that has been added or 
   * updated.
   * @return tax The Taxonomy record that has been persisted.
   */
   
   private Taxonomy persistTaxonomy(Taxonomy tax){
      // Persists through the current home object, so its session factory must already be set.
      getTaxonomyHome().persist(tax);
      return tax;
   }

   /**
    * Sets the Taxonomy home class for the database queries to the given parameter.
    * @param taxonomyHome the actual home class for Taxonomy records.
    */
   public void setTaxonomyHome(EntityHome<Taxonomy> taxonomyHome) {
      this.taxonomyHome = taxonomyHome;
   }
   
   /**
    * Gets the session class that handles the database queries
    * to the table for Taxonomy records.
    * @return the home class for Taxonomy.
    */
   public EntityHome<Taxonomy> getTaxonomyHome() {
      return taxonomyHome;
   }
   
    /** {@inheritDoc} */
    @Override
    protected Class getBaseClass(){
        return Taxonomy.class;
    }
}

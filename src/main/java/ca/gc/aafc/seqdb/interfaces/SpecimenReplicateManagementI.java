package ca.gc.aafc.seqdb.interfaces;

import static org.hibernate.criterion.Restrictions.and;
import static org.hibernate.criterion.Restrictions.between;
import static org.hibernate.criterion.Restrictions.ge;
import static org.hibernate.criterion.Restrictions.isNotNull;
import static org.hibernate.criterion.Restrictions.isNull;
import static org.hibernate.criterion.Restrictions.le;
import static org.hibernate.criterion.Restrictions.or;

import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProtocol;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import org.hibernate.criterion.Criterion;

/**
 * 
 * Interface to SpecimenReplicate Entity Bean.
 * 
 */
public interface SpecimenReplicateManagementI {

  /**
   * 
   *Get SpecimenReplicate by replicate ID with Prep or without Prep.
   * 
   * @param id    SpecimenReplicate ID.
   * @param hasPrep Whether hasPrep
   * @return  SpecimenReplicate for the given ID.
   */
  public PSpecimenReplicate getPSpecimenReplicateByID(Integer id, boolean hasPrep);

  /**
   * Revival-status filters for replicate queries. Each constant holds a Supplier rather than a
   * ready Criterion. Enum constants are built once per class load, so a Criterion built here would
   * fix "now" at startup and drift as the application keeps running.
   */
  public static enum RevivalStatus {
    /**
     * Alive means no destroy date, or one at or after now, so a replicate with a future destroy
     * date still counts as alive.
     */
    ALIVE("Alive", () -> or(isNull("dateDestroyed"), ge("dateDestroyed", new Date()))),
    /**
     * Both bounds are inclusive, so a dateDestroyed exactly equal to the current instant matches
     * both ALIVE and DESTROYED.
     */
    DESTROYED("Destroyed", () -> and(isNotNull("dateDestroyed"), le("dateDestroyed", new Date()))),
    /**
     * Due soon means revivalDate lies from now up to one calendar month ahead, both ends
     * inclusive. A null revivalDate never matches.
     */
    DUE_SOON("Revivals due soon", () -> {
      Calendar calendar = Calendar.getInstance();
      // Adding a month keeps the day of month where it can. For example, 15 March becomes 15
      // April, but 31 January becomes the last day of February.
      calendar.add(Calendar.MONTH, 1);
      Date oneMonthFromNow = calendar.getTime();
      return between("revivalDate", new Date(), oneMonthFromNow);
    }),
    /**
     * Overdue means revivalDate at or before now. It does not look at dateDestroyed, and a
     * revivalDate equal to now also matches DUE_SOON.
     */
    OVERDUE_REVIVALS("Overdue Revivals", () -> le("revivalDate", new Date()));

    /**
     * Label for display, returned by getValue in place of name().
     */
    private final String displayText;
    private final Supplier<Criterion> criterionSupplier;

    private RevivalStatus(String displayText, Supplier<Criterion> criterionSupplier) {
      this.displayText = displayText;
      this.criterionSupplier = criterionSupplier;
    }

    public String getValue() {
      return displayText;
    }

    /**
     * Builds a new Criterion on each call with the current time, so it must be called again for
     * each query.
     */
    public Criterion getCriterion() {
      return criterionSupplier.get();
    }
  }
  
  /**
   *   Get SpecimenReplicate count for other entities
   * @param id  Entity ID.
   * @return    SpecimenReplicate count.
   */
  public int getPSpecimenReplicateCount(Integer id);

  /**
   * 
   * Get SpecimenReplicate count.
   * @param pGroups       Groups the replicates belong to.
   * @param pCollections  Biological collections the replicates belong to.
   * 
   * @param filterUnits 
   * @return  SpecimenReplicate count.
   * @throws FilterException if the filters cannot be applied.
   */
  public int getPSpecimenReplicateCount(List<PGroup> pGroups, List<PBiologicalCollection> pCollections, RevivalStatus revivalStatus, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * 
   * Get SpecimenReplicates limited by first and #rows.
   * @param first     First row.
   * @param pageSize  #Rows.
   * @param sortField
   * @param sortOrder
   * @param filterUnits 
   * 
   * @return      SpecimenReplicates limited by first and #rows.
   * @throws FilterException if the filters cannot be applied.
   */
  public List<PSpecimenReplicate> getPSpecimenReplicates(int first, int pageSize, String sortField,
      int sortOrder, List<FilterUnit> filterUnits) throws FilterException;
  
  /**
   * 
   * Get SpecimenReplicates limited by first and #rows.
   * @param first     First row.
   * @param pageSize  #Rows.
   * @param sortField
   * @param sortOrder
   * @param filterUnits 
   * 
   * @return      SpecimenReplicates limited by first and #rows.
   * @throws FilterException if the filters cannot be applied.
   */
  public List<PSpecimenReplicate> getPSpecimenReplicates(int first, int pageSize, String sortField,
      int sortOrder, List<PGroup> groups, List<PBiologicalCollection> collections, RevivalStatus revivalStatus, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * Takes the same paging and sorting arguments as getPSpecimenReplicates, but has no collection
   * or revival-status filter and returns IDs only.
   */
  public List<Integer> getSpecimenReplicateIds(int first, int pageSize, String sortField,
      int sortOrder, List<PGroup> groups, List<FilterUnit> filterUnits) throws FilterException;

  /**
   * 
   * 
   * Get SpecimenReplicate list for a Specimen.
   * 
   * @param id   ID for Specimen.
   * @return List<SpecimenReplicate>  SpecimenReplicate  list for a Specimen.
   */
  
  public List<PSpecimenReplicate> getPSpecimenReplicates(Integer id);

  /**
   * 
   * Add SpecimenReplicate to a specimen.
   * 
   * @param pSpecimenReplicate      SpecimenReplicate to be added to a specimen.
   * @return    SpecimenReplicate added.
   */
  public PSpecimenReplicate addSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate);

  public PSpecimenReplicate updateSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate);

  /**
   * Overload that takes the entity and its related Specimen, Protocol and Group together with the
   * PSpecimenReplicate.
   */
  public PSpecimenReplicate updateSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate,
      SpecimenReplicate specimenReplicate, Specimen specimen, Protocol protocol, Group group);

  /**
   * Remove a SpecimenReplicate from a specimen.
   * 
   * @param id    SpecimenReplicate ID.
   */
  public void removeSpecimenReplicate(Integer id);
  
  /**
   * Returns the SpecimenReplicate entity type for a PSpecimenReplicate.
   */
  public SpecimenReplicate getSpecimenReplicate(PSpecimenReplicate pSpecimenReplicate);
  
  /**
   * The version is a String, not a number.
   */
  public String getNextSpecimenReplicateVersion(PSpecimen pSpecimen);
  
  public List<PSpecimenReplicate> addSpecimenReplicateBatch(List<Specimen> specimenList);
  
  public PSpecimenReplicate getPSpecimenReplicateByNameAndVersion(String name, String version);

  public PSpecimenReplicate getPSpecimenReplicateByPSpecimenAndVersion(PSpecimen pSpecimen, String version);

  /**
   * Takes a primitive int specimen ID, so null cannot be passed, unlike the Integer IDs elsewhere
   * in this interface.
   */
  public String getSpecimenReplicateMaxVersion(int specimenId);

  public PSpecimenReplicate getNewestSpecimenReplicate(int specimenId);

  public List<PSpecimenReplicate> getPSpecimenReplicates(String prefix);
  
  public List<PSpecimenReplicate> getPSpecimenReplicatesByProtocol(PProtocol pProtocol);
}

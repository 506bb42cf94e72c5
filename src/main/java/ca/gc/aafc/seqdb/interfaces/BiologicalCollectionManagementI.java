/*
 * Declares operations for biological collections: paged listing limited to a set of groups,
 * lookups by code, name and group, add, update and remove. The count, page and id-list methods
 * take the same group list and FilterUnit filters, so one filter set can size pages, fetch rows or
 * fetch only ids. Several lookup overloads differ only by argument, so callers need to check
 * argument order.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.BiologicalCollection;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PGroup;

import java.util.List;
import java.util.Map;

public interface BiologicalCollectionManagementI {

    /**
     * When fullDetail is false the collection may be returned with fewer details loaded.
     */
    public abstract PBiologicalCollection getPBiologicalCollectionByID(Integer id, boolean fullDetail);

    public int getBiologicalCollectionCount(List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    public abstract List<PBiologicalCollection> getPBiologicalCollections(int start, int limit, String sortBy, int sortOrder,
            List<PGroup> groups, List<FilterUnit> filters) throws FilterException;

    /**
     * Same arguments as getPBiologicalCollections but returns only Integer ids.
     */
    public List<Integer> getBiologicalCollectionIds(int start, int limit, String sortBy, int sortOrder, List<PGroup> groups,
            List<FilterUnit> filters) throws FilterException;

    public abstract List<PBiologicalCollection> getPBiologicalCollections();

    /**
     * One-argument overload that looks collections up by a code string.
     */
    public abstract List<PBiologicalCollection> getPBiologicalCollections(String myCode);

    public abstract List<PBiologicalCollection> getPBiologicalCollectionsByGroup(List<PGroup> pGroups);

    public abstract PBiologicalCollection getPBiologicalCollectionByCodeAndGroup(String code, PGroup pGroup);

    /**
     * Marked deprecated.
     */
    @Deprecated
    public abstract List<PBiologicalCollection> getPCollectionsByCode(String digesterCollectionCode);

    public abstract PBiologicalCollection addBiologicalCollection(PBiologicalCollection biologicalCollection);

    public abstract PBiologicalCollection updateBiologicalCollection(PBiologicalCollection myCollection);

    /**
     * Removes by id, not by presentation object as the other remove operations in these interfaces
     * do.
     */
    public abstract void removeBiologicalCollection(Integer biologicalCollectionId);

    /**
     * Converts a presentation collection to its BiologicalCollection entity.
     */
    public abstract BiologicalCollection getBiologicalCollection(PBiologicalCollection pBiologicalCollection);

    public abstract Map<String, Integer> getMuseumCodes();

    /**
     * Takes the group first and then the name, the reverse of
     * getPBiologicalCollectionByCodeAndGroup's order of code first, then group.
     */
    public abstract PBiologicalCollection getPBiologicalCollectionsByNameAndGroup(PGroup group, String name);

    /**
     * Same arguments and return type as the method above, under a different name.
     */
    public abstract PBiologicalCollection getPBiologicalCollectionsByNameAndGroupQuiet(PGroup group, String name);

}

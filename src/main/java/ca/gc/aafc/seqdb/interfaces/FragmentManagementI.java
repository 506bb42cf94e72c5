package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Fragment;
import ca.gc.aafc.seqdb.entities.PcrPrimer;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.filters.FilterException;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.presentation.PFragment;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PSpecimen;

import java.util.List;

/**
 * Service interface to handle fragment related requests.
 *
 */
public interface FragmentManagementI {

    /**
     * Adds the new fragment in the system.
     *
     * @param pFragment PFragment to be added.
     * @return The PFragment added.
     */
    PFragment addPFragment(PFragment pFragment);

    /**
     * Adds the given Fragments in the system.
     *
     * @param fragments
     * @return The Persisted Fragments.
     */
    List<Fragment> addFragments(List<Fragment> fragments);

    /**
     * Removes the given fragment from the system.
     *
     * @param pFragment
     */
    void removeFragment(PFragment pFragment);

    /**
     * Gets the PFragment represented by the given id.
     *
     * @param id
     * @param deep
     * @return pfragment
     */
    PFragment getPFragmentById(Integer id, boolean deep);

    /**
     * Gets the hibernate Fragment object
     *
     * @param fragment
     * @return The Fragment.
     */
    Fragment getFragment(PFragment fragment);

    /**
     * Gets the PFragment represented by the given name.
     *
     * @param fragmentName The PFragment name.
     * @return The PFragment.
     */
    PFragment getFragmentByName(String fragmentName);

    /**
     * Gets the PFragments with the given specimen.
     *
     * @param pSpecimen The PSpecimen.
     * @return The list of PFragments that match the given PSpecimen.
     */
    List<PFragment> getFragmentsBySpecimen(PSpecimen pSpecimen);

    /**
     * Updates the given fragment in the system.
     *
     * @param fragment
     */
    void updateFragment(PFragment fragment);

    /**
     * Get Count of PFragments
     *
     * @param filters filters
     * @return int fragment count
     * @throws FilterException
     */
    int getPFragmentCount(List<FilterUnit> filters) throws FilterException;

    /**
     * Gets Fragments with  specified group and filters.
     * This method is for LazyDataModel
     *
     * @param first
     * @param pageSize
     * @param sortBy
     * @param sortOrder
     * @param group
     * @param filters
     * @return
     * @throws FilterException
     */
    List<PFragment> getPFragments(int first, int pageSize, String sortBy,
        int sortOrder, final List<PGroup> group,
        List<FilterUnit> filters) throws FilterException;

    /**
     * Updates the given fragment with the given batch, primer and reaction.
     *
     * @param fragment
     * @param batch
     * @param primer
     * @param reaction
     */
    void updateFragment(PFragment fragment, SeqBatch batch,
        PcrPrimer primer, PcrReaction reaction);

    /**
     * Gets the Fragment entities whose file name is one of the given fileNames.
     */
    List<Fragment> getFragmentsByFileName(List<String> fileNames);

    /**
     * Gets one page of fragment ids for the lazy data model, limited to the given groups and
     * filters and further narrowed by type. Unlike getPFragments, only ids come back, so each
     * fragment has to be loaded separately, for example with getPFragmentById. Filters that cannot
     * be applied raise FilterException.
     */
    List<Integer> getFragmentIds(int first, int pageSize, String sortBy,
        int sortOrder, Integer type, List<PGroup> group,
        List<FilterUnit> filters) throws FilterException;

}

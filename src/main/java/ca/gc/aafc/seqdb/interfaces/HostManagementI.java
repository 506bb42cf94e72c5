package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.Host;
import ca.gc.aafc.seqdb.presentation.PHost;

/**
 * Interface for handling host related activities
 */
public interface HostManagementI {

    /**
     * Persist Host object from raw data
     *
     * @param speciesName
     * @param commonName
     * @param notes
     * @param habitat
     * @return PHost
     */
    PHost addHost(String speciesName, String commonName, String notes,
        String habitat);
    
    /**
     * Persist new Host database entity
     * @param pHost
     * @return 
     */
    Host addHost(PHost pHost);

    /**
     * updates and returns the given host.
     *
     * @param pHost
     * @return Persisted Host object
     */
    Host updateHost(PHost pHost);

    /**
     * Compare two host objects and return info about updated
     *
     * @param pOld 
     * @param pNew
     * @return 
     */
    String compareHost(PHost pOld, PHost pNew);
}

package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

/**
 * Named by LibraryManager as the type of an entity home it only holds; no job maps it yet.
 */
public class ProviderChain implements Serializable {

    public ProviderChain() {
    }
}

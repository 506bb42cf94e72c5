package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PProtocol;

import java.util.List;

/**
 * Defines the operations on the collection info of specimens and mixed specimens.
 */
public interface CollectionInfoManagementI {

    /**
     * Persists a new CollectionInfo from the presentation object and returns the entity.
     */
    CollectionInfo addCollectionInfo(PCollectionInfo pCollectionInfo);

    /**
     * Persists a new CollectionInfo from raw values and returns its presentation object.
     */
    PCollectionInfo addCollectionInfo(String continent, String country, String province,
            String region, String city, String site, String latitude, String longitude,
            String sector, String elevation, String gpsSource, String collector, String year,
            String month, String day, String notes, String depth, String eventTime,
            String preparations, String endYear, String endMonth, String endDay, String habitat,
            String sampleSource, String basinName, String riverStreamName, Integer streamOrder,
            String siteCodes, String airTemperature, String ecoRegions,
            Protocol collectionProtocol);

    /**
     * Saves the changes on the passed collection info and returns the entity.
     */
    CollectionInfo updateCollectionInfo(PCollectionInfo pCollectionInfo);

    /**
     * Compares a database record with an exported one.
     *
     * @return the names of the fields that differ, each preceded by a space; "" when none
     */
    String compareCollection(PCollectionInfo dbCollection, PCollectionInfo exportedCollection);

    /**
     * @return the collection infos collected by the passed protocol
     */
    List<PCollectionInfo> getPCollectionInfosByProtocol(PProtocol pProtocol);
}

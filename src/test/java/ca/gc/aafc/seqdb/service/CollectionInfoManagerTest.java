/*
 * Exercises four managers: collection info, hosts, fungal info and MIxS specifications. Each
 * record is added, read and updated. For the first three a compare method is checked; it returns
 * an empty string for equal records, and otherwise the labels of the differing fields, each
 * preceded by a space. Null passed to the add or update methods returns null.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Date;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.CollectionInfo;
import ca.gc.aafc.seqdb.entities.Protocol;
import ca.gc.aafc.seqdb.interfaces.CollectionInfoManagementI;
import ca.gc.aafc.seqdb.interfaces.FungalInfoManagementI;
import ca.gc.aafc.seqdb.interfaces.HostManagementI;
import ca.gc.aafc.seqdb.interfaces.MixsSpecificationManagerI;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PFungalInfo;
import ca.gc.aafc.seqdb.presentation.PHost;
import ca.gc.aafc.seqdb.presentation.PMixsSpecification;
import ca.gc.aafc.seqdb.presentation.PProtocol;

/**
 * Collection info, hosts, fungal info and MIxS specifications, and the comparisons
 * of stored records with exported ones.
 */
public class CollectionInfoManagerTest extends ContextTestBase {

    private final CollectionInfoManagementI collections = bean(CollectionInfoManager.class);
    private final HostManagementI hosts = bean(HostManager.class);
    private final FungalInfoManagementI fungi = bean(FungalInfoManager.class);
    private final MixsSpecificationManagerI mixs = bean(MixsSpecificationManager.class);

    /**
     * Builds a record from positional arguments; the 3 is the stream order read back below, and
     * the protocol is the last argument.
     */
    private PCollectionInfo collection(String country, Protocol protocol) {
        return collections.addCollectionInfo("Europe", country, null, null, "city", null, "45.1",
                null, null, null, null, "collector", "2020", "1", "2", null, null, null, null, null,
                null, null, null, null, null, null, 3, null, null, null, protocol);
    }

    @Test
    public void addReadUpdateAndCompareCollectionInfoHostsFungalInfoAndMixsSpecifications() {
        Protocol protocol = new Protocol();
        save(protocol);
        PProtocol pProtocol = new PProtocol();
        pProtocol.setId(protocol.getId());
        PCollectionInfo a = collection("France", protocol);
        PCollectionInfo b = collection("Spain", protocol);
        assertEquals(2, collections.getPCollectionInfosByProtocol(pProtocol).size());
        assertEquals(protocol.getId(), a.getCollectionProtocol().getId());
        assertEquals(Integer.valueOf(3), a.getStreamOrder());

        b.setCountry("Italy");
        // Dropping the protocol from b removes b from the protocol's list, which falls to one.
        b.setCollectionProtocol(null);
        CollectionInfo updated = collections.updateCollectionInfo(b);
        assertEquals(b.getId(), updated.getCollectionId());
        assertEquals(1, collections.getPCollectionInfosByProtocol(pProtocol).size());
        // With its id cleared and the protocol set again, b is added as a new record rather than
        // updating the old one, so the count is back to two.
        b.setId(null);
        b.setCollectionProtocol(pProtocol);
        CollectionInfo added = collections.addCollectionInfo(b);
        assertEquals(protocol.getId(), added.getCollectionProtocol().getId());
        assertEquals(2, collections.getPCollectionInfosByProtocol(pProtocol).size());

        assertEquals("", collections.compareCollection(a, a));
        // Only Country is reported, though b's protocol was also changed.
        assertEquals(" Country", collections.compareCollection(a, b));
        a.setYear(null);
        // A null year on the first argument is not reported, but the same null on the second is,
        // so the comparison depends on argument order.
        assertEquals(" Country", collections.compareCollection(a, b));
        assertEquals(" Country Year", collections.compareCollection(b, a));
        assertNull(collections.addCollectionInfo((PCollectionInfo) null));

        PHost pine = hosts.addHost("Pinus strobus", "white pine", null, "forest");
        // addHost with an object returns an entity; pHostFactory turns it back into a presentation
        // object so it can be changed and updated.
        PHost maple = HostManager.pHostFactory(hosts.addHost(new PHost(null, "Acer", "maple", "n", "park", null)));
        assertEquals("white pine", pine.getCommonName());
        maple.setHabitat("city");
        assertEquals("city", hosts.updateHost(maple).getHabitat());
        assertEquals("", hosts.compareHost(pine, pine));
        // Species, common name and habitat all differ; the third field, null on pine and n on
        // maple, is not reported.
        assertEquals(" Species Name Common Name Habitat", hosts.compareHost(pine, maple));
        assertNull(hosts.addHost((PHost) null));

        Date d = Date.valueOf("2019-05-06");
        // The date given here is read back as nutrition.
        PFungalInfo active = fungi.addFungalInfo("Fusarium", "Link", null, true, "soil", d, null, null,
                "ecology", null, "cycle");
        PFungalInfo inactive = FungalInfoManager.pFungalInfoFactory(fungi.addFungalInfo(new PFungalInfo(
                null, "Fusarium", "Link", null, false, "soil", d, null, null, "ecology", null, "cycle", null)));
        assertEquals(d, active.getNutrition());
        inactive.setEcology("other");
        assertEquals("other", fungi.updateFungalInfo(inactive).getEcology());
        assertEquals("", fungi.compareFungalInfo(active, active));
        // Active and Ecology are the only fields that differ between the two records.
        assertEquals(" Active Ecology", fungi.compareFungalInfo(active, inactive));
        assertNull(fungi.updateFungalInfo(null));

        Integer first = mixs.addMixsSpecification(new PMixsSpecification(null, "45", "-75", "x", null))
                .getMixsSpecificationId();
        PMixsSpecification second = new PMixsSpecification(null, "46", "-76", "y", null);
        // Updating a specification with no id stores it and returns its new id; keeping that id on
        // the object makes the next update change the same record.
        second.setId(mixs.updateMixsSpecification(second).getMixsSpecificationId());
        assertEquals("45", mixs.getPMixsSpecificationById(first).getLatitude());
        second.setAttributes("z");
        mixs.updateMixsSpecification(second);
        assertEquals("z", mixs.getPMixsSpecificationById(second.getId()).getAttributes());
        // An unknown id gives null rather than an exception.
        assertNull(mixs.getPMixsSpecificationById(-1));
    }
}

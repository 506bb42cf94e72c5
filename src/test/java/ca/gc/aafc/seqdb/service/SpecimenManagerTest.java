/*
 * Runs the specimen service against stored rows. Each test builds its own group and biological
 * collection with the helpers from BiologicalCollectionManagerTest, adds specimens, and then
 * checks what the service returns from lookups, counts, paging and its rule-bearing methods. The
 * static specimen helper is also used by SpecimenReplicateManagerTest, because every replicate
 * there hangs off a stored specimen. The tests share no state except rows already in the store, so
 * any absolute count is taken relative to a value read before the test adds anything.
 */
package ca.gc.aafc.seqdb.service;

import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.NONE;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.collection;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.group;
import static ca.gc.aafc.seqdb.service.BiologicalCollectionManagerTest.is;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Taxon;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.interfaces.SpecimenManagementI;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PCollectionInfo;
import ca.gc.aafc.seqdb.presentation.PCountry;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PIdentification;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProviderChain;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PTaxon;

/**
 * Specimens, providers and provider chains, with the rules of
 * number ranges, the next identifier, Nagoya restrictions and the taxonomy link.
 */
public class SpecimenManagerTest extends ContextTestBase {

    /**
     * The initializer runs for every test instance, and JUnit 4 makes a new instance for each test
     * method.
     */
    private final SpecimenManagementI specimens = bean(SpecimenManager.class);

    /**
     * A new specimen of the collection and group, through the dump form of addSpecimen.
     */
    static PSpecimen specimen(int number, String subId, PBiologicalCollection bc, PGroup g) {
        // The three nulls fill the text arguments between the sub-id and the collection. The CRUD
        // test shows that the first of these ends up in otherIds.
        return bean(SpecimenManager.class).addSpecimen(number, subId, null, null, null, bc, g);
    }

    @Test
    public void addReadPageUpdateAndRemoveSpecimens() throws Throwable {
        PGroup g = group("sp");
        PBiologicalCollection bc = collection("SP", g);
        // The total is read before anything is added, so the closing check does not depend on
        // older rows: two are added and one is removed, giving total + 1.
        int total = specimens.totalSpecimen();
        PSpecimen input = new PSpecimen();
        input.setNumber(1);
        input.setSubId("a");
        input.setNotes("first");
        // The object form takes the collection as the entity fetched through
        // BiologicalCollectionManager rather than as the presentation object, and leaves every
        // other link null.
        PSpecimen a = specimens.addSpecimen(input, null, null, null,
                bean(BiologicalCollectionManager.class).getBiologicalCollection(bc), null, null, null, g);
        PSpecimen b = specimens.addSpecimen(2, "b", "host", "place", null, bc, g);
        assertEquals("first", specimens.getPSpecimenByID(a.getId(), true).getNotes());
        // Both the number and the sub-id are passed as strings, so "2" with "b" finds b, whose
        // otherIds holds "host".
        assertEquals("host", specimens.getPSpecimenByBiologicalCollectionAndSubId("2", bc, "b").getOtherIds());
        assertEquals(a.getId(), specimens.getPSpecimenByBiologicalCollection("1", bc).getId());
        assertEquals(2, specimens.countSpecimenByCollectionId(bc.getId()));
        List<PGroup> groups = asList(g);
        // The arguments are offset 0, page size 5, sort field "number" and sort code 1, restricted
        // to the group and the collection. The subId filter leaves only b to come first.
        assertEquals(b.getId(), specimens.getPSpecimens(0, 5, "number", 1, groups, asList(bc), null, null, null,
                is("subId", "b")).get(0).getId());
        // The number range 2 to 9 matches only b, whose number is 2, so the count is 1.
        assertEquals(1, specimens.getPSpecimenCount(groups, null, 2, 9, null, NONE));
        // Sort code 2 puts b (number 2) before a (number 1), so this code orders descending.
        assertEquals(asList(b.getId(), a.getId()), specimens.getSpecimenIds(0, 5, "number", 2, null, NONE, groups));

        a.setNotes("changed");
        specimens.updateShallowSpecimen(a);
        specimens.removeSpecimen(b.getId());
        // After b is removed, a is the group's only specimen, so the first entry must carry the
        // notes written by the shallow update.
        assertEquals("changed", specimens.getPSpecimensByGroup(groups).get(0).getNotes());
        assertEquals(total + 1, specimens.totalSpecimen());
        try {
            // A null number must be refused with IllegalArgumentException. fail is reached only if
            // the call returns normally.
            specimens.addSpecimen(null, "c", null, null, null, bc, g);
            fail("a specimen needs a number");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void providersMakeAChainOfCustody() {
        PGroup g = group("pc");
        PSpecimen s = specimen(1, null, collection("PC", g), g);
        // A specimen with no provider chain yet has no receiver, so null comes back.
        assertNull(specimens.getRecievedBy(s.getId()));
        PPeople collector = specimens.addProvider("Ann", "Lee", "555", "ann@example.org", "Lab", "Anna");
        PPeople keeper = specimens.addProvider("Bo", "Kim", null, null, null, null);
        PProviderChain first = specimens.addProviderLink(new PProviderChain(collector), s);
        // The second link carries keeper as its provider and collector as its last argument.
        PProviderChain second = specimens.addProviderLink(new PProviderChain(1, "ident",
                new Timestamp(0), null, keeper, collector), s);
        // The chain read back for the specimen is the second link, and its parent is the first.
        assertEquals(first.getId(), specimens.getPProviderChain(s).getParentProviderChain().getId());
        assertEquals(collector.getId(), specimens.getRecievedBy(s.getId()).getId());
        assertEquals("ident", specimens.getProviderChainById(second.getId()).getSpecimenIdent());
        // A chain can be stored with no specimen and still be read back by its id.
        PProviderChain loose = specimens.persistPProviderChain(new PProviderChain(keeper));
        assertEquals("Bo", specimens.getProviderChainById(loose.getId()).getProvider().getFirstName());
    }

    @Test
    public void numbersAreTakenWithinACollectionAndSubId() throws Throwable {
        PGroup g = group("nr");
        PBiologicalCollection bc = collection("NR", g);
        // Number 5 is stored under the run's own sub-id, and number 7 is stored with no sub-id.
        specimen(5, "x" + RUN, bc, g);
        specimen(7, null, bc, g);
        // The range 1 to 5 with the sub-id includes 5, so the result is true.
        assertTrue(specimens.existingSpecimensInRange(1, 5, bc.getId(), "x" + RUN));
        // 7 lies inside 6 to 9 but has no sub-id, so it does not count when a sub-id is given.
        assertFalse(specimens.existingSpecimensInRange(6, 9, bc.getId(), "x" + RUN));
        // With a null sub-id, only specimens without a sub-id are considered, so 7 is found.
        assertTrue(specimens.existingSpecimensInRange(6, 9, bc.getId(), null));
        assertEquals(1, specimens.getPSpecimensByBiologicalCollection("6", "", bc).size());
        int today = specimens.getNextSpecimenIdentifier(Collections.singletonMap("subId", "none" + RUN));
        // With no specimen under the sub-id, the next identifier is expected to be a multiple of
        // 1000 that is greater than 200101000.
        assertTrue(today % 1000 == 0 && today > 200101000);
        specimen(999999999, "y" + RUN, bc, g);
        // Once the sub-id holds 999999999, the next identifier is that same value rather than one
        // more.
        assertEquals(999999999, (int) specimens.getNextSpecimenIdentifier(Collections.singletonMap("subId", "y" + RUN)));
    }

    @Test
    public void nagoyaRestrictionsFollowTheCountrysNagoyaDate() {
        // The country's Nagoya date is 2014-10-12, and the checks on the collection date fall on
        // either side of it.
        bean(CountryManager.class).createCountry(new PCountry(null, "N" + RUN, null, Date.valueOf("2014-10-12"), null));
        PSpecimen s = new PSpecimen();
        s.setCollectionInfo(new PCollectionInfo());
        s.getCollectionInfo().setCountry("N" + RUN);
        s.getCollectionInfo().setYear("2015");
        // The collection year 2015 is after the date, so the protocol applies. With false as the
        // last argument, data accessibility becomes FALSE.
        specimens.applyNagoyaProtocolRestrictions(true, s, false);
        assertEquals(Boolean.TRUE, s.getNagoyaProtocol());
        assertEquals(Boolean.FALSE, s.getNagoyaProtocolDataAccessibility());
        // Passing true as the last argument turns accessibility to TRUE.
        specimens.applyNagoyaProtocolRestrictions(true, s, true);
        assertEquals(Boolean.TRUE, s.getNagoyaProtocolDataAccessibility());
        s.getCollectionInfo().setYear("2014");
        s.getCollectionInfo().setMonth("10");
        s.getCollectionInfo().setDay("11");
        // 2014-10-11 is one day before the country's date, so the protocol is FALSE and
        // accessibility is cleared to null.
        specimens.applyNagoyaProtocolRestrictions(true, s, true);
        assertEquals(Boolean.FALSE, s.getNagoyaProtocol());
        assertNull(s.getNagoyaProtocolDataAccessibility());
        // setNagoyaProtocol sets the flag directly, whatever the dates say.
        assertEquals(Boolean.TRUE, specimens.setNagoyaProtocol(s, true).getNagoyaProtocol());
    }

    @Test
    public void determinationsLinkToTheTaxonOfTheirTaxonomy() {
        PGroup g = group("tx");
        PBiologicalCollection bc = collection("TX", g);
        PSpecimen s = specimen(1, null, bc, g);
        Taxon taxon = new Taxon();
        taxon.setName("T" + RUN);
        Taxonomy taxonomy = new Taxonomy();
        taxonomy.setGenus("Genus" + RUN);
        taxonomy.setTaxonId(taxon);
        // The taxon is saved before the taxonomy that points at it.
        save(taxon, taxonomy);
        PIdentification det = bean(IdentificationManager.class).addIdentification(null, null, null, null,
                "Genus" + RUN, null, null, true, null, null, taxonomy);
        specimens.updateSpecimenDetermination(s, det);
        PTaxon pTaxon = new PTaxon();
        pTaxon.setId(taxon.getTaxonId());
        // The determination alone does not tie the specimen to the taxon, so the count stays 0
        // until linkTaxonomy runs.
        assertEquals(0, (int) specimens.countSpecimensByTaxon(pTaxon));
        // The first call links the single specimen of the collection. The second call, with false,
        // links none, and the taxon count becomes 1.
        assertEquals(1, specimens.linkTaxonomy(bc.getId(), true, 0, 10));
        assertEquals(0, specimens.linkTaxonomy(bc.getId(), false, 0, 10));
        assertEquals(1, (int) specimens.countSpecimensByTaxon(pTaxon));
        // The genus table counts specimens per genus name, and the one determination gives 1.
        assertEquals(Long.valueOf(1), specimens.getGenusCountTable(bc).get("Genus" + RUN));
        assertEquals(1, specimens.getLineages(bc).size());
        PSpecimen child = specimen(2, null, bc, g);
        child.setParent(s);
        // The child is stored with s as its parent, so s reports one linked specimen.
        specimens.updatingSpecimen(child);
        assertEquals(1, (int) specimens.getNumberOfLinkedSpecimens(s.getId()));
    }
}

/*
 * Tests the taxonomy manager by adding a record from sixteen strings and reading each field back,
 * then checking that the count, the maximum id and the list all grow by one. It also covers
 * updating and the field-by-field comparison of two records, null results for ids below one or
 * unknown ids, and finding the records tied to a taxon. A record is tied to a taxon by its genus
 * link, its preferred id or the taxon itself. The taxon graph is saved directly so that parent ids
 * exist before the children that point at them.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Taxon;
import ca.gc.aafc.seqdb.entities.Taxonomy;
import ca.gc.aafc.seqdb.interfaces.TaxonomyManagementI;
import ca.gc.aafc.seqdb.presentation.PTaxon;
import ca.gc.aafc.seqdb.presentation.PTaxonRank;
import ca.gc.aafc.seqdb.presentation.PTaxonomy;

/**
 * Taxonomy records.
 */
public class TaxonomyManagerTest extends ContextTestBase {

    private final TaxonomyManagementI manager = bean(TaxonomyManager.class);

    @Test
    public void addUpdateGetCountMaxListCompare() {
        // The count is read before adding so the later checks are relative to whatever rows
        // already exist.
        int count = manager.nofTaxonomy();
        String[] v = new String[16];
        for (int i = 0; i < v.length; i++) {
            v[i] = "taxonomy-" + i + "-" + RUN;
        }
        // The sixteen values are positional; the array compared below shows the order, from
        // kingdom and phylum through to common name.
        PTaxonomy added = manager.addTaxonomy(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                v[10], v[11], v[12], v[13], v[14], v[15]);
        PTaxonomy got = manager.getPTaxonomyById(added.getId());
        assertArrayEquals(v, new String[] {got.getKingdom(), got.getPhylum(), got.getGenus(),
                got.getSpecies(), got.getVariety(), got.getStrain(), got.getSubgenera(), got.getAuthors(),
                got.getTypeSpecimen(), got.getDivision(), got.getTaxanomicClass(), got.getTaxanomicOrder(),
                got.getSuperfamily(), got.getFamily(), got.getTaxanomicGroup(), got.getCommonName()});
        assertNotNull(got.getLastModified());
        assertEquals(count + 1, (int) manager.nofTaxonomy());
        // A newly added record holds the highest id.
        assertEquals(added.getId(), manager.maxTaxonomyID());
        assertEquals(count + 1, manager.listOfTaxonomy().size());

        got.setGenus("Gibberella");
        got.setNotes("moved");
        manager.updateTaxonomy(got);
        PTaxonomy updated = manager.getPTaxonomyById(added.getId());
        assertEquals("Gibberella", updated.getGenus());
        // Each differing field name is appended after a space, so genus and notes differing give "
        // Genus Notes", and identical records give "".
        assertEquals(" Genus Notes", manager.compareTaxonomy(updated, added));
        assertEquals("", manager.compareTaxonomy(added, added));
    }

    @Test
    public void idsBelowOneAndUnknownIdsGiveNull() {
        assertNull(manager.getPTaxonomyById(null));
        assertNull(manager.getPTaxonomyById(0));
        assertNull(manager.getPTaxonomyById(-1));
        // Null, 0, -1 and an id with no row all return null rather than failing.
        assertNull(manager.getPTaxonomyById(Integer.MAX_VALUE));
        PTaxonomy unknown = new PTaxonomy();
        unknown.setId(Integer.MAX_VALUE);
        // Updating a record whose id has no row returns null.
        assertNull(manager.updateTaxonomy(unknown));
    }

    @Test
    public void compareSkipsNullDatabaseValuesStateAndCommonName() {
        PTaxonomy db = new PTaxonomy();
        db.setState("old");
        db.setCommonName("old");
        PTaxonomy exported = new PTaxonomy();
        exported.setKingdom("Fungi");
        // The first record has only state and common name set, and the result is "", so null
        // fields on the first record are skipped and state and common name are not compared.
        assertEquals("", manager.compareTaxonomy(db, exported));
        db.setKingdom("Plantae");
        db.setTaxanomicClass("A");
        // Class "A" against a null class on the second record is still reported, so only a null on
        // the first record is skipped.
        assertEquals(" Kingdom Class", manager.compareTaxonomy(db, exported));
    }

    @Test
    public void recordsByTaxonAtItsRankAsPreferredOrItself() {
        Taxon genus = new Taxon();
        Taxon other = new Taxon();
        // Genus and other are saved first so their ids exist for the species' genus link and the
        // synonym's preferred id.
        save(genus, other);
        Taxon species = new Taxon();
        species.setrGenus(genus);
        Taxon synonym = new Taxon();
        synonym.setPreferred(genus.getTaxonId());
        Taxonomy atRank = taxonomy(species);
        Taxonomy asPreferred = taxonomy(synonym);
        Taxonomy itself = taxonomy(genus);
        save(species, synonym, atRank, asPreferred, itself, taxonomy(other));

        Set<Integer> ids = new HashSet<Integer>();
        // Asking at rank "Genus" finds the species record through its genus link, the synonym
        // record through its preferred id and the genus's own record, but not the record of the
        // unrelated taxon.
        for (Taxonomy t : manager.getTaxonomyByTaxon(taxon(genus, "Genus"))) {
            ids.add(t.getTaxonomyId());
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(atRank.getTaxonomyId(), asPreferred.getTaxonomyId(),
                itself.getTaxonomyId())), ids);
        // The ranks "Superkingdom" and "NoRank" give empty results for the same taxon.
        assertTrue(manager.getTaxonomyByTaxon(taxon(genus, "Superkingdom")).isEmpty());
        assertTrue(manager.getTaxonomyByTaxon(taxon(genus, "NoRank")).isEmpty());
    }

    private static Taxonomy taxonomy(Taxon taxon) {
        Taxonomy taxonomy = new Taxonomy();
        taxonomy.setTaxonId(taxon);
        return taxonomy;
    }

    private static PTaxon taxon(Taxon taxon, String rank) {
        PTaxon p = new PTaxon();
        p.setId(taxon.getTaxonId());
        // Only the rank name is set; the manager's lookup here depends on that name and the taxon
        // id.
        p.setRank(new PTaxonRank(null, rank, null, null, null));
        return p;
    }
}

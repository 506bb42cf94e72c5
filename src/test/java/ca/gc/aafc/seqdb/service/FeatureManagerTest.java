/*
 * Tests features of sequences: adding them through the sequence service and the feature service,
 * reading them back, counting and paging with filters, listing ids by feature type, and removing
 * them. Helpers save a Region to serve as the feature type and build presentation features with
 * one location per start value. Location ids are read straight from the database through a
 * separate Hibernate session. The last test pins down how updateFeature pairs new locations with
 * stored ones.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Feature;
import ca.gc.aafc.seqdb.entities.FeatureLocation;
import ca.gc.aafc.seqdb.entities.Region;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.FeatureManagementI;
import ca.gc.aafc.seqdb.interfaces.SequenceManagementI;
import ca.gc.aafc.seqdb.presentation.PFeature;
import ca.gc.aafc.seqdb.presentation.PFeatureLocation;
import ca.gc.aafc.seqdb.presentation.PRegion;
import ca.gc.aafc.seqdb.presentation.PSequence;

/**
 * Features of sequences and their locations.
 */
public class FeatureManagerTest extends ContextTestBase {

    private final FeatureManagementI features = bean(FeatureManager.class);
    private final SequenceManagementI sequences = bean(SequenceManager.class);

    /**
     * Saves the Region entity first so its generated tag id can be copied into the PRegion that
     * the services take as a feature type.
     */
    private static PRegion region(String name) {
        Region region = new Region();
        region.setName(name);
        save(region);
        PRegion pRegion = new PRegion();
        pRegion.setTagId(region.getTagId());
        pRegion.setName(name);
        return pRegion;
    }

    /**
     * Each start value gives one location from start to start + 9, so start 10 gives 10 to 19, and
     * all other arguments are fixed; with no start values the location list is empty.
     */
    private static PFeature pFeature(String name, PRegion type, Integer... bounds) {
        PFeature p = new PFeature();
        p.setName(name);
        p.setFeatureType(type);
        List<PFeatureLocation> locations = new ArrayList<PFeatureLocation>();
        for (Integer start : bounds) {
            locations.add(new PFeatureLocation(start, start + 9, 1, 0, "ACGT", null));
        }
        p.setFeatureLocations(locations);
        return p;
    }

    /**
     * Opens and closes its own session with try-with-resources; ids come back in ascending order,
     * which lets the tests compare positions.
     */
    private static List<Integer> locationIds(Integer featureId) {
        try (Session session = bean(SessionFactory.class).openSession()) {
            return session.createQuery("select featureLocationId from FeatureLocation where feature.featureId = :id"
                    + " order by featureLocationId", Integer.class).setParameter("id", featureId).list();
        }
    }

    @Test
    public void addReadPageUpdateAndRemoveFeatures() throws Throwable {
        PRegion its = region("ITS-" + RUN);
        PSequence seq = sequences.addSequence("S" + RUN, "ACGTACGT", (short) 1, "N");
        // addSequenceFeature is expected to build the name from the type name, a dash, the
        // sequence name, the start, a dash and the stop: with start 5 and stop 300 that is
        // ITS-RUN-SRUN5-300.
        PFeature added = sequences.addSequenceFeature(5, 300, 1, 0, "ACG", its, seq);
        assertEquals("ITS-" + RUN + "-S" + RUN + "5-300", added.getName());
        assertEquals(Arrays.asList(added.getId()), sequences.getSequenceFeatureIds(seq));
        assertEquals(Integer.valueOf(300), sequences.getSequenceFeatures(seq).get(0).getFeatureStop());

        // The child gets two locations, from starts 1 and 20, and names the first feature as its
        // parent.
        Integer id = features.addFeature(pFeature("childFeature-" + RUN, its, 1, 20), seq.getId(), added.getId());
        PFeature deep = features.getFeatureById(id, false);
        assertEquals(added.getId(), deep.getParentFeature().getId());
        assertEquals(2, deep.getFeatureLocations().size());
        assertEquals(its.getTagId(), features.getFeatureById(id, true).getFeatureType().getTagId());
        List<FilterUnit> byName = Arrays.<FilterUnit>asList(new FilterRow(FilterRowOperator.IS, "name", "childFeature-" + RUN, false));
        assertEquals(Integer.valueOf(1), features.getFeatureCount(byName));
        assertEquals(2, features.getFeatures(0, 10, "name", 1, byName).size());
        assertEquals(Arrays.asList(added.getId(), id), features.getFeatureIdsByFeatureType(its.getTagId(), 0, 10, "featureId", 1, null));
        // Both features lie on the same sequence, so its id appears twice, once for each feature
        // of that type.
        assertEquals(Arrays.asList(seq.getId(), seq.getId()),
                features.getSequenceIdsByFeatureType(its.getTagId(), 0, 10, null, 0, null));

        sequences.removeSequenceFeature(features.getFeatureById(id, true));
        assertNull(features.getFeatureById(id, true));
        // Removing the sequence is expected to take its remaining feature with it.
        sequences.removeSequence(seq);
        assertNull(features.getFeatureById(added.getId(), true));
    }

    @Test
    public void entityFeaturesAreAddedWithTheirLocationsAndRemovedWithThem() {
        Feature feature = new Feature("entityFeature-" + RUN, false);
        FeatureLocation location = new FeatureLocation(1, 4, 1, 0, "ACGT", feature);
        feature.getFeatureLocations().add(location);
        // The feature and its location are stored by separate calls, feature first; removeFeatures
        // alone is then expected to delete the location too, as the zero count shows.
        features.addFeatures(Collections.singletonList(feature));
        features.addFeatureLocations(Collections.singletonList(location));
        assertEquals(1, locationIds(feature.getFeatureId()).size());
        features.removeFeatures(Collections.singletonList(feature));
        assertEquals(0, locationIds(feature.getFeatureId()).size());
    }

    @Test
    public void updatePairsLocationsInOrderOverwritingCreatingAndDeleting() {
        PRegion type = region("pairedLocations-" + RUN);
        Integer seq = sequences.addSequence("pairedLocations-" + RUN, "ACGT", (short) 1, "N").getId();
        // The feature starts with three locations and is updated with two: the first two stored
        // rows are expected to keep their ids and take the new starts 10 and 20, and the third row
        // is dropped.
        Integer three = features.addFeature(pFeature("three", type, 1, 2, 3), seq, null);
        List<Integer> before = locationIds(three);
        PFeature two = pFeature("two", type, 10, 20);
        two.setId(three);
        features.updateFeature(two);
        assertEquals(before.subList(0, 2), locationIds(three));
        List<PFeatureLocation> kept = features.getFeatureById(three, false).getFeatureLocations();
        assertEquals(Arrays.asList(10, 20), Arrays.asList(kept.get(0).getStart(), kept.get(1).getStart()));

        // The opposite case: one stored location grows to three, with the existing row reused
        // first and two new rows added.
        Integer one = features.addFeature(pFeature("one", type, 1), seq, null);
        Integer first = locationIds(one).get(0);
        PFeature more = pFeature("more", type, 5, 6, 7);
        more.setId(one);
        features.updateFeature(more);
        List<Integer> after = locationIds(one);
        assertEquals(3, after.size());
        assertEquals(first, after.get(0));
    }
}

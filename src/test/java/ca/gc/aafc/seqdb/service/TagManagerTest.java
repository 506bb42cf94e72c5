/*
 * Runs the project tag service. Tags form a tree under a root tag with id 1, stored as nested sets
 * with lft and rgt bounds. The tests build small trees through the tag helper, move and remove
 * tags, check the bounds, and link tags to specimens, mixed specimens, samples, sequences and
 * fragments to check the counts. Each group comes from the group helper, which gives it a distinct
 * name.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Fragment;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.ProjectTag;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.SeqSource;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.SpecimenReplicate;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PValidationField;
import ca.gc.aafc.seqdb.presentation.PValidationRule;

/**
 * The project tag tree, and tags on specimens, mixed specimens, samples, sequences
 * and fragments with their counts.
 */
public class TagManagerTest extends ContextTestBase {

    private final TagManagementI tags = bean(TagManager.class);
    private static final List<FilterUnit> NONE = Collections.emptyList();
    /**
     * Shared by every test in the class, so each call to group yields a new name.
     */
    private static int groups;

    /**
     * A new stored group, named with the run suffix.
     */
    static Group group() {
        Group g = new Group();
        g.setGroupName("tagGroup-" + (groups++) + "-" + RUN);
        save(g);
        return g;
    }

    /**
     * A new tag of the group, named with the run suffix, under the parent (the root when null).
     */
    static PProjectTag tag(String name, Group g, Integer parentId) {
        PProjectTag t = new PProjectTag();
        // The name is padded with spaces, and the tests expect them to be trimmed on add.
        t.setName(" " + name + "-" + RUN + " ");
        t.setGroup(GroupManager.groupFactory(g));
        // A null parent puts the tag directly under the root.
        t.setParentId(parentId);
        return bean(TagManager.class).addTag(t);
    }

    private int[] bounds(PProjectTag t) {
        // The bounds are read from the stored entity, not from the presentation object.
        ProjectTag tag = tags.getTagById(t.getTagId());
        return new int[] {tag.getLft(), tag.getRgt()};
    }

    @Test
    public void buildMoveReadAndPruneTheTree() throws Throwable {
        Group g = group();
        PProjectTag a = tag("A", g, null);
        PProjectTag b = tag("B", g, a.getTagId());
        PProjectTag c = tag("C", g, a.getTagId());
        // The root is found by the name "root" and has id 1.
        assertEquals(Integer.valueOf(1), tags.getTagByName("root").getTagId());
        // The padded " A-RUN " comes back trimmed.
        assertEquals("A-" + RUN, a.getName());
        // The path runs from the top tag down to b and leaves out the root.
        assertEquals(Arrays.asList("A-" + RUN, "B-" + RUN), tags.getTagSinglePath(b.getTagId()));
        assertEquals(Arrays.asList("B-" + RUN, "C-" + RUN), tags.getTagImmediateChildren(a.getTagId()));
        // An unknown id gives an empty list rather than null.
        assertTrue(tags.getTagImmediateChildren(-1).isEmpty());
        List<String> indented = tags.getTagHierarchyList().stream().map(PProjectTag::getIndentedName)
                .collect(Collectors.toList());
        // A child's indented name is prefixed with "- ", one level below A.
        assertTrue(indented.contains("A-" + RUN) && indented.contains("- B-" + RUN));
        PProjectTag deep = tags.getPTagById(b.getTagId(), false);
        assertEquals(a.getTagId(), deep.getParentId());
        assertEquals("A-" + RUN, deep.getParentName());
        assertEquals(g.getGroupName(), deep.getGroup().getGroupName());
        // The parent name is filled whichever value the boolean takes.
        assertEquals("A-" + RUN, tags.getPTagById(b.getTagId(), true).getParentName());
        assertEquals(b.getTagId(), tags.getTagByName("B-" + RUN).getTagId());
        assertEquals(Arrays.asList(b.getTagId(), c.getTagId()), tags.getChildrenIds(a.getTagId()));

        c.setParentId(b.getTagId());
        c.setDescription("moved");
        tags.updateTag(c);
        // Moving C under B lengthens its path to A, B, C.
        assertEquals(Arrays.asList("A-" + RUN, "B-" + RUN, "C-" + RUN), tags.getTagSinglePath(c.getTagId()));
        assertEquals("moved", tags.getPTagById(c.getTagId(), false).getDescription());

        // Removing A lifts B to the root, and C stays under B.
        tags.removeTag(a.getTagId());
        assertEquals(Arrays.asList("B-" + RUN), tags.getTagSinglePath(b.getTagId()));
        PProjectTag top = tags.getPTagById(b.getTagId(), false);
        assertEquals(Integer.valueOf(1), top.getParentId());
        // A parent that is the root reports no parent name.
        assertNull(top.getParentName());

        List<PGroup> mine = Arrays.asList(GroupManager.groupFactory(g));
        // Only B and C are left in the group.
        assertEquals(2, tags.getPTags(0, 10, "name", 1, mine, NONE).size());
        assertEquals(Integer.valueOf(2), tags.getTagCount(mine, NONE));
        // Offset 1 in ascending name order skips B and returns C.
        assertEquals(Arrays.asList(c.getTagId()), tags.getTagIds(1, 10, "name", 1, mine, NONE));
        assertEquals(2, tags.getPTags(mine).size());
        // The full list leaves out the root.
        assertTrue(tags.getPTags().stream().noneMatch(t -> "root".equals(t.getName())));
    }

    @Test
    public void nestedSetNumbersAfterAddAndMoveAndRefusedTags() {
        Group g = group();
        PProjectTag a = tag("D", g, null);
        PProjectTag b = tag("E", g, a.getTagId());
        PProjectTag c = tag("F", g, a.getTagId());
        int l = bounds(a)[0];
        // A spans six numbers around its two leaves: B at l+1 and l+2, C at l+3 and l+4.
        assertArrayEquals(new int[] {l, l + 5}, bounds(a));
        assertArrayEquals(new int[] {l + 1, l + 2}, bounds(b));
        assertArrayEquals(new int[] {l + 3, l + 4}, bounds(c));
        // A is the last child added under the root, so the root's rgt sits one past A's rgt.
        assertEquals(tags.getTagById(1).getRgt().intValue(), l + 6);

        // A moved under its own child B: B takes A's place, A becomes B's leaf, C is promoted.
        a.setParentId(b.getTagId());
        tags.updateTag(a);
        // B now spans l to l+3 around A at l+1 and l+2, C moves up to l+4 and l+5, and the total
        // width stays 6.
        assertArrayEquals(new int[] {l, l + 3}, bounds(b));
        assertArrayEquals(new int[] {l + 1, l + 2}, bounds(a));
        assertArrayEquals(new int[] {l + 4, l + 5}, bounds(c));

        PProjectTag noGroupId = new PProjectTag();
        noGroupId.setName("x");
        noGroupId.setGroup(new PGroup());
        try {
            // A group without an id is refused before anything is stored.
            tags.addTag(noGroupId);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Can not add tag. Associated Group doesn't have an id.", e.getMessage());
        }
        try {
            PProjectTag noName = new PProjectTag();
            noName.setGroup(GroupManager.groupFactory(g));
            tags.addTag(noName);
            fail();
        } catch (RuntimeException e) {
            assertEquals("Can not persist a ProjectTag without a Name.", e.getMessage());
        }
        // Neither refused tag shifted the root's bound, so a failed add leaves the tree as it was.
        assertEquals(tags.getTagById(1).getRgt().intValue(), l + 6);
    }

    @Test
    public void linkCountAndUnlinkTaggedEntities() throws Throwable {
        Group g = group();
        PProjectTag p = tag("P", g, null);
        PProjectTag t = tag("T", g, p.getTagId());
        int id = t.getTagId();
        Specimen specimen = new Specimen();
        specimen.setGroup(g);
        SpecimenReplicate replicate = new SpecimenReplicate();
        replicate.setSpecimen(specimen);
        Sample sample = new Sample();
        sample.setGroup(g);
        sample.setSpecimenReplicate(replicate);
        PcrReaction pcr = new PcrReaction();
        pcr.setSample(sample);
        MixedSpecimen mixed = new MixedSpecimen();
        mixed.setGroup(g);
        Sequence sequence = new Sequence();
        SeqSource source = new SeqSource();
        source.setGroup(g);
        source.setSequence(sequence);
        source.setSpecimen(specimen);
        source.setPcrReaction(pcr);
        Fragment fragment = new Fragment();
        fragment.setGroup(g);
        int[] linking = tags.getLinkingProgress();
        // Each entity is saved after those it points at.
        save(specimen, replicate, sample, pcr, mixed, sequence, source, fragment);
        // Storing this set raises both linking progress figures by one.
        assertArrayEquals(new int[] {linking[0] + 1, linking[1] + 1}, tags.getLinkingProgress());

        tags.addTagSpecimen(id, specimen.getSpecimenId());
        tags.addTagMixedSpecimen(id, mixed.getMixedSpecimenId());
        tags.addTagSample(id, sample.getSampleId());
        tags.addTagSequence(id, sequence.getSequenceId());
        tags.addTagFragment(id, fragment.getFragmentId());
        assertEquals(Integer.valueOf(1), tags.getPTagCountBySpecimen(specimen.getSpecimenId()));
        assertEquals("T-" + RUN, tags.getPTagsBySpecimen(specimen.getSpecimenId()).get(0).getName());
        assertEquals(Integer.valueOf(1), tags.getPTagCountByMixedSpecimen(mixed.getMixedSpecimenId()));
        assertEquals(t.getTagId(), tags.getPTagsByMixedSpecimen(mixed.getMixedSpecimenId()).get(0).getTagId());
        assertEquals(Integer.valueOf(1), tags.getPTagCountBySample(sample.getSampleId()));
        assertEquals(t.getTagId(), tags.getPTagsBySample(sample.getSampleId()).get(0).getTagId());
        assertEquals(Integer.valueOf(1), tags.getPTagCountBySequence(sequence.getSequenceId()));
        assertEquals(t.getTagId(), tags.getPTagsBySequence(sequence.getSequenceId()).get(0).getTagId());

        // The subtree of P holds the links of T.
        List<String> names = Arrays.asList(g.getGroupName());
        // The counts under P include the links made on its child T.
        int pid = p.getTagId();
        assertEquals(Integer.valueOf(1), tags.getSpecimenCount(pid, NONE, names));
        assertEquals(Integer.valueOf(1), tags.getMixedSpecimenCount(pid, NONE, names));
        assertEquals(Integer.valueOf(1), tags.getSampleCount(pid, NONE, names));
        assertEquals(Integer.valueOf(1), tags.getSequenceCount(id));
        assertEquals(Integer.valueOf(1), tags.getSequenceCount(pid, false, NONE, names));
        // With true as the second argument, the same subtree gives 0 sequences.
        assertEquals(Integer.valueOf(0), tags.getSequenceCount(pid, true, NONE, names));
        List<PGroup> mine = Arrays.asList(GroupManager.groupFactory(g));
        Map<String, Integer[]> chart = tags.getTagChartCounts(mine, pid, NONE);
        // Each chart entry holds five counts per tag. P's entry matches T's because P's subtree
        // holds T's links.
        assertArrayEquals(new Integer[] {1, 1, 1, 1, 0}, chart.get("P-" + RUN));
        assertArrayEquals(new Integer[] {1, 1, 1, 1, 0}, chart.get("T-" + RUN));

        // A rule without fields finds every sample linked to T valid.
        PValidationRule rule = new PValidationRule(null, ValidationRule.EntityType.SAMPLE,
                Collections.<PValidationField>emptyList(), t);
        ValidationRuleManager rules = bean(ValidationRuleManager.class);
        // The rule is stored and run once before the counts are read.
        rules.validateAll(rules.addValidationRule(rule).getId());
        assertArrayEquals(new int[] {0, 0, 0, 0, 1, 1, 0, 0, 0, 0},
                tags.getProjectTagValidationCounts(mine, mine, pid));
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 0, 0, 1}, tags.getWorkflowProgress(mine, mine, pid));

        tags.removeTagSpecimen(id, specimen.getSpecimenId());
        tags.removeTagMixedSpecimen(id, mixed.getMixedSpecimenId());
        tags.removeTagSample(id, sample.getSampleId());
        tags.removeTagSequence(id, sequence.getSequenceId());
        tags.removeTagFragment(id, fragment.getFragmentId());
        // After every link is removed, all five chart counts for T drop to 0.
        assertArrayEquals(new Integer[] {0, 0, 0, 0, 0}, tags.getTagChartCounts(mine, pid, NONE).get("T-" + RUN));
        assertEquals(Integer.valueOf(0), tags.getPTagCountBySequence(sequence.getSequenceId()));
    }
}

/*
 * Exercises the sequence service: sequences are added in several forms, read back by id, name,
 * name prefix and file, updated through each update method, linked to tags and removed. A
 * sequence's project text is a comma-separated list of tag names; adding or updating links the
 * sequence to those tags, and removal drops the links. File lookups join a directory and a file
 * name, and a lookup with several matches returns one of them. A private helper that splits long
 * lists into fixed-size groups is reached by reflection.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.PcrReaction;
import ca.gc.aafc.seqdb.entities.SeqBatch;
import ca.gc.aafc.seqdb.entities.Sequence;
import ca.gc.aafc.seqdb.interfaces.SequenceManagementI;
import ca.gc.aafc.seqdb.presentation.PSequence;

/**
 * Sequences added, read, updated and removed through the sequence manager.
 */
public class SequenceManagerTest extends ContextTestBase {

    private final SequenceManagementI sequences = bean(SequenceManager.class);

    /**
     * Unsaved sequence with fixed bases, type, orientation, read number and a "pass" quality
     * check; dir and file may be null.
     */
    static PSequence pSequence(String name, String dir, String file) {
        PSequence p = new PSequence();
        p.setName(name);
        p.setSeq("ACGT");
        p.setSeqType('N');
        p.setOrientation((short) 1);
        p.setReadNum(1);
        p.setFileDir(dir);
        p.setFileName(file);
        p.setSeqQualityCheck("pass");
        return p;
    }

    @Test
    public void addReadUpdateAndRemoveSequences() {
        String n = "storedSequence-" + RUN;
        String dir = "/data/" + RUN;
        // The short form leaves the read number at 0.
        PSequence a = sequences.addSequence(n + "a", "ACGT", (short) 1, "N");
        assertEquals(Integer.valueOf(0), a.getReadNum());
        // The long form takes orientation -1, quality text, read number 2, type, directory and
        // file name.
        PSequence b = sequences.addSequence(n + "b", "ACGTT", (short) -1, "IIIII", 2, "N", dir + "/run1", n + ".ab1");
        // This directory ends in "/", to check that file paths below are still joined with a
        // single slash.
        PSequence c = sequences.addPSequence(pSequence(n + "c", dir + "/run2/", n + "c.ab1"));

        assertEquals("N", sequences.getPSequenceById(c.getId()).getSequenceType());
        assertEquals("pass", sequences.getSequenceById(c.getId()).getSeqQualityCheck());
        assertEquals(b.getId(), sequences.getSequence(b).getSequenceId());
        assertEquals(b.getId(), sequences.getShallowPSequenceById(b.getId()).getId());
        assertEquals(a.getId(), sequences.getSequenceByName(n + "a").getId());
        // The wildcard search matches the shared prefix n: a, b and c.
        assertEquals(3, sequences.getPSequencesByNameWithWildcards(n).size());
        assertEquals(b.getId(), sequences.getPSequencesByFileNameAndPath(n + ".ab1", dir + "/run1").getId());
        // Paths under dir join directory and file name; "/run2/" plus the file gives one slash,
        // and a, which has no file, is absent.
        assertEquals(new HashSet<String>(Arrays.asList(dir + "/run1/" + n + ".ab1", dir + "/run2/" + n + "c.ab1")),
                sequences.getSequenceFilePaths(dir));
        // A name with no sequence, like n + "x", is skipped rather than failing.
        assertEquals(2, sequences.getSequencesByNames(Arrays.asList(n + "a", n + "b", n + "x")).size());
        assertEquals(1, sequences.getSequencesByFileName(Arrays.asList(n + ".ab1")).size());

        // The quality string comes first, then the sequence it applies to.
        sequences.setSequenceQualities("!!!!", a);
        assertEquals("!!!!", sequences.getSequenceById(a.getId()).getQuality());
        PSequence changed = sequences.getPSequenceById(c.getId());
        changed.setNote("one");
        sequences.updateSequence(changed);
        assertEquals("one", sequences.getSequenceById(c.getId()).getNote());
        changed.setSeqQualityCheck("fail");
        SeqBatch batch = new SeqBatch();
        save(batch);
        // This update form also takes a batch, which the re-read shows linked.
        sequences.updateSequence(changed, batch, null, null);
        Sequence stored = sequences.getSequenceById(c.getId());
        assertEquals("fail", stored.getSeqQualityCheck());
        assertEquals(batch.getSeqBatchId(), sequences.getPSequenceById(c.getId()).getSeqBatch().getId());
        stored.setNote("two");
        // The entity itself can be passed back as well as its presentation form.
        sequences.updateSequence(stored);
        assertEquals("two", sequences.getSequenceById(c.getId()).getNote());
        stored.setNote("three");
        // The list form runs on the entity; its note is replaced by the importer update below.
        sequences.updateSequences(Collections.singletonList(stored));
        PcrReaction reaction = new PcrReaction();
        save(reaction);
        changed.setNote("four");
        // The importer update links the PCR reaction and writes the note.
        sequences.updateSequenceFromImporter(changed, reaction, null);
        assertEquals(reaction.getPcrReactionId(), sequences.getPSequenceById(c.getId()).getPcrReaction().getId());
        assertEquals("four", sequences.getSequenceById(c.getId()).getNote());
        // addSequences returns the sequences it added; the fourth one joins the prefix search.
        assertEquals(1, sequences.addSequences(Collections.singletonList(new Sequence(1, n + "d", "A", "N"))).size());
        assertEquals(4, sequences.getPSequencesByNameWithWildcards(n).size());
    }

    @Test
    public void sequencesAreLinkedToTheNamedProjectTagsAndUnlinkedBeforeRemoval() {
        TagManager tags = bean(TagManager.class);
        Group g = TagManagerTest.group();
        // Three tags in one group; the sequence names only X and Y at first.
        for (String name : Arrays.asList("seqTagX", "seqTagY", "seqTagZ")) {
            TagManagerTest.tag(name, g, null);
        }
        PSequence p = pSequence("taggedSequence-" + RUN, null, null);
        p.setProject("seqTagX-" + RUN + ", seqTagY-" + RUN);
        PSequence added = sequences.addPSequence(p);
        assertEquals(Integer.valueOf(2), tags.getPTagCountBySequence(added.getId()));
        PSequence read = sequences.getPSequenceById(added.getId());
        // The order of names in the project text read back is not fixed, so they are compared as
        // sets.
        assertEquals(new HashSet<String>(Arrays.asList("seqTagX-" + RUN, "seqTagY-" + RUN)),
                new HashSet<String>(Arrays.asList(read.getProject().split(", "))));
        read.setProject(read.getProject() + ", seqTagZ-" + RUN);
        sequences.updateSequence(read);
        // Both update forms run with the same text; the count of 3 shows no link was added twice.
        sequences.updateSequence(read, null, null, null);
        assertEquals(Integer.valueOf(3), tags.getPTagCountBySequence(added.getId()));
        // Removal drops the tag links (count 0) and the sequence itself.
        sequences.removeSequence(added);
        assertEquals(Integer.valueOf(0), tags.getPTagCountBySequence(added.getId()));
        assertNull(sequences.getSequenceById(added.getId()));
    }

    @Test
    public void oneFileMatchGivesItsSequenceSeveralTheFirstNoneNull() {
        String n = "fileSequence-" + RUN;
        // No match gives null.
        assertNull(sequences.getPSequencesByFileNameAndPath(n, "/d"));
        PSequence first = sequences.addSequence(n + "a", "A", (short) 1, null, 1, "N", "/d", n);
        PSequence second = sequences.addSequence(n + "b", "A", (short) 1, null, 1, "N", "/d", n);
        Integer found = sequences.getPSequencesByFileNameAndPath(n, "/d").getId();
        // Two sequences share file and directory, so the one returned may be either.
        assertTrue(Arrays.asList(first.getId(), second.getId()).contains(found));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void largeListsAreSplitIntoGroupsOfTheGivenSizeAndSmallOnesKeptWhole() throws Exception {
        // The helper is private, so it is reached by reflection and invoked on the service bean.
        Method split = SequenceManager.class.getDeclaredMethod("splitListIntoGroups", List.class, int.class);
        split.setAccessible(true);
        List<String> names = new ArrayList<String>(Collections.nCopies(250001, "n"));
        List<List<String>> groups = (List<List<String>>) split.invoke(bean(SequenceManager.class), names, 100000);
        // 250001 items in groups of 100000: two full groups and a last group holding the 50001
        // left over.
        assertEquals(Arrays.asList(100000, 100000, 50001),
                Arrays.asList(groups.get(0).size(), groups.get(1).size(), groups.get(2).size()));
        List<String> few = Arrays.asList("a", "b");
        groups = (List<List<String>>) split.invoke(bean(SequenceManager.class), few, 2);
        assertEquals(1, groups.size());
        // A list no longer than the group size comes back as the same list object, not a copy.
        assertTrue(groups.get(0) == few);
    }
}

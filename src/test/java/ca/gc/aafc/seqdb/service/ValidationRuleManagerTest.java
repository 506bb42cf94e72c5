/*
 * Tests validation rules attached to a project tag by adding, updating, reading, counting and
 * removing a rule. It also runs validateAll over the samples, specimens and mixed specimens linked
 * to a tag and reads the resulting counts back from the tag manager. The static validate method is
 * then checked on an unsaved rule. Groups and tags come from TagManagerTest helpers, and the count
 * array is read by position.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.MixedSpecimen;
import ca.gc.aafc.seqdb.entities.Sample;
import ca.gc.aafc.seqdb.entities.Specimen;
import ca.gc.aafc.seqdb.entities.ValidationField;
import ca.gc.aafc.seqdb.entities.ValidationField.Requirements;
import ca.gc.aafc.seqdb.entities.ValidationRule;
import ca.gc.aafc.seqdb.entities.ValidationRule.EntityType;
import ca.gc.aafc.seqdb.interfaces.TagManagementI;
import ca.gc.aafc.seqdb.interfaces.ValidationRuleManagementI;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PProjectTag;
import ca.gc.aafc.seqdb.presentation.PValidationField;
import ca.gc.aafc.seqdb.presentation.PValidationRule;

/**
 * Validation rules of a project tag, and running them over the tag's links.
 */
public class ValidationRuleManagerTest extends ContextTestBase {

    private final ValidationRuleManagementI rules = bean(ValidationRuleManager.class);
    private final TagManagementI tags = bean(TagManager.class);

    private static Sample sample(String name, Group g) {
        Sample s = new Sample();
        s.setName(name);
        s.setGroup(g);
        return s;
    }

    private static List<PValidationField> nameField(String pattern) {
        // This builds one field on sample.name that is required for creation, with an optional
        // pattern where null means no pattern.
        return Arrays.asList(new PValidationField("sample.name", Requirements.REQUIRED_FOR_CREATION, pattern));
    }

    @Test
    public void addUpdateListRunAndRemoveARule() {
        Group g = TagManagerTest.group();
        PProjectTag t = TagManagerTest.tag("V", g, null);
        int tagId = t.getTagId();
        // "S12" matches S[0-9]+, "x" does not, and a null name fails the required check, so
        // exactly one sample passes.
        Sample good = sample("S12", g);
        Sample bad = sample("x", g);
        Sample none = sample(null, g);
        save(good, bad, none);
        for (Sample s : Arrays.asList(good, bad, none)) {
            tags.addTagSample(tagId, s.getSampleId());
        }

        // The rule starts with no pattern and is then updated with one; a count of one field
        // afterwards shows the update replaced the field list instead of adding to it.
        PValidationRule rule = rules.addValidationRule(new PValidationRule(null, EntityType.SAMPLE, nameField(null), t));
        rule.setValidationFields(nameField("S[0-9]+"));
        rules.updateValidationRule(rule);
        assertEquals(1, rules.getPValidationRuleCount(tagId));
        assertEquals(1, rules.getPValidationRules(tagId).get(0).getValidationFields().size());
        PValidationRule read = rules.getPValidationRule(tagId, EntityType.SAMPLE);
        assertEquals("S[0-9]+", read.getValidationFields().get(0).getPattern());
        // The helper tag created from "V" is named "V-" plus RUN.
        assertEquals("V-" + RUN, read.getTag().getName());
        // With true passed, the rule comes back with its tag loaded.
        assertEquals(t.getTagId(), rules.getPValidationRuleByID(rule.getId(), true).getTag().getTagId());

        List<PGroup> mine = Arrays.asList(GroupManager.groupFactory(g));
        rules.validateAll(rule.getId());
        // Positions 4 and 5 of the count array hold the sample counts, which here are 1 passing
        // out of 3.
        assertArrayEquals(new int[] {1, 3}, Arrays.copyOfRange(tags.getProjectTagValidationCounts(mine, mine, tagId), 4, 6));

        // Only the changed sample is checked again.
        try (Session session = bean(SessionFactory.class).openSession()) {
            session.beginTransaction();
            // The rename runs in a separate, committed session so the manager's next run reads it.
            session.get(Sample.class, bad.getSampleId()).setName("S7");
            session.getTransaction().commit();
        }
        rules.validateAll(rule.getId());
        // After "x" becomes "S7", the counts read 2 of 3.
        assertArrayEquals(new int[] {2, 3}, Arrays.copyOfRange(tags.getProjectTagValidationCounts(mine, mine, tagId), 4, 6));

        rules.removeValidationRule(rule.getId());
        assertEquals(0, rules.getPValidationRuleCount(tagId));
        // Once the rule is removed, lookup by tag and entity gives null.
        assertNull(rules.getPValidationRule(tagId, EntityType.SAMPLE));
    }

    @Test
    public void specimensAndMixedSpecimensWithoutRelatedRecordsAreValidated() {
        Group g = TagManagerTest.group();
        PProjectTag t = TagManagerTest.tag("W", g, null);
        Specimen specimen = new Specimen();
        specimen.setGroup(g);
        MixedSpecimen mixed = new MixedSpecimen();
        mixed.setGroup(g);
        save(specimen, mixed);
        tags.addTagSpecimen(t.getTagId(), specimen.getSpecimenId());
        tags.addTagMixedSpecimen(t.getTagId(), mixed.getMixedSpecimenId());
        for (EntityType type : new EntityType[] {EntityType.SPECIMEN, EntityType.MIXED_SPECIMEN}) {
            // Each rule has an empty field list and is run as soon as it is added.
            rules.validateAll(rules.addValidationRule(
                    new PValidationRule(null, type, new ArrayList<PValidationField>(), t)).getId());
        }
        List<PGroup> mine = Arrays.asList(GroupManager.groupFactory(g));
        // Positions 0 to 3 hold the specimen and mixed specimen counts; each reads 1 because a
        // rule with no fields passes records that have no related records.
        assertArrayEquals(new int[] {1, 1, 1, 1},
                Arrays.copyOfRange(tags.getProjectTagValidationCounts(mine, mine, t.getTagId()), 0, 4));
    }

    @Test
    public void requirementsPatternsAndMissingRelatedObjects() {
        ValidationRule rule = new ValidationRule();
        rule.setEntity(EntityType.SAMPLE);
        // The rule is never saved, and fields are added straight to the list the rule returns.
        List<ValidationField> fields = rule.getValidationFields();
        fields.add(new ValidationField(rule, "sample.name", Requirements.REQUIRED_FOR_CREATION, "S[0-9]+"));
        fields.add(new ValidationField(rule, "sample.name", Requirements.REQUIRED_FOR_PROJECT_END, null));
        fields.add(new ValidationField(rule, "mixedSpecimen.group", Requirements.REQUIRED_FOR_CREATION, null));
        fields.add(new ValidationField(rule, "mixedSpecimen.group", Requirements.REQUIRED_FOR_PROJECT_END, null));

        // An empty name counts as missing for both requirements, and the pattern is not reported
        // for it; with no mixed specimen, only the creation requirement on mixedSpecimen.group is
        // reported.
        Sample sample = sample("", null);
        assertEquals(Arrays.asList("sample.name is a required field",
                "sample.name is a required by the end of the project", "mixedSpecimen.group is a required field"),
                ValidationRuleManager.validate(sample, rule));

        // "x12" is set, so the project-end check on the name passes, but the name fails the
        // pattern; once a mixed specimen with no group is present, both group requirements are
        // reported.
        sample.setName("x12");
        sample.setMixedSpecimen(new MixedSpecimen());
        assertEquals(Arrays.asList("sample.name must be in the following format: S[0-9]+",
                "mixedSpecimen.group is a required field", "mixedSpecimen.group is a required by the end of the project"),
                ValidationRuleManager.validate(sample, rule));
    }
}

/*
 * Tests the export-template service end to end: templates are stored for two saved groups, then
 * listed overall, by group, by group and type, and by id, retyped through an update and deleted.
 * Results are compared as sets of template ids, so the order of the returned lists does not
 * matter. The overall total is compared against the count taken before inserting, not against a
 * fixed number.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.EntityExportTemplate;
import ca.gc.aafc.seqdb.entities.EntityExportTemplate.ExportType;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.interfaces.EntityExportManagerI;

/**
 * Entity export templates.
 */
public class EntityExportManagerTest extends ContextTestBase {

    private final EntityExportManagerI manager = bean(EntityExportManager.class);

    @Test
    public void addUpdateDeleteAllByGroupByTypeById() {
        Group group = new Group();
        group.setGroupName("exportGroup-" + RUN);
        Group other = new Group();
        other.setGroupName("otherExportGroup-" + RUN);
        // Both groups are saved before templates refer to them; the other group's template checks
        // that the per-group queries filter by group.
        save(group, other);
        int all = manager.getEntityExportTemplates().size();
        EntityExportTemplate specimens = template(group, ExportType.SPECIMEN);
        // addEntityExportTemplate is expected to hand back the very instance it was given, so
        // later steps can read ids straight off specimens.
        assertSame(specimens, manager.addEntityExportTemplate(specimens));
        EntityExportTemplate mixed = manager.addEntityExportTemplate(template(group, ExportType.MIXED_SPECIMEN));
        manager.addEntityExportTemplate(template(other, ExportType.SPECIMEN));

        assertEquals(all + 3, manager.getEntityExportTemplates().size());
        assertEquals(ids(specimens, mixed), ids(manager.getEntityExportTemplatesByGroup(group.getGroupId())));
        assertEquals(ids(specimens),
                ids(manager.getEntityExportTemplatesByGroupAndType(group.getGroupId(), ExportType.SPECIMEN)));
        assertEquals(ExportType.SPECIMEN,
                manager.getEntityExportTemplateByID(specimens.getEntityExportTemplateId()).getType());

        specimens.setType(ExportType.MIXED_SPECIMEN);
        manager.updateEntityExportTemplate(specimens);
        // After retyping specimens, both templates of the group answer the MIXED_SPECIMEN query.
        assertEquals(ids(specimens, mixed),
                ids(manager.getEntityExportTemplatesByGroupAndType(group.getGroupId(), ExportType.MIXED_SPECIMEN)));

        manager.deleteEntityExportTemplate(mixed);
        assertNull(manager.getEntityExportTemplateByID(mixed.getEntityExportTemplateId()));
        assertEquals(ids(specimens), ids(manager.getEntityExportTemplatesByGroup(group.getGroupId())));
    }

    @Test
    public void nullIdIsRefused() {
        // The null id must raise NullPointerException with exactly this message; if the call
        // returns normally, control falls through to the AssertionError.
        try {
            manager.getEntityExportTemplateByID(null);
        } catch (NullPointerException expected) {
            assertEquals("id cannot be null", expected.getMessage());
            return;
        }
        throw new AssertionError("a null id was accepted");
    }

    private static EntityExportTemplate template(Group group, ExportType type) {
        EntityExportTemplate template = new EntityExportTemplate();
        template.setGroup(group);
        template.setType(type);
        return template;
    }

    /**
     * Both ids overloads gather getEntityExportTemplateId into a HashSet, which drops order and
     * duplicates, so two lists holding the same templates in any order compare equal.
     */
    private static Set<Integer> ids(EntityExportTemplate... templates) {
        return ids(Arrays.asList(templates));
    }

    private static Set<Integer> ids(List<EntityExportTemplate> templates) {
        Set<Integer> ids = new HashSet<Integer>();
        for (EntityExportTemplate template : templates) {
            ids.add(template.getEntityExportTemplateId());
        }
        return ids;
    }
}

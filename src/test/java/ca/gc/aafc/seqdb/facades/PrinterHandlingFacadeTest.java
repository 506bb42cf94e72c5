/*
 * Exercises the printer facade against a live context. Each test stores records through the facade
 * and reads them back by id, name, alias or link, and several then update or remove them and check
 * the result. Names carry the RUN suffix so lookups match only what the current test stored. Label
 * templates need a stored barcodeable map and label format. Per-account printer settings tie an
 * account profile and an entity name to a template and a printer, and the mapping lookups then
 * follow that chain.
 */
package ca.gc.aafc.seqdb.facades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.PrinterHandlingFacadeI;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.Group;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.filters.FilterRow;
import ca.gc.aafc.seqdb.filters.FilterRow.FilterRowOperator;
import ca.gc.aafc.seqdb.filters.FilterUnit;
import ca.gc.aafc.seqdb.interfaces.AccountManagementI;
import ca.gc.aafc.seqdb.presentation.PAccountProfile;
import ca.gc.aafc.seqdb.presentation.PAccountProfilePrinter;
import ca.gc.aafc.seqdb.presentation.PBarcodeableMap;
import ca.gc.aafc.seqdb.presentation.PGroup;
import ca.gc.aafc.seqdb.presentation.PLabelFormat;
import ca.gc.aafc.seqdb.presentation.PLabelTemplate;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PPrinter;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.service.AccountManager;

/**
 * Label templates, barcodeable maps, per-account printer settings, printers
 * and label formats, through the printer facade taken from the context.
 */
public class PrinterHandlingFacadeTest extends ContextTestBase {

    /**
     * Taken from the context by its class but typed as the interface, so only interface methods
     * are exercised. JUnit creates a fresh test instance, and so a fresh lookup, for each test
     * method.
     */
    private final PrinterHandlingFacadeI facade = bean(PrinterHandlingFacade.class);

    private PLabelFormat format(String name) {
        // Stores a label format named with the given prefix plus RUN and returns what the facade
        // gives back, whose id the other calls need; the remaining constructor fields stay null.
        return facade.addLabelFormat(new PLabelFormat(null, name + RUN, null, null, null));
    }

    @Test
    public void printersAndLabelFormats() throws Throwable {
        PLabelFormat format = format("facadePrinterFormat-");
        // The printer refers to the stored format, which is what getPrintersByLabelFormat counts
        // below.
        PPrinter printer = facade.addPrinter(new PPrinter(null, "facadePrinter-" + RUN, "facadePrinterAlias-" + RUN, null, null,
                null, null, format, null));
        assertEquals(format.getId(), facade.getLabelFormatByName("facadePrinterFormat-" + RUN).getId());
        assertEquals(printer.getId(), facade.getPrinterByAlias("facadePrinterAlias-" + RUN).getId());
        assertEquals(1, facade.getPrintersByLabelFormat(format).size());
        // The printer is removed before its format, so no stored printer still refers to the
        // format when it goes; the lookup by id then yields null.
        facade.removePrinter(printer);
        facade.removeLabelFormat(format);
        assertNull(facade.getLabelFormatByID(format.getId()));
    }

    @Test
    public void labelTemplates() throws Throwable {
        PBarcodeableMap map = facade.addBarcodeableMap(new PBarcodeableMap(null, "facadeTemplateMap-" + RUN, "FacadeTemplateEntity" + RUN, "template.map", null));
        PLabelFormat format = format("facadeTemplateFormat-");
        // The group is saved as an entity and handed to the template as a PGroup holding only its
        // id, so the facade has to resolve the group from that id.
        Group group = new Group();
        group.setGroupName("facadeTemplateGroup-" + RUN);
        save(group);
        PGroup pGroup = new PGroup();
        pGroup.setId(group.getGroupId());
        PLabelTemplate template = new PLabelTemplate(null, "facadeTemplate-" + RUN + "a", "small", "template.lbl", map, format, null);
        template.setGroup(pGroup);
        PLabelTemplate added = facade.addLabelTemplate(template);
        // A second template on the same map and format, with no group, makes the map count two,
        // while the group filter below still isolates the first template.
        facade.addLabelTemplate(new PLabelTemplate(null, "facadeTemplate-" + RUN + "b", null, null, map, format, null));

        assertEquals(group.getGroupId(), facade.getLabelTemplateByID(added.getId()).getGroup().getId());
        assertEquals("template.map", facade.getLabelTemplateByName("facadeTemplate-" + RUN + "a").getBarcodeableMap().getMapFile());
        assertEquals(2, facade.getLabelTemplatesByBarcodeableMap(map).size());
        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "labelTemplateName", "facadeTemplate-" + RUN, true));
        List<Integer> groups = Collections.singletonList(group.getGroupId());
        // Template b has no group, so restricting to the one group id leaves only template a for
        // both the count and the page query.
        assertEquals(1, facade.getLabelTemplateCount(ofRun, groups));
        List<PLabelTemplate> page = facade.getPLabelTemplates(0, 10, "labelTemplateName", 1, ofRun, groups);
        assertEquals(1, page.size());
        assertEquals(added.getId(), page.get(0).getId());

        added.setDescription("large");
        // Setting the group to null and updating clears the stored group, as the read-back shows.
        added.setGroup(null);
        facade.updateLabelTemplate(added);
        PLabelTemplate updated = facade.getLabelTemplateByID(added.getId());
        assertEquals("large", updated.getDescription());
        assertNull(updated.getGroup());
        facade.removeLabelTemplate(added);
        assertNull(facade.getLabelTemplateByID(added.getId()));
        // A name lookup for a removed template yields an object with a null id rather than null.
        assertNull(facade.getLabelTemplateByName("facadeTemplate-" + RUN + "a").getId());
    }

    @Test
    public void templateRulesRefuseMissingIdsAndNames() {
        PBarcodeableMap map = facade.addBarcodeableMap(new PBarcodeableMap(null, "facadeRuleMap-" + RUN, "FacadeRuleEntity", null, null));
        PLabelFormat format = format("facadeRuleFormat-");
        // Messages pair by index with the templates: an unsaved map with no id, an unsaved format
        // with no id, then a null name. Each must be refused with exactly that message.
        String[] refused = {"BarcodeableMap doesn't have an id", "LabelFormat doesn't have an id",
                "Tried to persist a LabelTemplate without a Name"};
        PLabelTemplate[] templates = {new PLabelTemplate(null, "t", null, null, new PBarcodeableMap(), format, null),
                new PLabelTemplate(null, "t", null, null, map, new PLabelFormat(), null),
                new PLabelTemplate(null, null, null, null, map, format, null)};
        for (int i = 0; i < refused.length; i++) {
            try {
                facade.addLabelTemplate(templates[i]);
                // fail throws AssertionError, which is an Error, so the RuntimeException catch
                // below does not swallow it when a template is wrongly accepted.
                fail(refused[i]);
            } catch (RuntimeException e) {
                assertEquals(refused[i], e.getMessage());
            }
        }
    }

    @Test
    public void barcodeableMaps() throws Throwable {
        PBarcodeableMap map = facade.addBarcodeableMap(new PBarcodeableMap(null, "facadeMap-" + RUN, "FacadeMapEntity" + RUN, "stored.map", null));
        assertEquals("stored.map", facade.getBarcodeableMapByID(map.getId()).getMapFile());
        assertEquals(map.getId(), facade.getBarcodeableMapByName("facadeMap-" + RUN).getId());
        assertEquals(map.getId(), facade.getBarcodeableMapByBarcodeableEntity("FacadeMapEntity" + RUN).getId());
        // An unknown name also yields an empty map object with a null id, not null.
        assertNull(facade.getBarcodeableMapByName("facadeMap-none-" + RUN).getId());
        List<FilterUnit> ofRun = Arrays.<FilterUnit>asList(
                new FilterRow(FilterRowOperator.IS, "barcodeableMapName", "facadeMap-" + RUN, false));
        assertEquals(1, facade.getBarcodeableMapCount(ofRun));
        assertEquals(map.getId(), facade.getBarcodeableMaps(0, 5, "mapFile", 2, ofRun).get(0).getId());

        map.setMapFile("updated.map");
        facade.updateBarcodeableMap(map);
        assertEquals("updated.map", facade.getBarcodeableMapByID(map.getId()).getMapFile());
        // The total is taken before removal, so the list shrinking by exactly one shows that the
        // removal took one map.
        int all = facade.getBarcodeableMaps().size();
        facade.removeBarcodeableMap(map);
        assertEquals(all - 1, facade.getBarcodeableMaps().size());
        try {
            facade.addBarcodeableMap(new PBarcodeableMap(null, null, "FacadeMapEntity", null, null));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Tried to persist a BarcodeableMap without a Name", e.getMessage());
        }
        // Two maps with the same name and entity are both stored, but the single-result lookups by
        // name and by entity then throw with a message starting Unique constraint violated. Index
        // 0 checks the name lookup and index 1 the entity lookup.
        facade.addBarcodeableMap(new PBarcodeableMap(null, "facadeDuplicateMap-" + RUN, "FacadeDuplicateEntity" + RUN, null, null));
        facade.addBarcodeableMap(new PBarcodeableMap(null, "facadeDuplicateMap-" + RUN, "FacadeDuplicateEntity" + RUN, null, null));
        for (int i = 0; i < 2; i++) {
            try {
                if (i == 0) {
                    facade.getBarcodeableMapByName("facadeDuplicateMap-" + RUN);
                } else {
                    facade.getBarcodeableMapByBarcodeableEntity("FacadeDuplicateEntity" + RUN);
                }
                fail();
            } catch (RuntimeException e) {
                assertTrue(e.getMessage().startsWith("Unique constraint violated"));
            }
        }
    }

    @Test
    public void printerSettingsOfAnAccountProfile() throws Throwable {
        // The map of an entity is looked up by the entity alone, so maps earlier runs left for it go.
        try (Session session = bean(SessionFactory.class).openSession()) {
            // Dependents are deleted before what they point at: settings for the entity, then
            // templates on the entity's maps, then the maps. All of this is committed in a
            // separate session before the test stores its own records.
            session.beginTransaction();
            for (String hql : new String[] {"delete from AccountProfilePrinter where barcodeableEntity = :e",
                    "delete from LabelTemplate where barcodeableMap.id in "
                            + "(select id from BarcodeableMap where barcodeableEntity = :e)",
                    "delete from BarcodeableMap where barcodeableEntity = :e"}) {
                session.createQuery(hql).setParameter("e", "Sample").executeUpdate();
            }
            session.getTransaction().commit();
        }
        People person = new People();
        save(person);
        PPeople pPerson = new PPeople();
        pPerson.setId(person.getPeopleId());
        AccountManagementI accounts = bean(AccountManager.class);
        // The account is created for the saved person, and its profile is read back by account id
        // for the settings below.
        Integer accountId = accounts.createAccount("facadeAccount-" + RUN, pPerson, Account.Type.USER).getId();
        PAccountProfile profile = accounts.getAccountById(accountId).getAccountProfile();

        PLabelFormat format = format("facadeSettingFormat-");
        PPrinter printer = facade.addPrinter(new PPrinter(null, "facadeSettingPrinter-" + RUN, "facadeSettingAlias-" + RUN, null, null, null, null, format, null));
        PBarcodeableMap map = facade.addBarcodeableMap(new PBarcodeableMap(null, "facadeSettingMap-" + RUN, "Sample", "setting.map", null));
        PLabelTemplate template = facade.addLabelTemplate(new PLabelTemplate(null, "facadeSettingTemplate-" + RUN, null, "setting.lbl", map, format, null));
        // The setting ties the entity name Sample and the profile to the template and printer. The
        // through-mappings lookups follow it from the profile and the PSample class to the printer
        // alias, the template's label file and the map's file.
        PAccountProfilePrinter setting = facade.addAccountProfilePrinter(
                new PAccountProfilePrinter(null, "Sample", profile, template, printer, null));

        assertEquals(setting.getId(), facade.getAccountProfilePrintersByAccountProfile(profile).get(0).getId());
        assertEquals(1, facade.getAccountProfilePrinterCountByLabelTemplate(template.getId()));
        assertEquals("facadeSettingAlias-" + RUN, facade.getPrinterAliasThroughMappings(profile, PSample.class));
        assertEquals("setting.lbl", facade.getLabelFileThroughMappings(profile, PSample.class));
        assertEquals("setting.map", facade.getMapFileThroughMappings(profile, PSample.class));
        // A null profile gives a null alias rather than an exception.
        assertNull(facade.getPrinterAliasThroughMappings(null, PSample.class));
        try {
            facade.getAccountProfilePrinterByBarcodeableEntityAndAccountProfile("Specimen", profile);
            fail();
        } catch (IllegalArgumentException e) {
            // Specimen is not among BarcodeFactory.printableEntities
        }
        facade.removeAccountProfilePrinter(setting);
        assertNull(facade.getAccountProfilePrinterByID(setting.getId()));
    }
}

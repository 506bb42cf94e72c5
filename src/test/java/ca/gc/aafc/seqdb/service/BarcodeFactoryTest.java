/*
 * Checks how BarcodeFactory turns presentation objects into barcodes and back. Each expected
 * barcode is a two-digit prefix, a dash, a two-digit type code and the id padded to nine digits.
 * The prefix is expected to follow the biological collection behind a specimen-bearing object, and
 * to be 00 for other types. Decoding is checked against a stored account, so that test first saves
 * a person and creates the account through AccountManager.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.entities.People;
import ca.gc.aafc.seqdb.interfaces.Barcodeable;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PBiologicalCollection;
import ca.gc.aafc.seqdb.presentation.PContainer;
import ca.gc.aafc.seqdb.presentation.PMixedSpecimen;
import ca.gc.aafc.seqdb.presentation.PPcrPrimer;
import ca.gc.aafc.seqdb.presentation.PPeople;
import ca.gc.aafc.seqdb.presentation.PProduct;
import ca.gc.aafc.seqdb.presentation.PSample;
import ca.gc.aafc.seqdb.presentation.PSpecimen;
import ca.gc.aafc.seqdb.presentation.PSpecimenReplicate;
import ca.gc.aafc.seqdb.presentation.PStorage;

/**
 * Barcodes.
 */
public class BarcodeFactoryTest extends ContextTestBase {

    private final BarcodeFactory factory = bean(BarcodeFactory.class);

    /**
     * Sets the id and returns the same object, so fixtures can be built inline; the type bound
     * makes the return type match the argument.
     */
    private static <T extends Barcodeable> T withId(T object, int id) {
        object.setId(id);
        return object;
    }

    private static PBiologicalCollection collection(String name) {
        PBiologicalCollection collection = new PBiologicalCollection();
        collection.setName(name);
        return collection;
    }

    @Test
    public void encodeEachType() {
        PSpecimen specimen = new PSpecimen();
        specimen.setBiologicalCollection(collection("DAOM"));
        PSpecimenReplicate replicate = withId(new PSpecimenReplicate(), 42);
        replicate.setSpecimen(specimen);
        PMixedSpecimen mixed = withId(new PMixedSpecimen(), 5);
        mixed.setBiologicalCollection(collection("CCFC"));
        PSample ofReplicate = withId(new PSample(), 7);
        ofReplicate.setSpecimenReplicate(replicate);
        ofReplicate.setMixedSpecimen(mixed);
        // This sample's replicate has no specimen, so the expected 03 prefix comes from the mixed
        // specimen's CCFC collection, while the sample above takes 02 from its replicate's
        // specimen.
        PSample ofMixed = withId(new PSample(), 8);
        ofMixed.setSpecimenReplicate(new PSpecimenReplicate());
        ofMixed.setMixedSpecimen(mixed);

        // Worked case: replicate id 42 with type code 01 gives 01 then 000000042, nine digits,
        // behind the DAOM prefix 02.
        assertEquals("02-01000000042", factory.encode(replicate));
        assertEquals("03-03000000005", factory.encode(mixed));
        assertEquals("02-04000000007", factory.encode(ofReplicate));
        assertEquals("03-04000000008", factory.encode(ofMixed));
        assertEquals("00-05000000001", factory.encode(withId(new PPcrPrimer(), 1)));
        assertEquals("00-06000000002", factory.encode(withId(new PProduct(), 2)));
        assertEquals("00-07000000003", factory.encode(withId(new PContainer(), 3)));
        assertEquals("00-08000000004", factory.encode(withId(new PStorage(), 4)));
        assertEquals("00-00000000009", factory.encode(withId(new PAccount(), 9)));
    }

    @Test
    public void unknownOrMissingCollectionGivesWorkingPrefix() {
        PMixedSpecimen mixed = withId(new PMixedSpecimen(), 5);
        mixed.setBiologicalCollection(collection("OTHER"));
        // A collection name that has no prefix of its own, and a sample with neither replicate nor
        // mixed specimen, both get prefix 06 rather than failing.
        assertEquals("06-03000000005", factory.encode(mixed));
        assertEquals("06-04000000006", factory.encode(withId(new PSample(), 6)));
    }

    @Test
    public void decodeAccountInBothFormats() {
        People person = new People();
        save(person);
        PPeople pPerson = new PPeople();
        pPerson.setId(person.getPeopleId());
        PAccount account = bean(AccountManager.class).createAccount("barcodeAccount-" + RUN, pPerson, Account.Type.USER);

        // The encoded barcode must decode to the same id, and the short ACC- form with the raw id
        // must yield the stored account, name included.
        String barcode = factory.encode(account);
        assertEquals(account.getId(), factory.decode(barcode).getId());
        assertEquals("barcodeAccount-" + RUN, ((PAccount) factory.decode("ACC-" + account.getId())).getAccountName());
        // Each malformed value breaks one rule: no dash, two dashes, a one-digit prefix, a
        // non-numeric form, and the unknown type code 99.
        for (String malformed : new String[] {"00000000001", "00-00-1", "1-0000000001", "XYZ-1", "00-99000000001"}) {
            try {
                factory.decode(malformed);
                fail(malformed);
            } catch (RuntimeException e) {
                // indexOf equal to 0 requires the message to begin with the fixed text followed by
                // the exact input, not merely contain it.
                assertEquals(malformed, 0, e.getMessage().indexOf("Unable to decode barcode sequence: " + malformed));
            }
        }
    }
}

/*
 * Tests usage keys, which are a category and a value joined by "~", along with links from accounts
 * to keys, lexicon words tagged with a language key, and links from words to keys. The key()
 * helper creates a key and resolves it again through the string that creation returns. The first
 * test goes from keys to account usages and taxon rights. The second goes from adding and finding
 * words to word usages, and deletes most of what it adds.
 */
package ca.gc.aafc.seqdb.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import ca.gc.aafc.seqdb.ContextTestBase;
import ca.gc.aafc.seqdb.entities.Account;
import ca.gc.aafc.seqdb.interfaces.AccountUsageManagementI;
import ca.gc.aafc.seqdb.interfaces.LexiconManagementI;
import ca.gc.aafc.seqdb.interfaces.LexiconUsageManagementI;
import ca.gc.aafc.seqdb.interfaces.UsageKeysManagementI;
import ca.gc.aafc.seqdb.presentation.PAccount;
import ca.gc.aafc.seqdb.presentation.PAccountUsage;
import ca.gc.aafc.seqdb.presentation.PLexicon;
import ca.gc.aafc.seqdb.presentation.PLexiconUsage;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

/**
 * Usage keys and the usages of an account; lexicon words and their usages.
 */
public class LexiconManagerTest extends ContextTestBase {

    private final UsageKeysManagementI keys = bean(UsageKeysManager.class);
    private final AccountUsageManagementI usages = bean(AccountUsageManager.class);
    private final LexiconManagementI lexicon = bean(LexiconManager.class);
    private final LexiconUsageManagementI lexUsages = bean(LexiconUsageManager.class);

    /**
     * A null id makes updateUsageKeys create a key; it returns the combined "category~value"
     * string, which getPUsageKeysByName turns back into the stored key.
     */
    private PUsageKeys key(String category, String value) {
        return keys.getPUsageKeysByName(keys.updateUsageKeys(null, category, value));
    }

    @Test
    public void keysAccountUsagesAndTaxonRights() {
        // Baseline so the size check below allows for keys made elsewhere.
        int n = keys.nofUsageKeys();
        String fungi = keys.updateUsageKeys(null, "taxon", "Fungi" + RUN);
        assertEquals("taxon~Fungi" + RUN, fungi);
        PUsageKeys taxon = keys.getPUsageKeysByName(fungi);
        PUsageKeys lang = key("lang" + RUN, "en");
        assertEquals(n + 2, keys.getUsageKeys().size());
        // The argument has a leading space and different case, yet the map is expected to hold the
        // stored "taxon~Fungi…" spelling as a key, so the search ignores case and surrounding
        // space while the keys keep their stored form.
        assertEquals(taxon.getUsageKeysId(), keys.getUsageKeysMap(" TAXON~fungi" + RUN).get(fungi));
        // Here the map is keyed by the value in upper case ("EN") and maps to the full stored
        // usage string.
        assertEquals("lang" + RUN + "~en", keys.getUsageMapByPrefix("lang" + RUN, "~").get("EN"));
        // Passing an existing id rewrites that key in place; the next check reads it back under
        // the same id.
        keys.updateUsageKeys(lang.getUsageKeysId(), "lang" + RUN, "fr");
        assertEquals("lang" + RUN + "~fr", keys.getPUsageKeysById(lang.getUsageKeysId()).getUsageStr());

        PAccount a = GroupManagerTest.account("usageAccount", Account.Type.USER);
        PAccountUsage au = usages.addAccountUsage(new PAccountUsage(null, a, taxon, null));
        usages.addAccountUsage(new PAccountUsage(null, a, lang, null));
        assertEquals(au.getId(), usages.getAccountUsage(a, taxon).getId());
        assertEquals(2, usages.getPUsageKeysByAccountId(a.getId()).size());
        assertEquals(taxon.getUsageKeysId(), usages.getUsageMapByAccountId(a.getId()).get(fungi));
        assertEquals(au.getId(), usages.getAccountUsageMapByAccountId(a.getId()).get(fungi));
        // Of the account's two keys, only the one in the "taxon" category is expected among the
        // taxon rights.
        List<PUsageKeys> rights = usages.getTaxonRights(a.getId());
        assertEquals(1, rights.size());
        assertEquals(fungi, rights.get(0).getUsageStr());
        usages.deleteAccountUsage(au.getId());
        assertFalse(usages.isPresent(a, taxon));
    }

    @Test
    public void wordsSearchAndUsages() {
        PUsageKeys en = key("lang" + RUN, "en");
        PUsageKeys fr = key("lang" + RUN, "fr");
        int n = lexicon.nofLex();
        // The spaces around the word are expected to be trimmed off the stored word.
        PLexicon cat = lexicon.addLexicon(new PLexicon(null, " cat" + RUN + " ", en, null), null);
        assertEquals("cat" + RUN, cat.getLexStr());
        PLexicon chat = lexicon.addLexicon(new PLexicon(null, "cat" + RUN + "s", fr, null), null);
        assertEquals(n + 2, (int) lexicon.nofLex());
        // An empty usage string finds the word in any language, and a language key narrows the
        // search. The French key finds nothing because only the "…s" word is French.
        assertEquals(cat.getLexiconId(), lexicon.getPLexByWord("cat" + RUN, "").getLexiconId());
        assertEquals(cat.getLexiconId(), lexicon.getPLexByWord("cat" + RUN, en.getUsageStr()).getLexiconId());
        assertNull(lexicon.getPLexByWord("cat" + RUN, fr.getUsageStr()));
        // A word holding "+" and "(" must still be found by a plain lookup.
        PLexicon plus = lexicon.addLexicon(new PLexicon(null, "c++(" + RUN, en, null), null);
        assertEquals(plus.getLexiconId(), lexicon.getPLexByWord("c++(" + RUN, "").getLexiconId());
        lexicon.deleteLexicon(plus.getLexiconId());
        // Case and the leading space are ignored, and both "cat…" and "cat…s" come back, so this
        // map matches by prefix; the "c++(" word was deleted first and would not match anyway.
        assertEquals(2, lexicon.getLexMap(" CAT" + RUN).size());
        chat.setLexStr("chat" + RUN);
        lexicon.updateLexicon(chat, null);
        assertEquals("chat" + RUN, lexicon.getPLexById(chat.getLexiconId()).getLexStr());

        // The category itself holds a "~", so this key's full usage string has two separators.
        PUsageKeys noun = key("word" + RUN + "~noun", "ann");
        PLexiconUsage link = lexUsages.addLexUsage(new PLexiconUsage(null, cat, noun));
        assertEquals(link.getId(), lexUsages.getLexUsage(cat, noun).getId());
        assertEquals(noun.getUsageKeysId(), lexUsages.getPUsageKeysByLexId(cat.getLexiconId()).get(0).getUsageKeysId());
        // The filter "a.n" is expected to select the key whose value is "ann", while "bob" selects
        // none.
        assertEquals(noun.getUsageKeysId(), lexUsages.getUsageMapByLexId(cat.getLexiconId(), "a.n").get(noun.getUsageStr()));
        assertTrue(lexUsages.getUsageMapByLexId(cat.getLexiconId(), "bob").isEmpty());
        // Here the word map is keyed by the word in upper case and maps to the word's id.
        assertEquals(cat.getLexiconId(), lexUsages.getLexMapByUsage(noun.getUsageStr()).get("CAT" + RUN));
        lexUsages.deleteLexUsage(link.getId());
        assertFalse(lexUsages.isPresent(cat, noun));
        lexicon.deleteLexicon(chat.getLexiconId());
        // Of the words added here, only "cat…" remains, which is why the count is one above the
        // baseline.
        assertEquals(n + 1, (int) lexicon.nofLex());
    }
}

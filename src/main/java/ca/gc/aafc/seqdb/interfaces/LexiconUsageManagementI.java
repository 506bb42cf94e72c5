/*
 * Declares how lexicon entries are linked to usage keys: adding and deleting a usage, fetching one
 * by its PLexicon and PUsageKeys pair, and listing keys or word-to-id maps for a lexicon id or a
 * usage.
 */
package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PLexicon;
import ca.gc.aafc.seqdb.presentation.PLexiconUsage;
import ca.gc.aafc.seqdb.presentation.PUsageKeys;

import java.util.List;
import java.util.Map;

/**
 * This interface defines the methods provided by the LexiconUsageManagement class to manipulate lexicon data.
 */
public interface LexiconUsageManagementI {

	public abstract PLexiconUsage addLexUsage(PLexiconUsage pLexiconUsage);

	public abstract void deleteLexUsage(Integer lexiconUsageId);

	public abstract PLexiconUsage getLexUsage(PLexicon pLexicon, PUsageKeys pUsageKeys);

	public abstract List<PUsageKeys> getPUsageKeysByLexId(Integer id);

	public abstract Map<String, Integer> getUsageMapByLexId(Integer lexId, String language);

	/**
	 * Checks the same PLexicon and PUsageKeys pair that getLexUsage looks up.
	 */
	public abstract boolean isPresent(PLexicon pLexicon, PUsageKeys pUsageKeys);

	public abstract Map<String, Integer> getLexMapByUsage(String usage);

}

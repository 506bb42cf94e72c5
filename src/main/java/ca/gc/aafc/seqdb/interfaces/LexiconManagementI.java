package ca.gc.aafc.seqdb.interfaces;

import ca.gc.aafc.seqdb.presentation.PLexicon;

import java.util.Map;

/**
 * This interface defines the methods provided by the LexiconManagement class to manipulate lexicon data.
 */
public interface LexiconManagementI {

	/**
	 * Returns a count of lexicon entries.
	 */
	public abstract Integer nofLex();

	/**
	 * Adds a lexicon entry, tagging it with the passed word type.
	 */
	public abstract PLexicon addLexicon(PLexicon pLexicon, String wordType);

	public abstract PLexicon updateLexicon(PLexicon pLexicon, String wordType);

	public abstract void deleteLexicon(Integer lexiconId);

	public abstract PLexicon getPLexById(Integer id);

	/**
	 * Maps the words that start with the passed search string to their lexicon ids.
	 */
	public abstract Map<String, Integer> getLexMap(String searchStr);

	/**
	 * Looks up a lexicon entry by its word together with its language.
	 */
	public abstract PLexicon getPLexByWord(String word, String language);

}

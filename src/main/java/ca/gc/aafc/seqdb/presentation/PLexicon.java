/*
 * Holds one Lexicon entry: its id, the lexStr text, a language given as PUsageKeys, and who last
 * modified it. lastModifiedBy has no setter, so the four-argument constructor is the one place in
 * this class that assigns it, and after the empty constructor it stays null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity Lexicon.
 */
public class PLexicon implements Serializable {

    private Integer lexiconId;
    private String lexStr;
    private PUsageKeys language;
    private String lastModifiedBy;

    public PLexicon() {
    }

    public PLexicon(Integer lexiconId, String lexStr, PUsageKeys language, String lastModifiedBy) {
        this.lexiconId = lexiconId;
        this.lexStr = lexStr;
        this.language = language;
        this.lastModifiedBy = lastModifiedBy;
    }

    public Integer getLexiconId() {
        return lexiconId;
    }

    public void setLexiconId(Integer lexiconId) {
        this.lexiconId = lexiconId;
    }

    public String getLexStr() {
        return lexStr;
    }

    public void setLexStr(String lexStr) {
        this.lexStr = lexStr;
    }

    public PUsageKeys getLanguage() {
        return language;
    }

    public void setLanguage(PUsageKeys language) {
        this.language = language;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }
}

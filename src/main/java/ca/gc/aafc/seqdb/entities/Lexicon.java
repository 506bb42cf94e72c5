/*
 * Maps a word as its text plus a many-to-one link to the UsageKeys entry that is its language.
 * LexiconUsage rows link a word to further usage keys, and Lexicon keeps no collection of them.
 */
package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A word of a language; the language is a usage key.
 */
@Entity
@Table(name = "lexicons")
public class Lexicon implements Serializable {

    private Integer lexiconId;
    private String lexStr;
    private UsageKeys language;
    /**
     * Plain text that the caller must fill. Unlike the timestamped entities, nothing here sets it
     * on write.
     */
    private String lastModifiedBy;

    public Lexicon() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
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

    /**
     * The language is another UsageKeys row, not a code. A null link means no language is set.
     */
    @ManyToOne
    public UsageKeys getLanguage() {
        return language;
    }

    public void setLanguage(UsageKeys language) {
        this.language = language;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }
}

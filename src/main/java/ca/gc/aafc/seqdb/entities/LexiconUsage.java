/*
 * Links one Lexicon word to one UsageKeys entry through two many-to-one references, with its own
 * generated key. No uniqueness is declared, so the same pair may be stored twice.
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
 * A usage key linked to a word.
 */
@Entity
@Table(name = "lexiconusages")
public class LexiconUsage implements Serializable {

    private Integer lexiconUsageId;
    private Lexicon lex;
    private UsageKeys usageId;

    public LexiconUsage() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLexiconUsageId() {
        return lexiconUsageId;
    }

    public void setLexiconUsageId(Integer lexiconUsageId) {
        this.lexiconUsageId = lexiconUsageId;
    }

    @ManyToOne
    public Lexicon getLex() {
        return lex;
    }

    public void setLex(Lexicon lex) {
        this.lex = lex;
    }

    /**
     * Despite its name, this property holds a UsageKeys entity, not a number.
     */
    @ManyToOne
    public UsageKeys getUsageId() {
        return usageId;
    }

    public void setUsageId(UsageKeys usageId) {
        this.usageId = usageId;
    }
}

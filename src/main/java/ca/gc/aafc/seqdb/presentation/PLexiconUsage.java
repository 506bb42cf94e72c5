/*
 * Links one PLexicon to one PUsageKeys value under its own id. usage has no setter, so only the
 * three-argument constructor assigns it, and after the empty constructor it stays null.
 */
package ca.gc.aafc.seqdb.presentation;

import java.io.Serializable;

/**
 * This class is the presentation class of entity LexiconUsage.
 */
public class PLexiconUsage implements Serializable {

    private Integer id;
    private PLexicon lex;
    private PUsageKeys usage;

    public PLexiconUsage() {
    }

    public PLexiconUsage(Integer id, PLexicon lex, PUsageKeys usage) {
        this.id = id;
        this.lex = lex;
        this.usage = usage;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public PLexicon getLex() {
        return lex;
    }

    public void setLex(PLexicon lex) {
        this.lex = lex;
    }

    public PUsageKeys getUsage() {
        return usage;
    }
}

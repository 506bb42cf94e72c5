package ca.gc.aafc.seqdb.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * A loan form.
 * Only its id and group are mapped: DataAccessManager gives its rights by the group.
 */
@Entity
@Table(name = "loanforms")
public class LoanForm implements Serializable {

    private Integer loanFormId;
    private Group group;

    public LoanForm() {
    }

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    public Integer getLoanFormId() {
        return loanFormId;
    }

    public void setLoanFormId(Integer loanFormId) {
        this.loanFormId = loanFormId;
    }

    /**
     * Optional many-to-one, so a loan form may have no group; the group key lives on the loanforms
     * table.
     */
    @ManyToOne
    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
